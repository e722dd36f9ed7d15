/*
 * Builds the sub-chapter list for one chapter, whose ID arrives as the "ID" intent extra, from
 * that chapter's questions: each distinct sub-chapter name becomes one row, in the order first
 * met, and takes the image of its first question. The adapter draws each row with a number, a
 * five-star rating from the best stored quiz score whose exam name matches the sub-chapter name,
 * and an asset image. Tapping a row logs an analytics event and opens QuizActivity with the name
 * under "NAME". Tapping the row's leaderboard icon opens GooglePlayMainActivity with the id that
 * LeaderboardIds gives for that name. The analytics session starts in onResume and ends in
 * onPause.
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
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.googleplayservices.GooglePlayMainActivity;
import ixvofen.guruquiz_WAEC_physics.googleplayservices.LeaderboardIds;
import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.model.Question;
import ixvofen.guruquiz_WAEC_physics.model.QuizScore;
import ixvofen.guruquiz_WAEC_physics.model.ScoreDatabase;
import ixvofen.guruquiz_WAEC_physics.model.SubChapter;
import ixvofen.guruquiz_WAEC_physics.utils.AndroidUtils;
import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SubChapterListActivity extends Activity{

	 private Context con=null;

	 ListView lv;

	MyDatabase db=null;
	
	IconicAdapter adapter;
	
	/**
	 * Kept in step with subChapersNames, which serves only as the seen-set for the de-duplication
	 * in onCreate.
	 */
	Vector <SubChapter> subChapters=new Vector<SubChapter>();
	Vector<String> subChapersNames=new Vector<String>();
	
	/**
	 * Every stored score, passed whole to the adapter, which filters it per row by name.
	 */
	Vector<QuizScore> allScores=new Vector<QuizScore>();
	
	ScoreDatabase sdb;
	
	Animation starAnim;
	LeaderboardIds leaderboard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subchapterlist);
		
		con = this;

		lv = (ListView) findViewById(R.id.subchapterlistview);

	
		db = new MyDatabase(con);
		
		Vector <Question>  allQ =db.getAllQuestionsByChapterID(getIntent().getStringExtra(
				"ID"));

		sdb = new ScoreDatabase(con);
		allScores = sdb.getAllScores();
		
		// Both vectors are emptied before filling, so they hold only this chapter's sub-chapters.
		subChapters.removeAllElements();
		subChapersNames.removeAllElements();
		
		for(Question q:allQ) {
			// De-duplication uses Vector.contains, which is exact and case-sensitive, while score
			// matching in getView ignores case. Example: questions named A, B, A give two rows, A
			// then B, and row A shows the first A question's image.
			if(!subChapersNames.contains(q.getSubChapterName())) {
				subChapersNames.addElement(q.getSubChapterName());
				SubChapter sChapter= new SubChapter();
				sChapter.setName(q.getSubChapterName());
				sChapter.setImageName(q.getQuestionImage());
				subChapters.add(sChapter);
			}
		}
		
		// The leaderboard must exist before rows are bound, because each row's leaderboard click
		// dereferences it.
		initLeaderBoard();
		initAds();
		
		adapter = new IconicAdapter(con, subChapters,allScores);

		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ListWaveAnimation.showTheWave(con, lv);
	}
	   
	 public void setBack(View v) {
			finish();
		}

		public void openScore(View v) {
			Intent intent = new Intent(con,
					ScoreActivity.class);
			startActivity(intent);
		}

		@Override
		protected void onResume() {

			super.onResume();
			FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");

		}
		
		/**
		 * Fills the name-to-id table that the leaderboard click listeners query.
		 */
		public void initLeaderBoard() {
			leaderboard  = new LeaderboardIds();
			leaderboard.initLeaderBoardIds(getApplicationContext());
			
		}
		
		class IconicAdapter extends ArrayAdapter<SubChapter> {
			Vector<SubChapter> temp;
			Vector<QuizScore> chapterScores=new Vector<QuizScore>();;
			Vector<QuizScore> chapterScore;
			Context context;
			
			IconicAdapter(Context context, Vector <SubChapter> data,Vector<QuizScore> allScores) {
				super(context, R.layout.chapterlistrow, data);
				temp = data;
				chapterScore=allScores;
				this.context=context;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = convertView;
				// A recycled row is reused as is; only a fresh one is inflated, with no parent.
				if (v == null) {
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = inflater.inflate(R.layout.chapterlistrow, null);
				}
				if (position < temp.size()) {
					 final SubChapter query = temp.elementAt(position);
					TextView nameone = (TextView) v
							.findViewById(R.id.rowchaptername);
					ImageView chapterImage=(ImageView) v.findViewById(R.id.chapterrowimageview);
					ImageView star1Image=(ImageView) v.findViewById(R.id.iconStar1);
					ImageView star2Image=(ImageView) v.findViewById(R.id.iconStar2);
					ImageView star3Image=(ImageView) v.findViewById(R.id.iconStar3);
					ImageView star4Image=(ImageView) v.findViewById(R.id.iconStar4);
					ImageView star5Image=(ImageView) v.findViewById(R.id.iconStar5);
					
					// Numbering is one-based, so position 0 shows as "1. " followed by the name.
					nameone.setText(""+(position+1)+". "+ query.getName());
					
					ImageView imgLeaderBoard = (ImageView) v.findViewById(R.id.imgLeaderBoard);
					
					imgLeaderBoard.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Any exception from the id lookup or the launch is caught, and the
							// tap then does nothing.
							try {
								System.out.println(" on click imgLeaderBoard");
								
								showLeaderBoard(leaderboard.getLeaderBoardIds(query.getName()));
								
							} catch (Exception e) {
							}
							
						}
					});
					
				    // Keeps the highest-percent score whose exam name equals this sub-chapter's
				    // name ignoring case; when percents tie, the first one met is kept.
				    if(chapterScore!=null) {
						 // best score recorded for this sub chapter
						 QuizScore scoreQuery=null;
						 for(int j=0;j<chapterScore.size();j++) {
				    		QuizScore scoreQueryTemp =chapterScore.get(j);
				    		String examName=scoreQueryTemp.getExamName();
				    		String chapterName=query.getName();
				    		if(examName.equalsIgnoreCase(chapterName)) {
				    			if(scoreQuery==null) {
				    				scoreQuery=scoreQueryTemp;
				    			}else if(scoreQuery.getParcent()<scoreQueryTemp.getParcent()) {
				    				scoreQuery=scoreQueryTemp;
				    			}
				    		}
				    	}
						 if(scoreQuery!=null) {
							 // Twenty-point bands map to stars: 90 and up gives five, 80–89 four,
							 // 60–79 three, 40–59 two, 20–39 one, under 20 none. Example: 85
							 // lights four stars.
							 int score=scoreQuery.getParcent();
							    if(score>=90) {
							    	star1Image.setImageResource(R.drawable.icon_star_selected);
							    	star2Image.setImageResource(R.drawable.icon_star_selected);
							    	star3Image.setImageResource(R.drawable.icon_star_selected);
							    	star4Image.setImageResource(R.drawable.icon_star_selected);
							    	star5Image.setImageResource(R.drawable.icon_star_selected);
								}else if(score>=80) {
									star1Image.setImageResource(R.drawable.icon_star_selected);
							    	star2Image.setImageResource(R.drawable.icon_star_selected);
							    	star3Image.setImageResource(R.drawable.icon_star_selected);
							    	star4Image.setImageResource(R.drawable.icon_star_selected);
							    	star5Image.setImageResource(R.drawable.icon_star);
							    }else if(score>=60) {
							    	star1Image.setImageResource(R.drawable.icon_star_selected);
							    	star2Image.setImageResource(R.drawable.icon_star_selected);
							    	star3Image.setImageResource(R.drawable.icon_star_selected);
							    	star4Image.setImageResource(R.drawable.icon_star);
							    	star5Image.setImageResource(R.drawable.icon_star);
							    }else if(score>=40) {
							    	star1Image.setImageResource(R.drawable.icon_star_selected);
							    	star2Image.setImageResource(R.drawable.icon_star_selected);
							    	star3Image.setImageResource(R.drawable.icon_star);
							    	star4Image.setImageResource(R.drawable.icon_star);
							    	star5Image.setImageResource(R.drawable.icon_star);
								}else if(score>=20) {
									star1Image.setImageResource(R.drawable.icon_star_selected);
							    	star2Image.setImageResource(R.drawable.icon_star);
							    	star3Image.setImageResource(R.drawable.icon_star);
							    	star4Image.setImageResource(R.drawable.icon_star);
							    	star5Image.setImageResource(R.drawable.icon_star);
								}else {
									star1Image.setImageResource(R.drawable.icon_star);
							    	star2Image.setImageResource(R.drawable.icon_star);
							    	star3Image.setImageResource(R.drawable.icon_star);
							    	star4Image.setImageResource(R.drawable.icon_star);
							    	star5Image.setImageResource(R.drawable.icon_star);
								}
						 }else {
							 // Every branch sets all five stars, because a recycled row would
							 // otherwise keep the stars of the row it last showed.
							 star1Image.setImageResource(R.drawable.icon_star);
						    	star2Image.setImageResource(R.drawable.icon_star);
						    	star3Image.setImageResource(R.drawable.icon_star);
						    	star4Image.setImageResource(R.drawable.icon_star);
						    	star5Image.setImageResource(R.drawable.icon_star);
						 }
						
					}
				    
				    Bitmap bitmap;
					try {
						// If the asset can't be loaded, the launcher icon is shown in its place.
						bitmap = Utils.getBitmapFromAssets(context,query.getImageName());
						chapterImage.setImageBitmap(bitmap);
					} catch (Exception e1) {
						chapterImage.setImageResource(R.drawable.ic_launcher);
					}
					
					// The listener is replaced on each bind, so a recycled row opens the quiz for
					// its current sub-chapter.
					v.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Map<String, String> articleParams = new HashMap<String, String>();
							articleParams.put("Sub Chapter Name", query.getName());
							FlurryAgent.logEvent("Sub Chapter", articleParams);
							Intent intent = new Intent(con, QuizActivity.class);
							intent.putExtra("NAME", query.getName());
							startActivity(intent);

						}
					});

				}
				return v;
			}
		}
		
		
		/**
		 * Starts the Google Play screen with the chosen leaderboard id as the "LEADERBOARD_ID"
		 * extra.
		 */
		public void showLeaderBoard(String leaderboardId) {
			System.out.println("leaderboardId "+leaderboardId);
			Intent gPlus = new Intent(this, GooglePlayMainActivity.class);
			gPlus.putExtra("LEADERBOARD_ID", leaderboardId);
			startActivity(gPlus);
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			FlurryAgent.onEndSession(con);
		}
		
		/**
		 * Banner ads are shown only when the layout contains the ad container.
		 */
		private void initAds() {
			
	          LinearLayout lay=(LinearLayout) findViewById(R.id.layoutAddView);
	          
	          if(lay!=null)
	          {
	              AndroidUtils.showBannerAds(this, lay);
	          }
		}
		
}
