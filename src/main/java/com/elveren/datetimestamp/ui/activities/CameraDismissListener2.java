/*
 * Resets editor state when a watermark bottom sheet closes, chosen by type. Type 0 reloads the
 * camera activity's colour, size, position and opacity from preferences and rebuilds both
 * watermarks. Any other type pushes the values held by a WatermarkEditorFragment3 back into its
 * four pager tabs. Both branches expect the tabs at indexes 0 to 3 to be colours, text style,
 * position and opacity, in that order.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import app.binding.CameraScreenBinding;
import app.ui.listeners.WatermarkEditorFragment3;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class CameraDismissListener2 implements DialogInterface.OnDismissListener {
    /**
     * 0 selects the camera-activity branch; any other value casts target to
     * WatermarkEditorFragment3.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) target;
                // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet is not left expanded; the
                // click that opens it sets it back to expanded.
                cameraActivity.bottomSheetDialog.getBehavior().setState(4);
                cameraActivity.setImmersiveMode();
                // On first run with locationMode 10 the colour is forced to black; in every other
                // case the saved temporary colour is used.
                if (PreferenceUtility.isFirstTime(cameraActivity) && cameraActivity.locationMode == 10) {
                    cameraActivity.colorCode = "#000000";
                } else {
                    cameraActivity.colorCode = PreferenceUtility.getTempColor(cameraActivity);
                }
                ((CameraScreenBinding) cameraActivity.binding).sideBottom.setVisibility(0);
                // currentRotation receives the saved temporary size, and that value is what the
                // text-style tab is given below.
                cameraActivity.currentRotation = PreferenceUtility.getTempSize(cameraActivity);
                // Like the colour and size, the position goes back to the saved one.
                cameraActivity.loadWatermarkPosition();
                ((ColorsFragment) cameraActivity.pagerAdapter.getFragment(0)).applyColumnCount(PreferenceUtility.getWatermarkColorPosition(cameraActivity));
                // The colour tab above sits outside this try, so a wrong fragment at index 0
                // throws out of onDismiss. Errors from the other three tabs are printed, and the
                // remaining steps still run.
                try {
                    ((TextStyleFragment) cameraActivity.pagerAdapter.getFragment(1)).selectStyle(cameraActivity.currentRotation);
                    ((PositionFragment) cameraActivity.pagerAdapter.getFragment(2)).selectPosition(cameraActivity.countdownSeconds);
                    ((OpacityFragment) cameraActivity.pagerAdapter.getFragment(3)).setOpacity(PreferenceUtility.getWatermarkTransparency(cameraActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // previewScale takes the same saved transparency that the opacity tab was given.
                cameraActivity.previewScale = PreferenceUtility.getWatermarkTransparency(cameraActivity);
                cameraActivity.setupTabs();
                // BitmapLoadRunnable is queued on the main handler, so it runs only after this
                // method returns.
                cameraActivity.mainHandler.post(new BitmapLoadRunnable(cameraActivity, 1));
                cameraActivity.refreshInfoText();
                cameraActivity.applyOverlayText(cameraActivity.locationViewOne);
                cameraActivity.rebuildPrimaryWatermark();
                cameraActivity.rebuildSecondaryWatermark();
                // A visible setting refreshes the full UI and shows both footers; a hidden one
                // refreshes only the preview and makes them invisible, matching what
                // CameraClickListener type 0 sets.
                if (PreferenceUtility.isVisible(cameraActivity)) {
                    cameraActivity.refreshUi();
                    cameraActivity.overlayBinding.footerPanel.setVisibility(0);
                    cameraActivity.binding4.footerPanel.setVisibility(0);
                } else {
                    cameraActivity.refreshPreview();
                    cameraActivity.overlayBinding.footerPanel.setVisibility(4);
                    cameraActivity.binding4.footerPanel.setVisibility(4);
                }
                // updateWatermark comes last, after every field above has been reset.
                cameraActivity.updateWatermark();
                return;
            default:
                // For the fragment, styleIndex 1 takes position and opacity from savedAlpha and
                // alphaValue; any other index uses savedTextColor and alpha.
                WatermarkEditorFragment3 watermarkEditorFragment3 = (WatermarkEditorFragment3) target;
                ((ColorsFragment) watermarkEditorFragment3.pagerAdapter.getFragment(0)).applyColumnCount(watermarkEditorFragment3.alignment);
                try {
                    ((TextStyleFragment) watermarkEditorFragment3.pagerAdapter.getFragment(1)).selectStyle(watermarkEditorFragment3.savedSize);
                    if (watermarkEditorFragment3.styleIndex == 1) {
                        ((PositionFragment) watermarkEditorFragment3.pagerAdapter.getFragment(2)).selectPosition(watermarkEditorFragment3.savedAlpha);
                        ((OpacityFragment) watermarkEditorFragment3.pagerAdapter.getFragment(3)).setOpacity(watermarkEditorFragment3.alphaValue);
                    } else {
                        ((PositionFragment) watermarkEditorFragment3.pagerAdapter.getFragment(2)).selectPosition(watermarkEditorFragment3.savedTextColor);
                        ((OpacityFragment) watermarkEditorFragment3.pagerAdapter.getFragment(3)).setOpacity(watermarkEditorFragment3.alpha);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                watermarkEditorFragment3.refreshPreview();
                // The content panel's alpha follows the same styleIndex choice as the opacity tab,
                // so the preview matches the tab.
                if (watermarkEditorFragment3.styleIndex == 1) {
                    watermarkEditorFragment3.binding.contentPanel.setAlpha(watermarkEditorFragment3.alphaValue);
                    return;
                } else {
                    watermarkEditorFragment3.binding.contentPanel.setAlpha(watermarkEditorFragment3.alpha);
                    return;
                }
        }
    }

    public CameraDismissListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
