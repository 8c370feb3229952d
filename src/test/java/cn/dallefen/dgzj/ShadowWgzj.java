/*
 * Robolectric shadow of wgzj. Each @Implementation replaces the wgzj method with the same
 * signature, so a test can run the activity and still see what was called. Each call appends its
 * method name and arguments, separated by spaces, to the static calls list, in call order. The
 * list is shared by every test and every activity instance, so tests clear it before acting.
 */
package cn.dallefen.dgzj;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Takes the place of libgame in tests: keeps one line for each native call that the game gets. */
@Implements(wgzj.class)
public class ShadowWgzj extends ShadowActivity
{
	/**
	 * Static, so Robolectric does not reset it between tests. Tests that read it clear it first.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected void payBackDaoju()
	{
		calls.add("payBackDaoju");
	}

	@Implementation
	protected void payBackFuhuoYes()
	{
		calls.add("payBackFuhuoYes");
	}

	@Implementation
	protected void payBackFuhuoNo()
	{
		calls.add("payBackFuhuoNo");
	}

	@Implementation
	protected void payBackLevelTwoYes()
	{
		calls.add("payBackLevelTwoYes");
	}

	@Implementation
	protected void payBack(int nGoodIndex)
	{
		calls.add("payBack " + nGoodIndex);
	}

	@Implementation
	protected void payBackGift(int nFlagIndex)
	{
		calls.add("payBackGift " + nFlagIndex);
	}

	@Implementation
	protected void initMusicFlag(int value)
	{
		calls.add("initMusicFlag " + value);
	}

	@Implementation
	protected void quitGame(int type, int flag)
	{
		// Recorded as "quitGame type flag", the form ExitTest checks, for example "quitGame 1
		// 221".
		calls.add("quitGame " + type + " " + flag);
	}
}
