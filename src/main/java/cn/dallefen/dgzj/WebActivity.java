/*
 * Shows one web page: the URL passed in the starting intent's "url" extra is loaded into the
 * WebView of the myweb layout.
 */
package cn.dallefen.dgzj;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myweb);
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
