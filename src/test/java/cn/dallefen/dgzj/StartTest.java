/*
 * Robolectric tests of start-up. On a first run, TranApp.onCreate derives a phone id and a user
 * name from the device ids and stores them in SharedPreferences. Later runs read back the stored
 * values even if the device id has changed. Each launch of wgzj passes the billing stub's music
 * flag to the native initMusicFlag as 1 or 0.
 */
package cn.dallefen.dgzj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void firstRunDerivesIdsAndLaterRunsReadThemBack()
	{
		TranApp app = (TranApp) RuntimeEnvironment.getApplication();
		SharedPreferences sp = app.getSharedPreferences(TranApp.PREFER_FILE, Context.MODE_PRIVATE);
		// Emptied preferences force the first-run path, which derives the ids instead of reading
		// them back.
		sp.edit().clear().commit();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber("898600");

		app.onCreate();
		// The phone id is a UUID-format string derived from the ids set above. The expected value
		// pins that derivation.
		assertEquals("00000000-268c-a880-b62a-a1f362cce3ff", sp.getString(TranApp.PREFER_TAG_PHONE_ID, null));
		// The user name is the device id as given.
		assertEquals("860000000000001", sp.getString(TranApp.PREFER_TAG_USER_NAME, null));

		// The second run sees a new device id but keeps the stored name and phone id.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000002");
		app.onCreate();
		assertEquals(sp.getString(TranApp.PREFER_TAG_PHONE_ID, null), app.gPhoneID);
		assertEquals("860000000000001", app.gUserName);
	}

	@Test
	public void launcherHandsTheMusicFlagToTheGame()
	{
		ShadowWgzj.calls.clear();
		Robolectric.buildActivity(wgzj.class).setup();
		GameInterface.musicEnabled = false;
		Robolectric.buildActivity(wgzj.class).setup();
		// The flag is static and shared, so it is turned back on for the tests that follow.
		GameInterface.musicEnabled = true;
		// One call per launch: enabled gives 1, disabled gives 0.
		assertEquals("[initMusicFlag 1, initMusicFlag 0]", ShadowWgzj.calls.toString());
	}
}
