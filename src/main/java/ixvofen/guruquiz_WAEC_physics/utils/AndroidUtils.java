package ixvofen.guruquiz_WAEC_physics.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import ixvofen.guruquiz_WAEC_physics.R;

public class AndroidUtils {

	/**
	 * Hides from and shows to, turning one side of the question card over to the other.
	 */
	public static void flipIt(View from, View to) {
		from.setVisibility(View.GONE);
		to.setVisibility(View.VISIBLE);
	}

	public static void showBannerAds(Activity activity, LinearLayout layout) {
		AdView adView = new AdView(activity);
		adView.setAdUnitId(activity.getString(R.string.Admob_BANNER_ADS_ID));
		layout.addView(adView);
	}
}
