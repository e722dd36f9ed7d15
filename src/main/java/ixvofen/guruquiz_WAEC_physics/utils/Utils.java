package ixvofen.guruquiz_WAEC_physics.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * Decodes the named asset. Throws for a missing or null name, and callers fall back on that.
	 */
	public static Bitmap getBitmapFromAssets(Context context, String fileName) throws IOException {
		InputStream in = context.getAssets().open(fileName);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		return bitmap;
	}
}
