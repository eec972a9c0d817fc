/*
 * Opens MoreAppsActivity from MoreActivity only when NetworkUtils reports a connection; otherwise
 * it shows a Snackbar on the activity's main layout asking to enable internet, with -1 being
 * Snackbar.LENGTH_SHORT.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.NetworkUtils;
import clicks.ClickHandler;

public final class MoreAppsClickListener extends ClickHandler {

	public final MoreActivity activity;

	public MoreAppsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleClick(View v) {
		if (NetworkUtils.isNetworkAvailable()) {
			this.activity.startActivity(new Intent(this.activity, MoreAppsActivity.class));
		} else {
			MoreActivity moreActivity = this.activity;
			Snackbar.make(moreActivity.binding.mainLayout, moreActivity.getString(R.string.text_enable_internet), -1).show();
		}
	}
}
