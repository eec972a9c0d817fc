/*
 * Deletes a personnel row from WatermarkEditFragment2's option list when more than one entry
 * exists, and saves the fragment's watermark data through JsonHelper right away. It then sets the
 * adapter's selectedIndex to one past the holder's position, refreshes that row, and copies that
 * entry's text into the fragment's personnel edit text and personnelValue. With a single entry,
 * the list is not changed.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

import clicks.ClickHandler;

public final class PersonnelDeleteClickListener extends ClickHandler {
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder;

    public PersonnelDeleteClickListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder) {
        this.holder = optionViewHolder;
    }

    @Override
    public final void handleClick(View view) {
        if (this.holder.adapter.personnelItems.size() == 1) {
            WatermarkEditFragment2.OptionAdapter adapter = this.holder.adapter;
            WatermarkEditFragment2 watermarkEditFragment2 = adapter.fragment;
            adapter.personnelItems.get(0).getPersonnelStr();
            watermarkEditFragment2.getClass();
        }
        // At least two entries are required, so a delete never empties the list.
        if (this.holder.adapter.personnelItems.size() > 1) {
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder = this.holder;
            // The entry at the holder's current adapter position is removed from the backing list,
            // and the adapter is then notified of a removal at that position.
            optionViewHolder.adapter.personnelItems.remove(optionViewHolder.getAdapterPosition());
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder2 = this.holder;
            optionViewHolder2.adapter.notifyItemRemoved(optionViewHolder2.getAdapterPosition());
            WatermarkEditFragment2.OptionAdapter adapter2 = this.holder.adapter;
            JsonHelper jsonHelper = adapter2.fragment.jsonHelper;
            Context context = adapter2.context;
            WaterMark1 waterMark1 = adapter2.fragment.watermarkData;
            jsonHelper.getClass();
            // The fragment's watermarkData is saved immediately after the removal, before the
            // selection moves.
            JsonHelper.saveWatermark(context, 0, waterMark1);
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder3 = this.holder;
            // selectedIndex is one past the holder's adapter position, and the same index is used
            // below to read the entry copied into the text field and personnelValue.
            optionViewHolder3.adapter.selectedIndex = optionViewHolder3.getAdapterPosition() + 1;
            WatermarkEditFragment2.OptionAdapter adapter3 = this.holder.adapter;
            NotifyHelper.notifyHolderItem(adapter3, adapter3.selectedIndex);
            WatermarkEditFragment2.OptionAdapter adapter4 = this.holder.adapter;
            adapter4.fragment.personnelEditText.setText(adapter4.personnelItems.get(adapter4.selectedIndex).getPersonnelStr());
            WatermarkEditFragment2.OptionAdapter adapter5 = this.holder.adapter;
            adapter5.fragment.personnelValue = adapter5.personnelItems.get(adapter5.selectedIndex).getPersonnelStr();
        }
    }
}
