/*
 * Shows the result of the quiz just finished, read from the static AppConstant.score: exam title,
 * correct and wrong counts, a five-star rating from the percentage, and the current chapter's
 * image. When a score exists, onCreate also logs an analytics event, looks up the leaderboard id
 * for the exam name, shows a banner ad and starts a worker thread. That thread saves each question
 * in ReviewSet to preferences under keys that ScoreActivity later reads back. The star animation
 * loops: onResume starts it, and its end listener restarts it through startStarAnim. The button
 * handlers share the result, open the review or score screens, or pass the percentage and
 * leaderboard id to the Google Play activity.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_WAEC_physics.googleplayservices.LeaderboardIds;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.utils.AndroidUtils;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;
import ixvofen.guruquiz_WAEC_physics.utils.DroidPrefs;
import ixvofen.guruquiz_WAEC_physics.utils.Music;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ReviewQuizActivity extends Activity {
	/**
	 * The activity itself, kept so that the Music player and the preference writes on the worker
	 * thread have a Context.
	 */
	private Context con;
	private TextView title, correctAnsView, wrongAnsView;
	ImageView reviewImage;
	Music music = null;
	/**
	 * Counts the starts seen by the star animation listener, so the score sound plays only while
	 * it is still zero.
	 */
	int repeatCount = 0;
	private ImageView star1Image;
	private ImageView star2Image;
	private ImageView star3Image;
	private ImageView star4Image;
	private ImageView star5Image;
	/**
	 * One Animation instance is shared by all five star views and restarted on each of them
	 * together.
	 */
	Animation starAnim;
	/**
	 * Stays empty when there is no score; otherwise onCreate fills it, and submitScore sends it.
	 */
	String leaderboardId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviewquizscore);
		con = this;
		music = new Music(con);
		reviewImage = (ImageView) findViewById(R.id.reviewchapterimageview);
		title = (TextView) findViewById(R.id.reviewquiztitle);
		correctAnsView = (TextView) findViewById(R.id.reviewquizcorrectview);
		wrongAnsView = (TextView) findViewById(R.id.reviewquizwrongview);
		starAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.star_anim);
		// Because onAnimationEnd calls startStarAnim, the stars keep pulsing for as long as the
		// animation is allowed to finish and restart.
		starAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation anim) {
				if (repeatCount == 0) {
					music.playFromAsset("audio/score.mp3");
				}
				repeatCount = repeatCount + 1;
			}

			public void onAnimationRepeat(Animation anim) {
			}

			public void onAnimationEnd(Animation anim) {
				startStarAnim();
			}
		});

		// When there is no score this whole block is skipped, so the star fields stay null,
		// startStarAnim returns at once, and no ad is shown.
		if (AppConstant.score != null) {
			title.setText("Review: " + AppConstant.score.getExamName());
			// Wrong answers are derived as total minus correct; for example, 7 correct of 9 shows
			// "7\9" here and "2\9" below.
			correctAnsView.setText(AppConstant.score.getCorrectAns() + "\\"
					+ AppConstant.score.getTotalQuestions());
			wrongAnsView.setText((AppConstant.score.getTotalQuestions() - AppConstant.score
					.getCorrectAns()) + "\\" + AppConstant.score.getTotalQuestions());

			// Integer division truncates, so 7 of 9 gives 700 / 9 = 77, not 77.8, and a total of
			// zero throws ArithmeticException.
			int parcent = AppConstant.score.getCorrectAns() * 100 / AppConstant.score
					.getTotalQuestions();
			star1Image = (ImageView) findViewById(R.id.iconStar1);
			star2Image = (ImageView) findViewById(R.id.iconStar2);
			star3Image = (ImageView) findViewById(R.id.iconStar3);
			star4Image = (ImageView) findViewById(R.id.iconStar4);
			star5Image = (ImageView) findViewById(R.id.iconStar5);
			// Thresholds are checked from the top: 90 or more gives five stars, 80 four, 60 three,
			// 40 two, 20 one, and below that none; the 77 from 7 of 9 lands in the 60 branch and
			// gets three.
			if (parcent >= 90) {
				star1Image.setImageResource(R.drawable.icon_star_selected);
				star2Image.setImageResource(R.drawable.icon_star_selected);
				star3Image.setImageResource(R.drawable.icon_star_selected);
				star4Image.setImageResource(R.drawable.icon_star_selected);
				star5Image.setImageResource(R.drawable.icon_star_selected);
			} else if (parcent >= 80) {
				star1Image.setImageResource(R.drawable.icon_star_selected);
				star2Image.setImageResource(R.drawable.icon_star_selected);
				star3Image.setImageResource(R.drawable.icon_star_selected);
				star4Image.setImageResource(R.drawable.icon_star_selected);
				star5Image.setImageResource(R.drawable.icon_star);
			} else if (parcent >= 60) {
				star1Image.setImageResource(R.drawable.icon_star_selected);
				star2Image.setImageResource(R.drawable.icon_star_selected);
				star3Image.setImageResource(R.drawable.icon_star_selected);
				star4Image.setImageResource(R.drawable.icon_star);
				star5Image.setImageResource(R.drawable.icon_star);

			} else if (parcent >= 40) {
				star1Image.setImageResource(R.drawable.icon_star_selected);
				star2Image.setImageResource(R.drawable.icon_star_selected);
				star3Image.setImageResource(R.drawable.icon_star);
				star4Image.setImageResource(R.drawable.icon_star);
				star5Image.setImageResource(R.drawable.icon_star);

			} else if (parcent >= 20) {
				star1Image.setImageResource(R.drawable.icon_star_selected);
				star2Image.setImageResource(R.drawable.icon_star);
				star3Image.setImageResource(R.drawable.icon_star);
				star4Image.setImageResource(R.drawable.icon_star);
				star5Image.setImageResource(R.drawable.icon_star);

			} else {
				star1Image.setImageResource(R.drawable.icon_star);
				star2Image.setImageResource(R.drawable.icon_star);
				star3Image.setImageResource(R.drawable.icon_star);
				star4Image.setImageResource(R.drawable.icon_star);
				star5Image.setImageResource(R.drawable.icon_star);
			}
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("Quiz Status", "Done by user");
			articleParams.put("Quiz Name", AppConstant.score.getExamName());
			articleParams.put("Quiz result", AppConstant.score.getCorrectAns()
					+ "\\" + AppConstant.score.getTotalQuestions());
			articleParams.put("Quiz date", AppConstant.score.getQuizDate());
			// The ids must be initialised from the application context before getLeaderBoardIds
			// can map the exam name to a leaderboard id.
			LeaderboardIds leaderboard = new LeaderboardIds();
			leaderboard.initLeaderBoardIds(getApplicationContext());
			leaderboardId = leaderboard.getLeaderBoardIds(AppConstant.score
					.getExamName());
			FlurryAgent.logEvent("Quiz result Screen", articleParams);
			initAds();
		}

		// The image name comes from the current chapter; any exception here, including one from a
		// missing chapter or asset, falls back to the launcher icon.
		try {
			Bitmap bitMap = Utils.getBitmapFromAssets(con,
					AppConstant.currentChapter.getImageName());
			reviewImage.setImageBitmap(bitMap);
		} catch (Exception ex) {
			reviewImage.setImageResource(R.drawable.ic_launcher);
		}
		// The answers are saved under the score's date, so only when a score exists.
		if (AppConstant.score != null)
			saveAllDataToSharedpref();
	}

	private void saveAllDataToSharedpref() {
		// The loop reads the static ReviewSet and AppConstant.score from a separate thread, so
		// onCreate returns without waiting for every preference write.
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				int i = 0;
				for (Question query : ReviewSet.getAllQuestions()) {
					// Each key is the question's index, a dash and the quiz date; with date D, the
					// third question is stored as "2-D". ScoreActivity rebuilds the list from keys
					// 0 to total minus one, so the order and count written here must match.
					DroidPrefs.commit(
							con,
							i + "-"
									+ AppConstant.score.getQuizDate(), query);
					i++;

				}
			}
		});
		tr.start();
	}

	public void shareQuiz(View v) {
		try {
			// Any exception while building or sending the share text, such as a missing score, is
			// caught, and the button then does nothing.
			String shareBody = "Download the awesome app from https://play.google.com/store/apps/details?id="
					+ getPackageName();
			String sharetext = "I have just finished  "
					+ AppConstant.score.getExamName() + " and my result is "
					+ AppConstant.score.getCorrectAns() + "\\"
					+ AppConstant.score.getTotalQuestions() + " " + shareBody;
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,sharetext);
			// The chooser lets the user pick which app receives the plain-text message.
			startActivity(Intent.createChooser(sharingIntent, "Share using"));
		} catch (Exception ex) {
		}
	}

	public void reviewQuiz(View v) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Review button", "Is clicked by user");
		FlurryAgent.logEvent("Quiz result Screen", articleParams);
		Intent previewIntent = new Intent(con, PreviewActivity.class);
		startActivity(previewIntent);
	}

	public void submitScore(View v) {
		// Without a score there is nothing to submit.
		if (AppConstant.score == null)
			return;
		Intent gPlus = new Intent(this, GooglePlayMainActivity.class);
		// This is the same truncated integer percentage used for the stars, so 7 of 9 is sent as
		// 77 together with the looked-up leaderboard id.
		int high_score = AppConstant.score.getCorrectAns() * 100 / AppConstant.score
				.getTotalQuestions();
		
		gPlus.putExtra("HIGH_SCORE", high_score);
		gPlus.putExtra("LEADERBOARD_ID", leaderboardId);

		startActivity(gPlus);
	}

	public void setBack(View v) {
		finish();
	}

	public void openScore(View v) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Score button", "Is clicked by user");
		FlurryAgent.logEvent("Quiz result Screen", articleParams);
		Intent scoreIntent = new Intent(con, ScoreActivity.class);
		startActivity(scoreIntent);
	}

	/**
	 * Converts seconds to "mm:ss", or to "hh:mm:ss" once there are 60 or more minutes; 75 gives
	 * "01:15", and 3725 gives 62 minutes, which becomes 1 hour 2 minutes and is shown as
	 * "01:02:05".
	 */
	public String intToTime(int time) {
		String timeString = "";
		int minute = 0;
		int second = 0;
		int hour = 0;
		boolean isHour = false;
		minute = time / 60;
		second = time % 60;
		timeString = minute + "";
		String secondString = second + "";
		String hourString = hour + "";
		if (minute > 59) {
			hour = minute / 60;
			minute = minute % 60;
			timeString = minute + "";
			hourString = hour + "";
			isHour = true;
		}
		if (hour < 10)
			hourString = "0" + hour;
		if (minute < 10)
			timeString = "0" + minute;
		if (second < 10)
			secondString = "0" + second;
		if (isHour)
			timeString = hourString + ":" + timeString + ":" + secondString;
		else
			timeString = timeString + ":" + secondString;
		return timeString;
	}

	/**
	 * Clearing before setting restarts the shared animation on every star at once; the null check
	 * covers the case where no score was shown.
	 */
	private void startStarAnim() {
		if (star1Image == null || star2Image == null || star3Image == null
				|| star4Image == null || star5Image == null || starAnim == null)
			return;
		star1Image.clearAnimation();
		star1Image.setAnimation(starAnim);
		star1Image.startAnimation(starAnim);
		star2Image.clearAnimation();
		star2Image.setAnimation(starAnim);
		star2Image.startAnimation(starAnim);
		star3Image.clearAnimation();
		star3Image.setAnimation(starAnim);
		star3Image.startAnimation(starAnim);
		star4Image.clearAnimation();
		star4Image.setAnimation(starAnim);
		star4Image.startAnimation(starAnim);
		star5Image.clearAnimation();
		star5Image.setAnimation(starAnim);
		star5Image.startAnimation(starAnim);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This starts the looping star animation on every resume, while the analytics session
		// opened here is closed again in onPause.
		startStarAnim();
		FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(con);
	}
	/**
	 * A banner is added only when the layout contains the ad container.
	 */
	private void initAds(){
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAddView);
		if(layout != null){
			AndroidUtils.showBannerAds(this, layout);
			}
	}
}
