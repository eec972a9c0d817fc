/*
 * Refresh step for the camera screen. It registers a layout listener on the bitmap sink when one
 * exists, then chooses between a preview-only refresh and a full UI refresh.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class CameraStartupRunnable2 implements Runnable {
    public final CameraActivity activity;

    @Override
    public final void run() {
        CameraActivity cameraActivity = this.activity;
        if (cameraActivity.bitmapSink != null) {
            // Each run adds a new CameraLayoutListener.
            cameraActivity.bitmapSink.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(cameraActivity));
        }
        // If either sheet is expanded or the footer is hidden, only the preview is refreshed.
        // refreshUi runs only when neither sheet is expanded and the footer is visible.
        if(cameraActivity.firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED ||
                cameraActivity.bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED ||
                !PreferenceUtility.isVisible(cameraActivity)
        ) {
            cameraActivity.refreshPreview();
        } else {
            cameraActivity.refreshUi();
        }
    }

    public CameraStartupRunnable2(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }
}
