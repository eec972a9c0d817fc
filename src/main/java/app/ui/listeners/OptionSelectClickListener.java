/*
 * Handles the confirm button of three bottom sheets, picked by kind. Kind 0 saves the supervisor
 * entered in WatermarkEditFragment2 to the front of its supervisor list, selects it and shows it
 * in row 7. Kind 1 and any other kind apply the chosen date format of WatermarkEditFragment7 or
 * WatermarkEditFragment6: they write the formatted current time into row 2 or row 6 and store the
 * index in AppSettings.dateFormatIndex. Each branch dismisses the sheet at the end.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class OptionSelectClickListener implements View.OnClickListener {
    /**
     * 0 is the supervisor sheet, 1 the date format for WatermarkEditFragment7, and anything else
     * the date format for WatermarkEditFragment6. The owner must match or the cast throws.
     */
    public final int kind;

    public final BaseWatermarkFragment owner;

    public final BottomSheetDialog sheet;

    public OptionSelectClickListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.owner = baseWatermarkFragment;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.kind) {
            case 0:
                WatermarkEditFragment2 watermarkEditFragment2 = (WatermarkEditFragment2) this.owner;
                BottomSheetDialog sheetDialog = this.sheet;
                // With no supervisor entered, nothing is saved and the sheet is simply dismissed.
                if (watermarkEditFragment2.supervisorValue != null) {
                    watermarkEditFragment2.sheetOpen = false;
                    WaterMark1.SupervisorData supervisorData = watermarkEditFragment2.watermarkData.getSupervisorData();
                    ArrayList<WaterMark1.SupervisorData.SupervisorItem> supervisorList = supervisorData.getSupervisorList();
                    WaterMark1.SupervisorData.SupervisorItem supervisorItem = new WaterMark1.SupervisorData.SupervisorItem();
                    supervisorItem.setSupervisorStr(watermarkEditFragment2.supervisorValue);
                    BaseWatermarkFragment.SupervisorFilter supervisorFilter = new BaseWatermarkFragment.SupervisorFilter<>(watermarkEditFragment2.watermarkData);
                    supervisorFilter.items = supervisorList;
                    // contains, run over the current list, keeps duplicates out. The reverse, add,
                    // reverse sequence puts a new supervisor at index 0, so [A, B] becomes [S, A,
                    // B].
                    if (!supervisorFilter.contains(watermarkEditFragment2.supervisorValue)) {
                        Collections.reverse(supervisorList);
                        supervisorList.add(supervisorItem);
                        Collections.reverse(supervisorList);
                    }
                    // Every entry is deselected before the loop below, so only entries equal to
                    // supervisorValue stay selected.
                    Iterator<WaterMark1.SupervisorData.SupervisorItem> it = supervisorList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(false);
                    }
                    while (i < supervisorList.size()) {
                        if (watermarkEditFragment2.supervisorValue.equals(supervisorList.get(i).getSupervisorStr())) {
                            supervisorList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    supervisorData.setSupervisorList(supervisorList);
                    watermarkEditFragment2.watermarkData.setSupervisorData(supervisorData);
                    // Row 7 of the settings list shows the supervisor. updateItem takes the whole
                    // list plus that row index.
                    watermarkEditFragment2.itemModels.get(7).setValue(watermarkEditFragment2.supervisorValue);
                    watermarkEditFragment2.itemAdapter.updateItem(watermarkEditFragment2.itemModels, 7);
                    watermarkEditFragment2.refreshPreview();
                }
                sheetDialog.dismiss();
                return;
            case 1:
                WatermarkEditFragment7 watermarkEditFragment7 = (WatermarkEditFragment7) this.owner;
                BottomSheetDialog sheetDialog2 = this.sheet;
                ItemModel itemModel = watermarkEditFragment7.itemModels.get(2);
                // dateFormatIndex picks a pattern from dateFormats, and the current time formatted
                // with it becomes the text of row 2.
                String format = watermarkEditFragment7.dateFormats.get(watermarkEditFragment7.dateFormatIndex).getDateFormat();
                itemModel.setValue(WaterMarkView.formatCurrentTime(format));
                while (i < watermarkEditFragment7.dateFormats.size()) {
                    DateFormatModel dateFormatModel = watermarkEditFragment7.dateFormats.get(i);
                    watermarkEditFragment7.dateFormats.set(i, dateFormatModel);
                    i++;
                }
                watermarkEditFragment7.itemAdapter.updateItem(watermarkEditFragment7.itemModels, 2);
                // Stored globally. DialogDismissListener3 copies AppSettings.dateFormatIndex back
                // into WatermarkEditFragment when its dialog closes.
                AppSettings.dateFormatIndex = watermarkEditFragment7.dateFormatIndex;
                watermarkEditFragment7.refreshPreview();
                sheetDialog2.dismiss();
                return;
            default:
                WatermarkEditFragment6 watermarkEditFragment6 = (WatermarkEditFragment6) this.owner;
                BottomSheetDialog sheetDialog3 = this.sheet;
                // Same steps as kind 1, but for WatermarkEditFragment6, whose date row is 6.
                ItemModel itemModel2 = watermarkEditFragment6.itemModels.get(6);
                String format2 = watermarkEditFragment6.dateFormats.get(watermarkEditFragment6.dateFormatIndex).getDateFormat();
                itemModel2.setValue(WaterMarkView.formatCurrentTime(format2));
                while (i < watermarkEditFragment6.dateFormats.size()) {
                    DateFormatModel dateFormatModel2 = watermarkEditFragment6.dateFormats.get(i);
                    watermarkEditFragment6.dateFormats.set(i, dateFormatModel2);
                    i++;
                }
                watermarkEditFragment6.itemAdapter.updateItem(watermarkEditFragment6.itemModels, 6);
                AppSettings.dateFormatIndex = watermarkEditFragment6.dateFormatIndex;
                watermarkEditFragment6.refreshPreview();
                sheetDialog3.dismiss();
                return;
        }
    }
}
