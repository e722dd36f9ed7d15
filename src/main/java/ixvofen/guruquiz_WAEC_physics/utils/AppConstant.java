package ixvofen.guruquiz_WAEC_physics.utils;

import ixvofen.guruquiz_WAEC_physics.model.Chapter;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;

/**
 * Quiz settings and the state that the screens hand on to each other.
 */
public class AppConstant {

	public static boolean useQuizShuffle = true;
	public static boolean useQuizLimit = true;
	public static int quizLimit = 20;

	/** The chapter picked on the main screen. */
	public static Chapter currentChapter = null;
	/** The score of the last finished quiz; null until one ends in this run. */
	public static QuizScore score = null;

	public static void setScoreOfExam(QuizScore score) {
		AppConstant.score = score;
	}
}
