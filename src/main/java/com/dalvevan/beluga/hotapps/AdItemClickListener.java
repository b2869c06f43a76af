/*
 * Hands each tapped row's position to the activity's static linkTarget, with the activity it was
 * built for; view and id are ignored.
 */
package com.dalvevan.beluga.hotapps;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped ad.
 */
class AdItemClickListener implements AdapterView.OnItemClickListener {
	private final HotAppsActivity activity;

	AdItemClickListener(HotAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HotAppsActivity.linkTarget(activity, position);
	}
}
