/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): a banner size in dp, and the anchored adaptive size for a width.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The banner for a width in dp in the current orientation: 50 dp high or more, at most 90 dp
     * and 15% of the screen height; INVALID when the screen height is not known.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int i) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = appContext.getResources();
        // Screen height in dp, or -1 when it cannot be determined
        int i2 = -1;
        if (!(resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null)) {
            i2 = Math.round(((float) resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density);
        }
        if (i2 == -1) {
            return INVALID;
        }
        // Height is capped at 15% of the screen height and 90dp, and at least 50dp
        int min = Math.min(90, Math.round(((float) i2) * 0.15f));
        int i3;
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
        return new AdSize(i, Math.max(Math.min(i3, min), 50));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
