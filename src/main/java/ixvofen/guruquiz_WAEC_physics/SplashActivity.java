/*
 * Shows the splash layout while a background thread creates MyDatabase and then waits up to
 * _splashTime milliseconds in 100 ms steps. It then starts MainAcitivity on the UI thread and
 * finishes itself.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;

public class SplashActivity extends Activity {

	MyDatabase db;

	TextView loading;
	public static final String PREF_FILE_NAME = "AppIDFile";
	ProgressBar progress;
	Context context;

	private Context con;

	protected boolean _active = true;
	protected int _splashTime = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		con = this;
		context = this;
		final SplashActivity activity = this;
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					db = new MyDatabase(context);
					int waited = 0;
					// Setting _active to false ends the wait early; time is added only while the
					// screen is active.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					return;
				} finally {
					// The finally block runs even after an interruption returns, so the main
					// screen is opened in every case.
					runOnUiThread(new Runnable() {
						public void run() {
							Intent intent = new Intent();
							intent.setClass(activity, MainAcitivity.class);
							startActivity(intent);
							finish();
						}
					});
				}
			}
		};
		splashTread.start();
	}
}
