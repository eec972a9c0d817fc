/*
 * Routes a click by dispatchKey. Key 0 treats the target as a WatermarkSheetFragment and runs its
 * back action; any other key treats it as an option row holder. For a row, it moves the adapter's
 * selected position to that row, colours the row label with the selected colour, and passes the
 * row text and the adapter's option type to the adapter's item click listener.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

import androidx.core.content.ContextCompat;
import listeners.ItemClickListener;

public final class DispatchClickListener implements View.OnClickListener {
    public final int dispatchKey;
    /**
     * Its runtime type must match the key, or the cast in onClick throws ClassCastException.
     */
    public final Object dispatchTarget;

    public DispatchClickListener(int arg0, Object arg1) {
        this.dispatchKey = arg0;
        this.dispatchTarget = arg1;
    }

    @Override
    public final void onClick(View view) {
        switch(this.dispatchKey) {
            case 0:
                WatermarkSheetFragment sheetFragment = (WatermarkSheetFragment) this.dispatchTarget;
                sheetFragment.onBackPressedAction();
                break;
            default:
                WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) this.dispatchTarget;
                int pos1 = holder.getAdapterPosition();
                if (holder.adapter.selectedPosition != pos1) {
                    WatermarkSheetFragment.OptionListAdapter parent = holder.adapter;
                    // The old selected row is sent to notifyItemChanged before selectedPosition is
                    // overwritten, since the old index is lost after that.
                    parent.notifyItemChanged(parent.selectedPosition);
                    holder.adapter.selectedPosition = holder.getAdapterPosition();
                    TextView label = holder.textView;
                    Context ctx = holder.adapter.context;
                    int color = ContextCompat.getColor(ctx, R.color.selected);

                    label.setTextColor(color);
                }
                int pos2 = holder.getAdapterPosition();
                WatermarkSheetFragment.OptionListAdapter owner = holder.adapter;
                ItemClickListener callback = owner.itemClickListener;
                // The callback fires even when the row was already selected, so tapping the same
                // option again still reports it.
                String text = holder.textView.getText().toString();
                String type = holder.adapter.optionType;
                callback.onItemClick(text, type);

                break;
        }
    }
}
