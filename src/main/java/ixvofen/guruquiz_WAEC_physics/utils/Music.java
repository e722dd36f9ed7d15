package ixvofen.guruquiz_WAEC_physics.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays the short sounds of the quiz from the assets.
 */
public class Music {

	private Context context;

	public Music(Context context) {
		this.context = context;
	}

	/**
	 * Each sound gets its own player, released when it is done. A sound that can't play is only
	 * logged.
	 */
	public void playFromAsset(String fileName) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(fileName);
			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				afd.close();
			}
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (Exception e) {
			Log.w("Music", "Can't play " + fileName, e);
			player.release();
		}
	}
}
