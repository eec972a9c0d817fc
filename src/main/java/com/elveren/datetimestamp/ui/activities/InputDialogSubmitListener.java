/*
 * Turns text confirmed in a bottom sheet into saved watermark state. Type 0 passes everything to
 * CameraActivity.invokeSheetAction. Each other branch trims the field and adds the text to the
 * front of a history list when the list's filter does not already hold it. It then re-selects
 * entries by exact match, stores the list back, sets and refreshes one row of the fragment's item
 * list, redraws the preview and dismisses the sheet.
 */
package com.elveren.datetimestamp.ui.activities;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import app.camera.ui.ModelUtils;
import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditFragment4;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Submit handler for a text-entry bottom sheet. type picks the screen: 0 is the camera location
 * sheet, 1 the note field, 2 the personnel field, and any other value the note field of
 * WatermarkEditFragment.
 * target, input and dialog must match the types the chosen branch casts to, or onClick throws
 * ClassCastException.
 */
public final class InputDialogSubmitListener implements View.OnClickListener {
   /**
    * Read once per click; every value other than 0, 1 and 2 reaches the default branch.
    */
   public final int type;
   public final Object target;
   /**
    * Declared as Object because type 0 passes a CameraActivity.LocationAdapter, while the other
    * types pass an AppCompatEditText.
    */
   public final Object input;
   public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            // This branch makes no checks of its own and does not dismiss the dialog here; the
            // dialog is handed to invokeSheetAction.
            CameraActivity.invokeSheetAction((CameraActivity) this.target, (CameraActivity.LocationAdapter)this.input, this.dialog);
            break;
         case 1:
            WatermarkEditFragment4 receiver = (WatermarkEditFragment4)this.target;
            AppCompatEditText editText = (AppCompatEditText) this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = this.dialog;
            // Whitespace-only text counts as empty. The error is shown on the field, and the sheet
            // stays open with sheetOpen unchanged.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
               helpers.FieldError.show(receiver.appContext, R.string.empty_field_error, editText);
               break;
            }

            // savedNote is set before the list work, because the filter, the match loop and row 8
            // all read it.
            final String value = ModelUtils.getTrimmedText(editText);
            receiver.savedNote = value;
            receiver.sheetOpen = false;
            WaterMark12.NoteData noteData = receiver.watermarkData.getNoteData();
            ArrayList<WaterMark12.NoteData.NoteItem> noteList = noteData.getNoteList();
            WaterMark12.NoteData.NoteItem noteItem = new WaterMark12.NoteData.NoteItem();
            noteItem.setNoteStr(receiver.savedNote);
            BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(receiver.watermarkData);
            noteFilter.items = noteList;
            // New notes go to the front: with [A, B] and new C, reverse gives [B, A], add gives
            // [B, A, C], and reverse gives [C, A, B]. When contains is true, the list keeps its
            // order.
            if (!noteFilter.contains(receiver.savedNote)) {
               Collections.reverse(noteList);
               noteList.add(noteItem);
               Collections.reverse(noteList);
            }
            // Clearing every flag first deselects the previous choice, so after the next loop only
            // entries whose text equals savedNote are selected.
            for (WaterMark12.NoteData.NoteItem item : noteList) {
               item.setSelected(false);
            }
            for (int i = 0; i < noteList.size(); i++) {
               if (receiver.savedNote.equals(noteList.get(i).getNoteStr())) {
                  noteList.get(i).setSelected(true);
               }
            }
            noteData.setNoteList(noteList);
            receiver.watermarkData.setNoteData(noteData);
            // Row 8 of itemModels holds the note, and refresh is told that index so only that row
            // updates.
            receiver.itemModels.get(8).setValue(receiver.savedNote);
            receiver.itemAdapter.refresh(receiver.itemModels, 8);
            receiver.refreshPreview();
            bottomSheetDialog.dismiss();
            break;
         case 2:
            WatermarkEditFragment2 receiver2 = (WatermarkEditFragment2)this.target;
            AppCompatEditText editText6 = (AppCompatEditText) this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog3 = this.dialog;
            // The personnel branch runs the same steps as the note branch on WaterMark1 personnel
            // data, with row 6. Blank text skips to the error below.
            if (!TextUtils.isEmpty(editText6.getText().toString().trim())) {
               final String value3 = ModelUtils.getTrimmedText(editText6);
               receiver2.personnelValue = value3;
               receiver2.sheetOpen = false;
               WaterMark1.PersonnelData personnelData = receiver2.watermarkData.getPersonnelData();
               ArrayList<WaterMark1.PersonnelData.PersonnelItem> personnelList = personnelData.getPersonnelList();
               WaterMark1.PersonnelData.PersonnelItem personnelItem = new WaterMark1.PersonnelData.PersonnelItem();
               personnelItem.setPersonnelStr(receiver2.personnelValue);
               BaseWatermarkFragment.PersonnelFilter personnelFilter = new BaseWatermarkFragment.PersonnelFilter<>(receiver2.watermarkData);
               personnelFilter.items = personnelList;
               if (!personnelFilter.contains(receiver2.personnelValue)) {
                  Collections.reverse(personnelList);
                  personnelList.add(personnelItem);
                  Collections.reverse(personnelList);
               }
               for (WaterMark1.PersonnelData.PersonnelItem item3 : personnelList) {
                  item3.setSelected(false);
               }
               for (int j = 0; j < personnelList.size(); j++) {
                  if (receiver2.personnelValue.equals(personnelList.get(j).getPersonnelStr())) {
                     personnelList.get(j).setSelected(true);
                  }
               }
               personnelData.setPersonnelList(personnelList);
               receiver2.watermarkData.setPersonnelData(personnelData);
               receiver2.itemModels.get(6).setValue(receiver2.personnelValue);
               receiver2.itemAdapter.refresh(receiver2.itemModels, 6);
               receiver2.refreshPreview();
               bottomSheetDialog3.dismiss();
               break;
            }

            // Reached only when the trimmed text is empty; the sheet stays open.
            helpers.FieldError.show(receiver2.appContext, R.string.empty_field_error, editText6);
            break;
         default:
            WatermarkEditFragment watermarkEditFragment = (WatermarkEditFragment)this.target;
            AppCompatEditText contractorEditText = (AppCompatEditText) this.input;
            com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = this.dialog;
            // This branch does not check for blank text. If noteValue or the field is null,
            // nothing is stored, but the sheet still closes.
            watermarkEditFragment.sheetOpen = false;
            if (watermarkEditFragment.noteValue != null && contractorEditText != null) {
               watermarkEditFragment.sheetOpen = false;
               // The earlier noteValue is only tested for null here; it is then replaced by the
               // trimmed field text.
               watermarkEditFragment.noteValue = ModelUtils.getTrimmedText(contractorEditText);
               WaterMark2.NoteData contractorNoteData = watermarkEditFragment.waterMark.getNoteData();
               ArrayList<WaterMark2.NoteData.NoteItem> contractorNoteList = contractorNoteData.getNoteList();
               WaterMark2.NoteData.NoteItem contractorNoteItem = new WaterMark2.NoteData.NoteItem();
               contractorNoteItem.setNoteStr(watermarkEditFragment.noteValue);
               BaseWatermarkFragment.NoteFilter noteFilter2 = new BaseWatermarkFragment.NoteFilter<>(watermarkEditFragment.waterMark);
               noteFilter2.items = contractorNoteList;
               // Front insertion works as in the other branches, here on WaterMark2 note items; a
               // value the filter already contains is not added again.
               if (!noteFilter2.contains(watermarkEditFragment.noteValue)) {
                  Collections.reverse(contractorNoteList);
                  contractorNoteList.add(contractorNoteItem);
                  Collections.reverse(contractorNoteList);
               }

               for (WaterMark2.NoteData.NoteItem contractorNoteItem_ : contractorNoteList) {
                  contractorNoteItem_.setSelected(false);
               }

               // Entries whose text equals noteValue are selected after every flag was cleared
               // above.
               for (int i4 = 0; i4 < contractorNoteList.size(); i4++) {
                  if (watermarkEditFragment.noteValue.equals(contractorNoteList.get(i4).getNoteStr())) {
                     contractorNoteList.get(i4).setSelected(true);
                  }
               }

               contractorNoteData.setNoteList(contractorNoteList);
               watermarkEditFragment.waterMark.setNoteData(contractorNoteData);
               // Row 15 shows the note value.
               watermarkEditFragment.itemModels.get(15).setValue(watermarkEditFragment.noteValue);
               watermarkEditFragment.itemAdapter.refresh(watermarkEditFragment.itemModels, 15);
               watermarkEditFragment.refreshPreview();
            }

            sheetDialog.dismiss();
      }
   }

   /**
    * type is the last argument. The fields are stored as given, so a mismatch with the chosen
    * branch only fails when onClick casts them.
    */
   public InputDialogSubmitListener(Object target, Object input, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int type) {
      this.type = type;
      this.target = target;
      this.input = input;
      this.dialog = dialog;
   }
}
