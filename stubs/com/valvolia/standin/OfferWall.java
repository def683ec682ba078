// Stand-in for the free-coin offerwall, an outside service that can't be had here: its dialog
// credits 10 coins for each completed offer, and takeCredited hands over the coins credited since
// the last call.
package com.valvolia.standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class OfferWall {

	static int credited;

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("Free coins").setMessage("Complete an offer to earn 10 coins.")
				.setPositiveButton("complete offer", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						credited += 10;
					}
				}).setNegativeButton("close", null).show();
	}

	public static int takeCredited() {
		int coins = credited;
		credited = 0;
		return coins;
	}
}
