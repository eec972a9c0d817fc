package app.ui.listeners;

import android.view.View;

import click.ClickHandler;

public final class HideAlphaAction extends ClickHandler {
    public final WatermarkEditorFragment3 fragment;

    public HideAlphaAction(WatermarkEditorFragment3 watermarkEditorFragment3) {
        this.fragment = watermarkEditorFragment3;
    }

    /**
     * Sets styleIndex to 1, applies the stored alphaValue to the preview, then closes the sheet.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.styleIndex = 1;
        this.fragment.binding.watermarkView.setAlpha(this.fragment.alphaValue);
        this.fragment.bottomSheet.dismiss();
    }
}
