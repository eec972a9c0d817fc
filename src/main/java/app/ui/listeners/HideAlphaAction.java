/*
 * On click, sets the fragment's styleIndex to 1, applies its alphaValue to the content panel and
 * closes the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class HideAlphaAction extends ClickHandler {
    public final WatermarkEditorFragment3 fragment;

    public HideAlphaAction(WatermarkEditorFragment3 watermarkEditorFragment3) {
        this.fragment = watermarkEditorFragment3;
    }

    @Override
    public final void handleClick(View view) {
        this.fragment.styleIndex = 1;
        this.fragment.binding.contentPanel.setAlpha(this.fragment.alphaValue);
        this.fragment.bottomSheet.dismiss();
    }
}
