/*
 * Handles clicks for two screens chosen by action: action 0 treats holder as an option row of
 * WatermarkEditFragment2's adapter, moves the single selection to that row and reports the row's
 * text to the adapter's listener, while any other action passes the click to
 * WatermarkEditFragment7's back-press handling.
 */
package app.ui.listeners;

import android.view.View;

import listeners.ItemClickListener;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;
import androidx.core.content.ContextCompat;

/**
 * Click listener whose {@code action} selects the behaviour:
 *
 * <ul>
 *   <li>{@code 0} &mdash; selects the clicked option of {@code WatermarkEditFragment2} and reports it</li>
 *   <li>any other value &mdash; saves and closes {@code WatermarkEditFragment7}</li>
 * </ul>
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object holder;

    public ItemClickListener2(final int action, final Object holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                WatermarkEditFragment2.OptionAdapter.OptionViewHolder viewHolder = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder) holder;
                // Only on a change of row: the previously selected row is redrawn through
                // NotifyHelper, the selected index moves here and this row's text takes the
                // selected colour.
                if (viewHolder.adapter.selectedIndex != viewHolder.getAdapterPosition()) {
                    NotifyHelper.notifyHolderItem(viewHolder.adapter, viewHolder.adapter.selectedIndex);
                    viewHolder.adapter.selectedIndex = viewHolder.getAdapterPosition();
                    viewHolder.textView.setTextColor(ContextCompat.getColor(viewHolder.adapter.context, R.color.selected));
                }
                // The listener is called on every click, including a click on the row that is
                // already selected, with the row text and the adapter's kind.
                ItemClickListener listener = viewHolder.adapter.listener;
                viewHolder.getAdapterPosition();
                listener.onItemClick(viewHolder.textView.getText().toString(), viewHolder.adapter.kind);
                return;
            }
            default: {
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) holder;
                fragment.onBackPressedAction();
                return;
            }
        }
    }
}
