/*
 * Static entry points that open the ad dialogs on the UI thread, all sharing one stored activity.
 * init stores it and, when the network is up, starts VersionCheckThread. showQuitDialog and
 * showContinueDialog do nothing until an activity is stored, while showExitDialog stores the one
 * it is given. Each task builds its dialog through createDialog.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.valvolia.TorvetecFacade;
import com.valvolia.ReflectUtil;
import com.valvolia.utils.PluginUtils;

public class AdDialogs {

	static Activity activity;
	
	static AlertDialog createDialog(int layoutResId, int imageResId, boolean declared) {
		return (AlertDialog) ReflectUtil.invoke(activity, "prepareInterstitial", new Class<?>[] {Context.class, int.class, int.class, Class.class, boolean.class},
				new Object[] {activity, layoutResId, imageResId, TorvetecFacade.class, declared});
	}
	
	public static void showQuitDialog() {
		if (activity != null) {
			activity.runOnUiThread(new QuitDialogTask());
		}
	}

	public static void init(Activity context) {
		activity = context;
		if (PluginUtils.isNetworkAvailable(context)) {
			Thread thread = new VersionCheckThread();
			thread.start();
		}
	}

	/**
	 * Shows displayedView and hides the view with waitingResId; if that id is not in the dialog,
	 * findViewById returns null and the call throws.
	 */
	static void swapDialogViews(final AlertDialog dialog, final View displayedView, int waitingResId) {
		View view = dialog.findViewById(waitingResId);
		displayedView.setVisibility(View.VISIBLE);
		view.setVisibility(View.GONE);
	}

	public static void showContinueDialog() {
		if (activity != null) {
			activity.runOnUiThread(new ContinueDialogTask());
		}
	}

	public static void showExitDialog(final Activity context) {
		activity = context;
		context.runOnUiThread(new ExitDialogTask(context));
	}

}
