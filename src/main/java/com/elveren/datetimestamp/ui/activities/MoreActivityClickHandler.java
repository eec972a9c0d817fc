/*
 * Click handler on the More screen. When NetworkUtils reports a network, it opens PremiumActivity
 * with a slide-up transition. Otherwise it shows a snackbar on the root layout asking the user to
 * enable internet.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.NetworkUtils;

import clicks.ClickHandler;

/** Opens the Premium screen if the network is available, otherwise shows a snackbar prompt. */
public final class MoreActivityClickHandler extends ClickHandler {

    public final MoreActivity activity;

    public MoreActivityClickHandler(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View v) {
        if (NetworkUtils.isNetworkAvailable()) {
            activity.startActivity(new Intent(activity, PremiumActivity.class));
            // The transition is set right after startActivity so it applies to this launch.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        } else {
            MoreActivity act = activity;
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(act.binding.rootLayout, act.getString(R.string.text_enable_internet), -1).show();
        }
    }
}
