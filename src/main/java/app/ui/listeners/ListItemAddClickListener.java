/*
 * Adds a typed name to a watermark's selectable list and marks it as the chosen entry. The kind
 * value picks the branch: 0 casts the target to WatermarkEditorFragment and works on its agenda
 * list; any other value casts it to WatermarkEditFragment4 and works on its workshop list. Both
 * branches follow the same sequence: skip the work when the saved name is null, insert at the
 * front unless already present, reselect matching items, store the list back, update item row 3
 * and refresh the preview. The sheet is dismissed in both branches whether or not anything
 * changed.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import java.util.ArrayList;
import java.util.Collections;


public final class ListItemAddClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the target's runtime type must match it, or the cast fails.
     */
    public final int kind;
    public final BaseWatermarkFragment target;
    public final int position;
    public final BottomSheetDialog dialog;

    public ListItemAddClickListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int n)
    {
        this.kind = n;
        target = baseWatermarkFragment;
        // Fixed at 3: the item-list row that both branches update with the saved name.
        position = 3;
        dialog = bottomSheetDialog;

    }

    @Override
    public void onClick(View view) {
        int n = kind;
        // Shared loop counter; only one switch branch runs per click, so it always starts at 0.
        int index = 0;
        switch (n) {
            default: {
                // ════════════════════════════════════════════════════
                // other kinds → WATERMARK EDIT FRAGMENT 4 — Add Workshop
                // Saves the new workshop name if non-null
                // Inserts it at the front of the workshop list via double-reverse
                // ════════════════════════════════════════════════════
                WatermarkEditFragment4 frag = (WatermarkEditFragment4) target;
                int position = this.position;
                BottomSheetDialog sheet = this.dialog;
                // With a null savedWorkshop nothing changes except that the sheet is dismissed
                // below.
                if (frag.savedWorkshop != null) {
                    frag.sheetOpen =false;

                    // Fetch current watermark workshop data
                    WaterMark12.WorkshopData workshopData = frag.watermarkData.getWorkshopData();

                    // Fetch existing workshop list
                    ArrayList<WaterMark12.WorkshopData.WorkshopItem> workshopList =
                            frag.watermarkData.getWorkshopData().getWorkshopList();

                    // Create new workshop model using newly typed workshop
                    // This object may or may not actually be stored,
                    // depending on whether the workshop already exists in the list.
                    WaterMark12.WorkshopData.WorkshopItem newWorkshopItem =
                            new WaterMark12.WorkshopData.WorkshopItem();
                    // Built before the duplicate check, so it is discarded when the name already
                    // exists.
                    newWorkshopItem.setWorkshopStr(frag.savedWorkshop);

                    // Temporary local copy of the workshop name,
                    // used for the duplicate check below.
                    String workshopName =
                            frag.savedWorkshop;

                    // Presence is by exact, case-sensitive string equality; null entries are
                    // skipped here.
                    boolean containWorkshop = false;
                    for (WaterMark12.WorkshopData.WorkshopItem existing :
                            workshopList) {
                        if (existing != null &&
                                existing.getWorkshopStr().equals(workshopName)) {
                            containWorkshop = true;
                            break;
                        }
                    }

                    // Add only when this workshop is not already present in the list
                    if (!containWorkshop) {
                        // Reverse, append, reverse places the item first: [A, B] becomes [B, A],
                        // then [B, A, C], then [C, A, B].
                        Collections.reverse(workshopList);
                        workshopList.add(newWorkshopItem);
                        Collections.reverse(workshopList);
                    }

                    // Deselect everything first before setting selection for the matching item
                    for (WaterMark12.WorkshopData.WorkshopItem item :
                            workshopList) {
                        // Clearing every flag first makes the next loop leave selected only the
                        // entries whose text equals savedWorkshop, either the one just inserted or
                        // the existing copy.
                        item.setSelected(
                                false
                        );
                    }
                    while (index < workshopList.size()) {
                        boolean condition =
                                frag.savedWorkshop.equals(workshopList.get(index).getWorkshopStr());
                        if (condition) {
                            workshopList.get(index).setSelected(
                                    true
                            );
                        }
                        ++index;
                    }
                    // The list is already the one inside workshopData, so storing it and then the
                    // WorkshopData back makes the watermark's state explicit before the redraw.
                    workshopData.setWorkshopList(
                            workshopList
                    );

                    // Store workshop data back into the watermark
                    frag.watermarkData.setWorkshopData(
                            workshopData
                    );

                    // Update item value and refresh adapter
                    frag.itemModels.get(
                                    position
                            )
                            .setValue(frag.savedWorkshop);
                    // itemModels is changed in place and then passed to the adapter with the row
                    // index so the visible row shows the new value.
                    frag.itemAdapter.updateItem(
                            frag.itemModels,
                            position
                    );

                    // Rerender frame preview
                    frag.refreshPreview();
                }
                sheet.dismiss();
                break;
            }
            // Kind 0 follows the workshop flow exactly, with agenda types and the agenda fields of
            // WatermarkEditorFragment.
            case 0: {
                // ════════════════════════════════════════════════════
                // kind 0 → WATERMARK EDITOR FRAGMENT — Add Agenda
                // Same flow for the Agenda list
                // ════════════════════════════════════════════════════
                WatermarkEditorFragment frag = (WatermarkEditorFragment) target;
                int position = this.position;
                BottomSheetDialog sheet = this.dialog;
                if (frag.savedAgenda != null) {
                    frag.sheetOpen =false;
                    WaterMark11.AgendaData agendaData11 = frag.watermarkConfig.getAgendaData();
                    ArrayList<WaterMark11.AgendaData.AgendaItem> agendaList = frag.watermarkConfig.getAgendaData().getAgendaList();
                    WaterMark11.AgendaData.AgendaItem agendaItem11 = new WaterMark11.AgendaData.AgendaItem();
                    agendaItem11.setAgendaStr(frag.savedAgenda);

                    // The filter is built from the config and then given the live agenda list as
                    // its items; presence is decided by its contains call instead of an inline
                    // loop.
                    BaseWatermarkFragment.AgendaFilter<WaterMark11.AgendaData.AgendaItem, WaterMark11> filter = new BaseWatermarkFragment.AgendaFilter<>(frag.watermarkConfig);
                    filter.items = agendaList;

                    // Same reverse-append-reverse insert at the front as the workshop branch.
                    if (!filter.contains(frag.savedAgenda)) {
                        Collections.reverse(agendaList);
                        agendaList.add(agendaItem11);
                        Collections.reverse(agendaList);
                    }

                    // Deselect everything first before setting selection for the matching item
                    for (WaterMark11.AgendaData.AgendaItem item : agendaList) {
                        item.setSelected(false);
                    }
                    // Every agenda entry whose text equals savedAgenda ends up selected; all
                    // others stay cleared.
                    while (index < agendaList.size()) {
                        if (frag.savedAgenda.equals(agendaList.get(index).getAgendaStr())) {
                            agendaList.get(index).setSelected(true);
                        }
                        ++index;
                    }
                    agendaData11.setAgendaList(agendaList);
                    frag.watermarkConfig.setAgendaData(agendaData11);
                    frag.itemModels.get(position).setValue(frag.savedAgenda);
                    frag.itemAdapter.updateItem(frag.itemModels, position);
                    frag.refreshPreview();
                }
                // Dismissed even when savedAgenda is null.
                sheet.dismiss();
                break;
            }
        }
    }


}
