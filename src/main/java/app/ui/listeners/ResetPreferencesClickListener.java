/*
 * Restores the watermark editor's settings from values already held on the
 * WatermarkEditorFragment3, saves transparency and position through PreferenceUtility, then
 * redraws the preview and closes the bottom sheet. All state lives on the owner fragment; the
 * handler only copies fields between its members.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class ResetPreferencesClickListener extends ClickHandler {
    public final WatermarkEditorFragment3 owner;

    public ResetPreferencesClickListener(WatermarkEditorFragment3 watermarkEditorFragment3) {
        super();
        owner = watermarkEditorFragment3;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditorFragment3 this$0 = this.owner;
        this$0.styleIndex = 2;
        // The alpha taken from dialogAlpha is applied to the content panel now and copied to
        // alphaValue below, so the stored transparency matches what is on screen.
        float f = this$0.dialogAlpha;
        this$0.alpha = f;
        this$0.binding.contentPanel.setAlpha(f);
        this$0.alignment = this$0.savedPosition;
        this$0.savedTextColor = this$0.textColor;
        this$0.savedSize = this$0.sizeIndex;
        PreferenceUtility.markFirstTimeDone(this$0.context7);
        this$0.alphaValue = this$0.alpha;
        this$0.savedAlpha = this$0.savedTextColor;
        PreferenceUtility.setWatermarkTransparency(this$0.context7, this$0.alphaValue);
        PreferenceUtility.setWatermarkPosition(this$0.context7, this$0.textColor);
        // Preferences are written before the preview is redrawn and the sheet is dismissed.
        this$0.showPreviewBitmap(this$0.previewView);
        this$0.bottomSheet.dismiss();
    }
}
