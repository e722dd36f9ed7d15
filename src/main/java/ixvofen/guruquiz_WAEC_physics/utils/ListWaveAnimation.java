/*
 * Gives a list view a layout animation that plays R.anim.wave_scale on its rows, each row starting
 * a little after the one before, the next time the list lays out its children.
 */
package ixvofen.guruquiz_WAEC_physics.utils;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

import ixvofen.guruquiz_WAEC_physics.R;

public class ListWaveAnimation {

	/**
	 * The list's rows come in one after another with R.anim.wave_scale.
	 */
	public static void showTheWave(Context context, ListView listView) {
		LayoutAnimationController controller = new LayoutAnimationController(
				AnimationUtils.loadAnimation(context, R.anim.wave_scale));
		// The controller's default delay staggers the rows by half the animation's length.
		listView.setLayoutAnimation(controller);
	}
}
