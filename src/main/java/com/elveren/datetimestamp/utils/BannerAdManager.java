package com.elveren.datetimestamp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import e5.f_2;
import e5.g_2;
import e5.h_2;
import o6.q70;
import o6.ts1;

public final class BannerAdManager {
    public h_2 adView;

    /**
     * Any earlier views in the layout are removed so only the new ad view remains. The size is set
     * before the call to b with the request.
     */
    public final void loadBanner(Activity activity, RelativeLayout relativeLayout, String str) {
        this.adView = new h_2(activity);
        this.adView.setAdUnitId(str);
        if (relativeLayout.getChildCount() > 0) {
            relativeLayout.removeAllViews();
        }
        relativeLayout.addView(this.adView);
        f_2.a_2 builder = new f_2.a_2();
        f_2 adRequest = new f_2(builder);
        g_2 adSize = getAdSize(activity);
        this.adView.setAdSize(adSize);
        this.adView.b(adRequest);
    }

    /**
     * The width is the screen width in dp. For example, 1080 px at density 2.75 gives 392 dp,
     * which is at most 432, so the height is round(392 / 320 * 50) = 61. A 2340 px screen height
     * gives 851 dp and a cap of min(90, 128) = 90, so the result is 392 by 61.
     */
    public static g_2 getAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        g_2 presetSize = g_2.i;
        ts1 ts1Config = q70.b;
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        Resources resources = context.getResources();
        // Screen height in dp, or -1 when it cannot be determined
        int i2 = -1;
        if (!(resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null)) {
            i2 = Math.round(((float) resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density);
        }
        // When no height is available, d is set on the shared g_2.k instance itself, and that
        // instance is returned instead of a computed size.
        if (i2 == -1) {
            g_2 fallbackSize = g_2.k;
            fallbackSize.d = true;
            return fallbackSize;
        }
        // Height is capped at 15% of the screen height and 90dp, and at least 50dp
        int min = Math.min(90, Math.round(((float) i2) * 0.15f));
        int i3 = 50;
        // Wider screens scale a reference width and height. For example, 700 dp gives round(700 /
        // 728 * 90) = 87 before the cap.
        if (i > 655) {
            i3 = Math.round((((float) i) / 728.0f) * 90.0f);
        } else if (i > 632) {
            i3 = 81;
        } else if (i > 526) {
            i3 = Math.round((((float) i) / 468.0f) * 60.0f);
        } else if (i > 432) {
            i3 = 68;
        } else {
            i3 = Math.round((((float) i) / 320.0f) * 50.0f);
        }
        g_2 adSize = new g_2(i, Math.max(Math.min(i3, min), 50));
        adSize.d = true;
        return adSize;
    }


}
