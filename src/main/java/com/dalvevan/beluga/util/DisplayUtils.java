package com.dalvevan.beluga.util;

import android.content.Context;

public class DisplayUtils {
	/**
	 * The screen's logical density: pixels per dp.
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
