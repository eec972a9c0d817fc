/*
 * Commits WatermarkEditFragment4's previewed style by promoting preview fields to saved ones. It
 * sets the content panel's alpha and persists transparency and position via PreferenceUtility. It
 * then re-renders the preview bitmap and closes the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class CommitWorkshopStyleAction extends ClickHandler {
    public final WatermarkEditFragment4 editor;

    public CommitWorkshopStyleAction(WatermarkEditFragment4 editor) {
        this.editor = editor;
    }

    @Override
    public final void handleClick(View view)
    {
        WatermarkEditFragment4 frag =this.editor;
        // Set to 2 on every tap, before any value is copied.
        frag.textPosition = 2;

        // ==================================================
        // APPLY PREVIEW TEXT STYLE/ALPHA SETTINGS
        //
        // Preview values -> active values
        // ==================================================
        frag.textAlpha =frag.currentAlpha;
        frag.binding.contentPanel.setAlpha(
                frag.textAlpha
        );

        // The committed date format takes the current selectedIndex.
        frag.savedDateFormat =frag.selectedIndex;

        frag.savedPositionIndex =
                frag.savedFontSize;

        // savedTextAlpha is copied from savedTextSize as the code stands.
        frag.savedTextAlpha =
                frag.savedTextSize;

        // ==================================================
        // PERSIST STYLE SETTINGS
        // ==================================================

        PreferenceUtility.markFirstTimeDone(frag.context6);

        // Persist watermark opacity
        frag.savedAlpha =
                frag.textAlpha;

        PreferenceUtility.setWatermarkTransparency(frag.context6, frag.savedAlpha);

        frag.savedTextPosition =
                frag.savedPositionIndex;

        // savedFontSize is persisted; savedPositionIndex and savedTextPosition were both copied
        // from it above, so all three match, e.g. 5, 5, 5.
        PreferenceUtility.setWatermarkPosition(frag.context6, frag.savedFontSize);

        // ==================================================
        // FINAL RENDER REFRESH
        // ==================================================
        frag.captureWatermarkBitmap(
                frag.watermarkPreview
        );

        // Dismissed after the bitmap capture, so the sheet stays up until rendering is requested.
        frag.bottomSheet.dismiss();
    }
}
