/*
 * Deletes the clicked row from a WatermarkEditFragment2 option list chosen by adapter.kind, either
 * location or area; any other kind does nothing. After a removal it saves the owner's WaterMark1
 * through JsonHelper with the number 0, sets selectedIndex one past the holder's reported position
 * and refreshes that row through NotifyHelper. It then copies the selected text into the owner's
 * locationEditText and value field. A list with one row is never shortened; for locations, that
 * row's text is copied into the owner's pendingText.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import clicks.ClickHandler;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

public final class LocationAreaRemoveListener extends ClickHandler {

    /**
     * View holder of the clicked row; its adapter supplies the lists, the owner fragment and the
     * context.
     */
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder;

    public LocationAreaRemoveListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleClick(View v) {
        WatermarkEditFragment2.OptionAdapter adapter = holder.adapter;
        if (adapter.kind.equals("location")) {
            if (adapter.locationItems.size() == 1) {
                WatermarkEditFragment2 fragment = adapter.owner;
                String str = adapter.locationItems.get(0).getLocationStr();
                fragment.pendingText = str;
            }
            if (adapter.locationItems.size() > 1) {
                // Removal and notifyItemRemoved both use the holder's position before any update,
                // so the list and the RecyclerView drop the same row.
                adapter.locationItems.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                WatermarkEditFragment2 owner2 = adapter.owner;
                Context context = adapter.context;
                WaterMark1 watermark1 = owner2.watermarkData;
                JsonHelper.saveWatermark(context, 0, watermark1);
                adapter.selectedIndex = holder.getAdapterPosition() + 1;
                NotifyHelper.notifyHolderItem(adapter, adapter.selectedIndex);
                owner2.locationEditText.setText(adapter.locationItems.get(adapter.selectedIndex).getLocationStr());
                owner2.locationValue = adapter.locationItems.get(adapter.selectedIndex).getLocationStr();
            }
        } else if (adapter.kind.equals("area")) {
            if (adapter.areaItems.size() == 1) {
                adapter.areaItems.get(0).getAreaStr();
            }
            // Area rows follow the location rules, except that a lone area writes nothing to the
            // owner.
            if (adapter.areaItems.size() > 1) {
                adapter.areaItems.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                WatermarkEditFragment2 owner2 = adapter.owner;
                Context context = adapter.context;
                WaterMark1 watermark1 = owner2.watermarkData;
                JsonHelper.saveWatermark(context, 0, watermark1);
                adapter.selectedIndex = holder.getAdapterPosition() + 1;
                NotifyHelper.notifyHolderItem(adapter, adapter.selectedIndex);
                owner2.locationEditText.setText(adapter.areaItems.get(adapter.selectedIndex).getAreaStr());
                owner2.areaValue = adapter.areaItems.get(adapter.selectedIndex).getAreaStr();
            }
        }
    }
}
