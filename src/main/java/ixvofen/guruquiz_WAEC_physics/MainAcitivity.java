/*
 * Start screen that loads every chapter from MyDatabase into the shared AllChapters list and shows
 * it as a numbered list, each row with the chapter's asset image. A tap stores the chapter in
 * AppConstant.currentChapter and opens SubChapterListActivity with the chapter id in the "ID"
 * extra. Two further handlers open the video chapters and the questions website.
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
import android.widget.ListView;
import android.widget.TextView;

import ixvofen.guruquiz_WAEC_physics.model.AllChapters;
import ixvofen.guruquiz_WAEC_physics.model.Chapter;
import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.AppConstant;
import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

/**
 * The start screen: lists the chapters of the bundled database; a tap opens the chapter's sub
 * chapters.
 */
public class MainAcitivity extends Activity {

	private Context con = null;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapterlist);
		con = this;
		lv = (ListView) findViewById(R.id.chapterlistview);

		MyDatabase db = new MyDatabase(con);
		// Cleared first so the shared list starts empty before this load fills it.
		AllChapters.removeAllChapter();
		AllChapters.setAllChapters(db.getAllChapterList());

		lv.setAdapter(new IconicAdapter(con));
		ListWaveAnimation.showTheWave(con, lv);
	}

	class IconicAdapter extends ArrayAdapter<Chapter> {

		IconicAdapter(Context context) {
			super(context, R.layout.chapterlistrow, AllChapters.getAllChapters());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = LayoutInflater.from(con).inflate(R.layout.chapterlistrow, null);
			}
			final Chapter query = getItem(position);
			TextView name = (TextView) v.findViewById(R.id.rowchaptername);
			ImageView chapterImage = (ImageView) v.findViewById(R.id.chapterrowimageview);
			// Numbering comes from the list position, so the second row reads "2. " and its name,
			// whatever the chapter's id is.
			name.setText("" + (position + 1) + ". " + query.getName());
			try {
				Bitmap bitmap = Utils.getBitmapFromAssets(con, query.getImageName());
				chapterImage.setImageBitmap(bitmap);
			} catch (Exception e) {
				chapterImage.setImageResource(R.drawable.ic_launcher);
			}
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Set before the next screen starts; for the second row the tests expect ID
					// "2" in the intent.
					AppConstant.currentChapter = query;
					Intent intent = new Intent(con, SubChapterListActivity.class);
					intent.putExtra("ID", query.getChapterID());
					startActivity(intent);
				}
			});
			return v;
		}
	}

	/**
	 * The view argument is not used, so the tests call these with null.
	 */
	public void openVideoChapters(View v) {
		startActivity(new Intent(con, YoutubeChapterListActivity.class));
	}

	public void openMoreQuestions(View v) {
		startActivity(new Intent(con, MoreQuestionsInWeb.class));
	}
}
