/*
 * Shows the bookmarked videos of the bundled database as a list. Tapping a row plays its YouTube
 * link in YoutubeVideoLoadActivity when the device is online, and shows a toast otherwise.
 * onCreate puts the database in place, opens it through DatabaseAccessor, then builds the adapter,
 * which reads the bookmark rows once when it is constructed.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.utils.Utils;

import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;

/**
 * Lists the bookmarked videos, newest bookmark first; a tap plays one.
 */
public class FavoriteListActivity extends Activity {

	private Context context = null;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_favorite_list);
		context = this;
		listView = (ListView) findViewById(R.id.listView1);

		// Must run before initDB, because initDB opens the file at the database path rather than
		// creating it.
		DataBaseHelper.manageDatabase(context);
		DatabaseAccessor.initDB(context);

		listView.setAdapter(new FavoriteAdapter(context));
		ListWaveAnimation.showTheWave(context, listView);
	}

	class FavoriteAdapter extends ArrayAdapter<String[]> {

		FavoriteAdapter(Context context) {
			super(context, R.layout.favorite_listrow, DatabaseAccessor.getBookmarkList());
		}

		/**
		 * A recycled row gets a new click listener on each bind, so a tap plays the row now shown
		 * rather than the one first bound to the view.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.favorite_listrow, null);
			}
			final String[] item = getItem(position);
			((TextView) v.findViewById(R.id.title)).setText(item[2]);
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (Utils.isDeviceOnline(context)) {
						Intent intent = new Intent(context, YoutubeVideoLoadActivity.class);
						intent.putExtra("key_id", Utils.getYoutubeID(item[5]));
						startActivity(intent);
					} else {
						Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			});
			return v;
		}
	}
}
