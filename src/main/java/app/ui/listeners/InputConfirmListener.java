/*
 * Confirms text typed into a bottom sheet and records it in a watermark history list. Kind 0
 * updates the subject list of a WatermarkEditFragment3, and any other kind updates the department
 * list of a WatermarkEditFragment6. In both branches, input that is empty after trimming shows a
 * field error and leaves the sheet open. Valid text is stored on the host, added to the front of
 * the list unless the filter already contains it, and made the selected entry. The list is then
 * written back into the watermark data and shown in one item row and the preview, and the sheet is
 * dismissed.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;

public final class InputConfirmListener implements View.OnClickListener {

   /**
    * Picks the branch and so the host subclass; a host of the other type throws ClassCastException
    * in onClick.
    */
   public final int kind;
   public final BaseWatermarkFragment host;
   public final AppCompatEditText input;
   public final BottomSheetDialog sheet;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         default: {
            WatermarkEditFragment6 host = (WatermarkEditFragment6) this.host;
            AppCompatEditText input = this.input;
            BottomSheetDialog sheet = this.sheet;
            // The check trims first, so input of only spaces counts as empty; the saved value also
            // comes from trimmed text.
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
               host.sheetOpen = false;
               host.savedDepartment = ModelUtils.getTrimmedText(input);
               WaterMark9.DepartmentData departmentData = host.watermarkData.getDepartmentData();
               ArrayList<WaterMark9.DepartmentData.DepartmentItem> departmentList = host.watermarkData.getDepartmentData().getDepartmentList();
               WaterMark9.DepartmentData.DepartmentItem item = new WaterMark9.DepartmentData.DepartmentItem();
               item.setDepartmentStr(host.savedDepartment);
               // The filter is pointed at the live department list before contains is asked, so
               // the duplicate check sees the current entries.
               BaseWatermarkFragment.DepartmentFilter departmentFilter = new BaseWatermarkFragment.DepartmentFilter<>(host.watermarkData);
               departmentFilter.items = departmentList;
               if (!departmentFilter.contains(host.savedDepartment)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(departmentList);
                  // Example: [A, B] reversed is [B, A], appending C gives [B, A, C], and reversing
                  // again yields [C, A, B], keeping the old order behind the new entry.
                  departmentList.add(item);
                  Collections.reverse(departmentList);
               }

               // Every flag is cleared first, and then the loop below sets it on each entry whose
               // text equals the saved value. With [C, A, B] and input A, only A ends up selected.
               Iterator<WaterMark9.DepartmentData.DepartmentItem> departmentItems = departmentList.iterator();

               while(departmentItems.hasNext()) {
                  WaterMark9.DepartmentData.DepartmentItem item1 = departmentItems.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < departmentList.size(); ++index) {
                  if (host.savedDepartment.equals(departmentList.get(index).getDepartmentStr())) {
                     departmentList.get(index).setSelected(true);
                  }
               }

               departmentData.setDepartmentList(departmentList);
               host.watermarkData.setDepartmentData(departmentData);
               // Entry 3 of itemModels receives the department text, and updateItem refreshes that
               // position before the preview redraws.
               host.itemModels.get(3).setValue(host.savedDepartment);
               host.itemAdapter.updateItem(host.itemModels, 3);
               host.refreshPreview();
               sheet.dismiss();
            } else {
               // Empty input leaves the watermark data, the host flags and the sheet unchanged.
               FieldError.show(host.appContext, R.string.empty_field_error, input);
            }
            break;
         }
         // Same steps for the subject list of WaterMark8, writing entry 0 of itemModels and
         // clearing isEditingText instead of sheetOpen.
         case 0: {
            WatermarkEditFragment3 host = (WatermarkEditFragment3) this.host;
            AppCompatEditText input = this.input;
            BottomSheetDialog sheet = this.sheet;
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
               host.subjectValue = ModelUtils.getTrimmedText(input);
               host.isEditingText = false;
               WaterMark8.SubjectData subjectData = host.watermarkData.getSubjectData();
               ArrayList<WaterMark8.SubjectData.SubjectItem> subjectsList = host.watermarkData.getSubjectData().getSubjectsList();
               WaterMark8.SubjectData.SubjectItem item = new WaterMark8.SubjectData.SubjectItem();
               item.setSubjectStr(host.subjectValue);
               BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(host.watermarkData);
               subjectFilter.items = subjectsList;
               if (!subjectFilter.contains(host.subjectValue)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(subjectsList);
                  subjectsList.add(item);
                  Collections.reverse(subjectsList);
               }

               Iterator<WaterMark8.SubjectData.SubjectItem> subjectItems = subjectsList.iterator();

               while(subjectItems.hasNext()) {
                  WaterMark8.SubjectData.SubjectItem item1 = subjectItems.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < subjectsList.size(); ++index) {
                  if (host.subjectValue.equals(subjectsList.get(index).getSubjectStr())) {
                     subjectsList.get(index).setSelected(true);
                  }
               }

               subjectData.setSubjectsList(subjectsList);
               host.watermarkData.setSubjectData(subjectData);
               host.itemModels.get(0).setValue(host.subjectValue);
               host.itemAdapter.updateItem(host.itemModels, 0);
               host.refreshPreview();
               sheet.dismiss();
            } else {
               FieldError.show(host.appContext, R.string.empty_field_error, input);
            }
         }
      }
   }

   public InputConfirmListener(BaseWatermarkFragment host, AppCompatEditText input, BottomSheetDialog sheet, int kind) {
      this.kind = kind;
      this.host = host;
      this.input = input;
      this.sheet = sheet;
   }
}
