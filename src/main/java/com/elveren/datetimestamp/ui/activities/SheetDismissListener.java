/*
 * Dismiss handler chosen by type. Type 0 returns the camera screen to its normal state after the
 * first bottom sheet closes. Any other type copies the shared date-format index into a
 * WatermarkEditorFragment. Unlike CameraDismissListener2, the camera branch restores only the
 * colour, tabs and footer, not size, position or opacity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.binding.CameraScreenBinding;
import app.ui.listeners.WatermarkEditorFragment;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 needs a CameraActivity as target; any other value casts target to WatermarkEditorFragment.
     */
    public final int type;
    public final Object target;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i;
        View view;
        switch (type) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) target;
                // 4 is STATE_COLLAPSED, applied to the first sheet, the one that
                // CameraBottomSheetClickListener dismisses.
                cameraActivity.firstBottomSheet.getBehavior().setState(4);
                cameraActivity.setImmersiveMode();
                // On first run with locationMode 10 the colour is black; in every other case the
                // saved temporary colour is used.
                if (PreferenceUtility.isFirstTime(cameraActivity) && cameraActivity.locationMode == 10) {
                    cameraActivity.colorCode = "#000000";
                } else {
                    cameraActivity.colorCode = PreferenceUtility.getTempColor(cameraActivity);
                }
                ((CameraScreenBinding) cameraActivity.binding).sideBottom.setVisibility(0);
                cameraActivity.setupTabs();
                // The saved preference decides the footer: VISIBLE (0) with a full UI refresh, or
                // INVISIBLE (4) with only a preview refresh.
                if (PreferenceUtility.isVisible(cameraActivity)) {
                    cameraActivity.refreshUi();
                    cameraActivity.overlayBinding.footerPanel.setVisibility(0);
                    view = cameraActivity.binding4.footerPanel;
                    i = 0;
                } else {
                    cameraActivity.refreshPreview();
                    cameraActivity.overlayBinding.footerPanel.setVisibility(4);
                    view = cameraActivity.binding4.footerPanel;
                    i = 4;
                }
                view.setVisibility(i);
                return;
            default:
                ((WatermarkEditorFragment) target).dateFormatIndex = settings.AppSettings.dateFormatIndex;
                return;
        }
    }

    public SheetDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
