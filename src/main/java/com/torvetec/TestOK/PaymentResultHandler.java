/*
 * Receives the payment outcome after TestActivity's billing button calls setPaymentCallback and
 * then doBilling(0); only failure and success report anything, success both to the console and as
 * a toast.
 */
package com.torvetec.TestOK;

import com.valvolia.fee.IPaymentResult;
import com.valvolia.utils.CommonUtil;

class PaymentResultHandler implements IPaymentResult {
	final TestActivity activity;

	PaymentResultHandler(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(int smscode, Object... params) {
	}

	@Override
	public void onFailure(int smscode, Object... params) {
		System.out.println("支付失败");
	}

	@Override
	public void onStartComplete(boolean start) {
	}

	@Override
	public void onSuccess(int smscode, Object... params) {
		// The first extra parameter is read as the coin count, so success expects params to hold
		// at least one element.
		System.out.println(smscode + " 支付成功, 获得金币" + params[0]);
		CommonUtil.Toast(smscode + " 支付成功, 获得金币" + params[0], true);
	}

	@Override
	public void onTimesOut(int smscode, Object... params) {
	}
}
