/*
 * Keeps the questions for review in one static Vector shared across the app; setAllQuestions
 * replaces the list object, while removeAllQuestions empties the current list in place.
 */
package ixvofen.guruquiz_WAEC_physics.model;

import android.util.Log;

import java.util.Vector;

public class ReviewSet {
	private static Vector<Question> allQuestions = new Vector<Question>();

	public static Vector<Question> getAllQuestions() {
		return allQuestions;
	}

	public static void setAllQuestions(Vector<Question> allQuestions) {
		ReviewSet.allQuestions = allQuestions;
	}	
	
	/**
	 * Writes one debug log line per question, using its toString under a fixed tag.
	 */
	public static void printAllQuestions()
	{
		for(Question q:ReviewSet.allQuestions)
		{
		Log.d("All Question print from allQuestions Vector::::: ",q.toString());
		}
	}
	
	public static void removeAllQuestions()
	{
		ReviewSet.allQuestions.removeAllElements();
	}
	
	/**
	 * Returns true when the shared list holds no questions, as it does right after
	 * removeAllQuestions.
	 */
	public static boolean inEmptyAllQuestions()
	{
		return ReviewSet.allQuestions.isEmpty();
	}
}
