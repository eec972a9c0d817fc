/*
 * Click handler for the confirm action of three bottom sheets, chosen by kind. Kind 0 closes the
 * location sheet on the camera activity and seeds an empty custom location list. Kind 1 commits a
 * chosen note in WatermarkEditFragment4. Any other kind commits a chosen personnel entry in
 * WatermarkEditFragment2. Kind 1 and the default act only when the fragment holds a non-null
 * pending value: they put it at the front of the saved list if it is missing, mark only the
 * entries with matching text as selected, store the list back into the watermark data, update one
 * row of the item adapter and refresh the preview. Every case dismisses the sheet as its last
 * step.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditFragment4;

public final class BottomSheetActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The sheet that every case dismisses once its work is done.
     */
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int i;
        switch (kind) {
            case 0:
                CameraActivity activity = (CameraActivity) this.target;
                BottomSheetDialog sheetDialog = this.sheet;
                // Closing this sheet always clears the edited flag.
                activity.isLocationEdited = false;
                // Starts as an empty list. If locationMode is outside 0 to 11, no case replaces
                // it, the seeding branch below runs, and the seeded list is stored in no
                // watermark.
                ArrayList<LocationData.CustomLocationItem> locationItems = new ArrayList<>();
                // locationMode 0 to 11 maps in order to waterMark1 through waterMark12.
                switch (activity.locationMode) {
                    case 0:
                        locationItems = activity.waterMark1.getLocationData().getCustomLocationItems();
                        break;
                    case 1:
                        locationItems = activity.waterMark2.getLocationData().getCustomLocationItems();
                        break;
                    case 2:
                        locationItems = activity.waterMark3.getLocationData().getCustomLocationItems();
                        break;
                    case 3:
                        locationItems = activity.waterMark4.getLocationData().getCustomLocationItems();
                        break;
                    case 4:
                        locationItems = activity.waterMark5.getLocationData().getCustomLocationItems();
                        break;
                    case 5:
                        locationItems = activity.waterMark6.getLocationData().getCustomLocationItems();
                        break;
                    case 6:
                        locationItems = activity.waterMark7.getLocationData().getCustomLocationItems();
                        break;
                    case 7:
                        locationItems = activity.waterMark8.getLocationData().getCustomLocationItems();
                        break;
                    case 8:
                        locationItems = activity.waterMark9.getLocationData().getCustomLocationItems();
                        break;
                    case 9:
                        locationItems = activity.waterMark10.getLocationData().getCustomLocationItems();
                        break;
                    case 10:
                        locationItems = activity.waterMark11.getLocationData().getCustomLocationItems();
                        break;
                    case 11:
                        locationItems = activity.waterMark12.getLocationData().getCustomLocationItems();
                        break;
                }
                // Seed an empty custom location list with the current location
                if (locationItems.size() <= 0) {
                    activity.selectedLocation = activity.currentAddress;
                    // The seeded item is created selected (true) and holds the address just copied
                    // into selectedLocation.
                    locationItems.add(new LocationData.CustomLocationItem(true, activity.selectedLocation));
                    // Uses the same mode-to-watermark mapping as above. The list is set on the
                    // LocationData, and that LocationData is then set back on the watermark.
                    switch (activity.locationMode) {
                        case 0:
                            LocationData locationData0 = activity.waterMark1.getLocationData();
                            locationData0.setCustomLocationItems(locationItems);
                            activity.waterMark1.setLocationData(locationData0);
                            break;
                        case 1:
                            LocationData locationData1 = activity.waterMark2.getLocationData();
                            locationData1.setCustomLocationItems(locationItems);
                            activity.waterMark2.setLocationData(locationData1);
                            break;
                        case 2:
                            LocationData locationData2 = activity.waterMark3.getLocationData();
                            locationData2.setCustomLocationItems(locationItems);
                            activity.waterMark3.setLocationData(locationData2);
                            break;
                        case 3:
                            LocationData locationData3 = activity.waterMark4.getLocationData();
                            locationData3.setCustomLocationItems(locationItems);
                            activity.waterMark4.setLocationData(locationData3);
                            break;
                        case 4:
                            LocationData locationData4 = activity.waterMark5.getLocationData();
                            locationData4.setCustomLocationItems(locationItems);
                            activity.waterMark5.setLocationData(locationData4);
                            break;
                        case 5:
                            LocationData locationData5 = activity.waterMark6.getLocationData();
                            locationData5.setCustomLocationItems(locationItems);
                            activity.waterMark6.setLocationData(locationData5);
                            break;
                        case 6:
                            LocationData locationData6 = activity.waterMark7.getLocationData();
                            locationData6.setCustomLocationItems(locationItems);
                            activity.waterMark7.setLocationData(locationData6);
                            break;
                        case 7:
                            LocationData locationData7 = activity.waterMark8.getLocationData();
                            locationData7.setCustomLocationItems(locationItems);
                            activity.waterMark8.setLocationData(locationData7);
                            break;
                        case 8:
                            LocationData locationData8 = activity.waterMark9.getLocationData();
                            locationData8.setCustomLocationItems(locationItems);
                            activity.waterMark9.setLocationData(locationData8);
                            break;
                        case 9:
                            LocationData locationData9 = activity.waterMark10.getLocationData();
                            locationData9.setCustomLocationItems(locationItems);
                            activity.waterMark10.setLocationData(locationData9);
                            break;
                        case 10:
                            LocationData locationData10 = activity.waterMark11.getLocationData();
                            locationData10.setCustomLocationItems(locationItems);
                            activity.waterMark11.setLocationData(locationData10);
                            break;
                        case 11:
                            LocationData locationData11 = activity.waterMark12.getLocationData();
                            locationData11.setCustomLocationItems(locationItems);
                            activity.waterMark12.setLocationData(locationData11);
                            break;
                    }
                }
                sheetDialog.dismiss();
                return;
            case 1:
                WatermarkEditFragment4 fragment1 = (WatermarkEditFragment4) this.target;
                BottomSheetDialog sheetDialog1 = this.sheet;
                // When no note was chosen (null), the sheet simply closes and sheetOpen keeps its
                // value.
                if (fragment1.savedNote != null) {
                    fragment1.sheetOpen = false;
                    WaterMark12.NoteData noteData1 = fragment1.watermarkData.getNoteData();
                    ArrayList<WaterMark12.NoteData.NoteItem> noteList = noteData1.getNoteList();
                    WaterMark12.NoteData.NoteItem newItem = new WaterMark12.NoteData.NoteItem();
                    newItem.setNoteStr(fragment1.savedNote);
                    BaseWatermarkFragment.NoteFilter filter = new BaseWatermarkFragment.NoteFilter<>(fragment1.watermarkData);
                    // contains() checks against this list, so the assignment has to come before
                    // the check below.
                    filter.items = noteList;
                    // New notes go to the front of the list
                    if (!filter.contains(fragment1.savedNote)) {
                        // Reverse, append, reverse puts the new item first and keeps the others in
                        // order: [a, b] becomes [b, a], then [b, a, n], then [n, a, b].
                        Collections.reverse(noteList);
                        noteList.add(newItem);
                        Collections.reverse(noteList);
                    }
                    // All selections are cleared first, so afterwards the only selected entries
                    // are those whose text equals savedNote. If several entries share that text,
                    // all of them are marked.
                    for (WaterMark12.NoteData.NoteItem noteItem : noteList) {
                        noteItem.setSelected(false);
                    }
                    for (i = 0; i < noteList.size(); i++) {
                        if (fragment1.savedNote.equals(noteList.get(i).getNoteStr())) {
                            noteList.get(i).setSelected(true);
                        }
                    }
                    noteData1.setNoteList(noteList);
                    fragment1.watermarkData.setNoteData(noteData1);
                    // Row 8 of itemModels holds the note. The adapter is told which position
                    // changed, and then the preview is redrawn.
                    fragment1.itemModels.get(8).setValue(fragment1.savedNote);
                    fragment1.itemAdapter.updateItems(fragment1.itemModels, 8);
                    fragment1.refreshPreview();
                }
                sheetDialog1.dismiss();
                return;
            default:
                WatermarkEditFragment2 fragment2 = (WatermarkEditFragment2) this.target;
                BottomSheetDialog sheetDialog2 = this.sheet;
                // When no personnel value was chosen (null), the sheet simply closes and sheetOpen
                // keeps its value.
                if (fragment2.personnelValue != null) {
                    fragment2.sheetOpen = false;
                    WaterMark1.PersonnelData personnelData = fragment2.watermarkData.getPersonnelData();
                    ArrayList<WaterMark1.PersonnelData.PersonnelItem> PersonnelList = personnelData.getPersonnelList();
                    WaterMark1.PersonnelData.PersonnelItem newItem2 = new WaterMark1.PersonnelData.PersonnelItem();
                    newItem2.setPersonnelStr(fragment2.personnelValue);
                    BaseWatermarkFragment.PersonnelFilter filter2 = new BaseWatermarkFragment.PersonnelFilter<>(fragment2.watermarkData);
                    // contains() checks against this list, so it must be assigned before the
                    // check.
                    filter2.items = PersonnelList;
                    // New entries go to the front of the list
                    if (!filter2.contains(fragment2.personnelValue)) {
                        // Same reverse, append, reverse step as in the note case, which puts the
                        // new entry at index 0.
                        Collections.reverse(PersonnelList);
                        PersonnelList.add(newItem2);
                        Collections.reverse(PersonnelList);
                    }
                    for (WaterMark1.PersonnelData.PersonnelItem PersonnelItem : PersonnelList) {
                        PersonnelItem.setSelected(false);
                    }
                    for (i = 0; i < PersonnelList.size(); i++) {
                        if (fragment2.personnelValue.equals(PersonnelList.get(i).getPersonnelStr())) {
                            PersonnelList.get(i).setSelected(true);
                        }
                    }
                    personnelData.setPersonnelList(PersonnelList);
                    fragment2.watermarkData.setPersonnelData(personnelData);
                    // Row 6 of fieldItems holds the personnel value.
                    fragment2.fieldItems.get(6).setValue(fragment2.personnelValue);
                    fragment2.itemAdapter.updateItems(fragment2.fieldItems, 6);
                    fragment2.refreshPreview();
                }
                sheetDialog2.dismiss();
                return;
        }
    }

    /**
     * The argument order differs from the sibling listeners: the target comes first and kind comes
     * last.
     */
    public BottomSheetActionListener(Object target, BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.target = target;
        this.sheet = sheet;
    }
}
