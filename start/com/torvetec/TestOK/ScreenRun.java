/*
 * Clicks through TestActivity from the command line, driven by the steps property, and prints
 * after each step what a user would see. Buttons are found by their text, and clickable images by
 * a number in screen order, inside the showing dialog when there is one and on the activity
 * otherwise. Waits advance the main looper in 50 ms slices with short real sleeps in between, so
 * downloads on other threads can finish and post their results. toastsShown and logsShown remember
 * what has already been printed, so each toast and log line appears once.
 */
package com.torvetec.TestOK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenex.Basketball.R;
import com.valvolia.config.SdkConfig;
import com.valvolia.standin.BannerImageServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start command: TestActivity in Robolectric, taking the steps of -Dsteps (comma separated). A
 * button's word clicks that button, on the screen or in the dialog that shows (a clickable image
 * goes by the word that the printout gives it, such as "image 1"); "back" presses the back key;
 * "wait N" lets N ms of the main looper's clock pass; "mode N" sets the SDK mode (sdk_mode) before
 * the banner is first shown. After each step it prints what the screen
 * shows. The house banners' server stand-in serves stubs/banner meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRun {
	TestActivity activity;
	int toastsShown;
	int logsShown;

	@Test
	public void run() throws Exception {
		// The banner server starts before the activity, so house banner downloads can reach it.
		BannerImageServer.start(new File("stubs/banner"));
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		print("start");
		for (String step : System.getProperty("steps", "").split(",")) {
			step = step.trim();
			// Empty entries, such as those from an empty property, are skipped without a printout.
			if (step.isEmpty()) {
				continue;
			}
			if (step.startsWith("wait ")) {
				pass(Long.parseLong(step.substring(5).trim()));
			} else if (step.startsWith("mode ")) {
				SdkConfig.settings.setProperty("sdk_mode", step.substring(5).trim());
			} else if (step.equals("back")) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					// Back goes to the showing dialog if there is one, otherwise to the activity
					// as a key press.
					dialog.onBackPressed();
				} else {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}
			} else {
				View target = find(top(), step);
				if (target == null) {
					System.out.println("no button " + step);
				} else {
					target.performClick();
				}
			}
			// Idling after every step runs the work that step posted before the printout.
			shadowOf(Looper.getMainLooper()).idle();
			print(step);
		}
	}

	/**
	 * Lets the clock pass in steps, with time for downloads in between.
	 */
	static void pass(long ms) throws InterruptedException {
		// wait 120 idles 50, 50 and then 20 ms, with a 5 ms real sleep before each slice.
		for (long passed = 0; passed < ms; passed += 50) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - passed)));
		}
	}

	View top() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog stays the latest, so isShowing decides between it and the activity.
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	View find(View root, String word) {
		List<View> shown = words(root, new ArrayList<View>(), true);
		for (View view : shown) {
			// The first shown view whose word matches, ignoring case.
			if (word.equalsIgnoreCase(word(view, shown))) {
				return view;
			}
		}
		return null;
	}

	/**
	 * The views shown under root that have a word, with or without the test screen's own buttons.
	 */
	List<View> words(View view, List<View> found, boolean buttons) {
		// Hidden views are not walked into, and with buttons false the grandparent of
		// btn_interstitial, the group holding the test buttons, is left out.
		if (view.isShown() && (buttons || view != activity.findViewById(R.id.btn_interstitial).getParent().getParent())) {
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					words(((ViewGroup) view).getChildAt(i), found, buttons);
				}
			} else if (view instanceof TextView && ((TextView) view).getText().length() > 0
					|| view instanceof ImageView && view.hasOnClickListeners()) {
				found.add(view);
			}
		}
		return found;
	}

	/**
	 * A text view's text, or "image N" for the Nth clickable image of all that are shown.
	 */
	String word(View view, List<View> shown) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		// n counts images up to and including this one, so the first gives "image 1"; since find
		// and print number over the same full list, their names agree.
		int n = 0;
		for (View other : shown) {
			if (other instanceof ImageView) {
				n++;
			}
			if (other == view) {
				break;
			}
		}
		return "image " + n;
	}

	void print(String step) {
		System.out.println("== after " + step);
		// A toast is printed only when the count has grown since the last printout.
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		View root = top();
		System.out.println(root == activity.getWindow().getDecorView() ? "screen (besides the test buttons):" : "dialog:");
		// Images are numbered over the full list, so they keep the numbers that find uses, while
		// only the list without the test buttons is printed.
		List<View> shown = words(root, new ArrayList<View>(), true);
		for (View view : words(root, new ArrayList<View>(), false)) {
			System.out.println(view instanceof android.widget.Button || view instanceof ImageView
					? "  [" + word(view, shown) + "]" : "  " + word(view, shown));
		}
		Intent intent;
		// Every activity started since the last step is taken off the queue and printed, together
		// with the intent a chooser wraps.
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("started: " + intent.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0)));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			// Log lines are printed from where the last printout stopped, leaving out three
			// framework tags.
			if (!logs.get(logsShown).tag.matches("LifecycleMonitor|OverlayConfig|WindowOnBackDispatcher"))
				System.out.println("log: " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
		}
	}
}
