/*
 * Main Cocos2d-x activity: loads the native library "game", registers itself with TransJNI,
 * initializes payment, version check and analytics, and forwards the music setting to native code.
 * Its handler is the hub: codes posted by TransJNI or the activity start a purchase through
 * EMSohuPayManager, whose listener reports success back through a native callback, while code 100
 * quits and 1013 delivers the music flag. The back key and TransJNI.doExit both go through
 * exitGame, which finishes only after confirmation.
 */
package cn.dallefen.dgzj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.easymobi.android.pay.common.OnPayFinishListener;
import cn.easymobi.android.pay.sohu.EMSohuPayManager;
import cn.easymobi.android.pay.sohu.OnActivityExitListener;
import cn.easymobi.android.pay.testdata.EMTestData;
import cn.easymobi.checkversion.CheckVersion;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class wgzj extends Cocos2dxActivity {

	/**
	 * Set in onCreate and used by every pay call, the analytics pause and resume calls and
	 * getInstance; null before the first onCreate.
	 */
	private static wgzj instance = null;
	private OnActivityExitListener listener;
	
	
	/**
	 * Implemented in the native library loaded below; the pay listeners and handler cases call
	 * them to report outcomes.
	 */
	private native void payBackDaoju();
	private native void payBackFuhuoYes();
	private native void payBackFuhuoNo();
	private native void payBackLevelTwoYes();
	
	private native void payBack(int nGoodIndex);
	private native void payBackGift(int nFlagIndex);
	private native void initMusicFlag(int value);
    private native void quitGame(int type, int flag);
	
	/**
	 * Five parallel arrays of 13 entries each: index i across payem, paydanjia, bRepeat, payEGame
	 * and payName describes one product slot, and each handler case passes the id, price, code and
	 * name of its slot.
	 */
	private int[] payem = { 127001, 127002, 127003, 127004, 127005, 127006,
			127007, 127008, 127009, 127010, 127011,127012,127013 };
	private int[] paydanjia = { 200, 600, 200, 600, 800, 100, 200, 400, 800,
			1200, 1000, 400, 10 };
	private boolean[] bRepeat = { true, true, true, true, true, true, true,
			true, true, true, true, false, false };
	private String[] payEGame = { "001", "002", "003", "004", "005", "006",
			"007", "008", "009", "010", "011", "014", "013" };
	private String[] payName = { "10个道具","优惠大礼包", "3000金币", "10000金币",
			"15000金币", "复活", "30钻石", "65钻石", "150钻石", "250钻石","20000金币","激活正式版","新手礼包" };

	static {
		// Runs once when the class loads, before any native method can be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both references are set before EMSohuPayManager.init, which receives instance, and
		// before any posted message needs the activity.
		wgzj.instance = this;
		TransJNI.mactActivity = this;
		EMSohuPayManager.init(instance);

		CheckVersion ck = new CheckVersion(this);
		ck.Check();
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		
		boolean bMusicFlag = GameInterface.isMusicEnabled();
		// The music flag goes through the handler as code 1013 with arg1 set to 1 or 0, so
		// initMusicFlag runs on a later pass of the message loop after onCreate returns.
		Message msg = handler.obtainMessage(1013);
		if (bMusicFlag)
			msg.arg1 = 1;
		else 
			msg.arg1 = 0;
		handler.sendMessage(msg);
	}

	/**
	 * The same name goes to onPageEnd and onPageStart so each pause closes the page opened by the
	 * matching resume.
	 */
	private String mPageName = "WGZJ";

	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(instance);
	}

	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(instance);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void toQuitGame() {
		Log.e("cocos2d-x", "toQuitGame");
		// Code 100 runs the quit path in handler, which notifies native code, finishes the
		// activity and ends the process.
		handler.sendEmptyMessage(100);//退出游戏
	}

	/**
	 * Built in a field initializer, so it is bound to the looper of the thread constructing the
	 * activity. Each purchase case treats result code 1 or 4 as success. Code to slot: 0 to slot
	 * 0; 1111 to 4444 to slots 1 to 4 with payBack(0) to payBack(3); 5555 to slot 10 with
	 * payBack(4); 6666 to 9999 to slots 6 to 9 with payBack(5) to payBack(8); 1010 to slot 5, 1011
	 * to slot 11, 1012 to slot 12.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Log.i("info", "PAY_STATE_FAILDED=======daoju=====10000000");
				EMSohuPayManager.pay(instance, payem[0], paydanjia[0],
						payEGame[0], true, payName[0],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								// Any other result code is only logged; no native callback runs.
								if (resultCode == 1 || resultCode == 4) {
									// 购买道具 成功回调
									payBackDaoju();
								}
							}
						});
				break;
			case 1010:
				Log.i("info", "PAY_STATE_FAILDED============7");
				// Slot 5 is the only purchase that also reports failure to native code, through
				// payBackFuhuoNo, so native code hears back either way.
				EMSohuPayManager.pay(instance, payem[5], paydanjia[5],
						payEGame[5], true, payName[5],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 购买 复活 成功回调
									payBackFuhuoYes();
								} else {
									// 复活失败
									payBackFuhuoNo();
								}
							}
						});
				break;
			// Passes the slot index 12 itself to payBackGift, unlike the tier cases whose payBack
			// argument runs from 0 to 8.
			case 1012:
				// 新手礼包
				EMSohuPayManager.pay(instance, payem[12], paydanjia[12],
						payEGame[12], true, payName[12],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 购买 新手礼包 成功回调
									payBackGift(12);
								}
							}
						});
				break;							
			case 1011:
				Log.i("info", "PAY_STATE_FAILDED============11");
				EMSohuPayManager.pay(instance, payem[11], paydanjia[11],
						payEGame[11], true, payName[11],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								// Success unlocks through payBackLevelTwoYes; failure is only
								// logged, with no native callback.
								if (resultCode == 1 || resultCode == 4) {
									// 激活正式版
									payBackLevelTwoYes();
									Log.i("info",
											"PAY_STATE_FAILDED=======ok=====11");
								} else {
									Log.i("info",
											"PAY_STATE_FAILDED=======no=====11");
								}
							}
						});
				break;
			case 1111:
				Log.i("info", "PAY_STATE_FAILDED============1");
				EMSohuPayManager.pay(instance, payem[1], paydanjia[1],
						payEGame[1], true, payName[1],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第一档 成功回调
									payBack(0);
								}
							}
						});
				break;
			case 2222:
				Log.i("info", "PAY_STATE_FAILDED============2");
				EMSohuPayManager.pay(instance, payem[2], paydanjia[2],
						payEGame[2], true, payName[2],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第二档 成功回调
									payBack(1);
								}
							}
						});
				break;
			case 3333:
				Log.i("info", "PAY_STATE_FAILDED============3");
				EMSohuPayManager.pay(instance, payem[3], paydanjia[3],
						payEGame[3], true, payName[3],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第三档 成功回调
									payBack(2);
								}
							}
						});
				break;
			case 4444:
				Log.i("info", "PAY_STATE_FAILDED============4");
				EMSohuPayManager.pay(instance, payem[4], paydanjia[4],
						payEGame[4], true, payName[4],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第四档 成功回调
									payBack(3);
								}
							}
						});
				break;
			case 5555:
				Log.i("info", "PAY_STATE_FAILDED============5");
				// Uses slot 10 rather than 5, since slot 5 belongs to the code-1010 purchase;
				// native code still receives payBack(4).
				EMSohuPayManager.pay(instance, payem[10], paydanjia[10],
						payEGame[10], true, payName[10],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第五档 成功回调
									payBack(4);
								}
							}
						});
				break;

			case 6666:
				Log.i("info", "PAY_STATE_FAILDED============6");
				EMSohuPayManager.pay(instance, payem[6], paydanjia[6],
						payEGame[6], true, payName[6],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第六档 成功回调
									payBack(5);
								}
							}
						});
				break;
			case 7777:
				Log.i("info", "PAY_STATE_FAILDED============7");
				EMSohuPayManager.pay(instance, payem[7], paydanjia[7],
						payEGame[7], true, payName[7],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第七档 成功回调
									payBack(6);
								}
							}
						});
				break;
			case 8888:
				Log.i("info", "PAY_STATE_FAILDED============8");
				EMSohuPayManager.pay(instance, payem[8], paydanjia[8],
						payEGame[8], true, payName[8],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第八档 成功回调
									payBack(7);
								}
							}
						});
				break;
			case 9999:
				Log.i("info", "PAY_STATE_FAILDED============9");
				EMSohuPayManager.pay(instance, payem[9], paydanjia[9],
						payEGame[9], true, payName[9],
						new OnPayFinishListener() {
							@Override
							public void onPayFinish(int resultCode) {
								Log.v("qq", resultCode + "");
								if (resultCode == 1 || resultCode == 4) {
									// 第九档 成功回调
									payBack(8);
								}
							}
						});
				break;
			case 100: // 退出游戏
				// Native code is told first through quitGame(1,221), then the activity finishes
				// and System.exit ends the process.
				wgzj.this.quitGame(1,221);
				wgzj.this.finish();
				System.exit(1);
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case 1013:
				// arg1 carries the 1 or 0 set in onCreate from GameInterface.isMusicEnabled.
				wgzj.this.initMusicFlag(msg.arg1);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Returns the most recently created activity, or null before any onCreate.
	 */
	public static wgzj getInstance() {
		return instance;
	}

	public void openWebView() {
		GameInterface.viewMoreGames(this);
	}

	public void resultInfo(String str) {
		EMTestData.testdata(this, str);
	}

	/**
	 * Optional; exitGame notifies it on confirm or cancel and skips it while null.
	 */
	public void setOnActivityExitListener(OnActivityExitListener listener) {
		this.listener = listener;
	}

	public void exitGame() {
		// GameInterface.exit drives the choice: confirming finishes the activity, notifies the
		// listener, then calls System.exit(0); cancelling only notifies the listener and the game
		// keeps running.
		GameInterface.exit(wgzj.this, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				// 退出游戏
				wgzj.this.finish();
				if (listener != null)
					listener.onConfirmExit();
				System.exit(0);
			}

			@Override
			public void onCancelExit() {
				if (listener != null)
					listener.onCancelExit();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			// Returning true consumes Back, so the default finish does not run and leaving by Back
			// always passes through the exitGame confirmation.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
