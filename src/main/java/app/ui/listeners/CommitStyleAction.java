/*
 * Commits the text style previewed in WatermarkEditFragment3 by copying preview fields into the
 * active ones. It applies the opacity to the content panel and persists transparency and position
 * through PreferenceUtility. Finally it recaptures the watermark preview and closes the text
 * sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class CommitStyleAction extends ClickHandler {

    public final WatermarkEditFragment3 editor;

    public CommitStyleAction(WatermarkEditFragment3 editor) {
        this.editor = editor;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment3 editor = this.editor;

        // Set to 2 unconditionally, whatever was selected before the tap.
        editor.selectedIndex = 2;

        // ==================================================
        // APPLY CURRENTLY PREVIEWED TEXT STYLE
        // ==================================================
        editor.defaultAlpha = editor.textAlpha;
        // Applied to the panel at once so the visible content already matches the committed
        // opacity when the preview is recaptured below.
        editor.binding.contentPanel.setAlpha(
                editor.defaultAlpha
        );

        editor.fontIndex =
                editor.textStyle;

        // After this assignment sizeValue equals colorValue, so the position saved below is
        // the same as lastSizeValue.
        editor.sizeValue =
                editor.colorValue;

        editor.textShadowIndex =
                editor.textColorIndex;

        // ==================================================
        // PERSIST TEXT STYLE PREFERENCES
        // ==================================================

        PreferenceUtility.markFirstTimeDone(editor.appContext);

        // After this, defaultAlpha, alphaValue and textAlpha hold one value, the one persisted as
        // transparency.
        editor.alphaValue =
                editor.defaultAlpha;

        editor.lastSizeValue =
                editor.sizeValue;

        // Persist watermark opacity
        PreferenceUtility.setWatermarkTransparency(
                editor.appContext,
                editor.alphaValue
        );

        // colorValue is what gets stored as the position preference.
        PreferenceUtility.setWatermarkPosition(
                editor.appContext,
                editor.colorValue
        );

        // ==================================================
        // REFRESH WATERMARK PREVIEW
        // ==================================================
        editor.captureWatermarkPreview(
                editor.watermarkPreview
        );

        // Closed only after preferences are written and the preview recaptured.
        editor.textSheet.dismiss();
    }
}
