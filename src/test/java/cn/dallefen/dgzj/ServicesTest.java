/*
 * Robolectric tests that the game shell's service methods reach the SDK stubs. Each stub writes an
 * "info" log line, and logged picks out one SDK's lines by prefix, in the order they were written.
 */
package cn.dallefen.dgzj;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
	private ActivityController<wgzj> controller;

	@Before
	public void startGame()
	{
		controller = Robolectric.buildActivity(wgzj.class).setup();
		// Setup already logs SDK init calls, so clearing here keeps them out of each test's
		// expected list.
		ShadowLog.clear();
	}

	/** What the stand-in SDK named by prefix logged. */
	private static List<String> logged(String prefix)
	{
		List<String> got = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info"))
		{
			if (item.msg.startsWith(prefix))
				got.add(item.msg);
		}
		return got;
	}

	@Test
	public void moreGamesGoToTheBillingSdk()
	{
		controller.get().openWebView();
		// The activity itself is passed to viewMoreGames, and the stub logs its class name.
		assertEquals(Arrays.asList("GameInterface.viewMoreGames cn.dallefen.dgzj.wgzj"), logged("GameInterface."));
	}

	@Test
	public void resultInfoGoesToTheReportSdk()
	{
		controller.get().resultInfo("level=3;score=1234");
		assertEquals(Arrays.asList("EMTestData.testdata level=3;score=1234"), logged("EMTestData."));
	}

	@Test
	public void pageWgzjIsTrackedWhileShown()
	{
		// Order is checked: on pause the page end comes before onPause, and on resume the page
		// start comes before onResume.
		controller.pause().resume();
		assertEquals(Arrays.asList("MobclickAgent.onPageEnd WGZJ", "MobclickAgent.onPause",
				"MobclickAgent.onPageStart WGZJ", "MobclickAgent.onResume"), logged("MobclickAgent."));
	}
}
