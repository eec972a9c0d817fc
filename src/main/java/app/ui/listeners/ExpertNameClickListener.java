/*
 * Confirms an expert name typed in a bottom sheet. Blank input shows a field error and leaves the
 * sheet open. Otherwise the name is added to the watermark's expert name list if it is not already
 * there and marked as the selected entry. It is then shown in item row 4, and the preview is
 * refreshed before the sheet closes.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import java.util.ArrayList;
import java.util.Collections;

public final class ExpertNameClickListener implements View.OnClickListener {
   public final WatermarkEditFragment4 host;
   public final AppCompatEditText input;
   public final int itemIndex;
   public final BottomSheetDialog sheet;

   public ExpertNameClickListener(WatermarkEditFragment4 host, AppCompatEditText input, BottomSheetDialog sheet) {
      this.host = host;
      this.input = input;
      // Always row 4 of itemModels, because the constructor takes no index.
      this.itemIndex = 4;
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View view) {
      WatermarkEditFragment4 host = this.host;
      AppCompatEditText input = this.input;
      int itemIndex = this.itemIndex;
      BottomSheetDialog sheet = this.sheet;
      if (!TextUtils.isEmpty(input.getText().toString().trim())) {
         host.savedExpertName = ModelUtils.getTrimmedText(input);
         host.sheetOpen = false;
         WaterMark12.ExpertNameData expertNameData = host.watermarkData.getExpertNameData();
         ArrayList<WaterMark12.ExpertNameData.ExpertNameItem> expertNameList = host.watermarkData.getExpertNameData().getExpertNameList();
         WaterMark12.ExpertNameData.ExpertNameItem item = new WaterMark12.ExpertNameData.ExpertNameItem();
         item.setExpertNameStr(host.savedExpertName);
         String expertName = host.savedExpertName;
         // An exact, case-sensitive match on the stored string, skipping null entries.
         boolean exists = expertNameList.stream()
               .anyMatch(nameItem -> nameItem != null && nameItem.getExpertNameStr().equals(expertName));
         // New entries are placed at the top of the list
         if (!exists) {
            // Reverse, append, reverse puts the new item first: [a, b] becomes [b, a], then [b, a,
            // x], then [x, a, b].
            Collections.reverse(expertNameList);
            expertNameList.add(item);
            Collections.reverse(expertNameList);
         }

         // Every entry is cleared first so that only entries equal to the saved name end up
         // selected.
         for (WaterMark12.ExpertNameData.ExpertNameItem nameItem : expertNameList) {
            nameItem.setSelected(false);
         }

         for (int i = 0; i < expertNameList.size(); ++i) {
            if (host.savedExpertName.equals(expertNameList.get(i).getExpertNameStr())) {
               expertNameList.get(i).setSelected(true);
            }
         }

         expertNameData.setExpertNameList(expertNameList);
         host.watermarkData.setExpertNameData(expertNameData);
         host.itemModels.get(itemIndex).setValue(host.savedExpertName);
         host.itemAdapter.updateItem(host.itemModels, itemIndex);
         host.refreshPreview();
         sheet.dismiss();
      } else {
         // The sheet stays open so the field can be corrected.
         FieldError.show(host.context6, R.string.empty_field_error, input);
      }

   }
}
