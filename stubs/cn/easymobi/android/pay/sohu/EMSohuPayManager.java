// Stand-in for the pay SDK: logs each request and answers unpaid; only a test's own call to setResult makes it answer otherwise.
package cn.easymobi.android.pay.sohu;

import android.app.Activity;
import android.util.Log;

import cn.easymobi.android.pay.common.OnPayFinishListener;

public class EMSohuPayManager
{
	/** Neither 1 nor 4, the answers that the game takes as paid. */
	public static final int UNPAID = 0;

	private static int result = UNPAID;

	public static void setResult(int resultCode)
	{
		result = resultCode;
	}

	public static void init(Activity activity)
	{
		Log.i("info", "EMSohuPayManager.init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, int code, int price, String gameCode, boolean repeat, String name,
			OnPayFinishListener listener)
	{
		Log.i("info", "EMSohuPayManager.pay " + code + " " + price + " " + gameCode + " " + name);
		listener.onPayFinish(result);
	}
}
