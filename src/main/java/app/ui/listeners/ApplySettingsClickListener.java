/*
 * Commits the watermark settings chosen in a bottom sheet on WatermarkEditFragment7. Each click
 * copies the working alpha and index fields into their saved counterparts and applies the alpha to
 * the content panel. It then writes the transparency and the colour index through
 * PreferenceUtility, captures the logo view and closes the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class ApplySettingsClickListener extends ClickHandler {
    public final WatermarkEditFragment7 owner;

    public ApplySettingsClickListener(WatermarkEditFragment7 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment7 fragment = this.owner;
        fragment.savedPosition = 2;
        float alphaValue = fragment.currentAlpha;
        // alphaValue is set here and read back into savedAlpha below, so the panel, the saved
        // field and the stored preference all get the same number.
        fragment.alphaValue = alphaValue;
        fragment.binding.contentPanel.setAlpha(alphaValue);

        WatermarkEditFragment7 fragment2 = this.owner;
        fragment2.savedDateIndex = fragment2.fontIndex;
        fragment2.initialColorIndex = fragment2.colorIndex;
        fragment2.savedPositionIndex = fragment2.positionIndex;

        PreferenceUtility.markFirstTimeDone(fragment2.appContext);

        WatermarkEditFragment7 fragment3 = this.owner;
        float alphaValue2 = fragment3.alphaValue;
        fragment3.savedAlpha = alphaValue2;
        PreferenceUtility.setWatermarkTransparency(fragment3.appContext, alphaValue2);

        WatermarkEditFragment7 fragment4 = this.owner;
        int colorIndex = fragment4.colorIndex;
        // initialColorIndex was set to colorIndex a few lines up, so savedIndex also ends equal to
        // colorIndex. The value written through setWatermarkPosition is that colour index.
        fragment4.savedIndex = fragment4.initialColorIndex;
        PreferenceUtility.setWatermarkPosition(fragment4.appContext, colorIndex);

        WatermarkEditFragment7 fragment5 = this.owner;
        fragment5.captureWatermark(fragment5.logoView);
        this.owner.bottomSheet.dismiss();
    }
}
