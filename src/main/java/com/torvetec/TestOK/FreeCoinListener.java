/*
 * Shows in a toast the number of free coins the SDK reports; TestActivity hands it to
 * facade.onResume from the free-coin check button.
 */
package com.torvetec.TestOK;

import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.CommonUtil;

class FreeCoinListener implements IFreeResultListener {
	final TestActivity activity;

	FreeCoinListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int coins) {
		CommonUtil.Toast("You have got " + coins + " free coins.", true);
	}
}
