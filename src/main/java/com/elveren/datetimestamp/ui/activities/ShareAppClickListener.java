/*
 * Click handler on the More screen that passes the activity to AppUtils.showRatingDialog on every
 * click and does nothing else.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import com.elveren.datetimestamp.utils.AppUtils;

import clicks.ClickHandler;

public final class ShareAppClickListener extends ClickHandler {

    public final MoreActivity activity;

    public ShareAppClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        AppUtils.showRatingDialog(activity);
    }
}
