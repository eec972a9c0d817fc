/*
 * Resets a WatermarkSheetFragment's alpha and index fields from its alphaFactor, positionIndex,
 * subjectIndex and positionCache fields. It applies the alpha to the content panel, saves
 * transparency and position through PreferenceUtility, redraws the preview and closes the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class ResetClickListener extends ClickHandler {
    public final WatermarkSheetFragment fragment;

    public ResetClickListener(WatermarkSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleClick(View v) {
        this.fragment.selectedTab = 2;
        WatermarkSheetFragment watermarkSheetFragment = this.fragment;
        watermarkSheetFragment.alphaValue = watermarkSheetFragment.alphaFactor;
        this.fragment.binding.contentPanel.setAlpha(this.fragment.alphaValue);
        this.fragment.sizeCache = this.fragment.positionIndex;
        this.fragment.personnelIndex = this.fragment.subjectIndex;
        this.fragment.transparencyCache = this.fragment.positionCache;
        PreferenceUtility.markFirstTimeDone(this.fragment.context);
        WatermarkSheetFragment watermarkSheetFragment2 = this.fragment;
        // Order matters: alphaValue and personnelIndex are set above before being copied here, so
        // initialAlpha ends equal to alphaFactor and savedSizeIndex equal to subjectIndex.
        watermarkSheetFragment2.initialAlpha = watermarkSheetFragment2.alphaValue;
        this.fragment.savedSizeIndex = this.fragment.personnelIndex;
        // The saved transparency is initialAlpha and the saved position is subjectIndex, both
        // fixed by the steps above.
        PreferenceUtility.setWatermarkTransparency(this.fragment.context, this.fragment.initialAlpha);
        PreferenceUtility.setWatermarkPosition(this.fragment.context, this.fragment.subjectIndex);
        this.fragment.renderPreview(this.fragment.watermarkPreview);
        this.fragment.bottomSheetDialog.dismiss();
    }
}
