/*
 * Click handler chosen by kind. Kind 0 clears the camera screen's search text. Kind 1 selects a
 * row in WatermarkEditFragment2's option adapter, and any other kind does the same in
 * WatermarkEditorFragment3's option adapter. Both selection cases redraw the previously selected
 * row, record the new index, recolour the clicked text and report that text, with the adapter's
 * type, to its listener.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditorFragment3;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CameraActivity) this.target).binding2.searchEdit.getText().clear();
                return;
            case 1:
                WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder) this.target;
                // Only a change of selection touches the highlight. The listener below is called
                // even when the row was already selected.
                if (optionViewHolder.adapter.selectedIndex != optionViewHolder.getAdapterPosition()) {
                    WatermarkEditFragment2.OptionAdapter optionAdapter = optionViewHolder.adapter;
                    optionAdapter.notifyItemChanged(optionAdapter.selectedIndex);
                    optionViewHolder.adapter.selectedIndex = optionViewHolder.getAdapterPosition();
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(optionViewHolder.adapter.context, R.color.selected));
                }
                optionViewHolder.getAdapterPosition();
                optionViewHolder.adapter.listener.onItemClick(optionViewHolder.textView.getText().toString(), optionViewHolder.adapter.kind);
                return;
            default:
                WatermarkEditorFragment3.OptionAdapter.OptionViewHolder optionViewHolder2 = (WatermarkEditorFragment3.OptionAdapter.OptionViewHolder) this.target;
                if (optionViewHolder2.adapter.selectedIndex != optionViewHolder2.getAdapterPosition()) {
                    WatermarkEditorFragment3.OptionAdapter optionAdapter2 = optionViewHolder2.adapter;
                    // The non-null payload marks a partial change, so RecyclerView rebinds the old
                    // row with that payload instead of doing a full rebind. Kind 1 passes no
                    // payload.
                    optionAdapter2.notifyItemChanged(optionAdapter2.selectedIndex, new Object());
                    optionViewHolder2.adapter.selectedIndex = optionViewHolder2.getAdapterPosition();
                    optionViewHolder2.subjectText.setTextColor(ContextCompat.getColor(optionViewHolder2.adapter.context, R.color.selected));
                }
                optionViewHolder2.getAdapterPosition();
                optionViewHolder2.adapter.listener.onItemClick(optionViewHolder2.subjectText.getText().toString(), optionViewHolder2.adapter.type);
                return;
        }
    }

    public ItemClickListener3(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
