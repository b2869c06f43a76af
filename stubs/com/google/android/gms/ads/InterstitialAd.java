// Stand-in for the Mobile Ads SDK's interstitial: an ad service that serves nothing, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// no fill
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
