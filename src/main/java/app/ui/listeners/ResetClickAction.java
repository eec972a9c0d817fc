package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;
import com.elveren.datetimestamp.utils.PreferenceUtility;

/**
 * Applies the current transparency and copies the current indices into the saved fields. It then
 * resets the stored style preferences and saves alpha and color again.
 */
public final class ResetClickAction extends ClickHandler {
    public final WatermarkEditFragment6 owner;

    public ResetClickAction(WatermarkEditFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment6 fragment = this.owner;
        fragment.pendingValue = 2;
        fragment.binding.contentPanel.setAlpha(fragment.currentAlpha);
        fragment = this.owner;
        fragment.transparencyIndex = fragment.fontSizeIndex;
        // The picked position is the one the dismiss listener puts back into its tab.
        fragment.savedColorIndex = fragment.watermarkPosition;
        fragment.savedPositionIndex = fragment.positionIndex;
        // Alpha and color are saved after resetStyle, so these are the last values written for
        // them.
        PreferenceUtility.markFirstTimeDone(fragment.context8);
        fragment = this.owner;
        fragment.savedAlpha = fragment.currentAlpha;
        fragment.savedDateFormatIndex = fragment.savedColorIndex;
        PreferenceUtility.setWatermarkTransparency(fragment.context8, fragment.savedAlpha);
        fragment = this.owner;
        PreferenceUtility.setWatermarkColorPosition(fragment.context8, fragment.colorIndex);
        PreferenceUtility.setWatermarkPosition(fragment.context8, fragment.savedColorIndex);
        fragment = this.owner;
        // The watermark is redrawn before the sheet closes.
        fragment.applyLogoToWatermark(fragment.logoItem);
        this.owner.bottomSheet.dismiss();
    }
}
