/*
 * Handles a dialog button click by closing the dialog and opening the chosen link's URL in a
 * Custom Tab. The toolbar colour is taken from the activity's theme colours.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.net.Uri;

import com.elveren.datetimestamp.R;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import models.LinkItem;

public final class OpenLinkClickListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;
    public final LinkItem linkItem;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        CameraActivity activity = this.activity;
        LinkItem linkItem = this.linkItem;

        activity.getClass();
        // The dialog is dismissed before the tab launches, so it is already gone when the user
        // comes back to the activity.
        dialog.dismiss();

        String url = linkItem.url;
        // Reads the white colour resource and ORs a fixed constant mask into it before passing the
        // result to the tab builder as its toolbar colour.
        Integer toolbarColor = ContextCompat.getColor(activity, R.color.white) | -16777216;
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(toolbarColor);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        // Uri.parse does not check the string, so a malformed linkItem.url only fails when the tab
        // tries to load it.
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    public OpenLinkClickListener(CameraActivity activity, LinkItem linkItem) {
        this.activity = activity;
        this.linkItem = linkItem;
    }
}
