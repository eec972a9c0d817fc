package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.elveren.datetimestamp.R;

import browser.TabIntent;
import content.ResourceHelper;
import models.LinkItem;

public final class OpenLinkClickListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;
    public final LinkItem linkItem;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        CameraActivity activity = this.activity;
        LinkItem linkItem = this.linkItem;
        CameraActivity instance = CameraActivity.instance;

        activity.getClass();
        dialog.dismiss();

        String url = linkItem.url;
        Integer toolbarColor = ResourceHelper.getColor(activity, R.color.white) | -16777216;
        TabIntent.Builder intentBuilder = new TabIntent.Builder();
        Bundle bundle = new Bundle();


        if (toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }

        intentBuilder.extras = bundle;
        TabIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launch(activity, Uri.parse(url));
    }

    public OpenLinkClickListener(CameraActivity activity, LinkItem linkItem) {
        this.activity = activity;
        this.linkItem = linkItem;
    }
}
