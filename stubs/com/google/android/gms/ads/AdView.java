// Stand-in for the Mobile Ads SDK's banner view: an ad service that serves nothing, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// no fill: nothing is shown
	}

	public void destroy() {
		removeAllViews();
	}
}
