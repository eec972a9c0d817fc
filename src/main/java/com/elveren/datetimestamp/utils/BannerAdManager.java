/*
 * Sets up an adaptive anchored banner ad. loadBanner creates a fresh AdView for the given ad unit
 * and makes it the layout's only child. It then sizes the view with getAdSize and requests an ad.
 * getAdSize turns the screen width from pixels into density-independent units before asking for
 * the size.
 */
package com.elveren.datetimestamp.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

public final class BannerAdManager {
    /**
     * Replaced on each loadBanner call, so it always refers to the most recently created banner.
     */
    public AdView adView;

    /**
     * Any earlier views in the layout are removed so only the new ad view remains. The size is set
     * before the call to loadAd with the request.
     */
    public final void loadBanner(Activity activity, RelativeLayout relativeLayout, String str) {
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(str);
        if (relativeLayout.getChildCount() > 0) {
            relativeLayout.removeAllViews();
        }
        relativeLayout.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize(activity);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    public static AdSize getAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Pixels divided by density gives dp, and the cast truncates. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392.
        int i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, i);
    }


}
