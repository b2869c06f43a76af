/*
 * Shows a list of ads parsed from JSON passed in the launching intent, or a web page, and sends
 * item clicks to each ad's destination. onCreate reads the request type and ad JSON from the
 * intent, builds the whole layout in code, and finishes at once when there is nothing to show. The
 * parsed ads stay in adList, where linkTarget looks an ad up by its list position. A click either
 * opens the ad's target url directly or goes through ClickTracker, which saves the click and
 * builds a tracking url that it hands to TrackUrlCallback.
 */
package com.dalvevan.beluga.hotapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalvevan.beluga.core.ads.AdInfo;
import com.dalvevan.beluga.core.ads.AdManager;
import com.dalvevan.beluga.tracker.ClickTracker;
import com.dalvevan.beluga.tracker.TrackEvent;
import com.dalvevan.beluga.util.DisplayUtils;
import com.dalvevan.beluga.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class HotAppsActivity extends Activity {
	static final String TAG = HotAppsActivity.class.getSimpleName();
	/**
	 * This is static, so a value read by one instance's onCreate is seen by every instance. It
	 * stays 1.0 until onCreate reads the display density.
	 */
	private static float density = 1.0f;

	private LinearLayout rootLayout;
	private LinearLayout.LayoutParams matchParams;
	private ImageView titleImage;
	private ListView listView;
	private WebView webView;

	/**
	 * onCreate overwrites this from the "type" extra. A missing extra gives -1, which falls to the
	 * default branch and finishes the activity.
	 */
	private int requestType = 1;
	private String adInfoJson;
	ArrayList adList = new ArrayList();
	HashMap extras = new HashMap();

	/**
	 * Both clients hold this activity. They are attached only when the web page branch creates
	 * webView.
	 */
	private WebViewClient webViewClient = new HotAppsWebViewClient(this);
	private WebChromeClient webChromeClient = new HotAppsChromeClient(this);

	/**
	 * Opens the ad at the given position: either directly through its target url,
	 * or by recording the click and resolving the tracking url first.
	 */
	static void linkTarget(HotAppsActivity activity, int position) {
		// Only the upper bound is checked: with 3 ads, positions 0 to 2 pass and position 3 is
		// ignored.
		if (activity.adList != null && position <= activity.adList.size() - 1) {
			AdInfo adInfo = (AdInfo) activity.adList.get(position);
			if (adInfo != null) {
				if (AdManager.isDirectLink()) {
					// Any failure while parsing the url or starting the view intent, such as no
					// app that can handle the url, is only printed.
					try {
						String targetUrl = adInfo.getTargetUrl();
						Logger.debug(TAG, "[linkTarget] target url : " + targetUrl);
						Uri uri = Uri.parse(targetUrl);
						activity.startActivity(new Intent("android.intent.action.VIEW", uri));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The click is saved under the ad's package name before the tracking url is
					// built and requested. Ad type 4 matches the type passed to parseAdList.
					boolean saved = ClickTracker.saveClickEvent(activity, adInfo.getPackageName(), 4);
					Logger.debug(TAG, "save click event adId: " + adInfo.getAdId() + " , packageName : "
							+ adInfo.getPackageName() + " , successed : " + saved);
					TrackEvent event = new TrackEvent(adInfo.getPackageName(), 4);
					event.eventType = 2;
					String trackUrl = ClickTracker.buildTrackUrl(activity, adInfo.getClickUrl(), event);
					ClickTracker.trackClick(activity, trackUrl, adInfo.getPackageName(), 4, 2,
							new TrackUrlCallback(activity, trackUrl));
				}
			}
		}
	}

	/**
	 * Both indicators depend on the window features that onCreate requests before it sets any
	 * content.
	 */
	static void setProgressVisible(HotAppsActivity activity, boolean visible) {
		activity.setProgressBarIndeterminateVisibility(visible);
		activity.setProgressBarVisibility(visible);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android rejects them.
		requestWindowFeature(5);
		requestWindowFeature(2);
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		requestType = i.getIntExtra("type", -1);
		adInfoJson = getIntent().getStringExtra("ha_adinfo");
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(-1);
		rootLayout.setOrientation(1);
		matchParams = new LinearLayout.LayoutParams(-1, -1);
		rootLayout.removeAllViews();

		density = DisplayUtils.getDensity(this);
		Logger.debug(TAG, "request type (1-url , 2-api) :" + requestType);
		switch (requestType) {
		case 1:
			String url = null;
			if (TextUtils.isEmpty(url)) {
				Logger.debug(TAG, "url is empty , finish .");
				finish();
				break;
			}
			webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(webViewClient);
			webView.setWebChromeClient(webChromeClient);
			rootLayout.addView(webView, matchParams);
			webView.loadUrl(url);
			Logger.info(TAG, "hot apps show ads successed .");
			break;
		case 2:
			// The ads come from the "ha_adinfo" JSON. A null or empty result finishes the activity
			// in the else branch.
			adList = AdManager.parseAdList(4, adInfoJson);
			if ((adList != null) && (adList.size() > 0)) {
				Logger.debug(TAG, "[init] adinfo size : " + adList.size());
				titleImage = new ImageView(this);
				try {
					// If this asset cannot be read, the title view is still added, only without a
					// background.
					InputStream is = getAssets().open("hotapps_title.png");
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					titleImage.setBackgroundDrawable(bd);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The title height scales with density: at a density of 1.5 it is 60 pixels.
				int titleHeight = (int) (40.0F * density);
				LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
						-1, titleHeight);
				rootLayout.addView(titleImage, titleParams);

				listView = new ListView(this);
				listView.setCacheColorHint(0);
				listView.setBackgroundColor(-1);
				listView.setFadingEdgeLength(0);
				// If the divider cannot be loaded, the ListView keeps its default divider.
				try {
					InputStream is = getAssets().open("hotapps_divider.png");
					BitmapDrawable bd = new BitmapDrawable(is);
					is.close();
					listView.setDivider(bd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter and the click listener both receive the activity, which gives them
				// access to adList.
				listView.setAdapter(new AdListAdapter(this));
				listView.setOnItemClickListener(new AdItemClickListener(this));
				rootLayout.addView(listView, matchParams);
				Logger.info(TAG, "hot apps show ads successed .");
			} else {
				Logger.debug(TAG, "[init] adinfo is null or empty .");
				finish();
			}
			break;
		default:
			Logger.info(TAG, "hot apps request type error .");
			finish();
			Logger.info(TAG, "hot apps show ads successed .");
		}

		// This runs on every branch, including those that called finish, so the activity always
		// has a content view.
		setContentView(rootLayout);
	}
}
