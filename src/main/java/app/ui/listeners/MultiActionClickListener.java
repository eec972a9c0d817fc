/*
 * One click listener class serves five actions chosen by the constructor's int, and owner and
 * target are cast to different types for each. Actions 0 and 3 add the fragment's pending subject
 * or supervisor text to its list if absent, select the matching entries, write the list back,
 * update one item row and refresh the preview. Action 1 drops a pending background bitmap and logo
 * uri. Action 2 applies the chosen date format to item row 2. Any other value dismisses an
 * AlertDialog and calls AppUtils.openPlayStore with an Activity. Every action ends by dismissing a
 * dialog.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.utils.AppUtils;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * This selects the case in onClick: 0 is subject, 1 clears the logo, 2 is the date format, 3
     * is supervisor, and any other value is the alert dialog.
     */
    public final int action;
    /**
     * Fragments and AlertDialog both implement OnCreateContextMenuListener, so this one field can
     * hold either. Each case casts it to the type it needs, and a mismatch throws
     * ClassCastException.
     */
    public final View.OnCreateContextMenuListener owner;
    public final Object target;

    public MultiActionClickListener(View.OnCreateContextMenuListener listener, Object obj2, int i10) {
        this.action = i10;
        this.owner = listener;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WatermarkEditorFragment watermarkEditorFragment = (WatermarkEditorFragment) this.owner;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                // A null savedSubject skips every change, but the sheet is still dismissed.
                if (watermarkEditorFragment.savedSubject != null) {
                    watermarkEditorFragment.sheetOpen = false;
                    WaterMark11.SubjectData subjectData = watermarkEditorFragment.watermarkConfig.getSubjectData();
                    ArrayList<WaterMark11.SubjectData.SubjectItem> subjectsList = watermarkEditorFragment.watermarkConfig.getSubjectData().getSubjectsList();

                    WaterMark11.SubjectData.SubjectItem subjectObj = new WaterMark11.SubjectData.SubjectItem();
                    subjectObj.setSubjectStr(watermarkEditorFragment.savedSubject);
                    // The filter is pointed at the current subject list and asked whether the
                    // saved text is already present; only a new subject is inserted.
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(watermarkEditorFragment.watermarkConfig);
                    subjectFilter.items = subjectsList;

                    if (!subjectFilter.contains(watermarkEditorFragment.savedSubject)) {
                        // Reverse, add, reverse puts the new subject first: [A, B] ends as [S, A,
                        // B].
                        Collections.reverse(subjectsList);
                        subjectsList.add(subjectObj);
                        Collections.reverse(subjectsList);
                    }

                    // Every entry is cleared first, then each entry equal to the saved subject is
                    // selected.
                    Iterator<WaterMark11.SubjectData.SubjectItem> it = subjectsList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(false);
                    }
                    for (int i10 = 0; i10 < subjectsList.size(); i10++) {
                        if (watermarkEditorFragment.savedSubject.equals(subjectsList.get(i10).getSubjectStr())) {
                            subjectsList.get(i10).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(subjectsList);
                    watermarkEditorFragment.watermarkConfig.setSubjectData(subjectData);
                    // Row 0 of this fragment's item list holds the subject.
                    watermarkEditorFragment.itemModels.get(0).setValue(watermarkEditorFragment.savedSubject);
                    watermarkEditorFragment.itemAdapter.updateItems(watermarkEditorFragment.itemModels, 0);
                    watermarkEditorFragment.refreshPreview();
                }
                sheetDialog.dismiss();
                return;
            case 1:
                WatermarkEditFragment2 watermarkEditFragment2 = (WatermarkEditFragment2) this.owner;
                BottomSheetDialog sheetDialog2 = (BottomSheetDialog) this.target;
                // Discards the picked background and logo without saving anything else, then
                // closes the sheet.
                watermarkEditFragment2.backgroundBitmap = null;
                watermarkEditFragment2.logoUri = null;
                watermarkEditFragment2.sheetOpen = false;
                sheetDialog2.dismiss();
                return;
            case 2:
                WatermarkEditFragment watermarkEditFragment3 = (WatermarkEditFragment) this.owner;
                BottomSheetDialog sheetDialog3 = (BottomSheetDialog) this.target;
                ItemModel itemModel = watermarkEditFragment3.itemModels.get(2);
                // dateFormatIndex must be a valid index into dateFormats, or get() throws before
                // any row changes.
                String dateFormat = watermarkEditFragment3.dateFormats.get(watermarkEditFragment3.dateFormatIndex).getDateFormat();
                itemModel.setValue(WaterMarkView.formatCurrentTime(dateFormat));
                for (int i11 = 0; i11 < watermarkEditFragment3.dateFormats.size(); i11++) {
                    DateFormatModel dateFormatModel = watermarkEditFragment3.dateFormats.get(i11);
                    watermarkEditFragment3.dateFormats.set(i11, dateFormatModel);
                }
                watermarkEditFragment3.itemAdapter.updateItems(watermarkEditFragment3.itemModels, 2);
                // The chosen index is stored in the static AppSettings after row 2 shows the
                // current time in that format.
                AppSettings.dateFormatIndex = watermarkEditFragment3.dateFormatIndex;
                watermarkEditFragment3.refreshPreview();
                watermarkEditFragment3.sheetOpen = false;
                sheetDialog3.dismiss();
                return;
            case 3:
                WatermarkSheetFragment watermarkSheetFragment = (WatermarkSheetFragment) this.owner;
                BottomSheetDialog sheetDialog4 = (BottomSheetDialog) this.target;
                // A null supervisorValue leaves the data untouched and only dismisses the sheet.
                if (watermarkSheetFragment.supervisorValue != null) {
                    int index = 0;
                    watermarkSheetFragment.sheetOpen = false;
                    WaterMark5.SupervisorData supervisorData = watermarkSheetFragment.watermarkData.getSupervisorData();
                    ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisorList = supervisorData.getSupervisorList();

                    WaterMark5.SupervisorData.SupervisorItem supervisorObj = new WaterMark5.SupervisorData.SupervisorItem();
                    supervisorObj.setSupervisorStr(watermarkSheetFragment.supervisorValue);
                    // The filter checks the current supervisor list for the pending text; only
                    // text not already present is inserted.
                    BaseWatermarkFragment.SupervisorFilter supervisorFilter = new BaseWatermarkFragment.SupervisorFilter<>(watermarkSheetFragment.watermarkData);
                    supervisorFilter.items = supervisorList;

                    if (!supervisorFilter.contains(watermarkSheetFragment.supervisorValue)) {
                        // Reverse, add, reverse places the new supervisor at index 0, for example
                        // [A, B] to [S, A, B].
                        Collections.reverse(supervisorList);
                        supervisorList.add(supervisorObj);
                        Collections.reverse(supervisorList);
                    }

                    // All entries are deselected, then the index loop selects each entry equal to
                    // supervisorValue.
                    Iterator<WaterMark5.SupervisorData.SupervisorItem> it3 = supervisorList.iterator();
                    while (it3.hasNext()) {
                        it3.next().setSelected(false);
                    }
                    while (index < supervisorList.size()) {
                        if (watermarkSheetFragment.supervisorValue.equals(supervisorList.get(index).getSupervisorStr())) {
                            supervisorList.get(index).setSelected(true);
                        }
                        index = index + 1;
                    }
                    supervisorData.setSupervisorList(supervisorList);
                    watermarkSheetFragment.watermarkData.setSupervisorData(supervisorData);
                    // Row 6 of this fragment's item list holds the supervisor.
                    watermarkSheetFragment.itemModels.get(6).setValue(watermarkSheetFragment.supervisorValue);
                    watermarkSheetFragment.itemAdapter.updateItems(watermarkSheetFragment.itemModels, 6);
                    watermarkSheetFragment.refreshPreview();
                }
                sheetDialog4.dismiss();
                return;
            default:
                // Here owner is the dialog and target is the Activity passed to
                // AppUtils.openPlayStore; the dialog is dismissed before that call.
                AlertDialog alertDialog = (AlertDialog) this.owner;
                Activity activity = (Activity) this.target;
                alertDialog.dismiss();
                AppUtils.openPlayStore(activity);
                return;
        }
    }
}
