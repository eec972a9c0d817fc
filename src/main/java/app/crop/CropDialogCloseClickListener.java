/*
 * Handles three clicks chosen by kind: closing a CropDialogFragment without cropping, opening the
 * image picker of a WatermarkEditFragment2, or, for any other kind, selecting a row of a
 * WatermarkEditorFragment2 list and reporting it to the adapter's itemListener. The row-selection
 * steps match kind 2 of CropDialogClickListener.
 */
package app.crop;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.camera.ui.EventUtils;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditorFragment2;

/** Shared click listener; {@code kind} selects which action runs for {@code target}. */
public final class CropDialogCloseClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own cases; any other value runs row selection.
     */
    public final int kind;
    public final Object target;

    public CropDialogCloseClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Dismissing skips CropTask, so the fragment's callback is not called and no cropped
            // image is produced.
            case 0:
                ((CropDialogFragment) this.target).dismiss();
                return;
            case 1:
                ((WatermarkEditFragment2) this.target).imagePickerLauncher.launch("image/*");
                return;
            default:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder itemHolder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                // The old selection is refreshed before selectedIndex is overwritten, so the
                // refresh reaches the row being deselected.
                if (itemHolder.adapter.selectedIndex != itemHolder.getAdapterPosition()) {
                    WatermarkEditorFragment2.SubAdapter sheetAdapter = itemHolder.adapter;
                    EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedIndex);
                    itemHolder.adapter.selectedIndex = itemHolder.getAdapterPosition();
                    itemHolder.itemText.setTextColor(ContextCompat.getColor(itemHolder.adapter.context, R.color.selected));
                }
                itemHolder.getAdapterPosition();
                itemHolder.adapter.itemListener.onItemClick(itemHolder.itemText.getText().toString(), itemHolder.adapter.sheetType);
                return;
        }
    }
}
