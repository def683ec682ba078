/*
 * Checks three helpers, with Robolectric's main looper as the clock: TimerManager timers,
 * ReflectUtil.invoke and HttpUtils.startDownload. Timer callbacks append their id to fired, so
 * counts and ids show which timer ran and how often. Downloads are served by BannerImageServer
 * from stubs/banner, and the test sleeps in real time while idling the looper until both listener
 * calls have arrived.
 */
package com.valvolia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valvolia.ReflectUtil;
import com.valvolia.standin.BannerImageServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	final List<Short> fired = new ArrayList<Short>();
	final ITimerCallback record = new ITimerCallback() {
		@Override
		public void onTimesUp(short timerId, Object parameters, int firedTimesLeft) {
			fired.add(timerId);
		}
	};

	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void timersFireOnceOrRepeatAndPauseKeepsTheTimeLeft() {
		TimerManager.Init(Robolectric.buildActivity(Activity.class).get());
		// Both timers have a 100 ms period, so in 250 ms the first fires once and the second
		// twice, at 100 and 200, giving 3.
		short once = TimerManager.addEventListener(record, 100, (byte) 1, 0, null);
		short repeat = TimerManager.addEventListener(record, 100, (byte) 2, 1, null);
		pass(250);
		assertEquals(3, fired.size());
		assertEquals(1, fired.stream().filter(id -> id == once).count());

		// Paused at 250 ms, 50 ms after its last firing, the repeating timer keeps those 50 ms:
		// nothing fires during 500 ms paused or the first 49 ms after resuming, and it fires at
		// the 50th.
		TimerManager.pause(repeat);
		pass(500);
		assertEquals(3, fired.size());
		TimerManager.resume(repeat);
		pass(49);
		assertEquals(3, fired.size());
		pass(1);
		assertEquals(4, fired.size());

		// Once removed, the timer does not fire again.
		TimerManager.removeEventListener(repeat);
		pass(500);
		assertEquals(4, fired.size());
	}

	@Test
	public void reflectUtilGivesNullForAMissingMethod() {
		// A method the target lacks gives null, while an existing one gives its result, 4 for
		// "text".length().
		assertNull(ReflectUtil.invoke("text", "prepareInterstitial", new Class<?>[] {}, new Object[] {}));
		assertEquals(4, ReflectUtil.invoke("text", "length", new Class<?>[] {}, new Object[] {}));
	}

	@Test
	public void downloadsCompleteIntoTheFileOrFailLeavingNothing() throws Exception {
		// nanoTime gives each run a folder of its own.
		File folder = new File(System.getProperty("java.io.tmpdir"), "download" + System.nanoTime());
		final List<String> status = new ArrayList<String>();
		IHttpStatus listener = new IHttpStatus() {
			@Override
			public void onComplete() {
				status.add("complete");
			}

			@Override
			public void onFail() {
				status.add("fail");
			}
		};
		com.sun.net.httpserver.HttpServer server = BannerImageServer.start(new File("stubs/banner"));
		try {
			HttpUtils.startDownload("http://localhost:8765/banner_0.png", folder.getPath(), "a.png", listener);
			HttpUtils.startDownload("http://localhost:8765/missing.png", folder.getPath(), "b.png", listener);
			// At most 200 rounds of 10 ms, ending as soon as both downloads have reported.
			for (int i = 0; i < 200 && status.size() < 2; i++) {
				Thread.sleep(10);
				pass(0);
			}
		} finally {
			server.stop(0);
		}
		assertTrue(status.contains("complete") && status.contains("fail"));
		// The finished file matches the source's length and leaves no .tmp behind; the failed one
		// leaves neither file.
		assertEquals(new File("stubs/banner/banner_0.png").length(), new File(folder, "a.png").length());
		assertFalse(new File(folder, "a.png.tmp").exists());
		assertFalse(new File(folder, "b.png").exists() || new File(folder, "b.png.tmp").exists());
	}
}
