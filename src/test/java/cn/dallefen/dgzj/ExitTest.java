/*
 * Robolectric tests of the three ways the wgzj activity can end: the back key, TransJNI.doExit and
 * toQuitGame. The first two show a confirm/cancel dialog, and each answer is reported to the exit
 * listener if one is set. The quit request runs only once the main looper is idled. Every path
 * that leaves calls System.exit, so exitStatus installs a SecurityManager that turns that call
 * into an Exited exception and returns its status, and the JVM keeps running.
 */
package cn.dallefen.dgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import cn.easymobi.android.pay.sohu.OnActivityExitListener;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest
{
	private wgzj game;
	/**
	 * Listener callbacks in the order they came, so a test can check both which answers were heard
	 * and their order.
	 */
	private final List<String> heard = new ArrayList<String>();

	/** Thrown in place of System.exit, so that the test JVM lives on. */
	private static class Exited extends SecurityException
	{
		final int status;

		Exited(int status)
		{
			this.status = status;
		}
	}

	@Before
	public void startGame()
	{
		game = Robolectric.buildActivity(wgzj.class).setup().get();
		// Setup already records native calls such as initMusicFlag, so clearing here leaves only
		// the calls a test causes.
		ShadowWgzj.calls.clear();
	}

	private void listen()
	{
		game.setOnActivityExitListener(new OnActivityExitListener()
		{
			@Override
			public void onConfirmExit()
			{
				heard.add("confirm");
			}

			@Override
			public void onCancelExit()
			{
				heard.add("cancel");
			}
		});
	}

	private static void answer(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Click handlers can post work such as finishing or exiting, so idling runs it before the
		// caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs run with System.exit trapped; gives the status it exited with, or -1 when it did not exit. */
	private static int exitStatus(Runnable run)
	{
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			// Allowing every other permission check means only System.exit is intercepted.
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new Exited(status);
			}
		});
		try
		{
			run.run();
			return -1;
		}
		catch (Exited e)
		{
			return e.status;
		}
		finally
		{
			// The previous manager is restored even when Exited escapes, so a trap never outlives
			// its call.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void backKeyAndDoExitAskBeforeLeaving()
	{
		listen();
		// Back is consumed (true) because it opens the exit dialog instead of closing the
		// activity.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		assertEquals(Arrays.asList("cancel"), heard);

		// The same dialog can be asked for without a key event, and the listener set above still
		// hears the answer.
		TransJNI.doExit();
		// Confirming exits with status 0, finishes the activity and adds "confirm" after the
		// earlier "cancel".
		assertEquals(0, exitStatus(() -> answer(AlertDialog.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
		assertEquals(Arrays.asList("cancel", "confirm"), heard);
	}

	@Test
	public void withoutListenerBothAnswersStillWork()
	{
		// No listener is set in this test, so both answers must work with nothing to notify.
		TransJNI.doExit();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		TransJNI.doExit();
		assertEquals(0, exitStatus(() -> answer(AlertDialog.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void gameQuitRequestEndsTheGame()
	{
		game.toQuitGame();
		// The quit happens only when the main looper runs. It exits with status 1 after the single
		// native quitGame(1, 221) call.
		assertEquals(1, exitStatus(() -> shadowOf(Looper.getMainLooper()).idle()));
		assertEquals(Arrays.asList("quitGame 1 221"), ShadowWgzj.calls);
		assertTrue(game.isFinishing());
	}

	@Test
	public void otherKeysGoToTheActivity()
	{
		// Any key other than back returns false, so the activity's own handling applies and no
		// dialog is created.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
