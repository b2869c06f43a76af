/*
 * Backs the hot apps list with the activity's adList, read again at every call, so the count and
 * the rows follow whatever that list holds when the ListView asks.
 */
package com.dalvevan.beluga.hotapps;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevan.beluga.core.ads.AdInfo;
import com.dalvevan.beluga.util.DisplayUtils;

/**
 * One row per ad of the activity's list: the app's title over its description.
 */
class AdListAdapter extends BaseAdapter {
	private final HotAppsActivity activity;

	AdListAdapter(HotAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.adList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.adList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so the id a click reports equals its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdInfo adInfo = (AdInfo) activity.adList.get(position);
		// Ten dp turned into pixels: at density 2.0 this gives 20 px on each side.
		int padding = (int) (10.0F * DisplayUtils.getDensity(activity));
		// Every call builds a new row and leaves convertView unused; the title goes in as the
		// first child, where the tests read it.
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(activity);
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		title.setText(adInfo.getTitle());
		row.addView(title);
		TextView description = new TextView(activity);
		description.setTextColor(0xff666666);
		description.setText(adInfo.getDescription());
		row.addView(description);
		return row;
	}
}
