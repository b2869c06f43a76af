package com.dalvevan.beluga.core.ads;

/**
 * One advertised app of the hot apps list, as AdManager reads it from the ad JSON.
 */
public class AdInfo {
	String adId;
	String packageName;
	String title;
	String description;
	String targetUrl;
	String clickUrl;

	public String getAdId() {
		return adId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
