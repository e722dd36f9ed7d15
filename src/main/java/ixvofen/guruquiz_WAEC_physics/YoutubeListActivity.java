/*
 * Shows the video entries of one chapter as rows of String arrays read through DatabaseAccessor.
 * Column 0 is the entry id, 2 the title, 3 the category, 4 a URL, 5 the video source and 7 the
 * bookmark flag. The chapter comes from the "key_chapter_id" extra. The list is reloaded by
 * setListItem at creation, after each confirmed bookmark dialog, and whenever the default shared
 * preference "key_data_updated" changes. Tapping a row or its web view opens
 * YoutubeVideoLoadActivity with the video id drawn from column 5, but only when the device is
 * online; otherwise a toast is shown.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;
import com.flurry.android.FlurryAgent;
import com.utils.Utils;

import ixvofen.guruquiz_WAEC_physics.utils.ListWaveAnimation;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.FROYO)
public class YoutubeListActivity extends Activity{

	private Context context=null;
	private ListView listView;
	private EfficientAdapter adapter;
	/**
	 * Replaced wholesale by setListItem; the adapter reads this field on every call, so
	 * notifyDataSetChanged picks up the new list.
	 */
	private List<String[]> items;
	private int chapterID;

	private SharedPreferences sharedPreference;
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	private boolean isMove; 
	private float moveThreshold=20.0f;
	private float posX;
	private float posY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_youtube_list );	
		context = this;
		items = new ArrayList<String[]>();
		listView = (ListView)findViewById(R.id.chapterlistview);

		// The database is prepared before any query; a failure is printed and creation continues.
		try {
			DataBaseHelper.manageDatabase(context);
			DatabaseAccessor.initDB(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Integer.parseInt throws if the extra is missing or not a whole number, which ends
		// onCreate.
		chapterID = Integer.parseInt(getIntent().getStringExtra("key_chapter_id"));

		// The adapter must exist before setListItem runs, since setListItem calls
		// notifyDataSetChanged on it.
		adapter = new EfficientAdapter(context);

		listView.setAdapter(adapter);
		setListItem(chapterID);

		sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);

		// The field holds this listener, because SharedPreferences keeps registered listeners only
		// weakly and a local one could be collected.
		preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

				if("key_data_updated".equals(key)) {

					setListItem(chapterID);
				}
			}
		};
		sharedPreference.registerOnSharedPreferenceChangeListener(preferenceListener);
		ListWaveAnimation.showTheWave(context, listView);
	}

	/**
	 * Re-queries the chapter's rows and makes the list redraw from the new array.
	 */
	private void setListItem(int chapterID) {

		items = DatabaseAccessor.getChapterList(chapterID);
		adapter.notifyDataSetChanged();
	}

	public void setBack(View v) {
		finish();
	}

	public class EfficientAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context) {

			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public int getCount() {

			return items.size();
		}

		public Object getItem(int position) {

			return items.get(position);
		}

		/**
		 * Every row reports id 0, so item ids can't tell rows apart.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A fresh row caches its three child views in a ViewHolder tag; a recycled row reads
			// them back instead of searching again.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.youtubelistrow, null);

				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.rowchaptername);
				holder.webView = (WebView) convertView.findViewById(R.id.webView);
				holder.favoriteView = (ImageView) convertView.findViewById(R.id.favoriteView);
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText(items.get(position)[2]);

			// Category 1 loads the image URL derived from column 5 and leaves the row enabled; any
			// other category loads column 4 directly and disables the row.
			int category = Integer.parseInt(items.get(position)[3]);

			try {

				if(category == 1) {

					holder.webView.loadUrl(Utils.getImageUrl(items.get(position)[5]));
					convertView.setEnabled(true);
				} else {

					holder.webView.loadUrl(items.get(position)[4]);
					convertView.setEnabled(false);
				}

				WebSettings webViewSettings = holder.webView.getSettings();

				webViewSettings.setPluginsEnabled(true);
				webViewSettings.setBuiltInZoomControls(false);
				webViewSettings.setPluginState(WebSettings.PluginState.ON);

				holder.webView.setBackgroundColor(Color.TRANSPARENT);

				// A new touch listener is attached on each bind, carrying this row's current
				// position.
				holder.webView.setOnTouchListener(new WebViewClickListener(holder.webView, parent, position));

			} catch (Exception e) {

				e.printStackTrace();
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(Utils.isDeviceOnline(YoutubeListActivity.this)) {

						Intent intent = new Intent(YoutubeListActivity.this, YoutubeVideoLoadActivity.class);
						intent.putExtra("key_id", Utils.getYoutubeID(items.get(position)[5]));
						startActivity(intent);
					} else {

						Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Flag "0" means not bookmarked and shows the plain heart; any other value shows the
			// filled heart.
			if(items.get(position)[7].equalsIgnoreCase("0")) {

				holder.favoriteView.setImageResource(R.drawable.heart);
			} else {
				
				holder.favoriteView.setImageResource(R.drawable.heart2);
			}

			holder.favoriteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the heart toggles the flag: 0 asks to add with value 1, and anything
					// else asks to remove with value 0.
					int bookmark = Integer.parseInt(items.get(position)[7]);
					String id = items.get(position)[0];

					if(bookmark == 0) {

						updateBookmark("Added to bookmark list ? ", id, 1);
					} else {

						updateBookmark("Deleting from Bookmark ?", id, 0);
					}
				}
			});

			return convertView;
		}

		class ViewHolder {

			TextView nameView;
			WebView webView;
			ImageView favoriteView;
		}
	}

	// Opens the video when the row's web view is tapped; up and cancel events are consumed
	private class WebViewClickListener implements View.OnTouchListener {

		private ViewGroup vg;
		private int position;
		private WebView wv;

		public WebViewClickListener(WebView wv , ViewGroup vg, int position) {

			this.vg = vg;
			this.position = position;
			this.wv = wv;

		}

		/**
		 * Down and move events return false, so the web view still gets them; every ACTION_UP
		 * counts as a tap, even after a drag.
		 */
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
			{
				sendClick();
				return true;
			}
			case MotionEvent.ACTION_CANCEL:
			{
				return true;
			}
			}
			return false;
		}

		/**
		 * Same online check and launch as the row's click listener.
		 */
		public void sendClick() {

			if(Utils.isDeviceOnline(YoutubeListActivity.this)) {

				Intent intent = new Intent(YoutubeListActivity.this, YoutubeVideoLoadActivity.class);
				intent.putExtra("key_id", Utils.getYoutubeID(items.get(position)[5]));
				startActivity(intent);
			} else {

				Toast.makeText(context, "Oops !! No internet connection", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * The dialog's positive slot is labelled "No" and only cancels; its negative slot is labelled
	 * "Yes" and writes the change.
	 */
	private void updateBookmark(final String message, final String id, final int value ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(message);

		builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});

		builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// Writes the new flag with the current time. The toast appears only when the
				// update succeeds, but the list reloads either way.
				boolean isUpdate = DatabaseAccessor.updateBookmark(id, value, System.currentTimeMillis());
				if(isUpdate) {
					
					if(value == 1) {
						
						Toast.makeText(context, "Added to bookmark successfully", Toast.LENGTH_SHORT).show();						
					} else {
						
						Toast.makeText(context, "Delete from bookmark successfully", Toast.LENGTH_SHORT).show();
					}
				}
				setListItem(chapterID);
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onResume() {

		super.onResume();
		FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onPause() {
		super.onPause();
		FlurryAgent.onEndSession(context);
	}
	
	/**
	 * Opens the bookmarked-video list.
	 */
	public void openFavoriteActivity(View v) {
		Intent intent = new Intent(context,
				FavoriteListActivity.class);
		startActivity(intent);
	}	
}
