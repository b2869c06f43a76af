package com.dalvevan.beluga.hotapps;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages in the activity's WebView and shows the progress while one loads.
 */
class HotAppsWebViewClient extends WebViewClient {
	private final HotAppsActivity activity;

	HotAppsWebViewClient(HotAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		HotAppsActivity.setProgressVisible(activity, true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		HotAppsActivity.setProgressVisible(activity, false);
	}
}
