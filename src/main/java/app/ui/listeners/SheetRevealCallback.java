package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class SheetRevealCallback extends ClickHandler {
    public final WatermarkEditorFragment2 sheet;

    @Override
    public final void handleClick(View view) {
        WatermarkEditorFragment2 fragment = this.sheet;
        fragment.unusedIndex = 2;
        // opacity is copied from alpha first, so the preview and the stored transparency use the
        // same value.
        fragment.opacity = fragment.alpha;
        fragment.binding.watermarkPreview.setAlpha(fragment.opacity);
        fragment = this.sheet;
        fragment.savedDateFormat = fragment.fontSize;
        fragment.savedColor = fragment.textStyle;
        fragment.savedPosition = fragment.positionIndex;
        PreferenceUtility.markFirstTimeDone(fragment.context5);
        fragment = this.sheet;
        fragment.savedOpacity = fragment.opacity;
        fragment.lastColor = fragment.savedColor;
        PreferenceUtility.setWatermarkTransparency(fragment.context5, fragment.savedOpacity);
        fragment = this.sheet;
        PreferenceUtility.setWatermarkPosition(fragment.context5, fragment.textStyle);
        fragment = this.sheet;
        fragment.captureWatermarkBitmap(fragment.pendingBitmap);
        this.sheet.bottomSheetDialog.dismiss();
    }

    public SheetRevealCallback(WatermarkEditorFragment2 fragment) {
        this.sheet = fragment;
    }
}
