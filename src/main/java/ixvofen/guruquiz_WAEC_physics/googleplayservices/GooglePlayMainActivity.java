package ixvofen.guruquiz_WAEC_physics.googleplayservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import ixvofen.guruquiz_WAEC_physics.R;

/**
 * Signs in to Google Play games services, submits the score passed in the intent if there is one,
 * shows one leaderboard, and then finishes.
 */
public class GooglePlayMainActivity extends FragmentActivity {
	
	static final boolean ENABLE_DEBUG = true;
	static final String TAG = "QuizActivity";
	
	/** base helper */
	BaseGameHelper _baseHelper;
	/** submit score or not */
	boolean is_submitScore = false;
	
	/**
	 * RC_UNUSED is the request code for leaderboard screens, whose result is never read here.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	

	int m_score = 0;
	String m_leaderboardId = "";
	
	
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize base helper
        _baseHelper = new BaseGameHelper(this);
        _baseHelper.initHelper();
        _baseHelper.enableDebugLog(ENABLE_DEBUG, TAG);
        
        // Retrieve data from intent
        Intent intent = getIntent();
        // Only the presence of HIGH_SCORE turns on submitting, so a present value of 0 is still
        // submitted.
        if ( intent.hasExtra("HIGH_SCORE")) {
        	m_score = intent.getIntExtra("HIGH_SCORE", 0);
        	is_submitScore = true;
        }
        else {
        	Log.d(TAG, "HIGH_SCORE is missing");
        }
        
        // Without this extra, m_leaderboardId keeps its initial value and is used as is for
        // submitting and showing.
        if ( intent.hasExtra("LEADERBOARD_ID")) {
        	m_leaderboardId = intent.getStringExtra("LEADERBOARD_ID");
        }
        else {
        	Log.d(TAG, "LEADERBOARD_ID is missing");
        }
        
        
        // Check if already signed-in
        if (_baseHelper.isSignedIn())
        {
        	// Sign-in has been succeeded
        	_baseHelper.onSignInSucceeded();
        }
        else
        {
        	// Sign-in starts here without a button press, so opening this activity starts sign-in
        	// for a user who is not signed in.
        	_baseHelper.beginUserInitiatedSignIn();
        }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	super.onResume();
	}

    @Override
    protected void onStart() {
    	super.onStart();
    	// The helper follows the activity's start and stop, so keep onStart and onStop paired.
    	_baseHelper.onStart();
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	_baseHelper.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
    	// The helper sees each result before the superclass does.
    	_baseHelper.onActivityResult(request, response, data);
    	super.onActivityResult(request, response, data);
    }
    

    
    /**
     *  Called when sign-in failed.
     */
    public void onSignInFailed()
    {
    }
    
    /**
     * Called when sign-in succeeded.
     */
    public void onSignInSucceeded()
    {
    	Player p = _baseHelper.getGamesClient().getCurrentPlayer();
        if (p == null) {
            Log.d(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
        }
        else
        {
            p.getDisplayName();
        }
        
        // The finally block finishes the activity even if submitting or showing throws. It
        // finishes right after the leaderboard screen is started, so no result is waited for.
        try
        {
	        if (is_submitScore)
	        {
	        	submitScore();
	    		// Call "Show Leaderboard Display"
	    		onShowLeaderboardsRequested();
	        }
	        else {
	        	// Call "Show Leaderboard Display"
	    		onShowLeaderboardsRequested();
	        }
        }
        finally {
        	finish();
        }
    }
    
    
    /**
     * Called if you choose to sign-in.
     */
    public void onSignInButtonClicked() {
    	_baseHelper.beginUserInitiatedSignIn();
    }
    
    /**
     * Called if you choose to sign-out.
     */
    
    public void onSignOutButtonClicked() {
    	_baseHelper.signOut();
    }
    
    /**
     * Called if you choose to show leaderboards.
     */
    public void onShowLeaderboardsAll() {
        // Check if signed in to Google Play Game Service
        if (_baseHelper.isSignedIn())
        {
        	startActivityForResult(_baseHelper.getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
        }
        else
        {
        	_baseHelper.showAlert(getString(R.string.leaderboards_not_available));
        }
    }
    
    /**
     * Called if you choose to show leaderboards.
     */
    public void onShowLeaderboardsRequested() {
        // Check if signed in to Google Play Game Service
        if (_baseHelper.isSignedIn())
        {
            startActivityForResult(_baseHelper.getGamesClient().getLeaderboardIntent(m_leaderboardId), RC_UNUSED);
        }
        else
        {
        	// The leaderboard id is put before the message so the alert shows which board was
        	// unavailable.
        	_baseHelper.showAlert(m_leaderboardId + " " + getString(R.string.leaderboards_not_available));
        }
    }
    
    OnScoreSubmittedListener scoreSubmittedListener = new OnScoreSubmittedListener(){
		public void onScoreSubmitted(int statusCode, SubmitScoreResult result) {
			
		}
	};
    

    /**
     * Called if you choose to submit score.
     */
    public void submitScore() {
        // Submit high score
    	_baseHelper.getGamesClient().submitScore(m_leaderboardId, m_score);
    }
    
}
