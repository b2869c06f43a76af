package com.dalvevan.beluga.core.ads;

import android.text.TextUtils;

import com.dalvevan.beluga.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the ads handed to the module as JSON:
 * {"direct_link": false, "ads": [{"id", "package", "title", "description", "target_url", "click_url"}, ...]}
 */
public class AdManager {
	static final String TAG = AdManager.class.getSimpleName();

	// Set by the last parsed JSON: true opens the target url directly, false tracks the click first.
	private static boolean directLink = false;

	public static boolean isDirectLink() {
		return directLink;
	}

	/**
	 * Returns the ads of the JSON, an empty list when its "ads" array is empty, and null when the
	 * JSON or the array is missing or can't be read.
	 */
	public static ArrayList<AdInfo> parseAdList(int adType, String json) {
		Logger.debug(TAG, "[parseAdList] ad type : " + adType);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject root = new JSONObject(json);
			directLink = root.optBoolean("direct_link", false);
			JSONArray ads = root.optJSONArray("ads");
			if (ads == null) {
				return null;
			}
			ArrayList<AdInfo> list = new ArrayList<AdInfo>();
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				AdInfo adInfo = new AdInfo();
				adInfo.adId = ad.optString("id");
				adInfo.packageName = ad.optString("package");
				adInfo.title = ad.optString("title");
				adInfo.description = ad.optString("description");
				adInfo.targetUrl = ad.optString("target_url");
				adInfo.clickUrl = ad.optString("click_url");
				list.add(adInfo);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
