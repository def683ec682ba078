/*
 * Callbacks for a billing attempt, each given the billing point. TorvetecFacade.doBilling calls
 * onSuccess or onFailure.
 */
package com.valvolia.fee;

/**
 * Billing results; smscode is the billing point's code.
 */
public interface IPaymentResult {

	void onCancel(int smscode, Object... params);

	void onFailure(int smscode, Object... params);

	void onStartComplete(boolean start);

	/**
	 * params[0] is the coins of the billing point.
	 */
	void onSuccess(int smscode, Object... params);

	void onTimesOut(int smscode, Object... params);
}
