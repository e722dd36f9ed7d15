/*
 * Drives the quiz result, answer review and score history screens under Robolectric, all starting
 * from one fixed quiz state. The @Before method puts that state in shared statics: the Waves
 * questions with every answer right except the first go to ReviewSet, and a 2 of 3 score goes to
 * AppConstant. Each test then opens a screen and reads it back. Saved answers are looked up in
 * DroidPrefs under a key made of the question index, a dash and the score's quiz date, which is
 * also the key scheme the history test writes itself.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.MainScreenTest.litStars;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.nextScreen;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.resId;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.row;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.text;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;
import ixvofen.guruquiz_WAEC_physics.utils.DroidPrefs;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/**
	 * The Robolectric application; the databases and DroidPrefs below are all opened through it.
	 */
	Context context = RuntimeEnvironment.getApplication();
	Vector<Question> questions;

	/** Waves, answered: the first question wrong (button 1), the others right. */
	@Before
	public void answerWaves() {
		// The result's stars pulse without end: frames then run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		MyDatabase db = new MyDatabase(context);
		AppConstant.currentChapter = db.getAllChapterList().get(1);
		questions = db.getAllQuestionsBySubChapterName("Waves");
		for (Question q : questions)
			q.setUserAnswer(q.getRightAnswer());
		// This answer is set after the loop, so exactly one question is wrong, matching the 2
		// right and 1 wrong of the score set below.
		questions.get(0).setUserAnswer(1);
		ReviewSet.setAllQuestions(questions);
		AppConstant.setScoreOfExam(score(2, 3, "Tue, 1 Dec 2026 10:00:00 GMT"));
	}

	@Test
	public void resultShowsCountsAndStarsSavesTheAnswersAndShares() {
		ReviewQuizActivity result = Robolectric.setupActivity(ReviewQuizActivity.class);
		assertEquals("Review: Waves", text(result, R.id.reviewquiztitle));
		// The result screen separates the counts with a backslash, unlike the history rows, which
		// use a slash.
		assertEquals("2\\3", text(result, R.id.reviewquizcorrectview));
		assertEquals("1\\3", text(result, R.id.reviewquizwrongview));
		// The score helper gives 2 * 100 / 3 = 66 percent, which lies between the 59 (2 stars) and
		// 79 (3 stars) rows of the threshold test, so 3 stars are lit.
		assertEquals(3, litStars(result.getWindow().getDecorView()));
		// Answers are saved off the main thread, so this polls until the key of the last question,
		// index 2, exists before index 0 is read.
		waitFor(() -> saved("2-") != null);
		// The stored copy keeps the user's wrong choice of 1, not the right answer.
		assertEquals(1, saved("0-").getUserAnswer());

		result.shareQuiz(null);
		// The started activity is a chooser, and the actual share intent is carried inside it as
		// EXTRA_INTENT.
		Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The two spaces after "finished" are part of the expected message.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have just finished  Waves and my result is 2\\3"));
		result.reviewQuiz(null);
		assertEquals(PreviewActivity.class.getName(), nextScreen(result));
		result.openScore(null);
		assertEquals(ScoreActivity.class.getName(), nextScreen(result));
		result.setBack(null);
		assertTrue(result.isFinishing());
	}

	@Test
	public void resultWithoutAScoreSavesNothingAndSubmitsNothing() throws InterruptedException {
		AppConstant.score = null;
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Catches exceptions from threads that have no handler of their own, such as a background
		// save failing on the null score, which would otherwise not fail the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			ReviewQuizActivity result = Robolectric.setupActivity(ReviewQuizActivity.class);
			// Gives any background work started by the screen time to run and, if it failed, to
			// reach the handler.
			Thread.sleep(200);
			result.submitScore(null);
			assertNull(shadowOf(result).getNextStartedActivity());
		} finally {
			// Restored before the assertion below so that later tests keep the usual handler even
			// if this one fails.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertNull(crash[0]);
	}

	@Test
	public void starsFollowThePercentThresholds() {
		// Each pair is a percent and the number of lit stars expected for it. The values sit on or
		// just under the points where the count changes, for example 90 gives 5 but 89 gives 4.
		int[][] percentAndStars = { { 90, 5 }, { 89, 4 }, { 79, 3 }, { 59, 2 }, { 39, 1 }, { 19, 0 } };
		for (int[] row : percentAndStars) {
			// Out of 100, so the percent equals the number right.
			AppConstant.setScoreOfExam(score(row[0], 100, "d"));
			ReviewQuizActivity result = Robolectric.setupActivity(ReviewQuizActivity.class);
			assertEquals("percent " + row[0], row[1], litStars(result.getWindow().getDecorView()));
		}
	}

	@Test
	public void reviewMarksTheRightOptionAndTheUsersChoiceToTheEnd() {
		PreviewActivity preview = Robolectric.setupActivity(PreviewActivity.class);
		// Indexed by answer minus one, so answers run from 1 to 4.
		Button[] options = { preview.findViewById(R.id.q1), preview.findViewById(R.id.q2), preview.findViewById(R.id.q3),
				preview.findViewById(R.id.q41) };
		for (int i = 0; i < questions.size(); i++) {
			Question q = questions.get(i);
			assertEquals(q.getQuestion(), text(preview, R.id.qName));
			// The right option gets the parmaci background even when the user picked another one.
			assertEquals(R.drawable.parmaci, resId(options[q.getRightAnswer() - 1].getBackground()));
			int marker = i == 0 ? R.drawable.wrongans : R.drawable.ansyes;
			// Index 2 of getCompoundDrawables is the right-hand drawable, which marks the user's
			// pick: wrongans for the first question, ansyes for the others.
			assertEquals(marker, resId(options[q.getUserAnswer() - 1].getCompoundDrawables()[2]));
			preview.findViewById(R.id.nextButton).performClick();
		}
		// Asking for one more question after the last one must show a toast rather than move on.
		preview.setNextQ();
		assertEquals("No More Questions", ShadowToast.getTextOfLatestToast());
		preview.finishApp(null);
		assertTrue(preview.isFinishing());
	}

	@Test
	public void historyListsEveryAttemptAndReviewsOneWithSavedQuestions() {
		ScoreDatabase scores = new ScoreDatabase(context);
		scores.updateScore(AppConstant.score);
		// A second attempt, 3 of 3 or 100 percent; no questions are saved for it.
		scores.updateScore(score(3, 3, "Wed, 2 Dec 2026 10:00:00 GMT"));
		// Questions are saved only for the first attempt, under the same index-dash-date keys the
		// result screen uses.
		for (int i = 0; i < questions.size(); i++)
			DroidPrefs.commit(context, i + "-" + AppConstant.score.getQuizDate(), questions.get(i));

		ScoreActivity history = Robolectric.setupActivity(ScoreActivity.class);
		ListView list = history.findViewById(R.id.scrorelistView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2/3 , 66%", text(row(list, 0), R.id.scoreright));
		// The 100 percent attempt lights all 5 stars.
		assertEquals(5, litStars(row(list, 1)));

		// Emptied so that any questions seen after the click can only have come from the saved
		// prefs.
		ReviewSet.setAllQuestions(new Vector<Question>());
		row(list, 0).performClick();
		assertEquals(PreviewActivity.class.getName(), nextScreen(history));
		assertEquals(questions.get(2).getQuestion(), ReviewSet.getAllQuestions().get(2).getQuestion());
		// The restored first question still carries the user's wrong answer of 1.
		assertEquals(1, ReviewSet.getAllQuestions().get(0).getUserAnswer());

		row(list, 1).performClick();
		// The second attempt has no saved questions, so no screen opens and a toast explains why.
		assertNull(shadowOf(history).getNextStartedActivity());
		assertEquals("No review data", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyHistorySaysNoQuizResultYet() {
		Robolectric.setupActivity(ScoreActivity.class);
		// Only the @Before state exists here and nothing was written to ScoreDatabase, so the list
		// has no attempts.
		assertEquals("No quiz result yet", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Any IllegalStateException from DroidPrefs.get is turned into null, which the waitFor above
	 * reads as not saved yet.
	 */
	private Question saved(String index) {
		try {
			return DroidPrefs.get(context, index + AppConstant.score.getQuizDate(), Question.class);
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/**
	 * The percent uses integer division and so rounds down: 2 right of 3 gives 200 / 3 = 66.
	 */
	private static QuizScore score(int right, int total, String date) {
		QuizScore score = new QuizScore();
		score.setExamName("Waves");
		score.setCorrectAns(right);
		score.setTotalQuestions(total);
		score.setParcent(right * 100 / total);
		score.setQuizDate(date);
		return score;
	}
}
