/*
 * Deletes a supervisor row from the option list of WatermarkEditFragment2 when its delete control
 * is clicked. Unlike notes, any supervisor may be removed, but only while more than one is listed.
 * After removal the watermark is saved, and the entry at the next index is selected, written to
 * the supervisor field and stored as supervisorValue.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import clicks.ClickHandler;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

public final class SupervisorDeleteListener extends ClickHandler {
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder;

    public SupervisorDeleteListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder) {
        this.holder = optionViewHolder;
    }

    @Override
    public final void handleClick(View view) {
        if (this.holder.adapter.supervisorItems.size() == 1) {
            WatermarkEditFragment2 fragment = this.holder.adapter.fragment;
            this.holder.adapter.supervisorItems.get(0).getSupervisorStr();
            fragment.getClass();
        }
        // A list of one item is never emptied, so the click then changes nothing.
        if (this.holder.adapter.supervisorItems.size() > 1) {
            this.holder.adapter.supervisorItems.remove(this.holder.getAdapterPosition());
            this.holder.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
            JsonHelper jsonHelper = this.holder.adapter.fragment.jsonHelper;
            Context context = this.holder.adapter.context;
            WaterMark1 waterMarkData = this.holder.adapter.fragment.watermarkData;
            jsonHelper.getClass();
            // The watermark is saved right after the row leaves the adapter list, before the
            // selection moves.
            JsonHelper.saveWatermark(context, 0, waterMarkData);
            // The index after the clicked position becomes the selection, and its text fills the
            // field.
            this.holder.adapter.selectedIndex = this.holder.getAdapterPosition() + 1;
            NotifyHelper.notifyHolderItem(this.holder.adapter, this.holder.adapter.selectedIndex);
            this.holder.adapter.fragment.supervisorEditText.setText(this.holder.adapter.supervisorItems.get(this.holder.adapter.selectedIndex).getSupervisorStr());
            this.holder.adapter.fragment.supervisorValue = this.holder.adapter.supervisorItems.get(this.holder.adapter.selectedIndex).getSupervisorStr();
        }
    }
}
