/*
 * Click handler on the More screen that opens the privacy policy screen only when a network is
 * available. Otherwise it shows a short snackbar on the root layout asking the user to enable
 * internet, and the check runs again on each click.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.NetworkUtils;

import clicks.ClickHandler;

public final class PrivacyPolicyClickListener extends ClickHandler {

    public final MoreActivity activity;

    public PrivacyPolicyClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
            activity.startActivity(intent);
        } else {
            Snackbar snackBar = Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.text_enable_internet), Snackbar.LENGTH_SHORT);
            snackBar.show();
        }
    }

}
