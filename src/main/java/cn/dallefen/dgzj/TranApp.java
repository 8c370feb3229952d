/*
 * Keeps a per-install phone identifier and user name in private shared preferences, creating and
 * storing them on first launch from telephony and Android identifiers, then tries to load the
 * native library "megjb".
 */
package cn.dallefen.dgzj;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class TranApp extends Application {

	public static final String PREFER_FILE		= "transandroid.scr";
	public static final String PREFER_TAG_PHONE_ID	= "phoneid";
	public static final String PREFER_TAG_USER_NAME	= "user_name";

	public String gPhoneID;
	public String gUserName;

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences sp = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
		// The key name doubles as the default, so an unchanged value means nothing is stored yet
		// and the block below runs.
		gPhoneID =  sp.getString(PREFER_TAG_PHONE_ID, PREFER_TAG_PHONE_ID);
		gUserName = sp.getString(PREFER_TAG_USER_NAME, "user");
		if (gPhoneID.equals(PREFER_TAG_PHONE_ID))
		{
			final TelephonyManager tm = (TelephonyManager)  getBaseContext(). getSystemService(Context.TELEPHONY_SERVICE);
			final String tmDevice, tmSerial, androidId;
			// Concatenating with "" turns a null result into "null", so the hashCode calls below
			// never receive null.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			// High 64 bits come from the Android ID hash; low 64 bits put the device-ID hash in
			// the upper half and OR in the SIM-serial hash after its sign extension to long.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			gPhoneID = deviceUuid.toString();
			gUserName = tmDevice;

			SharedPreferences.Editor editor = sp.edit();
			editor.putString(PREFER_TAG_PHONE_ID, gPhoneID);
			editor.putString(PREFER_TAG_USER_NAME, gUserName);
			// commit writes synchronously, so the values are in the file before TransJNI later
			// reads them back from the same preferences.
			editor.commit();
		}
		
		try 
		{ 
	         System.loadLibrary("megjb"); 
	    }
		catch(Exception | UnsatisfiedLinkError e) 
		{ 
			  // A load failure is only logged; startup carries on.
			  Log.e("cc", "Load Libs ERR!");
		} 
	}
}
