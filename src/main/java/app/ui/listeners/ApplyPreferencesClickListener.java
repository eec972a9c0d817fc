/*
 * Commits the sheet's working choices on the host fragment. Each pending value is copied into its
 * applied field, and the opacity and template index are written to preferences. The preview bitmap
 * is then rebuilt from host.previewConfig and the sheet closes; all copies and writes happen
 * before that rebuild.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;
import clicks.ClickHandler;

/**
 * Applies the chosen opacity, colour, template and alignment, stores them,
 * rebuilds the preview and closes the sheet.
 */
public final class ApplyPreferencesClickListener extends ClickHandler {

    public final WatermarkEditorFragment host;

    public ApplyPreferencesClickListener(WatermarkEditorFragment host) {
        this.host = host;
    }

    @Override
    public final void handleClick(View v) {
        host.pendingFlag = 2;
        WatermarkEditorFragment editorFragment = host;
        // currentOpacity is the value being tried in the sheet; once it is copied into opacity,
        // the revert in AlphaDismissClickListener, which restores host.opacity, keeps it.
        editorFragment.opacity = editorFragment.currentOpacity;
        host.binding.watermarkPreview.setAlpha(host.opacity);
        WatermarkEditorFragment editorFragment1 = host;
        int colorIndex = editorFragment1.textColor;
        // Three pairs are copied: textColor into fontStyle, selectedTemplate into originalTemplate
        // and tempSize into savedTempSize.
        editorFragment1.fontStyle = colorIndex;
        int selectedIndex = editorFragment1.selectedTemplate;
        editorFragment1.originalTemplate = selectedIndex;
        int alignmentIndex = editorFragment1.tempSize;
        editorFragment1.savedTempSize = alignmentIndex;
        // Called on every apply, not only the first.
        PreferenceUtility.markFirstTimeDone(host.appContext);
        WatermarkEditorFragment editorFragment2 = host;
        float opacity = editorFragment2.opacity;
        editorFragment2.savedOpacity = opacity;
        editorFragment2.lastSelectedIndex = editorFragment2.originalTemplate;
        PreferenceUtility.setWatermarkTransparency(editorFragment2.appContext, opacity);
        WatermarkEditorFragment editorFragment3 = host;
        int templateIndex = editorFragment3.selectedTemplate;
        // The stored position comes from selectedTemplate, the same index just copied into
        // originalTemplate and from there into lastSelectedIndex.
        PreferenceUtility.setWatermarkPosition(editorFragment3.appContext, templateIndex);
        host.buildPreviewBitmap(host.previewConfig);
        host.bottomSheet.dismiss();
    }
}
