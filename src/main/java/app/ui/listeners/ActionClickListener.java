/*
 * On click, kind 0 treats target as a BottomSheetDialog and dismisses it. Any other kind treats
 * target as a row holder in the personnel option list of WatermarkSheetFragment. When the list
 * holds more than one entry, the row's entry is removed from the adapter and the fragment's
 * watermarkData is saved through JsonHelper. The position one past the holder's adapter position
 * is then marked selected, and that entry's text is copied into the fragment's edit field and its
 * personnelValue field.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark5;


public final class ActionClickListener implements View.OnClickListener {
   /**
    * Chooses the branch in onClick, and target must have the matching type, or the cast throws
    * ClassCastException.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // Java matches case 0 first even though default is written before it, so default runs
         // only for kinds other than 0.
         default: {
            WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder =
                  (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder)this.target;
            if (holder.adapter.personnelItems.size() == 1) {
               WatermarkSheetFragment.OptionListAdapter adapter = holder.adapter;
               adapter.personnelItems.get(0).getPersonnelStr();
            }

            // With a single entry nothing is removed, so this click never empties the personnel
            // list.
            if (holder.adapter.personnelItems.size() > 1) {
               holder.adapter.personnelItems.remove(holder.getAdapterPosition());
               holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
               Context context = holder.adapter.context;
               WaterMark5 watermarkData = holder.adapter.fragment.watermarkData;
               JsonHelper.saveWatermark(context, 4, watermarkData);
               // Example: a click on the holder at adapter position 2 marks position 3 selected
               // and takes its text for the edit field and personnelValue.
               holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
               holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
               holder.adapter.fragment.personnelEditText.setText(
                     holder.adapter
                        .personnelItems
                        .get(holder.adapter.selectedPosition)
                        .getPersonnelStr()
               );
               holder.adapter.fragment.personnelValue = holder.adapter.personnelItems
                  .get(holder.adapter.selectedPosition)
                  .getPersonnelStr();
            }
            break;
         }
         case 0: {
            BottomSheetDialog dialog = (BottomSheetDialog)this.target;
            dialog.dismiss();
         }
      }

   }

   public ActionClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
