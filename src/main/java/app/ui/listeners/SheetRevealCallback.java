/*
 * Commits the appearance settings chosen in a WatermarkEditorFragment2's sheet on click. It
 * applies the pending transparency to the preview and copies the temporary color, position and
 * text size into their saved fields. It then stores transparency and position in preferences,
 * marks the first-time flag done, captures the watermark view as a bitmap and closes the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class SheetRevealCallback extends ClickHandler {
    public final WatermarkEditorFragment2 sheet;

    @Override
    public final void handleClick(View view) {
        WatermarkEditorFragment2 fragment = this.sheet;
        fragment.selectionState = 2;
        // Transparency is set here before savedTransparency copies it below, so the value saved
        // and stored is alphaBeta2.
        fragment.transparency = fragment.alphaBeta2;
        fragment.binding.watermarkPreview.setAlpha(fragment.transparency);
        fragment = this.sheet;
        fragment.colorPosition = fragment.tempColorIndex;
        fragment.titleint = fragment.alphaBeta;
        fragment.savedTextSize = fragment.textSize;
        PreferenceUtility.markFirstTimeDone(fragment.context);
        fragment = this.sheet;
        fragment.savedTransparency = fragment.transparency;
        // titleint was just set from alphaBeta, so alphaBeta3 and the stored position both equal
        // alphaBeta.
        fragment.alphaBeta3 = fragment.titleint;
        PreferenceUtility.setWatermarkTransparency(fragment.context, fragment.savedTransparency);
        fragment = this.sheet;
        PreferenceUtility.setWatermarkPosition(fragment.context, fragment.alphaBeta);
        fragment = this.sheet;
        fragment.captureWatermarkBitmap(fragment.watermarkView);
        this.sheet.bottomSheetDialog.dismiss();
    }

    public SheetRevealCallback(WatermarkEditorFragment2 fragment) {
        this.sheet = fragment;
    }
}
