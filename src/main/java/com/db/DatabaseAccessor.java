package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and bookmarks the video rows of the bundled database. Each row comes back as
 * [id, chapter id, title, category, url, YouTube link, bookmark time, bookmark flag].
 */
public class DatabaseAccessor {

	private static final String DB_NAME = "guruquiz.sqlite";
	private static final String TABLE_VIDEO = "videolist";
	private static final String[] COLUMNS = { "id", "chapter_id", "title", "category", "url", "youtube_link",
			"bookmark_time", "bookmark" };
	private static SQLiteDatabase db;

	/**
	 * Opens the copy that DataBaseHelper.manageDatabase put in place.
	 */
	public static void initDB(Context context) {
		db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public static List<String[]> getChapterList(int chapterID) {
		return getRows("chapter_id=?", String.valueOf(chapterID), "id");
	}

	/**
	 * The bookmarked videos, newest bookmark first.
	 */
	public static List<String[]> getBookmarkList() {
		return getRows("bookmark=?", "1", "bookmark_time DESC");
	}

	/**
	 * Sets the video's bookmark flag and the time of the change; true when a row changed.
	 */
	public static boolean updateBookmark(String id, int value, long time) {
		ContentValues values = new ContentValues();
		values.put("bookmark", value);
		values.put("bookmark_time", time);
		return db.update(TABLE_VIDEO, values, "id=?", new String[] { id }) > 0;
	}

	private static List<String[]> getRows(String selection, String arg, String orderBy) {
		List<String[]> rows = new ArrayList<String[]>();
		Cursor cursor = db.query(TABLE_VIDEO, COLUMNS, selection, new String[] { arg }, null, null, orderBy);
		while (cursor.moveToNext()) {
			String[] row = new String[COLUMNS.length];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
