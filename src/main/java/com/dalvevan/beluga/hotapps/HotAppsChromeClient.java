package com.dalvevan.beluga.hotapps;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the window's progress bar, hidden at 100.
 */
class HotAppsChromeClient extends WebChromeClient {
	private final HotAppsActivity activity;

	HotAppsChromeClient(HotAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// the window's progress runs from 0 to 10000
		activity.setProgress(newProgress * 100);
		HotAppsActivity.setProgressVisible(activity, newProgress < 100);
	}
}
