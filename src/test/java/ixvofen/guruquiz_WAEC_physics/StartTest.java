/*
 * Checks the launch path. SplashActivity starts MainAcitivity and finishes, possibly after
 * background work, and the main screen, built from the intent the splash sent, lists two numbered
 * chapters.
 */
package ixvofen.guruquiz_WAEC_physics;

import static ixvofen.guruquiz_WAEC_physics.TestSupport.row;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.text;
import static ixvofen.guruquiz_WAEC_physics.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashCopiesTheDatabaseThenMainScreenListsItsChapters() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// peek leaves the intent in the queue, so the next line can still take it.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainAcitivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, splash.isFinishing());

		// The main screen is built with the splash's own intent, so it gets whatever extras the
		// splash set.
		MainAcitivity main = Robolectric.buildActivity(MainAcitivity.class, next).setup().get();
		ListView list = main.findViewById(R.id.chapterlistview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1. Mechanics", text(row(list, 0), R.id.rowchaptername));
		assertEquals("2. Waves and Optics", text(row(list, 1), R.id.rowchaptername));
	}
}
