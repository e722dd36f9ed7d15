/*
 * Drives the main screen, the questions web page and the sub chapter list against the bundled
 * database, checking what each tap stores and which screen it starts. The @Before puts the first
 * chapter into AppConstant.currentChapter for every test. The star test seeds ScoreDatabase and
 * counts lit star icons, and the score and litStars helpers are also used by the other test
 * classes.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.TestSupport.nextScreen;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.resId;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.row;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixvofen.guruquiz_WAEC_physics.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void pickMechanics() {
		AppConstant.currentChapter = new MyDatabase(RuntimeEnvironment.getApplication()).getAllChapterList().get(0);
	}

	@Test
	public void chapterTapSetsTheChapterAndOpensItsSubChapters() {
		// Cleared so the assertion below can only pass if the tap sets it.
		AppConstant.currentChapter = null;
		MainAcitivity main = Robolectric.setupActivity(MainAcitivity.class);
		ListView list = main.findViewById(R.id.chapterlistview);
		// Row 1 is the second chapter, "Waves and Optics" with id "2", and that id goes out as a
		// string.
		row(list, 1).performClick();

		assertEquals("Waves and Optics", AppConstant.currentChapter.getName());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SubChapterListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("ID"));
	}

	@Test
	public void mainScreenOpensTheVideoChaptersAndTheQuestionsSite() {
		MainAcitivity main = Robolectric.setupActivity(MainAcitivity.class);
		main.openVideoChapters(null);
		assertEquals(YoutubeChapterListActivity.class.getName(), nextScreen(main));
		main.openMoreQuestions(null);
		assertEquals(MoreQuestionsInWeb.class.getName(), nextScreen(main));
	}

	@Test
	public void moreQuestionsKeepsTappedLinksInItsWebViewAndHomeCloses() {
		MoreQuestionsInWeb web = Robolectric.setupActivity(MoreQuestionsInWeb.class);
		WebView view = web.findViewById(R.id.moreQuestions);
		// The page loads on create; a link tap that returns true and leaves the new page loaded
		// means links stay in this view.
		assertEquals("http://www.quizsite.example/", shadowOf(view).getLastLoadedUrl());

		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.quizsite.example/physics"));
		assertEquals("http://www.quizsite.example/physics", shadowOf(view).getLastLoadedUrl());

		web.home(null);
		assertTrue(web.isFinishing());
	}

	@Test
	public void subChaptersAreListedOnceEachAndOpenTheQuizHistoryAndLeaderboard() {
		SubChapterListActivity subs = open("1");
		ListView list = subs.findViewById(R.id.subchapterlistview);
		assertEquals(2, list.getAdapter().getCount());
		// A height above zero shows the list was laid out with its rows.
		assertTrue(list.getHeight() > 0);
		assertEquals("1. Motion", text(row(list, 0), R.id.rowchaptername));

		row(list, 0).performClick();
		Intent quiz = shadowOf(subs).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		// The quiz gets the sub chapter name under "NAME", not an id.
		assertEquals("Motion", quiz.getStringExtra("NAME"));

		// The leaderboard icon inside a row starts its own screen, separately from the row's own
		// click.
		row(list, 1).findViewById(R.id.imgLeaderBoard).performClick();
		assertEquals(GooglePlayMainActivity.class.getName(), nextScreen(subs));

		subs.openScore(null);
		assertEquals(ScoreActivity.class.getName(), nextScreen(subs));
		subs.setBack(null);
		assertTrue(subs.isFinishing());
	}

	@Test
	public void subChapterStarsComeFromItsBestScore() {
		ScoreDatabase scores = new ScoreDatabase(RuntimeEnvironment.getApplication());
		// Four saved attempts: three for Motion, one of them written "motion", and one for Waves.
		// The best Motion percent is the lower-case 85. Row 0 should show four lit stars and row 1
		// none, so the Waves row at 100 counts for neither.
		scores.updateScore(score("Motion", 40));
		scores.updateScore(score("motion", 85));
		scores.updateScore(score("Motion", 60));
		scores.updateScore(score("Waves", 100));

		ListView list = open("1").findViewById(R.id.subchapterlistview);
		assertEquals(4, litStars(row(list, 0)));
		assertEquals(0, litStars(row(list, 1)));
	}

	/**
	 * Only the name and the percent are set; every other field keeps QuizScore's defaults.
	 */
	static QuizScore score(String name, int parcent) {
		QuizScore score = new QuizScore();
		score.setExamName(name);
		score.setParcent(parcent);
		return score;
	}

	static int litStars(View row) {
		int lit = 0;
		for (int id : new int[] { R.id.iconStar1, R.id.iconStar2, R.id.iconStar3, R.id.iconStar4, R.id.iconStar5 }) {
			// A star counts as lit when its drawable is the selected star icon, and all five ids
			// are checked.
			if (resId(((ImageView) row.findViewById(id)).getDrawable()) == R.drawable.icon_star_selected)
				lit++;
		}
		return lit;
	}

	/**
	 * The chapter id goes in as the string extra "ID", as the main screen sends it.
	 */
	private SubChapterListActivity open(String chapterId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubChapterListActivity.class).putExtra("ID", chapterId);
		return Robolectric.buildActivity(SubChapterListActivity.class, intent).setup().get();
	}
}
