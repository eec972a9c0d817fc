/*
 * On tap, sets WatermarkEditorFragment2's selectionState to 1. It then reapplies the stored
 * transparency to the content panel and dismisses the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class ResetOpacityClick extends ClickHandler {
    public final WatermarkEditorFragment2 editor;

    public ResetOpacityClick(WatermarkEditorFragment2 editor) {
        this.editor = editor;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditorFragment2 editor = this.editor;
        editor.selectionState = 1;
        editor.binding.contentPanel.setAlpha(editor.transparency);
        this.editor.bottomSheetDialog.dismiss();
    }
}
