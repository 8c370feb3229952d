// Stand-in for the billing SDK's GameInterface: a music flag, a logged more-games request and a confirm/cancel exit dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface
{
	/** The music flag that isMusicEnabled answers; only a test sets it off. */
	public static boolean musicEnabled = true;

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	public static boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public static void viewMoreGames(Activity activity)
	{
		Log.i("info", "GameInterface.viewMoreGames " + activity.getClass().getName());
	}

	public static void exit(Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity)
			.setMessage("Exit the game?")
			.setPositiveButton("Exit", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onConfirmExit();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onCancelExit();
				}
			})
			.show();
	}
}
