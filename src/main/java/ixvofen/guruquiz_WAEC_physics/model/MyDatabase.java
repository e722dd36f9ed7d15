/*
 * Opens the app's bundled SQLite quiz database and turns its rows into Question and Chapter
 * objects. The constructor resolves the database directory, then has the inner helper copy the
 * packaged file from raw resources when no openable file exists, then opens it read-write and
 * keeps that handle in db for all later calls. Each query method walks a cursor row by row, builds
 * one model object per row from columns read by position, and closes the cursor before returning.
 * The delete methods act on the question table directly.
 */
package ixvofen.guruquiz_WAEC_physics.model;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import ixvofen.guruquiz_WAEC_physics.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

public class MyDatabase {

	public static final String TABLE_CHAPTERLIST = "chapterlist";
	public static final String TABLE_QUESTION = "quiztable";
	/**
	 * DB_NAME and DB_PATH are static and shared by every instance; each constructor sets DB_PATH
	 * to the directory holding the database file, with a trailing slash, and the helper builds
	 * every file path from it.
	 */
	private static String DB_NAME = "guruquiz.sqlite";
	private static String DB_PATH = "";
	SQLiteDatabase db;
	DataBaseHelper dbOpenHelper;

	/**
	 * The order matters: DB_PATH must be set before createDataBase, because both its existence
	 * check and its copy build the file path from it. An IOException from creation is only
	 * printed, and opening still goes ahead.
	 */
	public MyDatabase(Context context) {
		dbOpenHelper = new DataBaseHelper(context);
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		try {
			dbOpenHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db = dbOpenHelper.openDataBase();
	}

	/**
	 * SQLiteOpenHelper subclass at version 1 whose onCreate and onUpgrade do nothing, because the
	 * schema comes from the copied file rather than from code.
	 */
	public class DataBaseHelper extends SQLiteOpenHelper {
		Context con;
		private SQLiteDatabase myDataBase;

		public DataBaseHelper(Context context) {
			super(context, DB_NAME, null, 1);
			this.con = context;

		}

		/**
		 * Copies the bundled database from the raw resources if it is not there yet.
		 */
		public void createDataBase() throws IOException {
			// The check tries to open the file read-write; if that throws SQLiteException, the
			// file is treated as absent and the bundled copy is written.
			boolean dbExist = checkDataBase();
			if (!dbExist) {
				// Opening through the helper first creates the database file and its directory at
				// the path the copy writes to; the copy then overwrites that file's contents.
				this.getReadableDatabase();
				try {
					copyDataBase();
				} catch (IOException e) {
					// A copy failure is rethrown as an Error, which the constructor's IOException
					// catch does not catch.
					throw new Error("Error copying database");
				}
			}
		}

		private boolean checkDataBase() {
			SQLiteDatabase checkDB = null;
			try {
				String myPath = DB_PATH + DB_NAME;
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);

			} catch (SQLiteException e) {

			}
			if (checkDB != null) {
				checkDB.close();
			}
			// True only when the probe open succeeded; that handle is closed at once because it is
			// used only for the check.
			return checkDB != null ? true : false;
		}

		private void copyDataBase() throws IOException {
			InputStream myInput = con.getResources().openRawResource(
					R.raw.guruquiz);

			new BufferedReader(new InputStreamReader(myInput, "UTF-8"));
			String outFileName = DB_PATH + DB_NAME;

			OutputStream myOutput = new FileOutputStream(outFileName);

			// Copies in 2048-byte chunks until read reports end of stream; for example, a
			// 5000-byte file is written as 2048, 2048 and 904 bytes.
			byte[] buffer = new byte[2048];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

		public SQLiteDatabase openDataBase() throws SQLException {
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			return myDataBase;
		}

		/**
		 * Closes the handle opened by openDataBase, if there is one, before the helper's own
		 * close.
		 */
		@Override
		public synchronized void close() {
			if (myDataBase != null)
				myDataBase.close();
			super.close();

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	public void deleteEntry(int rowID) {
		// Deletes the question whose quiz_question_id equals rowID, with the int written straight
		// into the where clause; if no row matches, nothing is removed.
		db.delete(TABLE_QUESTION, "quiz_question_id = " + rowID, null);
	}

	public void deleteAllRows() {
		// A null where clause deletes every row of the question table.
		db.delete(TABLE_QUESTION, null, null);
	}

	/**
	 * Builds one Question per row of the question table, in the order SQLite returns the rows;
	 * returns an empty Vector when the table has no rows.
	 */
	public Vector<Question> getAllQuestion() {
		Vector<Question> set = new Vector<Question>();
		// All sixteen column names sit in one array element, which the query joins into its select
		// list, so cursor indexes 0 through 15 follow the order written here.
		Cursor cursor = db
				.query(TABLE_QUESTION,new String[] {"quiz_question_id , question , question_image , option1 , option2 , option3 , option4 ,answer , subject_name , chapter_name , subchapter_name , noname1 , noname2 , subject , chapter , quiz_id" },
						null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));
				set.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return set;
	}

	/**
	 * Maps index 0 (chapter_no) to the chapter id, then reads the name, subject id and image name;
	 * an empty table gives an empty Vector.
	 */
	public Vector<Chapter> getAllChapterList() {
		Vector<Chapter> set = new Vector<Chapter>();
		Cursor cursor = db
				.query(TABLE_CHAPTERLIST,new String[] {"chapter_no, chapter_name , subject_id , chapter_image"},
						null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Chapter d = new Chapter();
				d.setId(cursor.getString(0));
				d.setName(cursor.getString(1));
				d.setSubjectID(cursor.getString(2));
				d.setImageName(cursor.getString(3));
				set.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return set;
	}

	/**
	 * Uses SELECT * but reads columns 0 to 15 by position, so the result is correct only if the
	 * table's column order matches the explicit list in getAllQuestion. The id is bound as a
	 * selection argument and matched against the chapter column.
	 */
	public Vector<Question> getAllQuestionsByChapterID(String id) {
		Vector<Question> set = new Vector<Question>();

		String selectQuery = "SELECT * FROM " + TABLE_QUESTION
				+ " where chapter=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));

				set.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return set;
	}
	
	/**
	 * Builds Questions the same way as getAllQuestionsByChapterID, but keeps only rows whose
	 * subchapter_name equals the bound name.
	 */
	public Vector<Question> getAllQuestionsBySubChapterName(String name) {
		Vector<Question> set = new Vector<Question>();

		String selectQuery = "SELECT * FROM " + TABLE_QUESTION
				+ " where subchapter_name=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });

		if (cursor.moveToFirst()) {
			do {
				Question d = new Question();
				d.setQuestionID(cursor.getString(0));
				d.setQuestion(cursor.getString(1));
				d.setQuestionImage(cursor.getString(2));
				d.setOption1(cursor.getString(3));
				d.setOption2(cursor.getString(4));
				d.setOption3(cursor.getString(5));
				d.setOption4(cursor.getString(6));
				d.setRightAnswer(cursor.getString(7));
				d.setSubjectName(cursor.getString(8));
				d.setChapterName(cursor.getString(9));
				d.setSubChapterName(cursor.getString(10));
				d.setNoName1(cursor.getString(11));
				d.setNoName2(cursor.getString(12));
				d.setSubject(cursor.getString(13));
				d.setChapter(cursor.getString(14));
				d.setQuizID(cursor.getString(15));

				set.add(d);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return set;
	}
}
