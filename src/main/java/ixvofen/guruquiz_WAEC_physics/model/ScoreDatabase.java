/*
 * Owns its own SQLite file of quiz results, separate from the bundled question database, and
 * creates the table the first time the file is opened. Each call to updateScore appends one row,
 * and getAllScores reads every row back, oldest first, into QuizScore objects.
 */
package ixvofen.guruquiz_WAEC_physics.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * The app's own table of quiz results, one row for each finished quiz.
 */
public class ScoreDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "scores.sqlite";
	public static final String TABLE_SCORE = "quizscore";

	public ScoreDatabase(Context context) {
		// Version 1 with no cursor factory; SQLiteOpenHelper calls onCreate only when the file
		// does not exist yet.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column is named "parcent", the same spelling as the QuizScore accessors, and every
		// query here must use it as it stands.
		db.execSQL("CREATE TABLE " + TABLE_SCORE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, exam_name TEXT,"
				+ " quiz_date TEXT, exam_image TEXT, correct_ans INTEGER, parcent INTEGER, time INTEGER,"
				+ " total_questions INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the score as a new row, so every attempt is kept.
	 */
	public void updateScore(QuizScore score) {
		ContentValues values = new ContentValues();
		values.put("exam_name", score.getExamName());
		values.put("quiz_date", score.getQuizDate());
		values.put("exam_image", score.getExamImage());
		values.put("correct_ans", score.getCorrectAns());
		values.put("parcent", score.getParcent());
		values.put("time", score.getTime());
		values.put("total_questions", score.getTotalQuestions());
		// No id is put, so AUTOINCREMENT assigns the next one.
		getWritableDatabase().insert(TABLE_SCORE, null, values);
	}

	public Vector<QuizScore> getAllScores() {
		Vector<QuizScore> set = new Vector<QuizScore>();
		// The projection order fixes the indexes read below, from id at 0 to total_questions at 7;
		// ordering by id returns attempts in the order they were saved.
		Cursor cursor = getReadableDatabase().query(TABLE_SCORE, new String[] { "id", "exam_name", "quiz_date",
				"exam_image", "correct_ans", "parcent", "time", "total_questions" }, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			QuizScore s = new QuizScore();
			s.setId(cursor.getInt(0));
			s.setExamName(cursor.getString(1));
			s.setQuizDate(cursor.getString(2));
			s.setExamImage(cursor.getString(3));
			s.setCorrectAns(cursor.getInt(4));
			s.setParcent(cursor.getInt(5));
			s.setTime(cursor.getInt(6));
			s.setTotalQuestions(cursor.getInt(7));
			set.add(s);
		}
		// An empty table gives an empty vector.
		cursor.close();
		return set;
	}
}
