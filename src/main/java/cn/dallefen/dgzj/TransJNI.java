/*
 * Static entry points that act on the activity held in mactActivity, which wgzj.onCreate sets;
 * each method does nothing while it is null. openUrl picks a web address from the score and the
 * identifiers TranApp stored, submits the score over HTTP when one is given, and opens the address
 * in WebActivity. ADOption and doReactive post message codes to wgzj.handler, which starts the
 * matching purchase, and doExit hands over to wgzj.exitGame.
 */
package cn.dallefen.dgzj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TransJNI {


	/**
	 * ADOption, doReactive and doExit cast this to wgzj, so it must hold a wgzj instance.
	 */
	public static Activity mactActivity = null;
	
	
	/**
	 * -1 and -2 select two fixed pages; any other value is treated as a score. For 350 the
	 * submission address carries top=350, the request runs synchronously on the calling thread,
	 * and the same address is then opened in WebActivity with tijiao set to true.
	 */
	public static void openUrl(int score) 
	{
		String url = null;
		if (mactActivity != null)
		{
			if (score == -1)
			{
				url = "http://app.games.example";
			}
			else if (score == -2)
			{
				SharedPreferences sp = mactActivity.getApplicationContext().getSharedPreferences(TranApp.PREFER_FILE, Context.MODE_PRIVATE);
				// Falls back to an empty id if nothing was stored under the key.
				String phoneId =  sp.getString(TranApp.PREFER_TAG_PHONE_ID, "");
				url = "http://rank.games.example/app/index.php?id=" + phoneId + "&difficulty=0&sort=desc&game=YOUR_GAME_ID&page=1&display=20&packages=cn.dallefen.dgzj";
			}
			else
			{
				SharedPreferences sp = mactActivity.getApplicationContext().getSharedPreferences(TranApp.PREFER_FILE, Context.MODE_PRIVATE);
				String phoneId =  sp.getString(TranApp.PREFER_TAG_PHONE_ID, "");
				String userName =  sp.getString(TranApp.PREFER_TAG_USER_NAME, "user");
				
				url = "http://rank.games.example/service/setusernews.php?id=" + phoneId 
							+ "&name=" + userName + "&top=" + score
							+ "&difficulty=0&game=YOUR_GAME_ID";
				try 
				{
					URL aURL_setScore = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) aURL_setScore.openConnection();
					conn.connect();
					// Only the response code is checked and logged; a non-OK code or a caught
					// exception still falls through to opening the page.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						Log.v("qq", "updata over !");
					} 
					conn.disconnect();
				} 
				catch (MalformedURLException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		
			Log.v("qq", url);
			Intent intent = new Intent(mactActivity,WebActivity.class);
			intent.putExtra("url", url);
			// Only a submitted score sets tijiao; the two fixed pages leave it absent.
			if (score != -1 && score != -2)
				intent.putExtra("tijiao", true);
			mactActivity.startActivity(intent);
		}
	}
	
	/**
	 * Passes msg straight through as a handler code, so every code listed in wgzj.handler applies;
	 * for example 100 runs the quit path.
	 */
	public static void ADOption(int msg)
	{
		if (mactActivity != null)
		{
			((wgzj)mactActivity).handler.sendEmptyMessage(msg);
		}
	}
	
	/**
	 * Maps ids to handler codes: 0 stays 0, 1 to 9 become id times 1111 (3 gives 3333) and are
	 * posted after 100 ms, 10 to 12 become 1010 to 1012 and are posted at once; any other id only
	 * logs.
	 */
	public static void doReactive(int id)
	{
		Log.i("info", "doReactive============0");
		if (mactActivity == null)
		{
			Log.i("info", "doReactive============1");
		}
		else
		{
			if (id == 0)
			{
				Log.i("info", "doReactive============2");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(0,100);
			}
			else if (id == 1)
			{
				Log.i("info", "doReactive============21");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(1111,100);
			}
			else if (id == 2)
			{
				Log.i("info", "doReactive============3");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(2222,100);
			}
			else if (id == 3)
			{
				Log.i("info", "doReactive============4");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(3333,100);
			}
			else if (id == 4)
			{
				Log.i("info", "doReactive============5");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(4444,100);
			}
			else if (id == 5)
			{
				Log.i("info", "doReactive============6");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(5555,100);
			}
			else if (id == 6)
			{
				Log.i("info", "doReactive============7");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(6666,100);
			}
			else if (id == 7)
			{
				Log.i("info", "doReactive============8");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(7777,100);
			}
			else if (id == 8)
			{
				Log.i("info", "doReactive============9");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(8888,100);
			}
			else if (id == 9)
			{
				Log.i("info", "doReactive============10");
				((wgzj)mactActivity).handler.sendEmptyMessageDelayed(9999,100);
			}
			else if (id == 10)
			{
				Log.i("info", "doReactive============10");
				((wgzj)mactActivity).handler.sendEmptyMessage(1010);
			}
			else if (id == 11)
			{
				Log.i("info", "doReactive============11");
				((wgzj)mactActivity).handler.sendEmptyMessage(1011);
			}
			else if (id == 12)
			{
				Log.i("info", "doReactive============12");
				((wgzj)mactActivity).handler.sendEmptyMessage(1012);
			}
		}
	}

	/**
	 * Delegates to wgzj.exitGame, whose callbacks decide between finishing and staying.
	 */
	public static void doExit()
	{
		if (mactActivity != null)
		{
			((wgzj)mactActivity).exitGame();
		}
	}
}
