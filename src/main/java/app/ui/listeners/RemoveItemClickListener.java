/*
 * Delete handler for rows in two kinds of bottom-sheet list, with its behaviour picked by an
 * action code. Action 0 removes a row from a WatermarkEditorFragment sheet adapter, choosing the
 * list by sheetType. Action 1 dismisses a dialog and action 2 empties an edit text. Any other
 * value removes a row from a WatermarkSheetFragment option list, chosen by optionType. Each
 * removal drops the row, notifies the adapter, saves the fragment's watermark through JsonHelper,
 * moves the selection to the row index plus one and copies that entry's text into an input field
 * and a cached field. A target whose type does not match the action throws ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import settings.AppSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.camera.ui.EventUtils;

public final class RemoveItemClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick, and with it the type that target is cast to.
     */
    public final int action;
    /**
     * Holds an ItemHolder, a BottomSheetDialog, an AppCompatEditText or an OptionViewHolder,
     * matching the action value.
     */
    public final Object target;

    public RemoveItemClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The holder supplies the row position through getAdapterPosition and the adapter
                // that owns the lists and the fragment.
                WatermarkEditorFragment.SheetAdapter.ItemHolder itemHolder = (WatermarkEditorFragment.SheetAdapter.ItemHolder) this.target;
                // sheetType is compared with equals against fixed names. An unknown type leaves
                // every list untouched and the method simply returns.
                if (itemHolder.adapter.sheetType.equals("subject")) {
                    WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                    WatermarkEditorFragment watermarkEditorFragment = sheetAdapter.fragment;
                    Context context = sheetAdapter.context;
                    // A subject can be removed only when it is not one of AppSettings' default
                    // subjects and at least two subjects exist, so this path never empties the
                    // list. Both checks read the entry at the current position before anything is
                    // removed.
                    if (!AppSettings.getDefaultSubjects(context).contains(sheetAdapter.subjectItems.get(itemHolder.getAdapterPosition()).getSubjectStr()) && sheetAdapter.subjectItems.size() > 1) {
                        sheetAdapter.subjectItems.remove(itemHolder.getAdapterPosition());
                        // notifyItemRemoved tells the RecyclerView that only this row went away,
                        // instead of rebinding the whole list.
                        sheetAdapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                        Context saveContext = sheetAdapter.context;
                        WaterMark11 waterMark11 = watermarkEditorFragment.watermarkConfig;
                        // The whole watermarkConfig is saved right after the removal, with the
                        // same argument 10 that every action-0 save uses.
                        JsonHelper.saveWatermark(saveContext, 10, waterMark11);
                        // The new selection is the position read after removal plus one, used as
                        // an index into the shortened list. If the position still reads 2 after c
                        // is removed from [a, b, c, d, e], the list is [a, b, d, e] and index 3
                        // selects e.
                        sheetAdapter.selectedPosition = itemHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedPosition);
                        // The input field and savedSubject both get the newly selected subject's
                        // text, so the shown value and the cached value agree.
                        watermarkEditorFragment.subjectInput.setText(sheetAdapter.subjectItems.get(sheetAdapter.selectedPosition).getSubjectStr());
                        watermarkEditorFragment.savedSubject = sheetAdapter.subjectItems.get(sheetAdapter.selectedPosition).getSubjectStr();
                    }
                } else if (itemHolder.adapter.sheetType.equals("note")) {
                    WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                    WatermarkEditorFragment watermarkEditorFragment = sheetAdapter.fragment;
                    Context context = sheetAdapter.context;
                    // Notes are checked against AppSettings.getDefaultEntries rather than the
                    // subject defaults, with the same minimum of two entries.
                    if (!AppSettings.getDefaultEntries(context).contains(sheetAdapter.noteItems.get(itemHolder.getAdapterPosition()).getNoteStr()) && sheetAdapter.noteItems.size() > 1) {
                        sheetAdapter.noteItems.remove(itemHolder.getAdapterPosition());
                        sheetAdapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                        Context saveContext = sheetAdapter.context;
                        WaterMark11 waterMark11 = watermarkEditorFragment.watermarkConfig;
                        JsonHelper.saveWatermark(saveContext, 10, waterMark11);
                        sheetAdapter.selectedPosition = itemHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedPosition);
                        watermarkEditorFragment.noteInput.setText(sheetAdapter.noteItems.get(sheetAdapter.selectedPosition).getNoteStr());
                        watermarkEditorFragment.savedNote = sheetAdapter.noteItems.get(sheetAdapter.selectedPosition).getNoteStr();
                    }
                } else if (itemHolder.adapter.sheetType.equals("agenda")) {
                    WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                    WatermarkEditorFragment watermarkEditorFragment = sheetAdapter.fragment;
                    Context context = sheetAdapter.context;
                    // Agenda items follow the note rule: checked against getDefaultEntries and
                    // never reduced below one entry.
                    if (!AppSettings.getDefaultEntries(context).contains(sheetAdapter.agendaItems.get(itemHolder.getAdapterPosition()).getAgendaStr()) && sheetAdapter.agendaItems.size() > 1) {
                        sheetAdapter.agendaItems.remove(itemHolder.getAdapterPosition());
                        sheetAdapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                        Context saveContext = sheetAdapter.context;
                        WaterMark11 waterMark11 = watermarkEditorFragment.watermarkConfig;
                        JsonHelper.saveWatermark(saveContext, 10, waterMark11);
                        sheetAdapter.selectedPosition = itemHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedPosition);
                        // agendaInput and savedAgenda receive the text of the entry now at
                        // selectedPosition.
                        watermarkEditorFragment.agendaInput.setText(sheetAdapter.agendaItems.get(sheetAdapter.selectedPosition).getAgendaStr());
                        watermarkEditorFragment.savedAgenda = sheetAdapter.agendaItems.get(sheetAdapter.selectedPosition).getAgendaStr();
                    }
                } else if (itemHolder.adapter.sheetType.equals("department")) {
                    WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                    WatermarkEditorFragment watermarkEditorFragment = sheetAdapter.fragment;
                    Context context = sheetAdapter.context;
                    // Departments use the same default-entry check and two-entry minimum, and the
                    // newly selected text is cached in savedDepartment.
                    if (!AppSettings.getDefaultEntries(context).contains(sheetAdapter.departmentItems.get(itemHolder.getAdapterPosition()).getDepartmentStr()) && sheetAdapter.departmentItems.size() > 1) {
                        sheetAdapter.departmentItems.remove(itemHolder.getAdapterPosition());
                        sheetAdapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                        Context saveContext = sheetAdapter.context;
                        WaterMark11 waterMark11 = watermarkEditorFragment.watermarkConfig;
                        JsonHelper.saveWatermark(saveContext, 10, waterMark11);
                        sheetAdapter.selectedPosition = itemHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedPosition);
                        watermarkEditorFragment.subjectInput.setText(sheetAdapter.departmentItems.get(sheetAdapter.selectedPosition).getDepartmentStr());
                        watermarkEditorFragment.savedDepartment = sheetAdapter.departmentItems.get(sheetAdapter.selectedPosition).getDepartmentStr();
                    }
                } else if (itemHolder.adapter.sheetType.equals("location")) {
                    // Location rows have no default-entry check. With exactly one row, its text is
                    // copied into the fragment's pendingValue and nothing is removed.
                    if (itemHolder.adapter.locationItems.size() == 1) {
                        WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                        sheetAdapter.fragment.pendingValue = sheetAdapter.locationItems.get(0).getLocationStr();
                    }
                    // This check and the single-row check above cannot both hold, so a one-row
                    // location list is never emptied here.
                    if (itemHolder.adapter.locationItems.size() > 1) {
                        itemHolder.adapter.locationItems.remove(itemHolder.getAdapterPosition());
                        itemHolder.adapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                        WatermarkEditorFragment.SheetAdapter sheetAdapter = itemHolder.adapter;
                        WatermarkEditorFragment watermarkEditorFragment = sheetAdapter.fragment;
                        Context context = sheetAdapter.context;
                        WaterMark11 waterMark11 = watermarkEditorFragment.watermarkConfig;
                        // Saves with the adapter's context, the fragment's watermarkConfig and the
                        // argument 10, like the other sheet types.
                        JsonHelper.saveWatermark(context, 10, waterMark11);
                        sheetAdapter.selectedPosition = itemHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedPosition);
                        // locationInput and savedLocation both take the newly selected location's
                        // text.
                        watermarkEditorFragment.locationInput.setText(sheetAdapter.locationItems.get(sheetAdapter.selectedPosition).getLocationStr());
                        watermarkEditorFragment.savedLocation = sheetAdapter.locationItems.get(sheetAdapter.selectedPosition).getLocationStr();
                    }
                }
                return;
            }
            case 1: {
                // Action 1 only closes the dialog, with no data change.
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                sheetDialog.dismiss();
                return;
            }
            case 2: {
                // Action 2 empties the field by setting it to an empty string.
                TextView textView = (AppCompatEditText) this.target;
                textView.setText("");
                return;
            }
            default: {
                // The option-list path saves WaterMark5 with the argument 4. Selection goes
                // through a_2.f rather than EventUtils.
                WatermarkSheetFragment.OptionListAdapter.OptionViewHolder optionViewHolder = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) this.target;
                // optionType selects the list, and any value other than location, area or note
                // changes nothing.
                if (optionViewHolder.adapter.optionType.equals("location")) {
                    // A lone location row stays in place, and its text is copied into the
                    // fragment's subjectCache.
                    if (optionViewHolder.adapter.locationItems.size() == 1) {
                        WatermarkSheetFragment.OptionListAdapter optionListAdapter = optionViewHolder.adapter;
                        optionListAdapter.fragment.subjectCache = optionListAdapter.locationItems.get(0).getLocationStr();
                    }
                    // With two or more rows the clicked location is removed, the fragment's
                    // watermarkData is saved and the following index becomes the selection.
                    if (optionViewHolder.adapter.locationItems.size() > 1) {
                        optionViewHolder.adapter.locationItems.remove(optionViewHolder.getAdapterPosition());
                        optionViewHolder.adapter.notifyItemRemoved(optionViewHolder.getAdapterPosition());
                        WatermarkSheetFragment.OptionListAdapter optionListAdapter = optionViewHolder.adapter;
                        WatermarkSheetFragment watermarkSheetFragment = optionListAdapter.fragment;
                        Context context = optionListAdapter.context;
                        WaterMark5 waterMark5 = watermarkSheetFragment.watermarkData;
                        JsonHelper.saveWatermark(context, 4, waterMark5);
                        optionListAdapter.selectedPosition = optionViewHolder.getAdapterPosition() + 1;
                        // In this path the new selection is redrawn with notifyItemChanged on the
                        // adapter itself.
                        optionListAdapter.notifyItemChanged(optionListAdapter.selectedPosition);
                        watermarkSheetFragment.locationEditText.setText(optionListAdapter.locationItems.get(optionListAdapter.selectedPosition).getLocationStr());
                        // locationValue caches the same text that was just put into
                        // locationEditText.
                        watermarkSheetFragment.locationValue = optionListAdapter.locationItems.get(optionListAdapter.selectedPosition).getLocationStr();
                    }
                } else if (optionViewHolder.adapter.optionType.equals("area")) {
                    if (optionViewHolder.adapter.areaItems.size() == 1) {
                        optionViewHolder.adapter.areaItems.get(0).getAreaStr();
                    }
                    // Area rows are removed only from lists of two or more, with the same save and
                    // selection steps as locations, and the new text is cached in areaValueCache.
                    if (optionViewHolder.adapter.areaItems.size() > 1) {
                        optionViewHolder.adapter.areaItems.remove(optionViewHolder.getAdapterPosition());
                        optionViewHolder.adapter.notifyItemRemoved(optionViewHolder.getAdapterPosition());
                        WatermarkSheetFragment.OptionListAdapter optionListAdapter = optionViewHolder.adapter;
                        WatermarkSheetFragment watermarkSheetFragment = optionListAdapter.fragment;
                        Context context = optionListAdapter.context;
                        WaterMark5 waterMark5 = watermarkSheetFragment.watermarkData;
                        JsonHelper.saveWatermark(context, 4, waterMark5);
                        optionListAdapter.selectedPosition = optionViewHolder.getAdapterPosition() + 1;
                        optionListAdapter.notifyItemChanged(optionListAdapter.selectedPosition);
                        watermarkSheetFragment.locationEditText.setText(optionListAdapter.areaItems.get(optionListAdapter.selectedPosition).getAreaStr());
                        watermarkSheetFragment.areaValueCache = optionListAdapter.areaItems.get(optionListAdapter.selectedPosition).getAreaStr();
                    }
                } else if (optionViewHolder.adapter.optionType.equals("note")) {
                    // Notes follow the subject rule: the built-in notes and the last note stay.
                    WatermarkSheetFragment.OptionListAdapter optionListAdapter = optionViewHolder.adapter;
                    // The default entries are looked up with the adapter's context on each click,
                    // and at least two notes must exist before one is removed.
                    if (!AppSettings.getDefaultEntries(optionListAdapter.context).contains(optionListAdapter.noteItems.get(optionViewHolder.getAdapterPosition()).getNoteStr()) && optionListAdapter.noteItems.size() > 1) {
                        optionListAdapter.noteItems.remove(optionViewHolder.getAdapterPosition());
                        optionListAdapter.notifyItemRemoved(optionViewHolder.getAdapterPosition());
                        WatermarkSheetFragment watermarkSheetFragment = optionListAdapter.fragment;
                        JsonHelper.saveWatermark(optionListAdapter.context, 4, watermarkSheetFragment.watermarkData);
                        optionListAdapter.selectedPosition = optionViewHolder.getAdapterPosition() + 1;
                        optionListAdapter.notifyItemChanged(optionListAdapter.selectedPosition);
                        // noteEditText and noteValue both receive the note that now sits at
                        // selectedPosition.
                        watermarkSheetFragment.noteEditText.setText(optionListAdapter.noteItems.get(optionListAdapter.selectedPosition).getNoteStr());
                        watermarkSheetFragment.noteValue = optionListAdapter.noteItems.get(optionListAdapter.selectedPosition).getNoteStr();
                    }
                }
                return;
            }
        }
    }
}
