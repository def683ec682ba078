/*
 * Plays the game from the command line inside a Robolectric test: it sets up BasketballActivity,
 * carries out the tap and wait steps in the steps property, and prints the round's numbers after
 * each. GameTest also uses tap to shoot. The printout reads GameScene's and GameLogic's static
 * fields directly.
 */
package com.evnenex.Basketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evnenex.Basketball.gameplay.GameLogic;
import com.evnenex.Basketball.gameplay.GameScene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start command: BasketballActivity in Robolectric, taking the steps of -Dsteps (comma separated):
 * "tap X Y" touches the 800 x 480 stage there; "wait N" lets N ms of the main looper's clock pass.
 * After each step it prints the round's state, score, shot count, balls left, combo and coins.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {

	@Test
	public void run() {
		BasketballActivity activity = Robolectric.buildActivity(BasketballActivity.class).setup().get();
		print("start");
		for (String step : System.getProperty("steps", "").split(",")) {
			// An empty property yields one empty step, and any word other than tap or wait is
			// skipped without a printout.
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("tap")) {
				tap(activity, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("wait")) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
			} else {
				continue;
			}
			print(step.trim());
		}
	}

	/**
	 * A touch on the activity's view at the stage point.
	 */
	public static void tap(BasketballActivity activity, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// Stage points scale to the view's size: on a 1600 x 960 view, tap 400 300 lands at 800,
		// 600.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * view.getWidth() / 800,
				y * view.getHeight() / 480, 0);
		((android.view.ViewGroup) view).getChildAt(0).dispatchTouchEvent(down);
		// Only a down event is sent, and the idle then runs whatever it posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(String step) {
		// Before the round sets up a player, x is printed as 0.
		System.out.println("after " + step + ": state " + GameScene.state + ", score " + GameLogic.score + ", shots "
				+ GameLogic.shots + ", balls left " + GameLogic.ballsRemaining + ", combo " + GameLogic.combo
				+ ", coins " + GameLogic.coins + ", player at x " + (GameLogic.player == null ? 0 : GameLogic.player.x));
	}
}
