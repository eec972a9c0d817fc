/*
 * Confirms a shift value typed in a bottom sheet for a WatermarkEditFragment2. Blank input shows a
 * field error and keeps the sheet open. Otherwise the trimmed text is stored and, when the shift
 * list lacks it, inserted at the front of the items list passed in. Selection flags are then
 * updated, and row 5 and the preview are refreshed before the sheet closes.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark1;

import java.util.ArrayList;
import java.util.Collections;

public final class ShiftInputClickListener implements View.OnClickListener {
   public final WatermarkEditFragment2 host;
   public final AppCompatEditText input;
   /**
    * A raw list handed in by the caller; the insertion and the selection scan below both index
    * into it.
    */
   public final ArrayList items;
   public final BottomSheetDialog sheet;

   public ShiftInputClickListener(WatermarkEditFragment2 host, AppCompatEditText input, ArrayList items, BottomSheetDialog sheet) {
      this.host = host;
      this.input = input;
      this.items = items;
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View view) {
      WatermarkEditFragment2 host = this.host;
      AppCompatEditText input = this.input;
      ArrayList items = this.items;
      BottomSheetDialog sheet = this.sheet;
      if (!TextUtils.isEmpty(input.getText().toString().trim())) {
         host.shiftValue = ModelUtils.getTrimmedText(input);
         host.sheetOpen = false;
         WaterMark1.ShiftData shiftData = host.watermarkData.getShiftData();
         ArrayList<WaterMark1.ShiftData.ShiftItem> shiftList = shiftData.getShiftList();
         WaterMark1.ShiftData.ShiftItem item = new WaterMark1.ShiftData.ShiftItem();
         item.setShiftStr(host.shiftValue);
         String shiftText = host.shiftValue;
         // The presence check runs on shiftList, matching the exact string and skipping nulls.
         boolean exists = shiftList.stream()
               .anyMatch(shiftItem -> shiftItem != null && shiftItem.getShiftStr().equals(shiftText));
         // New entries are placed at the top of the list
         if (!exists) {
            // Reverse, append, reverse puts the new item first: [a, b] turns into [x, a, b].
            Collections.reverse(items);
            items.add(item);
            Collections.reverse(items);
         }

         for (WaterMark1.ShiftData.ShiftItem shiftItem : shiftList) {
            shiftItem.setSelected(false);
         }

         // For each index i whose entry in items equals shiftValue, the entry at the same i in
         // shiftList is selected.
         for (int i = 0; i < items.size(); i++) {
            if (host.shiftValue.equals(((WaterMark1.ShiftData.ShiftItem) items.get(i)).getShiftStr())) {
               shiftList.get(i).setSelected(true);
            }
         }

         shiftData.setShiftList(shiftList);
         host.watermarkData.setShiftData(shiftData);
         host.itemModels.get(5).setValue(host.shiftValue);
         host.itemAdapter.updateItem(host.itemModels, 5);
         host.refreshPreview();
         sheet.dismiss();
         // Returns here so that the error below only runs for blank input.
         return;
      }
      FieldError.show(host.context4, R.string.empty_field_error, input);
   }
}
