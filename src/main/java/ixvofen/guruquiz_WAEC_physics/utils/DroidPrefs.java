package ixvofen.guruquiz_WAEC_physics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in the app's SharedPreferences.
 */
public class DroidPrefs {

	private static final String PREFS_NAME = "DroidPrefs";

	public static void commit(Context context, String key, Object value) {
		prefs(context).edit().putString(key, new Gson().toJson(value)).commit();
	}

	/**
	 * Throws IllegalStateException for a key that was never stored.
	 */
	public static <T> T get(Context context, String key, Class<T> type) {
		String json = prefs(context).getString(key, null);
		if (json == null)
			throw new IllegalStateException("Nothing stored under " + key);
		return new Gson().fromJson(json, type);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
