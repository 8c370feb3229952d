// Stand-in for the pay SDK's exit listener.
package cn.easymobi.android.pay.sohu;

public interface OnActivityExitListener
{
	void onConfirmExit();

	void onCancelExit();
}
