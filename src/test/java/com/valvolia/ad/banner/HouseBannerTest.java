/*
 * Runs the house banners, with sdk_mode set to "1", against BannerImageServer serving
 * stubs/banner: downloading, switching, pausing, closing and the three click actions. Downloads
 * run on other threads, so waitFor sleeps in real time and idles the main looper until a file
 * appears. The second test builds its own BannerManager through the private constructor and walks
 * it through its states, so nothing it checks comes from the shared instance.
 */
package com.valvolia.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnenex.Basketball.R;
import com.sun.net.httpserver.HttpServer;
import com.torvetec.TestOK.TestActivity;
import com.valvolia.config.SdkConfig;
import com.valvolia.standin.BannerImageServer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HouseBannerTest {

	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Lets the downloads of the server stand-in finish.
	 */
	static void waitFor(File file) throws InterruptedException {
		// At most 300 rounds of 10 ms, about 3 s; after that it stops without failing, and the
		// assertion that follows fails instead.
		for (int i = 0; i < 300 && !file.exists(); i++) {
			Thread.sleep(10);
			pass(0);
		}
		// A last idle runs callbacks that were posted just as the file appeared.
		pass(0);
	}

	@Test
	public void houseBannersDownloadShowSwitchCloseAndFollowTheirActions() throws Exception {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		TestActivity activity = controller.get();
		SdkConfig.settings.setProperty("sdk_mode", "1");
		HttpServer server = BannerImageServer.start(new File("stubs/banner"));
		try {
			activity.findViewById(R.id.btn_show_banner).performClick();
			BannerManager manager = BannerManager.getInstance();
			assertTrue(manager.isShown());
			// The banner's container is the first child of the layout's content, with the image as
			// its first child and the close button as its last.
			ViewGroup container = (ViewGroup) manager.bannerLayout.contentLayout.getChildAt(0);
			ImageView image = (ImageView) container.getChildAt(0);
			// The image's click listener holds the BannerDisplay that the test reads and changes.
			BannerDisplay display = ((BannerClickListener) shadowOf(image).getOnClickListener()).banner;
			// Position 8 is none of the house banners' six: the default position.
			assertEquals(TorvetecBannerLayout.Orientation.Header, display.position.orientation);

			File home = new File(activity.getFilesDir(), ".hlbanner");
			waitFor(new File(home, "811df4bdcdad110df730fa5b7b995672.png"));
			// Once the download is done, the folder holds three files.
			assertEquals(3, home.list().length);

			int index = display.currentIndex;
			// The display switches every 30000 ms, and afterwards it shows a downloaded bitmap.
			pass(30000);
			assertEquals(index + 1, display.currentIndex);
			assertTrue(image.getDrawable() instanceof BitmapDrawable);

			controller.pause();
			// While paused, 60 s pass without a switch; after resuming, the next 30 s bring
			// exactly one switch.
			pass(60000);
			assertEquals(index + 1, display.currentIndex);
			controller.resume();
			pass(30000);
			assertEquals(index + 2, display.currentIndex);

			// The close button hides the container, which comes back after 10000 ms.
			container.getChildAt(container.getChildCount() - 1).performClick();
			pass(0);
			assertEquals(View.GONE, container.getVisibility());
			pass(10000);
			assertEquals(View.VISIBLE, container.getVisibility());

			// Action 0 opens the link directly, action 1 opens it in InAppWebActivity under the
			// extra "link", and action 2 downloads the file into .hldown and starts it with the
			// package-archive type.
			display.currentItem = new BannerItem("", "https://www.example.com/", 0);
			image.performClick();
			assertEquals("https://www.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
			display.currentItem = new BannerItem("", "https://www.example.com/news", 1);
			image.performClick();
			Intent web = shadowOf(activity).getNextStartedActivity();
			assertEquals(InAppWebActivity.class.getName(), web.getComponent().getClassName());
			assertEquals("https://www.example.com/news", web.getStringExtra("link"));
			display.currentItem = new BannerItem("", "http://localhost:8765/game.apk", 2);
			image.performClick();
			waitFor(new File(activity.getFilesDir(), ".hldown/game.apk"));
			assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
		} finally {
			// The server is stopped even if an assertion failed first.
			server.stop(0);
		}
	}

	@Test
	public void managerStatesAllowOnlyTheirOwnSteps() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Constructor<BannerManager> fresh = BannerManager.class.getDeclaredConstructor();
		fresh.setAccessible(true);
		// A fresh instance rather than the shared getInstance one, so its states start from the
		// beginning.
		BannerManager manager = fresh.newInstance();
		assertFalse(manager.canShow());
		manager.init(activity, "{not json");
		// The manager cannot show before init, nor after init with text that is not JSON.
		assertFalse(manager.canShow());

		// The second image's address ends in a name without an extension.
		String json = "{\"change\": 5, \"inteval\": 0, \"data\": [{\"img\": \"http://localhost:1/a.png\", \"link\": \"l\", \"action\": 0},"
				+ " {\"img\": \"http://localhost:1/banner\", \"link\": \"l\", \"action\": 0}]}";
		manager.init(activity, json);
		manager.setup(4);
		manager.show();
		assertTrue(manager.isShown());
		// "change" 5 gives a switch interval of 5000 ms.
		assertEquals(5000, BannerDisplay.switchInterval);
		manager.init(Robolectric.buildActivity(Activity.class).get(), json);
		// A second init with another activity keeps the first one.
		assertSame(activity, manager.getActivity());

		manager.pause();
		assertTrue(manager.isShown());
		// Paused, it stays shown but cannot show; hidden, it can show again, and a resume after
		// hide does not show it.
		assertFalse(manager.canShow());
		manager.resume();
		manager.hide();
		assertFalse(manager.isShown());
		assertTrue(manager.canShow());
		manager.resume();
		assertFalse(manager.isShown());
	}
}
