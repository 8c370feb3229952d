/*
 * Robolectric tests of in-app purchases. TransJNI.doReactive(id) sends a pay request to the
 * EMSohuPayManager stub. The result the stub was set to answer decides which native callback,
 * recorded by ShadowWgzj, reaches the game. payAsked reads back the stub's last "info" log line to
 * check what was requested.
 */
package cn.dallefen.dgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.easymobi.android.pay.sohu.EMSohuPayManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest
{
	/** For ids 0 to 12: what pay is asked for (code, price, game code, name), and the game's callback when paid. */
	private static final String[][] ITEMS = {
		{ "127001 200 001 10个道具", "payBackDaoju" },
		{ "127002 600 002 优惠大礼包", "payBack 0" },
		{ "127003 200 003 3000金币", "payBack 1" },
		{ "127004 600 004 10000金币", "payBack 2" },
		{ "127005 800 005 15000金币", "payBack 3" },
		{ "127011 1000 011 20000金币", "payBack 4" },
		{ "127007 200 007 30钻石", "payBack 5" },
		{ "127008 400 008 65钻石", "payBack 6" },
		{ "127009 800 009 150钻石", "payBack 7" },
		{ "127010 1200 010 250钻石", "payBack 8" },
		{ "127006 100 006 复活", "payBackFuhuoYes" },
		{ "127012 400 014 激活正式版", "payBackLevelTwoYes" },
		{ "127013 10 013 新手礼包", "payBackGift 12" } };

	@Before
	public void startGame()
	{
		Robolectric.buildActivity(wgzj.class).setup();
	}

	@After
	public void unpaid()
	{
		// The stub keeps its answer in a static field, so it is reset here or a paid answer would
		// carry into the next test.
		EMSohuPayManager.setResult(EMSohuPayManager.UNPAID);
	}

	/** Buys item id with the pay SDK answering result; gives the game's callbacks. */
	private static List<String> buy(int id, int result)
	{
		EMSohuPayManager.setResult(result);
		// Both the log and the call list are cleared, so they hold only what this one purchase
		// produced.
		ShadowLog.clear();
		ShadowWgzj.calls.clear();
		TransJNI.doReactive(id);
		// Advances the main looper clock by 100 ms and runs what falls due, so callbacks the
		// purchase posts are recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// This is the shared ShadowWgzj.calls list itself, so it must be compared before the next
		// buy clears it.
		return ShadowWgzj.calls;
	}

	private static String payAsked()
	{
		String asked = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info"))
		{
			if (item.msg.startsWith("EMSohuPayManager.pay "))
				asked = item.msg.substring("EMSohuPayManager.pay ".length());
		}
		// Gives the last pay request logged, or null when there was none.
		return asked;
	}

	@Test
	public void eachItemIsAskedForAndPaidOnesReachTheGame()
	{
		for (int id = 0; id < ITEMS.length; id++)
		{
			assertEquals(Arrays.asList(ITEMS[id][1]), buy(id, 1));
			assertEquals(ITEMS[id][0], payAsked());
		}
		// An answer of 4 also counts as paid here, shown with the gift item, id 12.
		assertEquals(Arrays.asList("payBackGift 12"), buy(12, 4));

		ShadowWgzj.calls.clear();
		EMSohuPayManager.setResult(1);
		// With a paid answer, ADOption(2222) ends in the same payBack 1 callback as item 2.
		TransJNI.ADOption(2222);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("payBack 1"), ShadowWgzj.calls);
	}

	@Test
	public void unpaidReachesNoCallbackButRevive()
	{
		for (int id = 0; id < ITEMS.length; id++)
		{
			// Id 10, revive, is the only item that still gets a callback when unpaid:
			// payBackFuhuoNo.
			List<String> expected = id == 10 ? Arrays.asList("payBackFuhuoNo") : Collections.<String>emptyList();
			assertEquals(expected, buy(id, EMSohuPayManager.UNPAID));
			assertEquals(ITEMS[id][0], payAsked());
		}
	}

	@Test
	public void nothingIsAskedWithoutAnActivity()
	{
		// With no activity held by TransJNI, neither doReactive nor ADOption logs a pay request or
		// makes a callback.
		TransJNI.mactActivity = null;
		assertEquals(Collections.emptyList(), buy(0, 1));
		TransJNI.ADOption(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(payAsked());
		assertEquals(Collections.emptyList(), ShadowWgzj.calls);
	}
}
