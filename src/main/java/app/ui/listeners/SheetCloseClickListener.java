package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Close button of a text sheet that keeps the entry picked from its list. Kind 0 is the agenda
 * sheet of the meeting editor (WatermarkEditorFragment, row 3); any other kind is the supervisor
 * sheet of the shift-report editor (WatermarkSheetFragment, row 6). The picked entry goes first in
 * the list and becomes the only selected one; with nothing picked the sheet just closes.
 */
public final class SheetCloseClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SheetCloseClickListener(BaseWatermarkFragment owner, BottomSheetDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WatermarkEditorFragment fragment = (WatermarkEditorFragment) owner;
                if (fragment.savedAgenda != null) {
                    fragment.sheetOpen = false;
                    WaterMark11.AgendaData agendaData = fragment.watermarkConfig.getAgendaData();
                    ArrayList<WaterMark11.AgendaData.AgendaItem> agendaList = agendaData.getAgendaList();
                    WaterMark11.AgendaData.AgendaItem agendaItem = new WaterMark11.AgendaData.AgendaItem();
                    agendaItem.setAgendaStr(fragment.savedAgenda);
                    BaseWatermarkFragment.AgendaFilter<WaterMark11.AgendaData.AgendaItem, WaterMark11> filter =
                            new BaseWatermarkFragment.AgendaFilter<>(fragment.watermarkConfig);
                    filter.items = agendaList;
                    if (!filter.contains(fragment.savedAgenda)) {
                        Collections.reverse(agendaList);
                        agendaList.add(agendaItem);
                        Collections.reverse(agendaList);
                    }
                    for (WaterMark11.AgendaData.AgendaItem item : agendaList) {
                        item.setSelected(fragment.savedAgenda.equals(item.getAgendaStr()));
                    }
                    agendaData.setAgendaList(agendaList);
                    fragment.watermarkConfig.setAgendaData(agendaData);
                    fragment.itemModels.get(3).setValue(fragment.savedAgenda);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 3);
                    fragment.refreshPreview();
                }
                dialog.dismiss();
                break;
            }
            default: {
                WatermarkSheetFragment fragment = (WatermarkSheetFragment) owner;
                if (fragment.supervisorValue != null) {
                    fragment.sheetOpen = false;
                    WaterMark5.SupervisorData supervisorData = fragment.watermarkData.getSupervisorData();
                    ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisors = supervisorData.getSupervisorList();
                    WaterMark5.SupervisorData.SupervisorItem supervisorItem = new WaterMark5.SupervisorData.SupervisorItem();
                    supervisorItem.setSupervisorStr(fragment.supervisorValue);
                    BaseWatermarkFragment.SupervisorFilter<WaterMark5.SupervisorData.SupervisorItem, WaterMark5> filter =
                            new BaseWatermarkFragment.SupervisorFilter<>(fragment.watermarkData);
                    filter.items = supervisors;
                    if (!filter.contains(fragment.supervisorValue)) {
                        Collections.reverse(supervisors);
                        supervisors.add(supervisorItem);
                        Collections.reverse(supervisors);
                    }
                    for (WaterMark5.SupervisorData.SupervisorItem item : supervisors) {
                        item.setSelected(fragment.supervisorValue.equals(item.getSupervisorStr()));
                    }
                    supervisorData.setSupervisorList(supervisors);
                    fragment.watermarkData.setSupervisorData(supervisorData);
                    fragment.itemModels.get(6).setValue(fragment.supervisorValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 6);
                    fragment.refreshPreview();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
