/*
 * Runs one timed multiple-choice quiz screen for the chapter name passed in the launching intent's
 * "NAME" extra. onCreate loads that chapter's questions, optionally shuffles and truncates them,
 * shows the first one and starts a one-second timer. Each option tap goes through
 * testRightOrWrongAndSetNextQ: only the first tap on a question is scored, and a right tap
 * schedules the next question after 300 ms. When the index passes the last question, a score
 * dialog stops the timer, saves the result and the answered set, and opens the review screen.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AndroidUtils;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;
import ixvofen.guruquiz_WAEC_physics.utils.BitmapUtils;
import ixvofen.guruquiz_WAEC_physics.utils.Music;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class QuizActivity extends Activity  {

	static final String TAG = "QuizActivity";
	static final boolean ENABLE_DEBUG = true;
	/**
	 * Set to the running instance in onCreate, so getInstance returns null until the screen has
	 * been created once.
	 */
	public static QuizActivity quiz;
	public static QuizActivity getInstance(){
		return quiz;
	}

	Button q1,q2,q3,q41;
	Button qId;
	TextView timeId, qName,rightAns, wrongAns;
	
	/**
	 * Number of questions in this run; set once in setInitialValue and used as the end bound and
	 * the percentage divisor.
	 */
	private static int totalQ = 0;

	// Progess Dialog
	private ProgressDialog pDialog;

	/**
	 * Aliases totalQSet after setInitialValue; user answers are written into its Question objects,
	 * and it is later handed to ReviewSet.
	 */
	private static Vector<Question> currentQSet = null;
	private static Vector<Question> totalQSet = new Vector<Question>();

	/**
	 * Index of the next question to show; it is advanced on the first tap, so while a question is
	 * still displayed it already points one past it.
	 */
	private int currentQId;

	/**
	 * Elapsed whole seconds, incremented on the timer thread and read on the UI thread for the
	 * clock text.
	 */
	private int playbackTime ;

	private int CorrectAns, WrongAns;

	private Timer myTimer;

	private static int totaltime;
	
	LinearLayout optionsLay;
	LinearLayout flipImageLay;
	
	ImageView questionImage;
	ImageView flipImageView=null;
	
	/**
	 * 1 to 4 for the tapped option button, or -1 after a reset.
	 */
	private int selectedButton = -1;
	private Question currentQ = null;

	int fromMarked = 0;
	Context con;
	String quizTitle = "";//subChapter Name
	/**
	 * Taps on the current question; a value of 1 means the tap being handled is the first, so it
	 * is the one that is scored.
	 */
	int isFirstTapped;
	// Set when a right tap schedules the next question; taps before it shows are ignored.
	boolean nextScheduled;
	
	
	Music music = null;
	
	/**
	 * Collects the index of each question shown by setNext, one per line.
	 */
	StringBuilder sb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.question);
		quiz=this;
		con = this;
		
		music = new Music(con);
		
		q1 = (Button) findViewById(R.id.q1);
		q2 = (Button) findViewById(R.id.q2);
		q3 = (Button) findViewById(R.id.q3);
		q41 = (Button) findViewById(R.id.q41);
		qId = (Button) findViewById(R.id.qIdButton);
		timeId = (TextView) findViewById(R.id.timeIdButton);

		qName = (TextView) findViewById(R.id.qName);
		rightAns = (TextView) findViewById(R.id.rightAns);
		wrongAns = (TextView) findViewById(R.id.wrongAns);
		
		optionsLay = (LinearLayout) findViewById(R.id.questionidoptionslay);
		flipImageLay = (LinearLayout) findViewById(R.id.questionidfliplay);
		questionImage = (ImageView) findViewById(R.id.qimageview);
		flipImageView = (ImageView) findViewById(R.id.flipimageview);
		
		flipImageLay.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			
				AndroidUtils.flipIt(flipImageLay, optionsLay);
			}});

		Intent intent = getIntent();
		quizTitle = intent.getStringExtra("NAME");
		// Questions must be loaded before setInitialValue, which shuffles, limits and counts this
		// set.
		getQuestionsfromDB(quizTitle);
		/**
		 * Set up the initial values
		 */
		setInitialValue();
		/**
		 * Set up the options buttons actions
		 */
		setUpButtons();
		/**
		 * Make new exam
		 */
		
		startExam();
		initAds();
	}

	private void getQuestionsfromDB(String subChapter) {
		// Clears the previous static set before it is replaced, because the static field outlives
		// any one screen.
		totalQSet.removeAllElements();
		MyDatabase db = new MyDatabase(con);
		totalQSet = db.getAllQuestionsBySubChapterName(subChapter);
		totalQSet.trimToSize();
	}
	
	private void setInitialValue(){
		
		if(AppConstant.useQuizShuffle)
			Collections.shuffle(totalQSet);
		
		// With a limit of 20 and 50 loaded questions, setSize(20) keeps the first 20 after the
		// shuffle and drops the other 30; 20 or fewer are kept as they are.
		if (AppConstant.useQuizLimit){
			if (totalQSet.size() <= AppConstant.quizLimit)
				currentQSet = totalQSet ;
			else{
				totalQSet.setSize(AppConstant.quizLimit);
				currentQSet = totalQSet ;
			}
		}else {
			currentQSet = totalQSet ;
		}
		
		totalQ = currentQSet.size();
		if (ENABLE_DEBUG)	Log.e("totalQVector Size QuizProject :  ",""+totalQ);
		
		Map<String, String> data = new HashMap<String, String>();
		data.put("Quiz Name",quizTitle);
		data.put("Total Questions", ""+totalQ);
		FlurryAgent.logEvent("Quiz Screen",data); 
		
		if (ENABLE_DEBUG)	Log.w("shafflede ", "Yes");
		// Counters are reset here because the static fields keep values from an earlier quiz.
		this.currentQId = 0;
		this.playbackTime = 0;
		this.CorrectAns = 0;
		this.WrongAns = 0;
		totaltime = 0;
		this.isFirstTapped=0;
	}
	
	private void setUpButtons() {
		q1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			  selectedButton = 1;
			  testRightOrWrongAndSetNextQ();
			}
		});
		q2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			  selectedButton = 2;
			  testRightOrWrongAndSetNextQ();
			}
		});
		q3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			  selectedButton = 3;
			  testRightOrWrongAndSetNextQ();
			}
		});
		q41.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			  selectedButton = 4;
			  testRightOrWrongAndSetNextQ();
			}
		});
	}
	
	protected void testRightOrWrongAndSetNextQ() {
		this.isFirstTapped++;
		
		// currentQ is null until a question is shown, and nextScheduled blocks further taps during
		// the 300 ms before the next question.
		if ( this.currentQ != null && !nextScheduled){
			// only the first tap on a question is counted in the score
			if (isFirstTapped == 1){
				
				if (ENABLE_DEBUG)	Log.e("Log value current ID", ""+currentQId);
				
				// The chosen option is stored on the question for the review screen, and the index
				// moves on only once per question.
				currentQSet.elementAt(currentQId).setUserAnswer(selectedButton);
				currentQId++;
				
				if (this.currentQ.getRightAnswer() == selectedButton) {
					/*	RIGHT MESSAGE */
					music.playFromAsset("audio/right.mp3");
					
					++this.CorrectAns;
					showEffectOnResult();
					
				} else {
					
					/* 	WRONG MESSAGE */
					music.playFromAsset("audio/wrong.mp3");
					++this.WrongAns;
					
					setOptionsButtonsBackground(selectedButton);
					
				}
				
			}else{
				// Later taps give sound and colour feedback without changing the score, so a user
				// can keep trying until the right option is found.
				if (this.currentQ.getRightAnswer() == selectedButton) {
					/*	RIGHT MESSAGE */
					music.playFromAsset("audio/right.mp3");
					showEffectOnResult();
				} else {
					
					/* 	WRONG MESSAGE */
					music.playFromAsset("audio/wrong.mp3");
					setOptionsButtonsBackground(selectedButton);
				}
			}
			
			
		}	
	}
	
	private void showEffectOnResult(){
		// Set before the delay so a quick second tap on the right answer cannot schedule setNext
		// twice.
		nextScheduled = true;
		Thread t = new Thread(new Runnable(){

			@Override
			public void run() {
				
				// The background thread only hands work back to the UI thread, so the views and
				// the Handler below are both used on the main thread.
				runOnUiThread(new Runnable(){

					public void run() {
						setRightOptionsButtonsBackground(selectedButton);
						
						if (ENABLE_DEBUG)	Log.d("CorrectAns and wrong ans in setUpQ", "" + CorrectAns + " Wrong:" + WrongAns);
						
						Handler handler = new Handler();
						// The 300 ms delay leaves the green highlight visible before the counts
						// update and setNext replaces the question.
						handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshRightOrWrongAns();   
							setNext();
						} },300);
					}});// runOnUiThread ends
				
			}});// thread t ends
		
		t.start();
	}
	
	/**
	 * Marks only the tapped wrong option; any other value, such as -1, leaves every button
	 * unchanged.
	 */
	private void setOptionsButtonsBackground(int select){
		switch (select){
		case 1:
			q1.setBackgroundResource(R.drawable.parmacinotanswer);
			break;
			
		case 2:
			q2.setBackgroundResource(R.drawable.parmacinotanswer);
			break;

		case 3:
			q3.setBackgroundResource(R.drawable.parmacinotanswer);
			break;

		case 4:
			q41.setBackgroundResource(R.drawable.parmacinotanswer);
			break;
		}
	}
	private void setRightOptionsButtonsBackground(int select){
		switch (select){
		case 1:
			q1.setBackgroundResource(R.drawable.parmaci);
			break;
			
		case 2:
			q2.setBackgroundResource(R.drawable.parmaci);
			break;

		case 3:
			q3.setBackgroundResource(R.drawable.parmaci);
			break;

		case 4:
			q41.setBackgroundResource(R.drawable.parmaci);
			break;
		}
	}

	
	public void setNext() {
		if(sb == null){ sb = new StringBuilder();
		}
		// currentQId was already advanced by the first tap, so reaching totalQ means the question
		// just answered was the last.
		if (currentQId >=totalQ ){
			terminateQuiz();
		}else{
			sb.append(currentQId + "\n");
			setupQ(currentQId);
			// Tap state is cleared only after the next question is set up, so taps before then are
			// still blocked by nextScheduled.
			resetQButton();
			refressButton();
		}
	}
	
	private void resetQButton() {
		
		this.selectedButton = -1;
		this.isFirstTapped=0;
		this.nextScheduled = false;
	}

	private void refreshRightOrWrongAns() {
		// Update values	
		rightAns.setText("" + this.CorrectAns);
		wrongAns.setText("" + this.WrongAns);
		// Shows the position of the next question as answered plus one; with 3 right and 1 wrong
		// of 10 it shows "5\10". After the last answer the old label stays.
		if (this.CorrectAns + this.WrongAns < totalQ)
			qId.setText("" + (this.CorrectAns + this.WrongAns + 1) +"\\"+ totalQ);
	}

	public void startExam() {
		/**
		 * Call the make new function from the first, instead of just set q
		 * 
		 */
		makeNew();

		/**
		 * Start the timer counting
		 */
		startTimer();


	}

	public void makeNew() {

		// Shows the question at the current index, which is 0 at start, and fills in the initial
		// counts; setupQ itself does nothing for an empty set.
		if (currentQSet != null){
			
				setupQ(currentQId);
				refreshRightOrWrongAns();
		
		}
	}
	
	private void setupQ(int index){
		
		if (index < currentQSet.size() ){
			
			Random random = new Random();
			// nextInt(4) + 1 gives 1 to 4, choosing one of four cover images, so the last else-if
			// branch is always taken when none before it is.
			int value = random.nextInt(4) + 1;
			if (ENABLE_DEBUG)	Log.e("Random value is ", "" + value);
			
			int flip=R.drawable.flipimage;
			if(value==1)
				flip=R.drawable.flipimage;
			else if(value==2)
				flip=R.drawable.flipimageone;
			else if(value==3)
				flip=R.drawable.flipimagetwo;
			else if(value==4)
				flip=R.drawable.flipimagethree;

			flipImageLay.invalidate();

			flipImageView.setImageResource(flip);
			
			// Each question starts with the options hidden behind the cover; tapping the cover
			// runs the reverse flip set up in onCreate.
			AndroidUtils.flipIt(optionsLay, flipImageLay);
			currentQ = currentQSet.elementAt(index);
			
			if (currentQ.getQuestion()  != null) {
				this.qName.setText(currentQ.getQuestion());
			}
			
			// Any failure to load or resize the asset image, including a question with no image,
			// hides the image view instead of ending the screen.
			try{
				Bitmap bitmap = Utils.getBitmapFromAssets(con, currentQ.getQuestionImage());
				
				int deviceWidth =  getWindowManager().getDefaultDisplay().getWidth();
				Bitmap resizedBitmap = BitmapUtils.getResizedBitmapByDeviceWidth(bitmap,deviceWidth);
				questionImage.setImageBitmap(resizedBitmap);
				questionImage.setVisibility(View.VISIBLE);
			}catch (Exception e) {
				questionImage.setVisibility(View.GONE);
			}
			
			
			// A null option hides its button and clears its text, so questions with fewer than
			// four options show fewer buttons.
			if (currentQ.getOption1() != null) {
				setHidden(this.q1, 1);
				this.q1.setText(currentQ.getOption1());
			} else {
				setHidden(this.q1, 2);
				this.q1.setText("");
			}

			if (currentQ.getOption2() != null) {
				setHidden(this.q2, 1);
				this.q2.setText(currentQ.getOption2());
			} else {
				setHidden(this.q2, 2);
				this.q2.setText("");
			}

			if (currentQ.getOption3() != null) {
				setHidden(this.q3, 1);
				this.q3.setText(currentQ.getOption3());
			} else {
				setHidden(this.q3, 2);
				this.q3.setText("");
			}
			if (currentQ.getOption4() != null) {
				setHidden(this.q41, 1);
				this.q41.setText(currentQ.getOption4());
			} else {
				setHidden(this.q41, 2);
				this.q41.setText("");
			}
		}
	}

	public void setHidden(Button button, int status) {
		// 1 shows and 2 hides the button; any other status leaves its visibility as it was.
		if (status == 1) {
			button.setVisibility(View.VISIBLE);
		} else if (status == 2) {
			button.setVisibility(View.GONE);
		}
	}

	
	// ///////////////////////////////
	protected void startTimer() {
		myTimer = new Timer();
		// Fires at once and then every 1000 ms on the Timer's own thread, which is why the clock
		// text is updated through runOnUiThread.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}

		}, 0, 1000);
	}

	protected void TimerMethod() {
		playbackTime++;
		if (ENABLE_DEBUG)	Log.w("playback time is ", ""+playbackTime);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshTimeButton();
			}
		});
	}

	private void refreshTimeButton() {
		String secString = intToTime(playbackTime);
		timeId.setText("" + secString);
	}

	// int to time for return string min and sec like 01:22
	public String intToTime(int sec) {

		boolean flag = false;
		// For 82 seconds this gives 1 minute and 22 seconds and returns "01:22".
		int seconds = sec % 60;
		int minutes = sec / 60;
		int hours = 0;

		String minString = "" + minutes;
		String secString = "" + seconds;
		String hoursString = "" + hours;

		// Hours appear only from 60 minutes up: 3725 seconds gives 62 minutes, which becomes 1
		// hour and 2 minutes, returning "01:02:05".
		if (minutes > 59) {
			hours = minutes / 60;
			minutes = minutes % 60;
			minString = "" + minutes;
			hoursString = "" + hours;
			flag = true;
		}

		if (hours < 10) {
			hoursString = "0" + hours;
		}

		if (minutes < 10) {
			minString = "0" + minutes;
		}

		if (seconds < 10) {
			secString = "0" + seconds;
		}

		if (flag)
			return hoursString + ":" + minString + ":" + secString;
		else
			return minString + ":" + secString;
	}
	
	// ends the Quiz when all questions are answered, not when cancelled by user
	private void terminateQuiz() {
		if (ENABLE_DEBUG)	Log.d("current play back time is ", "" + playbackTime);
		showScoreDialog();
	}

	private void showScoreDialog() {	
		
		 // The timer stops before the dialog, so the time saved with the score is the time at the
		 // last answer.
		 stopQuiz(true);
				
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.app_name));
		alert.setMessage("Congratulations!");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView text = new TextView(this);
		// Integer division floors the percentage: 7 right of 9 gives 700 / 9 = 77. totalQ is at
		// least 1 here, because this path needs a shown question.
		text.setText("You have completed the quiz and answered " + CorrectAns +" out of " + totalQ + " questions correctly, for a score of " + (CorrectAns*100/totalQ) + "%");

		text.setPadding(10, 0, 5, 2);

		layout.addView(text);

		alert.setView(layout);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				/**
				 * Save the scores to the database
				 */
				try {
					QuizScore currentScore = new QuizScore();

					currentScore.setExamName(quizTitle);

					currentScore.setCorrectAns(CorrectAns);
					currentScore.setTotalQuestions(totalQ);
					currentScore.setTime(playbackTime);

					currentScore.setParcent((CorrectAns*100/totalQ));

					currentScore.setExamImage(AppConstant.currentChapter.getImageName());
					currentScore.setQuizDate(new Date().toGMTString());
					
					AppConstant.setScoreOfExam(currentScore);

					/*
					 * update the user review set
					 * 
					 */
					ReviewSet.setAllQuestions(currentQSet);
					
					ScoreDatabase sdb = new ScoreDatabase(con);
					sdb.updateScore(currentScore);
					
				} catch (Exception ex) {
				}

				
				
				/**
				 * Show the review window
				 */

				Intent next = new Intent(con, ReviewQuizActivity.class);
				startActivity(next);
				// Finishing removes the quiz from the back stack, so going back from the review
				// does not reopen it.
				finish();

			}

		});

		alert.show();
	}
	

	protected void refressButton() {
		// Returns all four option buttons to the neutral background before a new question is
		// answered.
		q1.setBackgroundResource(R.drawable.parmacianswer);
		q2.setBackgroundResource(R.drawable.parmacianswer);
		q3.setBackgroundResource(R.drawable.parmacianswer);
		q41.setBackgroundResource(R.drawable.parmacianswer);
		
	}

	// All function refer to Timer : cancel timer
	protected void cancelTimer() {
		// Adds this run's seconds to the static total on each call; it runs from stopQuiz and
		// again from onDestroy.
		totaltime += playbackTime;
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	public void finishApp(View v) {

		Map<String, String> data = new HashMap<String, String>();
		data.put("Quiz Status", "Cancelled by user");
		FlurryAgent.logEvent("Quiz Screen",data); 
		
		// Stops the timer before finishing, so the cancelled run is not scored or saved.
		stopQuiz(false);
		finish();
	}

	private void stopQuiz(boolean endFlag) {
		cancelTimer();
	}

	
 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Disable Back Button
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Consuming Back means the quiz can be left only through finishApp or by completing
        	// it; other keys return false without the default handling.
        	return true;
        }
        
        return false;
    }
 
 
 @Override
 protected void onDestroy() {
 	
 	// Cancels the timer so its thread stops posting clock updates to a destroyed screen.
 	cancelTimer();
 	super.onDestroy();
 }

 @Override
 protected void onResume(){
		super.onResume();
		// The analytics session is opened on resume and closed on pause, so it covers only the
		// time the screen is in the foreground.
		FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
 }
	
	@Override
	protected void onPause(){
		super.onPause();
		FlurryAgent.onEndSession(con);
	}
	
	private void initAds(){
		//admob
		LinearLayout lay = (LinearLayout) findViewById(R.id.layoutAddView);
		// The banner is added only if the layout contains the ad container.
		if(lay != null){
			AndroidUtils.showBannerAds(QuizActivity.this, lay);
		}
	}
}
