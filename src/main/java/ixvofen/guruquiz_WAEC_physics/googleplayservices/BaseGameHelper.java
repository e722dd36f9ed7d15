/*
 * Wraps a GamesClient for GooglePlayMainActivity. initHelper creates the client, and every method
 * that touches the client needs it to have run first. A user-started sign-in connects and reports
 * success or failure back to the activity straight away; stopping signs out, and the other
 * lifecycle hooks only log.
 */
package ixvofen.guruquiz_WAEC_physics.googleplayservices;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Signs GooglePlayMainActivity in to the games client and tells it how sign-in went.
 */
public class BaseGameHelper {

	GooglePlayMainActivity mActivity;
	GamesClient mGamesClient;
	boolean mDebugLog = false;
	String mDebugTag = "BaseGameHelper";

	public BaseGameHelper(GooglePlayMainActivity activity) {
		mActivity = activity;
	}

	public void initHelper() {
		mGamesClient = new GamesClient();
	}

	public void enableDebugLog(boolean enabled, String tag) {
		mDebugLog = enabled;
		mDebugTag = tag;
	}

	public boolean isSignedIn() {
		return mGamesClient.isConnected();
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	/**
	 * Connects the games client, then calls back the activity with the outcome.
	 */
	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		mGamesClient.connect();
		// The connection state is read right after connect, and that result picks which activity
		// callback runs.
		if (mGamesClient.isConnected()) {
			onSignInSucceeded();
		} else {
			mActivity.onSignInFailed();
		}
	}

	public void onSignInSucceeded() {
		debugLog("onSignInSucceeded");
		mActivity.onSignInSucceeded();
	}

	public void signOut() {
		debugLog("signOut");
		mGamesClient.signOut();
	}

	public void onStart() {
		debugLog("onStart");
	}

	/**
	 * The client is let go when the activity stops.
	 */
	public void onStop() {
		debugLog("onStop");
		// Signing out here means a later start needs a new sign-in.
		mGamesClient.signOut();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		debugLog("onActivityResult: request " + requestCode + ", response " + responseCode);
	}

	public void showAlert(String message) {
		// A null listener leaves the OK button only closing the dialog.
		new AlertDialog.Builder(mActivity).setMessage(message).setNeutralButton(android.R.string.ok, null).create()
				.show();
	}

	void debugLog(String message) {
		// Silent unless enableDebugLog turned logging on.
		if (mDebugLog)
			Log.d(mDebugTag, message);
	}
}
