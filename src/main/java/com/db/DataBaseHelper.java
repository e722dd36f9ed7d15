package com.db;

import android.content.Context;

import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;

/**
 * The videos live in the bundled database, so this only has MyDatabase put it in place.
 */
public class DataBaseHelper {

	public static void manageDatabase(Context context) {
		new MyDatabase(context);
	}
}
