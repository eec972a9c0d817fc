package com.elveren.datetimestamp.ui.activities;

import android.util.Log;

public final class FolderAdCallback extends o5.b_2 {
    public final FoldersActivity activity;

    public FolderAdCallback(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object ad) {
        activity.interstitialAd = (o5.a_2) ad;
        activity.interstitialAd.c(new FoldersInterstitialCallback(this));
    }

    @Override
    public final void a(e5.l_2 loadAdError) {
        // A failed load closes the screen directly instead of waiting for an ad that cannot show.
        Log.i("TAG_Ads", "conitnue....folder: failed to load. ");
        activity.closeScreen();
    }
}
