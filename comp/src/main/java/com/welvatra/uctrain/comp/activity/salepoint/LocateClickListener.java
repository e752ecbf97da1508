/*
 * Handles a tap on the locate row: it shows the progress bar in place of the location icon and
 * starts a new LocationFinder lookup, whose result goes to the activity's handler.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import android.view.View;

import com.welvatra.uctrain.comp.util.LocationFinder;

/**
 * 点击定位行:显示进度条,隐藏图标,重新定位
 */
public class LocateClickListener implements View.OnClickListener {
	private final NearSalesView activity;

	public LocateClickListener(NearSalesView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.locationImage.setVisibility(View.GONE);
		new LocationFinder().locate(activity, activity.handler);
	}
}
