/*
 * Listens for newly installed packages and passes each one's package name to ClickTracker.
 */
package com.dalvevan.beluga.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class TrackerReceiver extends BroadcastReceiver {
	private static final String TAG = TrackerReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent data) {
		// Other broadcasts are ignored, as are calls with a null context or intent.
		if ((context != null) && (data != null)
				&& ("android.intent.action.PACKAGE_ADDED".equalsIgnoreCase(data.getAction()))) {
			// With no colon, lastIndexOf returns -1, so the whole string is used. An empty data
			// string passes null to onPackageAdded.
			String dataString = data.getDataString();
			// the data string has the form "package:<name>"
			String packageName = TextUtils.isEmpty(dataString) ? null : dataString
					.substring(dataString.lastIndexOf(":") + 1);
			ClickTracker.onPackageAdded(context, packageName);
		}
	}
}
