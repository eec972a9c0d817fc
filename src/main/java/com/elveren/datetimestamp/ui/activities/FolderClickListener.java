/*
 * Click handler with four behaviours chosen by kind. Kind 0 sends the folders screen back. Kind 1
 * moves the highlighted selection in a WatermarkEditFragment sheet adapter to the clicked row and
 * reports the row's text. Kind 2 deletes the clicked custom entry, saves the watermark and loads
 * the entry at the new selected index into the note field. Any other kind dismisses an
 * AlertDialog.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditorFragment2;

public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FoldersActivity foldersActivity = (FoldersActivity) target;
                foldersActivity.onBackPressed();
                return;
            case 1:
                WatermarkEditFragment.SheetAdapter.ItemViewHolder itemViewHolder = (WatermarkEditFragment.SheetAdapter.ItemViewHolder) this.target;
                // When the clicked row is not yet selected, the old row is redrawn so it can drop
                // its highlight, and this row is recoloured directly. The listener is called in
                // either case.
                if (itemViewHolder.adapter.selectedPosition != itemViewHolder.getAdapterPosition()) {
                    WatermarkEditFragment.SheetAdapter sheetAdapter = itemViewHolder.adapter;
                    sheetAdapter.notifyItemChanged(sheetAdapter.selectedPosition);
                    itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition();
                    itemViewHolder.titleView.setTextColor(ContextCompat.getColor(itemViewHolder.adapter.context, R.color.selected));
                }
                itemViewHolder.getAdapterPosition();
                // The listener receives the row's visible text together with the adapter's sheet
                // type.
                itemViewHolder.adapter.listener.onItemClick(itemViewHolder.titleView.getText().toString(), itemViewHolder.adapter.sheetType);
                return;
            case 2:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder itemViewHolder2 = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                WatermarkEditorFragment2.SubAdapter itemAdapter = itemViewHolder2.adapter;
                // Default entries and the last remaining entry cannot be deleted
                if (itemAdapter.owner.appSettings.getDefaultEntries(itemAdapter.context).contains(itemViewHolder2.adapter.custom1Items.get(itemViewHolder2.getAdapterPosition()).getCustomStr()) || itemViewHolder2.adapter.custom1Items.size() <= 1) {
                    return;
                }
                // The entry is removed from the adapter's backing list first, and only then is
                // RecyclerView told, so both agree on the new size.
                itemViewHolder2.adapter.custom1Items.remove(itemViewHolder2.getAdapterPosition());
                itemViewHolder2.adapter.notifyItemRemoved(itemViewHolder2.getAdapterPosition());
                WatermarkEditorFragment2.SubAdapter itemAdapter2 = itemViewHolder2.adapter;
                // The watermark is saved under type 3 straight after the removal, before the
                // selection moves.
                itemAdapter2.owner.jsonHelper.saveWatermark(itemAdapter2.context, 3, itemAdapter2.owner.watermark);
                itemViewHolder2.adapter.selectedIndex = itemViewHolder2.getAdapterPosition() + 1;
                WatermarkEditorFragment2.SubAdapter itemAdapter3 = itemViewHolder2.adapter;
                itemAdapter3.notifyItemChanged(itemAdapter3.selectedIndex);
                WatermarkEditorFragment2.SubAdapter itemAdapter4 = itemViewHolder2.adapter;
                // The note field and custom1Value both take the text of the entry at the new
                // selectedIndex.
                itemAdapter4.owner.noteEditText.setText(itemAdapter4.custom1Items.get(itemAdapter4.selectedIndex).getCustomStr());
                WatermarkEditorFragment2.SubAdapter itemAdapter5 = itemViewHolder2.adapter;
                itemAdapter5.owner.custom1Value = itemAdapter5.custom1Items.get(itemAdapter5.selectedIndex).getCustomStr();
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) this.target;
                alertDialog.dismiss();
                return;
        }
    }

    public FolderClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
