// Stand-in for the maker's update check: logs the check.
package cn.easymobi.checkversion;

import android.app.Activity;
import android.util.Log;

public class CheckVersion
{
	private final Activity activity;

	public CheckVersion(Activity activity)
	{
		this.activity = activity;
	}

	public void Check()
	{
		Log.i("info", "CheckVersion.Check " + activity.getPackageName());
	}
}
