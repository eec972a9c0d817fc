/*
 * Click handler that closes CameraActivity's firstBottomSheet whenever ClickHandler invokes
 * handleClick.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import clicks.ClickHandler;

public final class DismissSheetListener extends ClickHandler {

	public final CameraActivity activity;

	public DismissSheetListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleClick(View v) {
		this.activity.firstBottomSheet.dismiss();
	}
}
