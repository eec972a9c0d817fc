/*
 * Removes a shift entry from the option list of a WatermarkEditFragment2 when its control is
 * clicked. If more than one shift remains, it deletes the holder's entry, notifies the adapter and
 * saves the watermark data through JsonHelper. It then moves the selection and copies the newly
 * selected shift text into the fragment's edit field and shiftValue.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

import clicks.ClickHandler;

public final class RemoveShiftItemClickListener extends ClickHandler {
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder;

    public RemoveShiftItemClickListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void handleClick(View view) {
        if (this.holder.adapter.shiftItems.size() == 1) {
            WatermarkEditFragment2.OptionAdapter optionAdapter = this.holder.adapter;
            WatermarkEditFragment2 watermarkEditFragment2 = optionAdapter.fragment;
            optionAdapter.shiftItems.get(0).getShiftStr();
            watermarkEditFragment2.getClass();
        }
        // The last remaining shift cannot be removed
        if (this.holder.adapter.shiftItems.size() > 1) {
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder = this.holder;
            // The entry is removed from the list before notifyItemRemoved, and both calls read
            // getAdapterPosition. It still reports the old position because the adapter has not
            // yet been told of the change.
            optionViewHolder.adapter.shiftItems.remove(optionViewHolder.getAdapterPosition());
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder2 = this.holder;
            optionViewHolder2.adapter.notifyItemRemoved(optionViewHolder2.getAdapterPosition());

            WatermarkEditFragment2.OptionAdapter optionAdapter = this.holder.adapter;
            optionAdapter.fragment.jsonHelper.getClass();
            // The watermark is saved right after the removal. The jsonHelper.getClass call only
            // checks that the helper exists, since saveWatermark is called statically.
            JsonHelper.saveWatermark(optionAdapter.context, 0, optionAdapter.fragment.watermarkData);

            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder3 = this.holder;
            // selectedIndex becomes one past the holder's adapter position as read at this point.
            // It must be a valid index into shiftItems for the two reads below, or get throws
            // IndexOutOfBoundsException.
            optionViewHolder3.adapter.selectedIndex = optionViewHolder3.getAdapterPosition() + 1;
            WatermarkEditFragment2.OptionAdapter optionAdapter2 = this.holder.adapter;
            NotifyHelper.notifyHolderItem(optionAdapter2, optionAdapter2.selectedIndex);

            WatermarkEditFragment2.OptionAdapter optionAdapter3 = this.holder.adapter;
            optionAdapter3.fragment.shiftEditText.setText(optionAdapter3.shiftItems.get(optionAdapter3.selectedIndex).getShiftStr());
            WatermarkEditFragment2.OptionAdapter optionAdapter4 = this.holder.adapter;
            optionAdapter4.fragment.shiftValue = optionAdapter4.shiftItems.get(optionAdapter4.selectedIndex).getShiftStr();
        }
    }
}
