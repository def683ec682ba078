package com.torvetec.TestOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.valvolia.TorvetecFacade;
import com.valvolia.standin.Billing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	ActivityController<TestActivity> controller;
	TestActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(TestActivity.class).setup();
		activity = controller.get();
	}

	String click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	String dialogText() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() : null;
	}

	@Test
	public void deviceInfoShowsLanguageCountryAndAStableIdentifier() {
		assertEquals("en", click(2131361798));
		assertEquals("US", click(2131361799));
		String id = click(2131361800);
		assertEquals(36, id.length());
		assertEquals(id, click(2131361800));
	}

	@Test
	public void scoresAndAchievementsAreKeptForTheSignedInPlayerOnly() {
		TorvetecFacade.Instance().signOut();
		click(2131361804);
		click(2131361806);
		click(2131361802);
		assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
		assertEquals(null, dialogText());

		click(2131361794);
		String submitted = click(2131361804).substring("Submit score : ".length());
		click(2131361802);
		assertEquals("Leaderboards: LEADERBOARD_ID: [" + submitted + "]\n", dialogText());

		click(2131361807);
		click(2131361808);
		click(2131361808);
		assertEquals("Achievements: [ACHIEVEMENT_ID: revealed, 2 steps]", click(2131361805));
		click(2131361806);
		click(2131361807);
		click(2131361803);
		assertEquals("Achievements: ACHIEVEMENT_ID: unlocked, 2 steps", dialogText());
	}

	@Test
	public void billingFailsUnlessTheServicePays() {
		int toasts = ShadowToast.shownToastCount();
		click(2131361801);
		assertEquals(toasts, ShadowToast.shownToastCount());
		Billing.setPaid(true);
		assertEquals("0 支付成功, 获得金币100", click(2131361801));
	}

	@Test
	public void freeCoinsAreReportedOnceAfterTheyAreCredited() {
		click(2131361810);
		AlertDialog offerWall = (AlertDialog) ShadowDialog.getLatestDialog();
		offerWall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("You have got 10 free coins.", click(2131361811));
		assertEquals("You have got 0 free coins.", click(2131361811));

		click(2131361810);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		assertEquals("Get Free Coins : 10", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void shareMoreGamesAndMenuStartWhatTheySay() {
		click(2131361812);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("I am playing Basketball!", share.getStringExtra(Intent.EXTRA_TEXT));
		click(2131361813);
		share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evnenex.Basketball"));

		click(2131361809);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://"));
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
	}
}
