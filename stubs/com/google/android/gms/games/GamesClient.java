// Stand-in for the games client of Play games services, a sign-in service that is not rebuilt:
// connect() signs in at once as a local player, scores are kept in memory (the best one of each
// leaderboard id), and the leaderboard intents only name what a leaderboard screen would show.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "LEADERBOARD_ID";
	public static final String EXTRA_SCORE = "SCORE";

	private static final Map<String, Long> bestScores = new HashMap<String, Long>();
	private boolean connected = false;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void signOut() {
		connected = false;
	}

	public Player getCurrentPlayer() {
		return connected ? new Player("Local player") : null;
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || best < score)
			bestScores.put(leaderboardId, score);
	}

	/** Names every leaderboard. */
	public Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_LEADERBOARD);
	}

	/** Names the leaderboard and its best score, if it has one. */
	public Intent getLeaderboardIntent(String leaderboardId) {
		Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		if (bestScores.containsKey(leaderboardId))
			intent.putExtra(EXTRA_SCORE, bestScores.get(leaderboardId));
		return intent;
	}
}
