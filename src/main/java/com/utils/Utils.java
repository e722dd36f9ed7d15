package com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/)([\\w-]+)");

	/**
	 * The video id of a YouTube link, in the watch?v= or the youtu.be form; "" for any other link.
	 */
	public static String getYoutubeID(String link) {
		Matcher matcher = YOUTUBE_ID.matcher(link);
		return matcher.find() ? matcher.group(1) : "";
	}

	/**
	 * The thumbnail image of the linked video.
	 */
	public static String getImageUrl(String link) {
		return "https://img.youtube.com/vi/" + getYoutubeID(link) + "/0.jpg";
	}

	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
