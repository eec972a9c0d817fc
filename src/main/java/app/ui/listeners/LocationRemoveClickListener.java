package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;

import clicks.ClickHandler;

/**
 * Delete button of a row in the location or area sheet of the shift-report editor
 * (WatermarkSheetFragment). The entry is removed and the template saved at once; the next entry
 * becomes the selected one. The last entry is never removed: a lone location is kept as the
 * fragment's default location instead.
 */
public final class LocationRemoveClickListener extends ClickHandler {
    public final int kind;
    public final WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder;

    public LocationRemoveClickListener(int kind, WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkSheetFragment.OptionListAdapter adapter = holder.adapter;
        WatermarkSheetFragment fragment = adapter.fragment;
        if (adapter.optionType.equals("location")) {
            if (adapter.locationItems.size() == 1) {
                fragment.defaultLocation = adapter.locationItems.get(0).getLocationStr();
            }
            if (adapter.locationItems.size() > 1) {
                adapter.locationItems.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                JsonHelper.saveWatermark(adapter.context, 4, fragment.watermarkData);
                adapter.selectedPosition = holder.getAdapterPosition() + 1;
                adapter.notifyItemChanged(adapter.selectedPosition);
                fragment.locationEditText.setText(adapter.locationItems.get(adapter.selectedPosition).getLocationStr());
                fragment.locationValue = adapter.locationItems.get(adapter.selectedPosition).getLocationStr();
            }
        } else if (adapter.optionType.equals("area")) {
            if (adapter.areaItems.size() > 1) {
                adapter.areaItems.remove(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                JsonHelper.saveWatermark(adapter.context, 4, fragment.watermarkData);
                adapter.selectedPosition = holder.getAdapterPosition() + 1;
                adapter.notifyItemChanged(adapter.selectedPosition);
                fragment.locationEditText.setText(adapter.areaItems.get(adapter.selectedPosition).getAreaStr());
                fragment.areaValueCache = adapter.areaItems.get(adapter.selectedPosition).getAreaStr();
            }
        }
    }
}
