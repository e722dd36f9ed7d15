/*
 * Exercises the video screens: the video chapter list, a chapter's video list with its bookmark
 * heart, the favourites list and the player page. Choices are passed between screens as string
 * extras, key_chapter_id for the chapter and key_id for the video. A bookmark made on the video
 * list shows up when FavoriteListActivity is opened again, and that list already holds a "Wave
 * motion" entry before any bookmark is added.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.TestSupport.nextScreen;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.resId;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.row;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void videoChaptersOpenTheChaptersVideos() {
		YoutubeChapterListActivity chapters = Robolectric.setupActivity(YoutubeChapterListActivity.class);
		ListView list = chapters.findViewById(R.id.chapterlistview);
		assertEquals(2, list.getAdapter().getCount());
		// The second row is clicked, and the chapter id it passes on is the string "2", not an
		// int.
		row(list, 1).performClick();
		Intent next = shadowOf(chapters).getNextStartedActivity();
		assertEquals(YoutubeListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("key_chapter_id"));
		// The favourites button on this screen opens FavoriteListActivity.
		chapters.openFavoriteActivity(null);
		assertEquals(FavoriteListActivity.class.getName(), nextScreen(chapters));
	}

	@Test
	public void videoTapPlaysItsIdAndTheHeartBookmarksItIntoTheFavouritesAndOut() {
		YoutubeListActivity videos = videos("1");
		ListView list = videos.findViewById(R.id.chapterlistview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Equations of motion", text(row(list, 0), R.id.rowchaptername));

		// The click needs a connection. The offline test shows that without one, no screen starts.
		row(list, 0).performClick();
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(YoutubeVideoLoadActivity.class.getName(), play.getComponent().getClassName());
		// The video's id travels as key_id, which the player puts into its embed URL.
		assertEquals("MotionEq01a", play.getStringExtra("key_id"));

		// An unbookmarked video shows the heart drawable; once bookmarked it shows heart2.
		assertEquals(R.drawable.heart, heart(list));
		answerYes(list, "Added to bookmark successfully");
		assertEquals(R.drawable.heart2, heart(list));
		// The new bookmark becomes the first favourites row, ahead of the entry that was already
		// there.
		assertEquals("Equations of motion", text(row(favourites(), 0), R.id.title));
		// Two entries: the one that was there before and the one just added.
		assertEquals(2, favourites().getAdapter().getCount());

		// The same heart, clicked on a bookmarked video, removes the bookmark after the same
		// confirmation.
		answerYes(list, "Delete from bookmark successfully");
		assertEquals(R.drawable.heart, heart(list));
		assertEquals(1, favourites().getAdapter().getCount());
	}

	@Test
	public void favouritesPlayTheBookmarkedVideoOfAShortLink() {
		FavoriteListActivity favourites = Robolectric.setupActivity(FavoriteListActivity.class);
		ListView list = favourites.findViewById(R.id.listView1);
		// Only the entry that is there before any bookmark is added.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Wave motion", text(row(list, 0), R.id.title));
		row(list, 0).performClick();
		// Tapping a favourite starts the player with that video's id.
		assertEquals("WaveMotn02b", shadowOf(favourites).getNextStartedActivity().getStringExtra("key_id"));
	}

	@Test
	public void offlineVideoTapSaysThereIsNoConnection() {
		YoutubeListActivity videos = videos("2");
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen should treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		row((ListView) videos.findViewById(R.id.chapterlistview), 0).performClick();
		assertNull(shadowOf(videos).getNextStartedActivity());
		assertEquals("Oops !! No internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playerLoadsTheEmbedPageOfTheGivenId() {
		Intent intent = new Intent(context, YoutubeVideoLoadActivity.class).putExtra("key_id", "MotionEq01a");
		YoutubeVideoLoadActivity player = Robolectric.buildActivity(YoutubeVideoLoadActivity.class, intent).setup().get();
		WebView view = player.findViewById(R.id.playerView);
		// The player's WebView loads the YouTube embed address with the given id appended.
		assertEquals("https://www.youtube.com/embed/MotionEq01a", shadowOf(view).getLastLoadedUrl());
	}

	/**
	 * Builds the video list with its chapter id passed as a string extra, as the chapter list
	 * sends it.
	 */
	private YoutubeListActivity videos(String chapterId) {
		Intent intent = new Intent(context, YoutubeListActivity.class).putExtra("key_chapter_id", chapterId);
		return Robolectric.buildActivity(YoutubeListActivity.class, intent).setup().get();
	}

	/**
	 * Opens a new favourites screen on each call, so its count reflects the bookmarks as they are
	 * at that moment.
	 */
	private ListView favourites() {
		return Robolectric.setupActivity(FavoriteListActivity.class).findViewById(R.id.listView1);
	}

	private static int heart(ListView list) {
		// Reads which heart drawable the first row shows.
		return resId(((ImageView) row(list, 0).findViewById(R.id.favoriteView)).getDrawable());
	}

	private static void answerYes(ListView list, String toast) {
		row(list, 0).findViewById(R.id.favoriteView).performClick();
		// The negative button is the one that confirms the bookmark change.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work the confirmation posted to the main looper, so the toast exists before it
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}
}
