/*
 * Keeps timers in a static map by id, each one a Runnable posted to a single main-thread Handler,
 * and Init must run before any timer is added. Adding a timer schedules it. On firing, run drops a
 * one-shot timer or reposts a repeating one before calling back. pause and resume cancel the post
 * and repost it with the time left.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Timers on the UI thread. Intervals are milliseconds; type 1 fires once, type 2 repeats until it
 * is removed.
 */
public final class TimerManager {

	static Handler handler;
	static final Map<Short, Timer> timers = new HashMap<Short, Timer>();
	static short lastId = 0;

	public static void Init(Activity activity) {
		if (handler == null) {
			handler = new Handler(activity.getMainLooper());
		}
	}

	/**
	 * count is handed back to the callback as firedTimesLeft. Returns the timer's id, never -1.
	 */
	public static short addEventListener(ITimerCallback callback, int interval, byte type, int count, Object parameters) {
		// Ids come from a counter that starts at 1.
		Timer timer = new Timer(++lastId, callback, interval, type, count, parameters);
		timers.put(timer.id, timer);
		timer.schedule(interval);
		return timer.id;
	}

	public static void removeEventListener(short timerId) {
		Timer timer = timers.remove(timerId);
		if (timer != null) {
			handler.removeCallbacks(timer);
		}
	}

	/**
	 * Keeps the time left, so resume fires after the rest of the interval.
	 */
	public static void pause(short timerId) {
		Timer timer = timers.get(timerId);
		// Only a running timer (left of -1) can pause. Example: 300 ms into a 1000 ms interval,
		// left becomes 700, and resume posts the timer 700 ms later. The max keeps an overdue
		// timer at 0.
		if (timer != null && timer.left < 0) {
			handler.removeCallbacks(timer);
			timer.left = Math.max(0, timer.due - SystemClock.uptimeMillis());
		}
	}

	public static void resume(short timerId) {
		Timer timer = timers.get(timerId);
		// Only a paused timer resumes, and schedule resets left to -1, so a second resume does not
		// post the timer twice.
		if (timer != null && timer.left >= 0) {
			timer.schedule(timer.left);
		}
	}

	static final class Timer implements Runnable {
		final short id;
		final ITimerCallback callback;
		final int interval;
		final byte type;
		final int count;
		final Object parameters;
		long due;
		/**
		 * The time left while paused, otherwise -1.
		 */
		long left = -1;

		Timer(short id, ITimerCallback callback, int interval, byte type, int count, Object parameters) {
			this.id = id;
			this.callback = callback;
			this.interval = interval;
			this.type = type;
			this.count = count;
			this.parameters = parameters;
		}

		void schedule(long delay) {
			left = -1;
			due = SystemClock.uptimeMillis() + delay;
			handler.postDelayed(this, delay);
		}

		@Override
		public void run() {
			// Any type but 1 repeats. Rescheduling before the callback lets the callback remove
			// the timer and so cancel that next run.
			if (type == 1) {
				timers.remove(id);
			} else {
				schedule(interval);
			}
			callback.onTimesUp(id, parameters, count);
		}
	}
}
