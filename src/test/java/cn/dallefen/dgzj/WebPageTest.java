/*
 * Robolectric tests of TransJNI.openUrl(n). The value -1 opens the more-games page and -2 the
 * ranking page for this phone id. A score of zero or more is first sent to the rank server, then
 * the same URL is opened with the "tijiao" extra set to true. RankServer.start makes a loopback
 * server the HTTP proxy, so the request can be checked without changing the URL. The proxy
 * properties are cleared after each test so later tests do not use a stopped proxy.
 */
package cn.dallefen.dgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rankserver.RankServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest
{
	private TranApp app;

	@Before
	public void startGame()
	{
		app = (TranApp) RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(wgzj.class).setup();
	}

	@After
	public void noProxy()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The page that was opened last, after checking that WebActivity shows it. */
	private Intent openedPage()
	{
		// Taking the next started activity removes it, so each call sees the page started after
		// the one before.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		// The page is also built with that intent, to check that its WebView really loads the URL
		// from the extra.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = page.findViewById(R.id.webview);
		assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
		return intent;
	}

	@Test
	public void moreGamesAndRankingPagesOpen()
	{
		TransJNI.openUrl(-1);
		Intent intent = openedPage();
		assertEquals("http://app.games.example", intent.getStringExtra("url"));
		// Plain pages carry no "tijiao" extra.
		assertFalse(intent.hasExtra("tijiao"));

		TransJNI.openUrl(-2);
		intent = openedPage();
		assertEquals("http://rank.games.example/app/index.php?id=" + app.gPhoneID
				+ "&difficulty=0&sort=desc&game=YOUR_GAME_ID&page=1&display=20&packages=cn.dallefen.dgzj",
				intent.getStringExtra("url"));
		assertFalse(intent.hasExtra("tijiao"));
	}

	@Test
	public void scoreReachesTheRankServerThenItsPageOpens() throws Exception
	{
		RankServer rank = RankServer.start();
		try
		{
			TransJNI.openUrl(1234);
		}
		finally
		{
			// Stopped in a finally block so the server closes even if openUrl throws. Requests it
			// already recorded stay readable.
			rank.stop();
		}
		String url = "http://rank.games.example/service/setusernews.php?id=" + app.gPhoneID
				+ "&name=" + app.gUserName + "&top=1234&difficulty=0&game=YOUR_GAME_ID";
		// Exactly one request reached the server, with the full score-submit URL.
		assertEquals(Arrays.asList(url), rank.requests);
		Intent intent = openedPage();
		assertEquals(url, intent.getStringExtra("url"));
		assertTrue(intent.getBooleanExtra("tijiao", false));
	}

	@Test
	public void pageStillOpensWhenTheRankServerIsDown() throws Exception
	{
		// Starting and then stopping leaves the proxy pointing at a closed port, so the submit
		// fails, yet the page still opens with "tijiao" set.
		RankServer.start().stop();
		TransJNI.openUrl(99);
		assertTrue(openedPage().getBooleanExtra("tijiao", false));
	}

	@Test
	public void nothingOpensWithoutAnActivity()
	{
		// With no activity held by TransJNI, neither a page nor a score submit starts anything.
		TransJNI.mactActivity = null;
		TransJNI.openUrl(-1);
		TransJNI.openUrl(5);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
