/*
 * Lists every quiz score stored in ScoreDatabase in a ListView through the inner IconicAdapter.
 * Each row shows the counts, percentage, date, formatted time and exam image, plus stars using the
 * same thresholds as the result screen. Tapping a row rebuilds that quiz's questions from
 * preferences, using the "index-date" keys written by ReviewQuizActivity, puts them in ReviewSet
 * and opens PreviewActivity. Tapping a row's leaderboard icon resolves an id through the
 * LeaderboardIds loaded by initLeaderBoard. Both onCreate and onResume reload the scores and
 * attach a fresh adapter.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_WAEC_physics.googleplayservices.LeaderboardIds;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ReviewSet;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AndroidUtils;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;
import ixvofen.guruquiz_WAEC_physics.utils.DroidPrefs;
import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ScoreActivity extends Activity {

	/**
	 * The vector is replaced, not changed in place, on each reload, which is why a new adapter is
	 * built after every assignment.
	 */
	Vector<QuizScore> allScores = new Vector<QuizScore>();
	IconicAdapter adapter;
	ScoreDatabase sdb;
	ListView lv;
	private Context con;
	LeaderboardIds leaderboard;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		con = this;
		lv = (ListView)findViewById(R.id.scrorelistView);
		sdb = new ScoreDatabase(this);
		allScores = sdb.getAllScores();
		adapter = new IconicAdapter(this);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ListWaveAnimation.showTheWave(con, lv);
		initLeaderBoard();
		initAds();
		if (allScores.size() == 0) {
			Toast.makeText(con,"No quiz result yet", 1000).show();
		}
	}

	class IconicAdapter extends ArrayAdapter<QuizScore> {
		Context context;
		/**
		 * This field holds the vector that was current when the adapter was built, so a later
		 * reassignment of allScores does not reach an existing adapter.
		 */
		Vector<QuizScore> temp = allScores;

		IconicAdapter(Context context) {
			super(context, R.layout.scorerows, allScores);
			this.context = context;
		}

		/**
		 * A recycled convertView is reused, and a row is inflated only when none is given; the
		 * fields below are all rewritten for the new position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater
						.inflate(R.layout.scorerows, null);
			
			}
			// Rows past the end of the captured vector are returned without being bound.
			if (position < temp.size()) {
				final QuizScore query = temp.elementAt(position);
				TextView examName = (TextView) row.findViewById(R.id.scroreexamName);
				TextView date = (TextView) row.findViewById(R.id.scoredate);
				TextView result = (TextView) row.findViewById(R.id.scoreright);
				TextView time = (TextView) row.findViewById(R.id.scoretime);
				ImageView imageView = (ImageView) row.findViewById(R.id.scoreimageview);
				ImageView star1Image = (ImageView) row.findViewById(R.id.iconStar1);
				ImageView star2Image = (ImageView) row.findViewById(R.id.iconStar2);
				ImageView star3Image = (ImageView) row.findViewById(R.id.iconStar3);
				ImageView star4Image = (ImageView) row.findViewById(R.id.iconStar4);
				ImageView star5Image = (ImageView) row.findViewById(R.id.iconStar5);			
				result.setText(query.getCorrectAns() + "/" + query.getTotalQuestions() + " , " + query.getParcent() +"%");
				date.setText(query.getQuizDate());
				try{
					// The stored time is in seconds and is formatted by intToTime; if anything
					// fails, the time text is left unchanged.
					int timeInt = query.getTime();
					time.setText(intToTime(timeInt) + "");
				}catch(Exception ex){}
				examName.setText(query.getExamName());
				try {
					Bitmap bitMap = Utils.getBitmapFromAssets(context,
							query.getExamImage());
					imageView.setImageBitmap(bitMap);
				} catch (Exception ex) {
					imageView.setImageResource(R.drawable.ic_launcher);
				}
				ImageView imgLeaderBoard = (ImageView) row.findViewById(R.id.imgLeaderBoard);
				// The leaderboard field is set by initLeaderBoard in onCreate before any row can
				// be clicked; exceptions from the lookup or launch are ignored.
				imgLeaderBoard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					try {
						String leaderboardId = leaderboard.getLeaderBoardIds(query.getExamName()); 						
						showLeaderBoard(leaderboardId);
					}catch (Exception exe) {}
					}
				});
				// The stars use the stored percentage and the same cut-offs as the result screen:
				// 90, 80, 60, 40 and 20.
				int parcent = query.getParcent();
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
				row.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						try
						{
						Map<String, String> articleParams = new HashMap<String, String>();
						articleParams.put("Clicked Score name", query
								.getExamName());
						articleParams.put("Clicked Score result", query
								.getCorrectAns()
								+ "/"
								+ query.getTotalQuestions()
								+ " , "
								+ query.getParcent() + "%");
						articleParams.put("Clicked Score date", query
								.getQuizDate());
						FlurryAgent.logEvent("Score Screen", articleParams);
						// This rebuilds the questions in their saved order; a quiz with 9
						// questions and date D reads keys "0-D" through "8-D". Any exception here
						// shows the "No review data" toast instead of opening the preview.
						Vector<Question> allQuestions = new Vector<Question>();
						for (int i = 0; i < query.getTotalQuestions(); i++) {
							Question q =DroidPrefs.get(con,i + "-"+ query.getQuizDate(),Question.class);
							allQuestions.addElement(q);
						}
						ReviewSet.setAllQuestions(allQuestions);
						Intent previewIntent = new Intent(con,PreviewActivity.class);
						// If PreviewActivity is already in the task, the activities above it are
						// cleared and it is reused rather than a second copy being stacked.
						previewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
						startActivity(previewIntent);
					}catch(Exception ex){Toast.makeText(con, "No review data", 1000).show();}

					}
				});
			}
			return row;
		}
	}

	public void setBack(View v) {
		finish();
	}
	/**
	 * Seconds are formatted as "mm:ss", or as "hh:mm:ss" from 3600 upward; 3725 becomes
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
		if(hour < 10)
			hourString = "0"+hour;
		if(minute < 10)
			timeString ="0"+ minute;
		if(second < 10)
			secondString = "0" + second;
		if(isHour)
			timeString = hourString + ":" + timeString + ":" + secondString;
		else
			timeString = timeString + ":" + secondString;
		return timeString;
	}
	@Override
	protected void onResume() {
		super.onResume();
		 // The database is reread on every resume, so scores saved while this screen was in the
		 // background appear when the user returns.
		 sdb = new ScoreDatabase(this);
		 allScores = sdb.getAllScores();
		 adapter = new IconicAdapter(this);
		 lv.setAdapter(adapter);
		 adapter.notifyDataSetChanged();
		 ListWaveAnimation.showTheWave(con, lv);
			if (allScores.size() == 0) {
				Toast.makeText(con,"No quiz result yet", 1000).show();
			}
		 FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(con);
	}
	/**
	 * This must run before any leaderboard icon is tapped, because the row listeners call
	 * getLeaderBoardIds on this field.
	 */
	public void initLeaderBoard() {
		leaderboard = new LeaderboardIds();
		leaderboard.initLeaderBoardIds(getApplicationContext());
	}
	/**
	 * Only the leaderboard id is passed here, unlike the result screen, which also sends
	 * HIGH_SCORE.
	 */
	public void showLeaderBoard(String leaderboardId) {
		Intent gPlus = new Intent(this, GooglePlayMainActivity.class);
		gPlus.putExtra("LEADERBOARD_ID", leaderboardId);
		startActivity(gPlus);
	}
	private void initAds(){
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAddView);
		if(layout != null){
			AndroidUtils.showBannerAds(this, layout);
			}
	}
}
