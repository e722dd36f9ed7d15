/*
 * Runs the quiz screen on the Motion questions from the bundled database, in stored order with
 * shuffling off, so the test's own list from MyDatabase matches what the screen shows. One test
 * answers every question and checks the flip card, first-tap scoring, the result dialog, the saved
 * score and the review set. The others check the question limit, the back key, and that a double
 * tap ends the quiz once. Tests that change the static quiz limit put 20 back in a finally block.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.TestSupport.nextScreen;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.resId;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.text;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;

import java.time.Duration;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	Context context = RuntimeEnvironment.getApplication();
	Vector<Question> questions;

	@Before
	public void pickMotionInItsOwnOrder() {
		// Without this the order on screen would differ from the questions vector.
		AppConstant.useQuizShuffle = false;
		AppConstant.score = null;
		MyDatabase db = new MyDatabase(context);
		AppConstant.currentChapter = db.getAllChapterList().get(0);
		questions = db.getAllQuestionsBySubChapterName("Motion");
	}

	@Test
	public void quizCountsOnlyFirstTapsAndItsOkSavesTheScoreAndOpensTheResult() {
		QuizActivity quiz = start();
		Button[] options = { quiz.findViewById(R.id.q1), quiz.findViewById(R.id.q2), quiz.findViewById(R.id.q3),
				quiz.findViewById(R.id.q41) };
		for (int i = 0; i < questions.size(); i++) {
			Question q = questions.get(i);
			// Waits for the screen to show question i before tapping.
			waitFor(() -> text(quiz, R.id.qName).equals(q.getQuestion()));
			assertEquals(View.GONE, quiz.findViewById(R.id.questionidoptionslay).getVisibility());
			quiz.findViewById(R.id.questionidfliplay).performClick();
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.questionidoptionslay).getVisibility());
			int right = q.getRightAnswer();
			if (i == 0) {
				// right % 4 picks a wrong button: right 4 gives index 0, button 1; right 1 gives
				// index 1, button 2. Only the first question gets this wrong tap.
				Button wrong = options[right % 4];
				wrong.performClick();
				assertEquals(R.drawable.parmacinotanswer, resId(wrong.getBackground()));
				// A wrong tap marks the button but keeps the same question on screen.
				assertEquals(q.getQuestion(), text(quiz, R.id.qName));
			}
			// right - 1 turns the option number 1 to 4 into the array index.
			options[right - 1].performClick();
		}
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = (TextView) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
		// One first-tap miss among the four Motion questions leaves 3 of 4 right, which is 75
		// percent.
		assertTrue(message.getText().toString().contains("answered 3 out of 4 questions correctly, for a score of 75%"));
		assertEquals("3", text(quiz, R.id.rightAns));
		assertEquals("1", text(quiz, R.id.wrongAns));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the work posted by OK runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ReviewQuizActivity.class.getName(), nextScreen(quiz));
		assertTrue(quiz.isFinishing());
		Vector<QuizScore> saved = new ScoreDatabase(context).getAllScores();
		assertEquals(1, saved.size());
		assertEquals("Motion", saved.get(0).getExamName());
		assertEquals(75, saved.get(0).getParcent());
		assertEquals(75, AppConstant.score.getParcent());
		// The recorded answer is the first tap's button number, right % 4 + 1, even though the
		// right option was tapped after it.
		assertEquals(questions.get(0).getRightAnswer() % 4 + 1, ReviewSet.getAllQuestions().get(0).getUserAnswer());
	}

	@Test
	public void quizIsCutToTheLimitHoldsTheBackKeyAndFinishAppCancels() {
		AppConstant.quizLimit = 2;
		try {
			QuizActivity quiz = start();
			// With the limit at 2 the counter shows question 1 of 2.
			assertEquals("1\\2", text(quiz, R.id.qIdButton));
			// A true result from onKeyDown means the back key was consumed, and the activity stays
			// open.
			assertTrue(quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(!quiz.isFinishing());
			quiz.finishApp(null);
			assertTrue(quiz.isFinishing());
			// Leaving through finishApp saves no score.
			assertEquals(0, new ScoreDatabase(context).getAllScores().size());
		} finally {
			AppConstant.quizLimit = 20;
		}
	}

	@Test
	public void aSecondTapOnTheRightOptionEndsTheQuizOnlyOnce() {
		AppConstant.quizLimit = 1;
		try {
			QuizActivity quiz = start();
			quiz.findViewById(R.id.questionidfliplay).performClick();
			Button right = quiz.findViewById(new int[] { R.id.q1, R.id.q2, R.id.q3, R.id.q41 }[questions.get(0).getRightAnswer() - 1]);
			right.performClick();
			right.performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			// Idles one more second so that a second end, if there were one, would have time to
			// show a dialog.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(1, ShadowDialog.getShownDialogs().size());
		} finally {
			AppConstant.quizLimit = 20;
		}
	}

	private QuizActivity start() {
		Intent intent = new Intent(context, QuizActivity.class).putExtra("NAME", "Motion");
		return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
	}
}
