/*
 * Click listener that dispatches on kind. Kind 0 marks the camera activity's exit dialog as shown
 * and dismisses it. Any other kind handles a row tap in the WatermarkSheetFragment option list.
 * The target is cast without a check, so it must match the kind.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

import listeners.ItemClickListener;
import app.ui.listeners.WatermarkSheetFragment;

public final class SwitchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                activity.exitDialogShown = true;
                activity.alertDialog.dismiss();
                break;
            }
            default: {
                WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) target;
                // Only a click on a new row changes the selection. The old selectedPosition goes
                // to notifyItemChanged before it is overwritten.
                if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
                    holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                    holder.adapter.selectedPosition = holder.getAdapterPosition();
                    // The old row is refreshed through notifyItemChanged, while the tapped row is
                    // recoloured directly here.
                    holder.textView.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.selected));
                }
                // The item listener is called on every tap, including a tap on the row already
                // selected, with the row text and the adapter's optionType.
                ItemClickListener itemClickListener = holder.adapter.itemClickListener;
                holder.getAdapterPosition();
                itemClickListener.onItemClick(holder.textView.getText().toString(), holder.adapter.optionType);
                break;
            }
        }
    }
}
