// Stand-in for the maker's result report service: logs what it got.
package cn.easymobi.android.pay.testdata;

import android.app.Activity;
import android.util.Log;

public class EMTestData
{
	public static void testdata(Activity activity, String data)
	{
		Log.i("info", "EMTestData.testdata " + data);
	}
}
