/*
 * Small view helpers: dp-to-pixel conversion, a large-screen check, a recursive enable or disable
 * of a view tree that leaves the two capture controls alone, and a light status bar for API 23 and
 * later.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.elveren.datetimestamp.R;

public final class ViewUtils {
    /**
     * Unit 1 is dip, scaled by the system display density and rounded; at density 2.75, 16 dp
     * gives 44 px.
     */
    public static int dpToPx(int i) {
        return Math.round(TypedValue.applyDimension(1, (float) i, Resources.getSystem().getDisplayMetrics()));
    }

    public static boolean isTablet(Context context) {
        // Masks the screen-size bits; values 3 and 4 mean large and extra large.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static void setEnabledRecursive(View view, Boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (i < viewGroup.getChildCount()) {
                    View childAt = viewGroup.getChildAt(i);
                    // Children with either capture id are skipped together with their whole
                    // subtree. The view passed in is always changed, even if it has one of those
                    // ids.
                    if (childAt.getId() != R.id.capturePicture && childAt.getId() != R.id.captureVideo) {
                        setEnabledRecursive(childAt, enabled);
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public static void applyLightStatusBar(View view, AppCompatActivity activity) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | (i >= 23 ? 8192 : 0));
            activity.getWindow().setStatusBarColor(Color.parseColor("#e0e0e0"));
        }
    }
}
