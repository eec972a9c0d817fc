/*
 * One click listener shared by several views and chosen by kind. Kinds 0 to 4 each clear the
 * AppCompatEditText passed as target. Any other kind treats the target as an option row holder
 * that moves the adapter's selection to itself and reports the row's text.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import listeners.ItemClickListener;
import com.elveren.datetimestamp.R;

public final class ClearTextClickListener3 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClearTextClickListener3(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((AppCompatEditText) this.target).setText("");
            break;
         case 1:
            ((AppCompatEditText) this.target).setText("");
            break;
         case 2:
            ((AppCompatEditText) this.target).setText("");
            break;
         case 3:
            ((AppCompatEditText) this.target).setText("");
            break;
         case 4:
            ((AppCompatEditText) this.target).setText("");
            break;
         default: {
            WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder =
                  (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) this.target;
            // This runs only when a different row is tapped: the old row is refreshed, the
            // selection moves here and this row's text takes the selected color. For example, with
            // row 2 selected, tapping row 5 refreshes row 2 and sets selectedPosition to 5.
            if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
               WatermarkSheetFragment.OptionListAdapter adapter = holder.adapter;
               adapter.notifyItemChanged(adapter.selectedPosition);
               holder.adapter.selectedPosition = holder.getAdapterPosition();
               holder.textView.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.selected));
            }
            // The listener is called even when the tapped row was already selected, with the row
            // text and the adapter's option type.
            ItemClickListener listener = holder.adapter.itemClickListener;
            holder.getAdapterPosition();
            listener.onItemClick(holder.textView.getText().toString(), holder.adapter.optionType);
         }
      }

   }
}
