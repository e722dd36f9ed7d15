/*
 * Review screen that steps through the questions of the review set one at a time, after a quiz has
 * been answered. onCreate binds the views, loads the set, wires the prev/next buttons and draws
 * question zero through setupQ. Each step changes currentQId and calls setupQ again. setupQ shows
 * the question text, an optional asset image scaled to screen width, and up to four option
 * buttons. It then lets setUserAns mark the user's pick with a right or wrong icon. Flurry
 * sessions follow onResume/onPause, and a banner is added when its container exists.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.utils.AndroidUtils;
import ixvofen.guruquiz_WAEC_physics.utils.BitmapUtils;
import ixvofen.guruquiz_WAEC_physics.utils.SlideAnimation;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PreviewActivity extends Activity {

	Context con;
	Button q1;
	Button q2;
	Button q3;
	Button q41;
	Button qId;
	Button prevButton;
	Button nextButton;

	TextView timeId;
	TextView qName;
	TextView rightAns;
	TextView wrongAns;
	ImageView questionImage = null;
	/**
	 * Static, so it is shared by all instances of this activity and replaced each time onCreate
	 * runs.
	 */
	private static Vector<Question> currentQSet = null;
	// current question
	private Question currentQ = null;
	// current quiz name
	String quizTitle = "";

	/**
	 * Zero-based index of the question on screen, moved by one per button press within 0 to totalQ
	 * - 1.
	 */
	private int currentQId;

	private static int totalQ = 0;

	LinearLayout optionsLay;
	LinearLayout textLay;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.previewquiz);
		con = this;

		q1 = (Button) findViewById(R.id.q1);
		q2 = (Button) findViewById(R.id.q2);
		q3 = (Button) findViewById(R.id.q3);
		q41 = (Button) findViewById(R.id.q41);
		qId = (Button) findViewById(R.id.qIdButton);
		prevButton = (Button) findViewById(R.id.prevButton);
		nextButton = (Button) findViewById(R.id.nextButton);

		timeId = (TextView) findViewById(R.id.timeIdButton);
		qName = (TextView) findViewById(R.id.qName);
		rightAns = (TextView) findViewById(R.id.rightAns);
		wrongAns = (TextView) findViewById(R.id.wrongAns);

		questionImage = (ImageView) findViewById(R.id.qimageview);

		optionsLay = (LinearLayout) findViewById(R.id.questionidoptionslay);
		textLay = (LinearLayout) findViewById(R.id.textlay);

		// With an empty set, totalQ is 0 and setupQ(0) draws nothing, because its index check
		// fails.
		currentQSet= ReviewSet.getAllQuestions();
		totalQ = currentQSet.size();
		currentQId = 0;


		setUpButtons();
		setupQ(currentQId);
		
		 // Logs one analytics event each time this screen is created.
		 Map<String,String> params = new HashMap<String, String>();
     	params.put("Review Screen", "Is reviewed by user");
     	FlurryAgent.logEvent("Review Screen",params);
     	initAds();
	}


	public void finishApp(View v) {
		finish();
	}

	private void setUpButtons() {

		prevButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both the animation and the step run only when there is an earlier question.
				if (currentQId != 0) {
					makeBackAnimate();
					setPreQ();
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// For example, with totalQ 10, next works from index 0 through 8 and does nothing
				// at index 9.
				if (currentQId != (totalQ - 1)) {
					makeNextAnimate();
					setNextQ();
				}
			}
		});
	}

	/**
	 * Moves back one question and redraws. The branch that hides prevButton runs only if this is
	 * called at index 0, which the click handler already prevents.
	 */
	protected void setPreQ() {

		if (currentQId == 0) {
			prevButton.setVisibility(Button.INVISIBLE);
		} else {
			prevButton.setVisibility(Button.VISIBLE);
			currentQId = currentQId - 1;
			setupQ(currentQId);
		}
	}

	protected void makeBackAnimate() {

		// Slides both layouts out to the right and in from the left, the mirror of
		// makeNextAnimate.
		textLay.startAnimation(SlideAnimation.outToRightAnimation());
		optionsLay.startAnimation(SlideAnimation.outToRightAnimation());
		textLay.startAnimation(SlideAnimation.inFromLeftAnimation());
		optionsLay.startAnimation(SlideAnimation.inFromLeftAnimation());

	}

	protected void makeNextAnimate() {

		textLay.startAnimation(SlideAnimation.outToLeftAnimation());
		optionsLay.startAnimation(SlideAnimation.outToLeftAnimation());

		textLay.startAnimation(SlideAnimation.inFromRightAnimation());
		optionsLay.startAnimation(SlideAnimation.inFromRightAnimation());
	}

	/**
	 * Advances one question, or shows a toast at the last one. It then sets prevButton so it is
	 * hidden only at index 0; for example, going from 0 to 1 makes it visible.
	 */
	public void setNextQ() {
		if (currentQId == totalQ - 1) {
			Toast.makeText(this, "No More Questions", Toast.LENGTH_LONG).show();
		} else {
			currentQId = currentQId + 1;
			setupQ(currentQId);
		}

		if (currentQId == 0) {
			prevButton.setVisibility(Button.INVISIBLE);
		} else {
			prevButton.setVisibility(Button.VISIBLE);
		}
	}

	private void setupQ(int index) {
		if (index < currentQSet.size()) {
			currentQ = currentQSet.elementAt(index);
			// One-based position over the total, e.g. index 2 of 10 shows "3\10"; the Java literal
			// "\\" is one backslash.
			qId.setText("" + (index + 1) + "\\" + totalQ);

			if (currentQ.getQuestion() != null) {
				qName.setText(currentQ.getQuestion());
			}

			// Any exception while loading or scaling the asset image hides the image view instead
			// of ending the screen.
			try {
				Bitmap bitmap = Utils.getBitmapFromAssets(con, currentQ.getQuestionImage());
				int deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
				Bitmap resizedBitmap = BitmapUtils.getResizedBitmapByDeviceWidth(bitmap, deviceWidth);
				questionImage.setImageBitmap(resizedBitmap);
				questionImage.setVisibility(ImageView.VISIBLE);
			} catch (Exception e) {
				questionImage.setVisibility(ImageView.GONE);
			}

			// A null option hides its button (GONE) and clears its text, so a question with fewer
			// options shows fewer buttons.
			if (currentQ.getOption1() != null) {
				setHidden(q1, 1);
				q1.setText(currentQ.getOption1());
			} else {
				setHidden(q1, 2);
				q1.setText("");
			}

			if (currentQ.getOption2() != null) {
				setHidden(q2, 1);
				q2.setText(currentQ.getOption2());
			} else {
				setHidden(q2, 2);
				q2.setText("");
			}

			if (currentQ.getOption3() != null) {
				setHidden(q3, 1);
				q3.setText(currentQ.getOption3());
			} else {
				setHidden(q3, 2);
				q3.setText("");
			}

			if (currentQ.getOption4() != null) {
				setHidden(q41, 1);
				q41.setText(currentQ.getOption4());
			} else {
				setHidden(q41, 2);
				q41.setText("");
			}

			// highlight the right answer, then mark the user's choice
			int ans = currentQ.getRightAnswer();
			int userAns = currentQ.getUserAnswer();

			// The right answer is numbered 1 to 4, matching q1, q2, q3 and q41. The correct button
			// gets the parmaci background and the rest get parmacianswer. Any other value keeps
			// the backgrounds of the question shown before.
			if (ans == 1) {
				q1.setBackgroundResource(R.drawable.parmaci);
				q2.setBackgroundResource(R.drawable.parmacianswer);
				q3.setBackgroundResource(R.drawable.parmacianswer);
				q41.setBackgroundResource(R.drawable.parmacianswer);
			} else if (ans == 2) {
				q1.setBackgroundResource(R.drawable.parmacianswer);
				q2.setBackgroundResource(R.drawable.parmaci);
				q3.setBackgroundResource(R.drawable.parmacianswer);
				q41.setBackgroundResource(R.drawable.parmacianswer);

			} else if (ans == 3) {
				q1.setBackgroundResource(R.drawable.parmacianswer);
				q2.setBackgroundResource(R.drawable.parmacianswer);
				q3.setBackgroundResource(R.drawable.parmaci);
				q41.setBackgroundResource(R.drawable.parmacianswer);

			} else if (ans == 4) {
				q1.setBackgroundResource(R.drawable.parmacianswer);
				q2.setBackgroundResource(R.drawable.parmacianswer);
				q3.setBackgroundResource(R.drawable.parmacianswer);
				q41.setBackgroundResource(R.drawable.parmaci);
			}

			setUserAns(userAns, ans);
		}
	}

	/**
	 * Chooses ansyes when the user's pick equals the right answer, otherwise wrongans. It shows
	 * that icon as a right-side compound drawable only on the picked button and clears the other
	 * three. For example, with ans 3 and userAns 1, q1 gets wrongans, while q3 keeps only its
	 * highlighted background. A value of -1 clears all four icons; any value not handled leaves
	 * the previous icons.
	 */
	private void setUserAns(int userAns, int ans) {
		int current;

		if (userAns == ans) {
			current = R.drawable.ansyes;
		} else
			current = R.drawable.wrongans;

		if (userAns == 1) {
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, current, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q41.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (userAns == 2) {
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, current, 0);
			q3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q41.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		} else if (userAns == 3) {
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q3.setCompoundDrawablesWithIntrinsicBounds(0, 0, current, 0);
			q41.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		} else if (userAns == 4) {
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q41.setCompoundDrawablesWithIntrinsicBounds(0, 0, current, 0);
		} else if (userAns == -1) {
			q1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			q41.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	/**
	 * 1 shows the button, 2 removes it from the layout, and any other value leaves its visibility
	 * unchanged.
	 */
	public void setHidden(Button view, int value) {
		switch (value) {
		case 1:
			view.setVisibility(Button.VISIBLE);
			break;
		case 2:
			view.setVisibility(Button.GONE);
			break;
		}
	}
	
	@Override
	protected void onResume() {

		super.onResume();
       // A session starts on every resume and ends in onPause, so the two pair up over each
       // visible period.
       FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
   }

@Override
protected void onPause() {
   super.onPause();
   FlurryAgent.onEndSession(con);
   
}
	private void initAds()
	{
		LinearLayout layAddView = (LinearLayout)findViewById(R.id.layoutAddView);
		
	// The banner is added only when the layout has this container; otherwise ads are skipped.
	if(layAddView!=null)
	{
			AndroidUtils.showBannerAds(this,layAddView);
	}
	}

}
