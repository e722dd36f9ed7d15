/*
 * Helpers shared by the Robolectric tests: a polling wait that moves both real time and the main
 * looper's clock, plus small readers for the next started screen, list rows, TextView text and
 * drawable resource ids.
 */
package ixvofen.guruquiz_WAEC_physics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the app's background threads and delayed posts, and reads list rows. */
class TestSupport {

	/**
	 * Tries up to 200 rounds. Each round sleeps 25 ms of real time for background threads and then
	 * runs 100 ms of main looper time for delayed posts, so the wait ends after about 5 real
	 * seconds and 20 looper seconds. The final assertion fails if the condition still does not
	 * hold.
	 */
	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The class name of the screen that the activity started last. */
	static String nextScreen(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls see the
		// started screens in order. If nothing was started, the call on its null result throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static View row(ListView list, int position) {
		// With a null convertView the adapter builds a fresh row that is not attached to the list.
		// Clicking it therefore reaches only listeners the adapter set on the row or its children.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static int resId(Drawable drawable) {
		// Robolectric's drawable shadow records the resource id the drawable was created from,
		// which lets tests compare it with R.drawable values.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
