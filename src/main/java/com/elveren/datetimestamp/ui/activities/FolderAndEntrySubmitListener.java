/*
 * Submit handler for three bottom sheets that turns text typed into an EditText into saved state
 * and then closes the sheet. The folder branch creates a directory under the public DCIM folder
 * and reloads the folder list. The subject and supervisor branches add the trimmed text to the
 * front of a watermark history list when the list does not contain it yet, select the matching
 * entries, write the list back, update one row of the item list and redraw the preview. Blank
 * input shows an error and leaves the sheet open.
 */
package com.elveren.datetimestamp.ui.activities;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import app.camera.ui.ModelUtils;
import app.ui.listeners.WatermarkSheetFragment;
import app.ui.listeners.WatermarkEditorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class FolderAndEntrySubmitListener implements View.OnClickListener {
   /**
    * 0 runs the folder branch, 1 the subject branch and any other value the supervisor branch;
    * target and input must match the classes that branch casts to, or onClick throws
    * ClassCastException.
    */
   public final int type;
   public final Object target;
   public final EditText input;
   public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            FoldersActivity receiver = (FoldersActivity)this.target;
            EditText editText = this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = this.dialog;
            int colorIndex = FoldersActivity.DEFAULT_INDEX;
            // The name is trimmed and every character outside A-Z, a-z and 0-9 is removed before
            // the emptiness test, so input such as " -/! " counts as empty and falls through to
            // the toast below.
            if (!TextUtils.isEmpty(editText.getText().toString().trim().replaceAll("[^a-zA-Z0-9]", ""))) {
               receiver.selectionPending = true;
               // Same sanitising as the test above, so "My Trip 2" is stored as "MyTrip2".
               // selectionPending is set before the folder list is reloaded.
               receiver.savedFolderName = editText.getText().toString().trim().replaceAll("[^a-zA-Z0-9]", "");
               // The parent is DCIM/<app name>, and the new folder is created directly inside it.
               File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + receiver.getResources().getString(R.string.app_name));
               File file2 = new File(path, receiver.savedFolderName);
               // mkdirs also creates the app folder if it is absent. An existing folder only shows
               // a toast; the list is still reloaded and the sheet still closes.
               if (!file2.exists()) {
                  file2.mkdirs();
               } else {
                  Toast.makeText(receiver.getApplicationContext(), "Folder already exists.", 0).show();
               }
               // API level 29 and above reloads through initFolders; older releases use
               // initFoldersLegacy.
               if (Build.VERSION.SDK_INT >= 29) {
                  receiver.initFolders();
               } else {
                  receiver.initFoldersLegacy();
               }
               bottomSheetDialog.dismiss();
               break;
            }

            Toast.makeText(receiver.getApplicationContext(), "Folder name can't be empty", 0).show();
            break;
         case 1:
            WatermarkEditorFragment receiver2 = (WatermarkEditorFragment)this.target;
            AppCompatEditText editText2 = (AppCompatEditText) this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog2 = this.dialog;
            // Whitespace-only text counts as empty. FieldError.show reports it on the field, and
            // the sheet stays open with sheetOpen unchanged.
            if (TextUtils.isEmpty(editText2.getText().toString().trim())) {
               helpers.FieldError.show(receiver2.appContext, R.string.empty_field_error, editText2);
               break;
            }

            // The subject is stored on the fragment before the list is touched, because the match
            // loop and row 0 both read savedSubject.
            final String value = ModelUtils.getTrimmedText(editText2);
            receiver2.savedSubject = value;
            receiver2.sheetOpen = false;
            WaterMark11.SubjectData subjectData = receiver2.watermarkConfig.getSubjectData();
            ArrayList<WaterMark11.SubjectData.SubjectItem> subjectList = receiver2.watermarkConfig.getSubjectData().getSubjectsList();
            WaterMark11.SubjectData.SubjectItem subjectItem = new WaterMark11.SubjectData.SubjectItem();
            subjectItem.setSubjectStr(value);
            // The filter is built over the config, then its items are pointed at the current
            // subject list so that contains checks this list.
            BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(receiver2.watermarkConfig);
            subjectFilter.items = subjectList;
            // Reverse, add, reverse puts the new item first: with [A, B] and new C, reverse gives
            // [B, A], add gives [B, A, C], and reverse gives [C, A, B]. When contains is true, the
            // list keeps its order and nothing is added.
            if (!subjectFilter.contains(value)) {
               Collections.reverse(subjectList);
               subjectList.add(subjectItem);
               Collections.reverse(subjectList);
            }

            // Every flag is cleared first so the earlier choice is deselected; the loop below then
            // selects each entry whose text equals savedSubject.
            for(WaterMark11.SubjectData.SubjectItem subjectItem_ : subjectList) {
               subjectItem_.setSelected(false);
            }
            int i1 = 0;

            // The loop checks entries 0 to size-1. Once i1 reaches the size, it writes the list
            // back, updates row 0, redraws the preview and closes the sheet.
            while (true) {
               int size2 = subjectList.size();
               if (i1 >= size2) {
                  subjectData.setSubjectsList(subjectList);
                  receiver2.watermarkConfig.setSubjectData(subjectData);
                  // Row 0 of itemModels shows the subject, and refresh is given the same index so
                  // only that row updates.
                  receiver2.itemModels.get(0).setValue(receiver2.savedSubject);
                  receiver2.itemAdapter.refresh(receiver2.itemModels,0);
                  receiver2.refreshPreview();
                  bottomSheetDialog2.dismiss();
                  break;
               }

               if (receiver2.savedSubject.equals(subjectList.get(i1).getSubjectStr())) {
                  subjectList.get(i1).setSelected(true);
               }

               ++i1;
            }
            break;
         default:
            // The supervisor branch runs the same steps as the subject branch, but on WaterMark5
            // supervisor data and with row 6.
            WatermarkSheetFragment receiver3 = (WatermarkSheetFragment)this.target;
            AppCompatEditText editText3 = (AppCompatEditText) this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog3 = this.dialog;
            if (TextUtils.isEmpty(editText3.getText().toString().trim())) {
               helpers.FieldError.show(receiver3.context3, R.string.empty_field_error, editText3);
               break;
            }

            final String value1 = ModelUtils.getTrimmedText(editText3);
            receiver3.supervisorValue = value1;
            receiver3.sheetOpen = false;
            WaterMark5.SupervisorData supervisorData = receiver3.watermarkData.getSupervisorData();
            ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisorList = supervisorData.getSupervisorList();
            WaterMark5.SupervisorData.SupervisorItem supervisorItem = new WaterMark5.SupervisorData.SupervisorItem();
            supervisorItem.setSupervisorStr(value1);
            BaseWatermarkFragment.SupervisorFilter supervisorFilter = new BaseWatermarkFragment.SupervisorFilter<>(receiver3.watermarkData);
            supervisorFilter.items = supervisorList;
            // The new supervisor is placed at index 0 by the same reverse-add-reverse sequence; an
            // entry already found by the filter is not added twice.
            if (!supervisorFilter.contains(value1)) {
               Collections.reverse(supervisorList);
               supervisorList.add(supervisorItem);
               Collections.reverse(supervisorList);
            }

            for (WaterMark5.SupervisorData.SupervisorItem supervisorItem_ : supervisorList) {
               supervisorItem_.setSelected(false);
            }

            int i = 0;
            while (true) {
               int cycle_size = supervisorList.size();
               if (i >= cycle_size) {
                  break;
               }

               if (receiver3.supervisorValue.equals(supervisorList.get(i).getSupervisorStr())) {
                  supervisorList.get(i).setSelected(true);
               }

               ++i;
            }

            // The list is written back only after the selection flags are set, so the stored data
            // carries the new selection.
            supervisorData.setSupervisorList(supervisorList);
            receiver3.watermarkData.setSupervisorData(supervisorData);
            receiver3.itemModels.get(6).setValue(receiver3.supervisorValue);
            receiver3.itemAdapter.refresh(receiver3.itemModels, 6);
            receiver3.refreshPreview();
            bottomSheetDialog3.dismiss();
      }
   }

   /**
    * type is the last argument. No checks are made here, so a mismatched target or input only
    * fails when onClick casts it.
    */
   public FolderAndEntrySubmitListener(Object target, EditText input, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int type) {
      this.type = type;
      this.target = target;
      this.input = input;
      this.dialog = dialog;
   }
}
