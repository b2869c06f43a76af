package com.dalvevan.beluga.hotapps;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalvevan.beluga.tracker.ClickTracker;
import com.dalvevan.beluga.util.Logger;

/**
 * Opens the page the ad server's answer to a click leads to. Without one, the browser gets
 * the tracking url itself.
 */
class TrackUrlCallback implements ClickTracker.TrackCallback {
	private final HotAppsActivity activity;
	private final String trackUrl;

	TrackUrlCallback(HotAppsActivity activity, String trackUrl) {
		this.activity = activity;
		this.trackUrl = trackUrl;
	}

	@Override
	public void onTracked(String url) {
		String page = TextUtils.isEmpty(url) ? trackUrl : url;
		Logger.debug(HotAppsActivity.TAG, "[onTracked] open : " + page);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
