package com.dalvevan.beluga.tracker;

/**
 * An event of an ad that is reported to the ad server: 2 is a click, 3 an install.
 */
public class TrackEvent {
	public String packageName;
	public int adType;
	public int eventType;

	public TrackEvent(String packageName, int adType) {
		this.packageName = packageName;
		this.adType = adType;
	}
}
