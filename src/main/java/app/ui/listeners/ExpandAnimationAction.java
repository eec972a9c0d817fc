/*
 * Commits the edits made in a bottom sheet. It applies the current alpha to the content panel,
 * copies the working color, position and size indexes into their saved fields, and stores
 * transparency and position in preferences. It then reapplies the watermark image and closes the
 * sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class ExpandAnimationAction extends ClickHandler {
    public final WatermarkEditFragment fragment;

    public ExpandAnimationAction(WatermarkEditFragment watermarkEditFragment) {
        this.fragment = watermarkEditFragment;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment watermarkEditFragment = this.fragment;
        watermarkEditFragment.selectedItem = 2;
        // This chained assignment gives overlayAlpha the value of currentAlpha and sends that same
        // value to the panel, so the preview and the stored state match.
        float f = watermarkEditFragment.overlayAlpha = watermarkEditFragment.currentAlpha;
        watermarkEditFragment.binding.contentPanel.setAlpha(f);
        this.fragment.savedColorIndex = this.fragment.colorIndex;
        WatermarkEditFragment watermarkEditFragment2 = this.fragment;
        watermarkEditFragment2.savedPositionIndex = watermarkEditFragment2.selectedIndex;
        watermarkEditFragment2.savedSizeIndex = watermarkEditFragment2.sizeIndex;
        // This runs after savedPositionIndex is set, so initialIndex ends up equal to selectedIndex.
        watermarkEditFragment2.initialIndex = watermarkEditFragment2.savedPositionIndex;
        PreferenceUtility.markFirstTimeDone(watermarkEditFragment2.appContext);
        WatermarkEditFragment watermarkEditFragment3 = this.fragment;
        float f2 = watermarkEditFragment3.overlayAlpha;
        watermarkEditFragment3.initialAlpha = f2;
        // initialAlpha and the stored transparency both come from overlayAlpha, which already
        // equals currentAlpha from above.
        PreferenceUtility.setWatermarkTransparency(watermarkEditFragment3.appContext, f2);
        WatermarkEditFragment watermarkEditFragment4 = this.fragment;
        // The saved position is selectedIndex, the same value just copied into savedPositionIndex.
        PreferenceUtility.setWatermarkPosition(watermarkEditFragment4.appContext, watermarkEditFragment4.selectedIndex);
        this.fragment.applyWatermarkImage(this.fragment.weatherView);
        this.fragment.bottomSheet.dismiss();
    }
}
