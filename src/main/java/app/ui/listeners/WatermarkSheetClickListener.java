/*
 * Commits the value chosen in a watermark editor's bottom sheet into that editor's history list,
 * and the sheet is dismissed after every click. When the host's pending value is null, nothing
 * else changes. Otherwise the branch clears the host's open or editing flag and puts the value at
 * the front of the list unless it is already present. Every matching entry is marked selected and
 * all others are cleared, the list is written back into the model, one itemModels row is updated
 * and the preview is refreshed. Branches differ in the model section, the row index and how
 * duplicates are found.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * One listener serves five sheets, chosen by kind. 0 needs a WatermarkEditFragment host, 1 a
 * WatermarkEditorFragment2, 2 a WatermarkEditFragment7 and 3 a WatermarkEditFragment5. Any other
 * value needs a WatermarkEditFragment6. A host of the wrong type throws ClassCastException in
 * onClick.
 */
public final class WatermarkSheetClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseWatermarkFragment host;
   /**
    * Dismissed at the end of every branch, whether or not a value was chosen.
    */
   public final BottomSheetDialog sheet;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            WatermarkEditFragment host = (WatermarkEditFragment) this.host;
            BottomSheetDialog sheet = this.sheet;
            // A null subjectValue means nothing was picked, so the data stays as it is and the
            // sheet just closes.
            if (host.subjectValue != null) {
               host.sheetOpen = false;
               WaterMark2.SubjectData subjectData = host.waterMark.getSubjectData();
               ArrayList<WaterMark2.SubjectData.SubjectItem> subjectsList = host.waterMark.getSubjectData().getSubjectsList();
               WaterMark2.SubjectData.SubjectItem item = new WaterMark2.SubjectData.SubjectItem();
               item.setSubjectStr(host.subjectValue);
               // contains runs on the filter after its items are replaced by the live subject
               // list, so duplicates are checked against the current entries.
               BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(host.waterMark);
               subjectFilter.items = subjectsList;
               if (!subjectFilter.contains(host.subjectValue)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(subjectsList);
                  // Example: [X, Y] reversed is [Y, X], appending Z gives [Y, X, Z], and reversing
                  // again yields [Z, X, Y].
                  subjectsList.add(item);
                  Collections.reverse(subjectsList);
               }

               // Clearing every flag first and then setting it where the text matches leaves only
               // entries equal to subjectValue selected; with [Z, X, Y] and X chosen, only X is
               // selected.
               Iterator<WaterMark2.SubjectData.SubjectItem> items = subjectsList.iterator();

               while(items.hasNext()) {
                  WaterMark2.SubjectData.SubjectItem item1 = items.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < subjectsList.size(); ++index) {
                  if (host.subjectValue.equals(subjectsList.get(index).getSubjectStr())) {
                     subjectsList.get(index).setSelected(true);
                  }
               }

               subjectData.setSubjectsList(subjectsList);
               host.waterMark.setSubjectData(subjectData);
               // Writes the value into entry 1 of itemModels and asks the adapter to refresh that
               // position.
               host.itemModels.get(1).setValue(host.subjectValue);
               host.itemAdapter.updateItem(host.itemModels, 1);
               host.refreshPreview();
            }

            sheet.dismiss();
            break;
         }
         case 1: {
            WatermarkEditorFragment2 host = (WatermarkEditorFragment2) this.host;
            BottomSheetDialog sheet = this.sheet;
            if (host.custom3Value != null) {
               // This branch clears sheetChanged, and it builds the filter from CustomData3 itself
               // rather than from the whole watermark.
               host.sheetChanged = false;
               WaterMark4.CustomData3 customData3 = host.watermark.getCustomData3();
               ArrayList<WaterMark4.CustomData3.CustomItem> customList = customData3.getCustomList();
               WaterMark4.CustomData3.CustomItem item = new WaterMark4.CustomData3.CustomItem();
               item.setCustomStr(host.custom3Value);
               BaseWatermarkFragment.CustomFilter customFilter = new BaseWatermarkFragment.CustomFilter<>(host.watermark.getCustomData3());
               customFilter.items = customList;
               if (!customFilter.contains(host.custom3Value)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(customList);
                  customList.add(item);
                  Collections.reverse(customList);
               }

               Iterator<WaterMark4.CustomData3.CustomItem> items = customList.iterator();

               while(items.hasNext()) {
                  WaterMark4.CustomData3.CustomItem item1 = items.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < customList.size(); ++index) {
                  if (host.custom3Value.equals(customList.get(index).getCustomStr())) {
                     customList.get(index).setSelected(true);
                  }
               }

               customData3.setCustomList(customList);
               host.watermark.setCustomData3(customData3);
               // Entry 9 of itemModels receives the custom value.
               host.itemModels.get(9).setValue(host.custom3Value);
               host.itemAdapter.updateItem(host.itemModels, 9);
               host.refreshPreview();
            }

            sheet.dismiss();
            break;
         }
         case 2: {
            WatermarkEditFragment7 host = (WatermarkEditFragment7) this.host;
            BottomSheetDialog sheet = this.sheet;
            // Same flow for the note section of WaterMark6, writing entry 7 of itemModels.
            if (host.savedNote != null) {
               host.sheetOpen = false;
               WaterMark6.NoteData noteData = host.watermark.getNoteData();
               ArrayList<WaterMark6.NoteData.NoteItem> noteList = noteData.getNoteList();
               WaterMark6.NoteData.NoteItem item = new WaterMark6.NoteData.NoteItem();
               item.setNoteStr(host.savedNote);
               BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(host.watermark);
               noteFilter.items = noteList;
               if (!noteFilter.contains(host.savedNote)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(noteList);
                  noteList.add(item);
                  Collections.reverse(noteList);
               }

               Iterator<WaterMark6.NoteData.NoteItem> items = noteList.iterator();

               while(items.hasNext()) {
                  WaterMark6.NoteData.NoteItem item1 = items.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < noteList.size(); ++index) {
                  if (host.savedNote.equals(noteList.get(index).getNoteStr())) {
                     noteList.get(index).setSelected(true);
                  }
               }

               noteData.setNoteList(noteList);
               host.watermark.setNoteData(noteData);
               host.itemModels.get(7).setValue(host.savedNote);
               host.itemAdapter.updateItem(host.itemModels, 7);
               host.refreshPreview();
            }

            sheet.dismiss();
            break;
         }
         case 3: {
            WatermarkEditFragment5 host = (WatermarkEditFragment5) this.host;
            BottomSheetDialog sheet = this.sheet;
            // This branch finds duplicates with its own loop instead of a filter.
            if (host.savedCompany != null) {
               host.editingActive = false;
               WaterMark7.CompanyNameData companyNameData = host.watermark.getCompanyNameData();
               ArrayList<WaterMark7.CompanyNameData.CompanyNameItem> companyNameList = host.watermark.getCompanyNameData().getCompanyNameList();
               WaterMark7.CompanyNameData.CompanyNameItem item = new WaterMark7.CompanyNameData.CompanyNameItem();
               item.setNameStr(host.savedCompany);
               String companyName = host.savedCompany;
               boolean hasName = false;
               Iterator<WaterMark7.CompanyNameData.CompanyNameItem> items = companyNameList.iterator();

               while(items.hasNext()) {
                  Object next = items.next();
                  // Null entries are skipped, and the search stops at the first name that exactly
                  // equals savedCompany, case included.
                  if (next != null && ((WaterMark7.CompanyNameData.CompanyNameItem)next).getNameStr().equals(companyName)) {
                     hasName = true;
                     break;
                  }
               }

               // Only a new name is inserted, so confirming the same name again leaves the list
               // length unchanged.
               if (!hasName) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(companyNameList);
                  companyNameList.add(item);
                  Collections.reverse(companyNameList);
               }

               Iterator<WaterMark7.CompanyNameData.CompanyNameItem> companyNameItems = companyNameList.iterator();

               while(companyNameItems.hasNext()) {
                  WaterMark7.CompanyNameData.CompanyNameItem item1 = companyNameItems.next();
                  item1.setSelected(false);
               }

               for(int i = 0; i < companyNameList.size(); ++i) {
                  if (host.savedCompany.equals(companyNameList.get(i).getNameStr())) {
                     companyNameList.get(i).setSelected(true);
                  }
               }

               companyNameData.setCompanyNameList(companyNameList);
               host.watermark.setCompanyNameData(companyNameData);
               // Entry 2 of itemModels receives the company name.
               host.itemModels.get(2).setValue(host.savedCompany);
               host.itemAdapter.updateItem(host.itemModels, 2);
               host.refreshPreview();
            }

            sheet.dismiss();
            break;
         }
         default: {
            WatermarkEditFragment6 host = (WatermarkEditFragment6) this.host;
            BottomSheetDialog sheet = this.sheet;
            // The default branch serves WatermarkEditFragment6, updates the name section of
            // WaterMark9 and, like kind 3, writes entry 2 of itemModels.
            if (host.savedName != null) {
               host.sheetOpen = false;
               WaterMark9.NameData nameData = host.watermarkData.getNameData();
               ArrayList<WaterMark9.NameData.NameItem> nameList = host.watermarkData.getNameData().getNameList();
               WaterMark9.NameData.NameItem item = new WaterMark9.NameData.NameItem();
               item.setNameStr(host.savedName);
               BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter<>(host.watermarkData);
               nameFilter.items = nameList;
               if (!nameFilter.contains(host.savedName)) {
                  // Puts the new entry at the front of the list.
                  Collections.reverse(nameList);
                  nameList.add(item);
                  Collections.reverse(nameList);
               }

               Iterator<WaterMark9.NameData.NameItem> nameItems = nameList.iterator();

               while(nameItems.hasNext()) {
                  WaterMark9.NameData.NameItem item1 = nameItems.next();
                  item1.setSelected(false);
               }

               for(int index = 0; index < nameList.size(); ++index) {
                  if (host.savedName.equals(nameList.get(index).getNameStr())) {
                     nameList.get(index).setSelected(true);
                  }
               }

               nameData.setNameList(nameList);
               host.watermarkData.setNameData(nameData);
               host.itemModels.get(2).setValue(host.savedName);
               host.itemAdapter.updateItem(host.itemModels, 2);
               host.refreshPreview();
            }

            // The default branch is written last, so ending without break does not run into
            // another case.
            sheet.dismiss();
         }
      }
   }

   public WatermarkSheetClickListener(BaseWatermarkFragment host, BottomSheetDialog sheet, int kind) {
      this.kind = kind;
      this.host = host;
      this.sheet = sheet;
   }
}
