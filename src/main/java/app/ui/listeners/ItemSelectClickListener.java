/*
 * Handles a tap on a row of one of three option lists, chosen by action code. The lists are an
 * OptionAdapter row of WatermarkEditFragment2 (code 0), an ItemListAdapter row of
 * WatermarkEditFragment7 (code 1), and an ItemAdapter row of WatermarkEditFragment3 (any other
 * code). Each branch moves the adapter's selected index to the tapped row and recolours the row
 * text. It then passes the row text and the adapter's list kind to the adapter's item click
 * listener.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

import app.camera.ui.EventUtils;
import listeners.ItemClickListener;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * The holder must be of the type the action code casts to; otherwise onClick throws
     * ClassCastException.
     */
    public final int action;

    public ItemSelectClickListener(final RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                    WatermarkEditFragment2.OptionAdapter.OptionViewHolder viewHolder = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder) this.holder;
                    // When the tapped row is already selected, no other row is refreshed and the
                    // colour is not set again; the click is still reported below.
                    if (viewHolder.adapter.selectedIndex != viewHolder.getAdapterPosition()) {
                        // The previously selected position is passed on while selectedIndex still
                        // names it, before the index moves to the tapped row.
                        NotifyHelper.notifyHolderItem(viewHolder.adapter, viewHolder.adapter.selectedIndex);
                        viewHolder.adapter.selectedIndex = viewHolder.getAdapterPosition();
                        viewHolder.textView.setTextColor(ContextCompat.getColor(viewHolder.adapter.context, R.color.selected));
                    }

                    ItemClickListener clickListener = viewHolder.adapter.listener;
                    viewHolder.getAdapterPosition();
                    // The listener receives the row's shown text and the adapter's kind, not the
                    // row position.
                    clickListener.onItemClick(viewHolder.textView.getText().toString(), viewHolder.adapter.kind);
                    break;
                }
            case 1: {
                    WatermarkEditFragment7.ItemListAdapter.ItemViewHolder viewHolder = (WatermarkEditFragment7.ItemListAdapter.ItemViewHolder) this.holder;
                    if (viewHolder.adapter.selectedPosition != viewHolder.getAdapterPosition()) {
                        EventUtils.refreshItem(viewHolder.adapter, viewHolder.adapter.selectedPosition);
                        viewHolder.adapter.selectedPosition = viewHolder.getAdapterPosition();
                        viewHolder.titleText.setTextColor(ContextCompat.getColor(viewHolder.adapter.context, R.color.selected));
                    }

                    ItemClickListener clickListener = viewHolder.adapter.listener;
                    viewHolder.getAdapterPosition();
                    clickListener.onItemClick(viewHolder.titleText.getText().toString(), viewHolder.adapter.type);
                    break;
                }
            default: {
                    WatermarkEditFragment3.ItemAdapter.ItemViewHolder viewHolder = (WatermarkEditFragment3.ItemAdapter.ItemViewHolder) this.holder;
                    if (viewHolder.adapter.selectedPosition != viewHolder.getAdapterPosition()) {
                        // Passing a payload object to notifyItemChanged lets RecyclerView rebind
                        // the old row partially instead of fully.
                        viewHolder.adapter.notifyItemChanged(viewHolder.adapter.selectedPosition, new Object());
                        viewHolder.adapter.selectedPosition = viewHolder.getAdapterPosition();
                        viewHolder.nameText.setTextColor(ContextCompat.getColor(viewHolder.adapter.context, R.color.selected));
                    }

                    ItemClickListener clickListener = viewHolder.adapter.itemListener;
                    viewHolder.getAdapterPosition();
                    clickListener.onItemClick(viewHolder.nameText.getText().toString(), viewHolder.adapter.listType);
                    break;
                }
        }
    }
}
