/*
 * Checks three ways into the leaderboards: submitting from the result screen, the icon on a
 * history row, and asking for them while signed out. The tests pass data through AppConstant.score
 * and ScoreDatabase, reuse MainScreenTest's score builder, and read the started intents through
 * Robolectric shadows.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import ixvofen.guruquiz_WAEC_physics.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void resultSubmitSignsInSubmitsThePercentAndShowsItsLeaderboard() {
		// Stops Robolectric's frame callbacks before the result screen is set up.
		ShadowChoreographer.setPaused(true);
		QuizScore score = MainScreenTest.score("Motion", 0);
		// 7 of 9 is 77.7 percent, and the expected 77 is its whole-number part; the builder's
		// percent of 0 is not what gets submitted.
		score.setCorrectAns(7);
		score.setTotalQuestions(9);
		AppConstant.setScoreOfExam(score);
		ReviewQuizActivity result = Robolectric.setupActivity(ReviewQuizActivity.class);
		result.submitScore(null);
		Intent submit = shadowOf(result).getNextStartedActivity();
		assertEquals(77, submit.getIntExtra("HIGH_SCORE", 0));

		// The submit intent itself starts the games screen, which should pass on the same
		// leaderboard id and the score as a long, then finish.
		GooglePlayMainActivity games = Robolectric.buildActivity(GooglePlayMainActivity.class, submit).setup().get();
		Intent shown = shadowOf(games).getNextStartedActivity();
		assertEquals(submit.getStringExtra("LEADERBOARD_ID"), shown.getStringExtra("LEADERBOARD_ID"));
		assertEquals(77L, shown.getLongExtra("SCORE", 0));
		assertTrue(games.isFinishing());
	}

	@Test
	public void historyLeaderboardIconOpensItWithoutAScore() {
		// Cleared so the history screen runs with no score from a finished quiz.
		AppConstant.score = null;
		new ScoreDatabase(context).updateScore(MainScreenTest.score("Motion", 50));
		ScoreActivity history = Robolectric.setupActivity(ScoreActivity.class);
		// Row 0 exists only because one score was saved just above.
		row((ListView) history.findViewById(R.id.scrorelistView), 0).findViewById(R.id.imgLeaderBoard).performClick();
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(GooglePlayMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.hasExtra("LEADERBOARD_ID"));
	}

	@Test
	public void signedOutShowingALeaderboardAlertsItIsNotAvailable() {
		GooglePlayMainActivity games = Robolectric.setupActivity(GooglePlayMainActivity.class);
		// Signing out first makes the leaderboard request end in the alert.
		games.onSignOutButtonClicked();
		games.onShowLeaderboardsAll();
		assertEquals(context.getString(R.string.leaderboards_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
