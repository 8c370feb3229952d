// Stand-in for the Umeng analytics service: logs each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	public static void setDebugMode(boolean debug)
	{
		Log.i("info", "MobclickAgent.setDebugMode " + debug);
	}

	public static void openActivityDurationTrack(boolean track)
	{
		Log.i("info", "MobclickAgent.openActivityDurationTrack " + track);
	}

	public static void updateOnlineConfig(Context context)
	{
		Log.i("info", "MobclickAgent.updateOnlineConfig");
	}

	public static void onPageStart(String page)
	{
		Log.i("info", "MobclickAgent.onPageStart " + page);
	}

	public static void onPageEnd(String page)
	{
		Log.i("info", "MobclickAgent.onPageEnd " + page);
	}

	/**
	 * The context is ignored and only a log line is written, whereas the real Umeng onResume
	 * starts session tracking.
	 */
	public static void onResume(Context context)
	{
		Log.i("info", "MobclickAgent.onResume");
	}

	public static void onPause(Context context)
	{
		Log.i("info", "MobclickAgent.onPause");
	}
}
