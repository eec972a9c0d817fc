/*
 * Kind 0 clears an edit text, kind 1 runs the back action of a WatermarkEditFragment2, and any
 * other kind selects a row in that fragment's option list. Selecting a row refreshes the
 * previously selected row, stores the new index and gives the row's text the selected color. It
 * then always reports the row's text and the adapter's kind to the adapter's listener.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import app.camera.ui.EventUtils;


public final class TemplateItemClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            AppCompatEditText input = (AppCompatEditText)this.target;
            input.setText("");
            break;
         }
         case 1: {
            WatermarkEditFragment2 fragment = (WatermarkEditFragment2)this.target;
            fragment.onBackPressedAction();
            break;
         }
         default: {
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder)this.target;
            // A click on the row that is already selected skips the recoloring but still notifies
            // the listener below.
            if (holder.adapter.selectedIndex != holder.getAdapterPosition()) {
               EventUtils.refreshItem(holder.adapter, holder.adapter.selectedIndex);
               holder.adapter.selectedIndex = holder.getAdapterPosition();
               holder.textView.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.selected));
            }

            holder.getAdapterPosition();
            holder.adapter.listener.onItemClick(holder.textView.getText().toString(), holder.adapter.kind);
         }
      }


   }

   public TemplateItemClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
