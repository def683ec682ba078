// Stand-in for the sign-in service with its leaderboards and achievements, an outside service that
// can't be had here: it keeps the signed-in state and what is submitted, unlocked, revealed and
// incremented.
package com.valvolia.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GameServices {

	public interface AchievementsListener {

		void onAchievementsLoaded(List<String> achievements);
	}

	boolean signedIn;
	final Map<String, List<Long>> scores = new TreeMap<String, List<Long>>();
	final Map<String, String> achievementStates = new TreeMap<String, String>();
	final Map<String, Integer> achievementSteps = new TreeMap<String, Integer>();

	public void signIn() {
		signedIn = true;
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void submitScore(String leaderboardId, long score) {
		if (!scores.containsKey(leaderboardId)) {
			scores.put(leaderboardId, new ArrayList<Long>());
		}
		scores.get(leaderboardId).add(score);
	}

	/**
	 * Every board with the scores submitted to it.
	 */
	public Map<String, List<Long>> getScores() {
		return scores;
	}

	public void unlock(String achievementId) {
		achievementStates.put(achievementId, "unlocked");
	}

	/**
	 * An unlocked achievement stays unlocked.
	 */
	public void reveal(String achievementId) {
		if (!"unlocked".equals(achievementStates.get(achievementId))) {
			achievementStates.put(achievementId, "revealed");
		}
	}

	public void increment(String achievementId, int steps) {
		achievementStates.putIfAbsent(achievementId, "hidden");
		Integer done = achievementSteps.get(achievementId);
		achievementSteps.put(achievementId, (done == null ? 0 : done) + steps);
	}

	/**
	 * Each achievement that was touched, as "id: state, N steps".
	 */
	public void loadAchievements(AchievementsListener listener) {
		List<String> achievements = new ArrayList<String>();
		for (Map.Entry<String, String> entry : achievementStates.entrySet()) {
			Integer steps = achievementSteps.get(entry.getKey());
			achievements.add(entry.getKey() + ": " + entry.getValue() + ", " + (steps == null ? 0 : steps) + " steps");
		}
		listener.onAchievementsLoaded(achievements);
	}
}
