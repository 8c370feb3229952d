// Stand-in for the pay SDK's result listener.
package cn.easymobi.android.pay.common;

public interface OnPayFinishListener
{
	void onPayFinish(int resultCode);
}
