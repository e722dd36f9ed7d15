package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id arrives in "key_id", in YouTube's embed page.
 */
public class YoutubeVideoLoadActivity extends Activity {

	WebView playerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_youtube_video_load);
		playerView = (WebView) findViewById(R.id.playerView);
		playerView.getSettings().setJavaScriptEnabled(true);
		playerView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("key_id"));
	}
}
