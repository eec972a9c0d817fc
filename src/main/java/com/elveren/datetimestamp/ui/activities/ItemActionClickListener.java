/*
 * Click handler shared by several screens and list rows, where type decides how target is cast and
 * used. It either closes a screen or sheet, moves the highlight in an option list and reports the
 * chosen text to the adapter's listener, or deletes an entry from a fragment's note, location or
 * area list. After a deletion it saves the watermark and loads another entry into an edit field.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.elveren.datetimestamp.R;

import settings.AppSettings;
import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditFragment6;
import app.ui.listeners.WatermarkEditorFragment3;

public final class ItemActionClickListener implements View.OnClickListener {
   /**
    * 0 goes back from PremiumActivity, 1 dismisses a BottomSheetDialog, 2 selects an option row, 3
    * deletes a row, and any other value selects an item row. target must be the class its branch
    * casts to.
    */
   public final int type;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            PremiumActivity premiumActivity = (PremiumActivity)this.target;
            int colorIndex = PremiumActivity.ZERO_VALUE;
            // Goes through onBackPressed, so PremiumActivity's own back handling runs.
            premiumActivity.onBackPressed();
            break;
         case 1:
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)this.target;
            bottomSheetDialog.dismiss();
            break;
         case 2:
            WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder2 = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder)this.target;
            // When another row was selected, that old row is redrawn through NotifyHelper before
            // the index moves, so it loses its highlight; this row is coloured directly. Clicking
            // the row that is already selected skips this block.
            if (optionViewHolder2.adapter.selectedIndex != optionViewHolder2.getAdapterPosition()) {
               NotifyHelper.notifyHolderItem(optionViewHolder2.adapter, optionViewHolder2.adapter.selectedIndex);
               optionViewHolder2.adapter.selectedIndex = optionViewHolder2.getAdapterPosition();
               optionViewHolder2.textView.setTextColor(ContextCompat.getColor(optionViewHolder2.adapter.context, R.color.selected));
            }
            optionViewHolder2.getAdapterPosition();
            // The listener gets the row's displayed text and the adapter's kind on every click,
            // including repeat clicks on the selected row.
            optionViewHolder2.adapter.listener.onItemClick(optionViewHolder2.textView.getText().toString(), optionViewHolder2.adapter.kind);
            break;
         case 3:
            WatermarkEditorFragment3.OptionAdapter.OptionViewHolder optionViewHolder3 = (WatermarkEditorFragment3.OptionAdapter.OptionViewHolder)this.target;
            // adapter.type decides which list is edited: "note", "location" or "area". Any other
            // string does nothing.
            if (optionViewHolder3.adapter.type.equals("note")) {
               AppSettings settingsStore = optionViewHolder3.adapter.fragment.settingsStore;
               Context context = optionViewHolder3.adapter.context;
               // getClass() throws NullPointerException if settingsStore is null, before the
               // static AppSettings.getDefaultEntries lookup runs.
               settingsStore.getClass();
               // saved notes cannot be removed, and the last remaining note is kept
               if (!AppSettings.getDefaultEntries(context).contains(optionViewHolder3.adapter.noteItems.get(optionViewHolder3.getAdapterPosition()).getNoteStr()) && optionViewHolder3.adapter.noteItems.size() > 1) {
                  // The steps run in this order: remove the entry, notify the adapter, save the
                  // watermark with id 2, then compute selectedIndex and load that entry into
                  // noteEditText and noteText.
                  optionViewHolder3.adapter.noteItems.remove(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.notifyItemRemoved(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.fragment.jsonHelper.saveWatermark(optionViewHolder3.adapter.context, 2, optionViewHolder3.adapter.fragment.watermark);
                  optionViewHolder3.adapter.selectedIndex = optionViewHolder3.getAdapterPosition() + 1;
                  optionViewHolder3.adapter.notifyItemChanged(optionViewHolder3.adapter.selectedIndex, new Object());
                  optionViewHolder3.adapter.fragment.noteEditText.setText(optionViewHolder3.adapter.noteItems.get(optionViewHolder3.adapter.selectedIndex).getNoteStr());
                  optionViewHolder3.adapter.fragment.noteText = optionViewHolder3.adapter.noteItems.get(optionViewHolder3.adapter.selectedIndex).getNoteStr();
               }
            } else if (optionViewHolder3.adapter.type.equals("location")) {
               // With a single location left, nothing is removed, and that entry's text is copied
               // into colorText.
               if (optionViewHolder3.adapter.locationItems.size() == 1) {
                  optionViewHolder3.adapter.fragment.colorText = optionViewHolder3.adapter.locationItems.get(0).getLocationStr();
               }

               // Locations have no default-entry guard like notes; only this size check keeps the
               // last one from being removed.
               if (optionViewHolder3.adapter.locationItems.size() > 1) {
                  optionViewHolder3.adapter.locationItems.remove(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.notifyItemRemoved(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.fragment.jsonHelper.saveWatermark(optionViewHolder3.adapter.context, 2, optionViewHolder3.adapter.fragment.watermark);
                  optionViewHolder3.adapter.selectedIndex = optionViewHolder3.getAdapterPosition() + 1;
                  optionViewHolder3.adapter.notifyItemChanged(optionViewHolder3.adapter.selectedIndex, new Object());
                  optionViewHolder3.adapter.fragment.locationEditText.setText(optionViewHolder3.adapter.locationItems.get(optionViewHolder3.adapter.selectedIndex).getLocationStr());
                  optionViewHolder3.adapter.fragment.locationText = optionViewHolder3.adapter.locationItems.get(optionViewHolder3.adapter.selectedIndex).getLocationStr();
               }
            } else if (optionViewHolder3.adapter.type.equals("area")) {
               if (optionViewHolder3.adapter.areaItems.size() == 1) {
                  optionViewHolder3.adapter.areaItems.get(0).getAreaStr();
               }

               // Area deletion follows the location steps, but writes the chosen area into
               // locationEditText and areaValue.
               if (optionViewHolder3.adapter.areaItems.size() > 1) {
                  optionViewHolder3.adapter.areaItems.remove(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.notifyItemRemoved(optionViewHolder3.getAdapterPosition());
                  optionViewHolder3.adapter.fragment.jsonHelper.saveWatermark(optionViewHolder3.adapter.context, 2, optionViewHolder3.adapter.fragment.watermark);
                  optionViewHolder3.adapter.selectedIndex = optionViewHolder3.getAdapterPosition() + 1;
                  optionViewHolder3.adapter.notifyItemChanged(optionViewHolder3.adapter.selectedIndex, new Object());
                  optionViewHolder3.adapter.fragment.locationEditText.setText(optionViewHolder3.adapter.areaItems.get(optionViewHolder3.adapter.selectedIndex).getAreaStr());
                  optionViewHolder3.adapter.fragment.areaValue = optionViewHolder3.adapter.areaItems.get(optionViewHolder3.adapter.selectedIndex).getAreaStr();
               }
            }
            break;
         default:
            WatermarkEditFragment6.ItemAdapter.ItemViewHolder itemViewHolder = (WatermarkEditFragment6.ItemAdapter.ItemViewHolder)this.target;
            // This is the same highlight move as type 2, but the old row is redrawn with
            // notifyItemChanged directly and the index is selectedPosition.
            if (itemViewHolder.adapter.selectedPosition != itemViewHolder.getAdapterPosition()) {
               itemViewHolder.adapter.notifyItemChanged(itemViewHolder.adapter.selectedPosition);
               itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition();
               itemViewHolder.subjectText.setTextColor(ContextCompat.getColor(itemViewHolder.adapter.context, R.color.selected));
            }
            itemViewHolder.getAdapterPosition();
            // The subject text and the adapter's sheetType go to itemListener on every click.
            itemViewHolder.adapter.itemListener.onItemClick(itemViewHolder.subjectText.getText().toString(), itemViewHolder.adapter.sheetType);
      }

   }

   /**
    * type comes first here, while the submit listeners take it last.
    */
   public ItemActionClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
