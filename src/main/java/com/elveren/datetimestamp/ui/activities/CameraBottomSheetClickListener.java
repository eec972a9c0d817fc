/*
 * On click, replaces the camera screen's first bottom sheet with the second one. It dismisses the
 * first sheet, schedules a preview refresh, then fills and shows the second sheet and wires its
 * three icons and its dismiss handler.
 */
package com.elveren.datetimestamp.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import clicks.ClickHandler;

public final class CameraBottomSheetClickListener extends ClickHandler {
    public final CameraActivity activity;

    public CameraBottomSheetClickListener(CameraActivity cameraActivity) {
        super();
        this.activity = cameraActivity;
    }

    @Override
    public final void handleClick(View view) {
        this.activity.firstBottomSheet.dismiss();
        CameraActivity cameraActivity = this.activity;
        // CameraTaskRunnable type 1 calls refreshPreview on the main thread at least 100 ms later,
        // after this handler and the show below have finished.
        new Handler(Looper.getMainLooper()).postDelayed(new CameraTaskRunnable(1, cameraActivity), 100L);
        cameraActivity.bottomSheetDialog.setContentView(cameraActivity.binding4.root);
        cameraActivity.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener2());
        cameraActivity.bottomSheetDialog.show();
        // State 3 is STATE_EXPANDED, set after show(). Skipping the collapsed state means a drag
        // down hides the sheet instead of leaving it half open.
        cameraActivity.bottomSheetDialog.getBehavior().setState(3);
        cameraActivity.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        cameraActivity.binding4.rightIcon.setOnClickListener(new CameraClickListener(0, cameraActivity));
        cameraActivity.binding4.leftIcon.setOnClickListener(new ModeOneClickListener(cameraActivity));
        cameraActivity.binding4.centerIcon.setOnClickListener(new SaveSettingsClickListener(cameraActivity));
        // Dismiss handler type 0 reloads the saved watermark settings and the footer visibility
        // when this sheet closes.
        cameraActivity.bottomSheetDialog.setOnDismissListener(new CameraDismissListener2(0, cameraActivity));
    }
}
