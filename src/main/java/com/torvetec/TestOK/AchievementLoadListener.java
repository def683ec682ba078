/*
 * When achievements load, shows the whole list as one long toast through CommonUtil, so
 * CommonUtil.activity must already be set.
 */
package com.torvetec.TestOK;

import com.valvolia.standin.GameServices;
import com.valvolia.utils.CommonUtil;

import java.util.List;

class AchievementLoadListener implements GameServices.AchievementsListener {
	final TestActivity activity;

	AchievementLoadListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAchievementsLoaded(List<String> achievements) {
		CommonUtil.Toast("Achievements: " + achievements, true);
	}
}
