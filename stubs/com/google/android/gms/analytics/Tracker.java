// Stand-in for Google Analytics' Tracker: keeps the hits it is given (and logs them); it sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * send copies each hit into the public hits list, adding &tid and any screen name as &cd; the
 * advertising-id flag is stored but never read.
 */
public class Tracker {
	private final String trackingId;
	private String screenName;
	private boolean advertisingIdCollection;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", trackingId);
		if (screenName != null) hit.put("&cd", screenName);
		hits.add(hit);
		Log.d("Tracker", "hit " + hit);
	}
}
