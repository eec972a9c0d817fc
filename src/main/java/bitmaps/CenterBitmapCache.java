package bitmaps;

import android.graphics.Bitmap;

/**
 * The level view's centre marks, decoded once for every level view: yellow for the bubble, white
 * for the device lying level.
 */
public final class CenterBitmapCache {
    public static Bitmap yellowCentre;
    public static Bitmap whiteCentre;

    private CenterBitmapCache() {
    }
}
