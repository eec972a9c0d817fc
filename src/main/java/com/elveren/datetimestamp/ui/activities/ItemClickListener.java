/*
 * Handles a click on a row of one of two option lists. Scenario 0 treats the holder as a location
 * row of the camera screen's LocationAdapter, and any other value as an option row of
 * WatermarkEditFragment5's OptionAdapter. If the clicked row isn't already selected, the old
 * selected row is notified, selectedPosition moves to the clicked row and its text gets the
 * selected color. Either way, the row's text goes to the adapter's listener with a key: "location"
 * for scenario 0, the adapter's forId otherwise.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment5;

/** Handles clicks on option rows: marks the row selected and reports its text. */
public final class ItemClickListener implements View.OnClickListener {
    public final int scenario;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, int scenario) {
        this.scenario = scenario;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.scenario) {
            case 0: {
                CameraActivity.LocationAdapter.LocationViewHolder holder = (CameraActivity.LocationAdapter.LocationViewHolder) viewHolder;
                // Clicking the row that is already selected skips the recolor but still reports
                // its text.
                if (holder.outer.selectedPosition != holder.getAdapterPosition()) {
                    CameraActivity.LocationAdapter adapter = holder.outer;
                    // The old row is notified before selectedPosition changes, so the notification
                    // targets the previous selection. Passing a payload marks it as a partial
                    // update.
                    adapter.notifyItemChanged(adapter.selectedPosition, new Object());
                    holder.outer.selectedPosition = holder.getAdapterPosition();
                    ((TextView) holder.binding.textView).setTextColor(ContextCompat.getColor(holder.outer.context, R.color.selected));
                }
                listeners.ItemClickListener listener = holder.outer.listener;
                holder.getAdapterPosition();
                listener.onItemClick(((TextView) holder.binding.textView).getText().toString(), "location");
                return;
            }
            default: {
                WatermarkEditFragment5.OptionAdapter.OptionHolder holder = (WatermarkEditFragment5.OptionAdapter.OptionHolder) viewHolder;
                if (holder.outer.selectedPosition != holder.getAdapterPosition()) {
                    WatermarkEditFragment5.OptionAdapter adapter = holder.outer;
                    // This branch notifies the old row without a payload, unlike the location
                    // branch.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    holder.outer.selectedPosition = holder.getAdapterPosition();
                    holder.txt.setTextColor(ContextCompat.getColor(holder.outer.context, R.color.selected));
                }
                listeners.ItemClickListener listener2 = holder.outer.listener;
                holder.getAdapterPosition();
                listener2.onItemClick(holder.txt.getText().toString(), holder.outer.forId);
            }
        }
    }
}
