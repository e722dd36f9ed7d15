/*
 * Lists every chapter from MyDatabase, first storing them in the shared AllChapters holder and
 * then giving that holder's vector to the adapter. Each row shows a one-based number, the chapter
 * name and an asset image, falling back to the launcher icon. Tapping a row opens
 * YoutubeListActivity for that chapter. The analytics session follows onResume and onPause.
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

import com.flurry.android.FlurryAgent;

import ixvofen.guruquiz_WAEC_physics.model.AllChapters;
import ixvofen.guruquiz_WAEC_physics.model.Chapter;
import ixvofen.guruquiz_WAEC_physics.model.MyDatabase;
import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;
import ixvofen.guruquiz_WAEC_physics.utils.Utils;

import java.util.Vector;

public class YoutubeChapterListActivity extends Activity{

	private Context con=null;
	private ListView lv;
	private MyDatabase db=null;
	private IconicAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.youtube_chapterlist);

		con = this;

		lv = (ListView) findViewById(R.id.chapterlistview);

		db = new MyDatabase(con);
		// The shared chapter list is cleared and reloaded on each creation, so it mirrors the
		// database at that moment.
		AllChapters.removeAllChapter();
		AllChapters.setAllChapters(db.getAllChapterList());

		adapter = new IconicAdapter(con, AllChapters.getAllChapters());

		lv.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		ListWaveAnimation.showTheWave(con, lv);
	}
	
	public void setBack(View v) {
		finish();
	}

	class IconicAdapter extends ArrayAdapter<Chapter> {
		Vector<Chapter> temp;
		Context context;
		IconicAdapter(Context context, Vector<Chapter> data) {
			super(context, R.layout.chapterlistrow, data);
			temp = data;
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused; only a fresh one is inflated.
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.chapterlistrow, null);
			}
			if (position < temp.size()) {
				final Chapter query = temp.elementAt(position);
				
				TextView name = (TextView) v
							.findViewById(R.id.rowchaptername);
				
				ImageView chapterImage=(ImageView) v.findViewById(R.id.chapterrowimageview);
				name.setText(""+(position+1)+". "+ query.getName());
				
				Bitmap bitmap;
					try {
						bitmap = Utils.getBitmapFromAssets(context,query.getImageName());
						chapterImage.setImageBitmap(bitmap);
					} catch (Exception e1) {
						chapterImage.setImageResource(R.drawable.ic_launcher);
					}

				// The listener is set again on every bind, so a recycled row opens the chapter it
				// now shows.
				v.setOnClickListener(new View.OnClickListener() {
						
					public void onClick(View v) {
						Intent intent = new Intent(con, YoutubeListActivity.class);
						// YoutubeListActivity reads this extra with getStringExtra and
						// Integer.parseInt, so the chapter ID must go in as a String holding an
						// integer.
						intent.putExtra("key_chapter_id", query.getChapterID());
						intent.putExtra("key_image", query.getImageName());
						startActivity(intent);
					}
				});

			}
			return v;
		}
	}

	public void openFavoriteActivity(View v) {
		Intent intent = new Intent(con,
				FavoriteListActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		FlurryAgent.onStartSession(con, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(con);
	}
}
