// Stand-in for the billing service, an outside service that can't be had here: it answers unpaid,
// unless a test's own call to setPaid lets it pay.
package com.valvolia.standin;

public final class Billing {

	static boolean paid;

	/**
	 * For tests only.
	 */
	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	/**
	 * Bills the point; true when it was paid.
	 */
	public static boolean pay(int point) {
		return paid;
	}
}
