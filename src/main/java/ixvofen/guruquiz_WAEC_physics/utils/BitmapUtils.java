package ixvofen.guruquiz_WAEC_physics.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

	/**
	 * Scales the bitmap to the given width, keeping its aspect.
	 */
	public static Bitmap getResizedBitmapByDeviceWidth(Bitmap bitmap, int deviceWidth) {
		int height = bitmap.getHeight() * deviceWidth / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, deviceWidth, height, true);
	}
}
