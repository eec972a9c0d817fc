/*
 * Waits for the bitmapSink view's next global layout, then rebuilds the primary watermark, moves
 * it to the current logo position and refreshes the camera screen. The listener unregisters itself
 * on its first call, so each registration does the work once, and the work itself is deferred
 * through runAfterLayout.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.ViewTreeObserver;

import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CameraActivity activity;

    public CameraLayoutListener(CameraActivity activity) {
        this.activity = activity;
    }

    public static void applyCameraLayout(CameraLayoutListener cameraLayoutListener) {
        CameraActivity cameraActivity = cameraLayoutListener.activity;
        cameraActivity.rebuildPrimaryWatermark();
        CameraActivity cameraActivity2 = cameraLayoutListener.activity;
        cameraActivity2.bitmapSink.setChangedPosition(cameraActivity2.logoPosition);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED: if either sheet is expanded, or
        // PreferenceUtility.isVisible returns false, only refreshPreview runs; otherwise refreshUi
        // runs.
        if (cameraLayoutListener.activity.firstBottomSheet.getBehavior().getState() == 3 || cameraLayoutListener.activity.bottomSheetDialog.getBehavior().getState() == 3 || !PreferenceUtility.isVisible(cameraLayoutListener.activity)) {
            cameraLayoutListener.activity.refreshPreview();
        } else {
            cameraLayoutListener.activity.refreshUi();
        }
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.bitmapSink.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        CameraActivity activity = this.activity;
        activity.runAfterLayout(activity.bitmapSink, () -> applyCameraLayout(this));
    }
}
