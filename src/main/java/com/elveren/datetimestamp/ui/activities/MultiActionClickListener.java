/*
 * Runs one of four click actions chosen by an integer code, each with a target and an extra
 * object. Code 0 marks a folder row as selected in both the folders adapter and the activity. Code
 * 1 puts a new logo, taken from a chosen image or a preview bitmap saved to a file, at the front
 * of the logo list, then stores the list and refreshes the preview. Code 2 adds the saved agenda
 * text to the watermark's agenda list when it is absent and selects it. Any other code clears a
 * flag. Codes other than 0 dismiss the BottomSheetDialog passed as extra.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.FoldersModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.LogoAdapter;
import app.ui.listeners.WatermarkEditFragment4;
import app.ui.listeners.WatermarkEditorFragment2;
import app.ui.listeners.WatermarkSettingsFragment;

// Click listener shared by several confirm/apply/select buttons; `kind`
// selects the action.
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FoldersActivity.FoldersAdapter.FolderViewHolder holder = (FoldersActivity.FoldersAdapter.FolderViewHolder) target;
                FoldersModel model = (FoldersModel) extra;
                // The previously selected row is notified first, with a payload object, so that
                // row is rebound before the new position replaces selectedPosition.
                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition, new Object());
                holder.adapter.selectedPosition = holder.getAdapterPosition();
                holder.checkIcon.setVisibility(View.VISIBLE);
                FoldersActivity activity = holder.adapter.host.activity;
                int position = holder.getAdapterPosition();
                model.getPath();
                // The activity records the clicked position and marks that folder model as
                // checked.
                activity.selectedIndex = position;
                activity.folders.get(position).setChecked(true);
                break;
            }

            case 1: {
                WatermarkSettingsFragment fragment = (WatermarkSettingsFragment) target;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                try {
                    // hasImage takes priority and adds the chosen logoUri, which requires logoUris
                    // to be non-null. Otherwise a non-null previewBitmap is saved to a file first.
                    // If neither holds, the list is unchanged but is still stored and the preview
                    // refreshed.
                    if (fragment.hasImage) {
                        for (int i = 0; i < fragment.logoUris.size(); i++) {
                            fragment.logoUris.get(i).setSelected(false);
                        }
                        // Reverse, append, reverse puts the new item at index 0. Example: [A, B]
                        // becomes [B, A], then [B, A, N], then [N, A, B].
                        Collections.reverse(fragment.logoUris);
                        fragment.logoUris.add(new LogoUri(fragment.logoUri.toString(), true));
                        Collections.reverse(fragment.logoUris);
                    } else if (fragment.previewBitmap != null) {
                        Context context = fragment.appContext;
                        String saveFile = ImageFileUtils.saveLogo(context, fragment.previewBitmap);
                        // A null or empty list is replaced by a new one, so the bitmap path also
                        // works when there are no logos yet.
                        if (fragment.logoUris != null && fragment.logoUris.size() > 0) {
                            for (int i = 0; i < fragment.logoUris.size(); i++) {
                                fragment.logoUris.get(i).setSelected(false);
                            }
                        } else {
                            fragment.logoUris = new ArrayList<LogoUri>();
                        }
                        Collections.reverse(fragment.logoUris);
                        fragment.logoUris.add(new LogoUri(saveFile, true));
                        Collections.reverse(fragment.logoUris);
                        // The bitmap is cleared once saved, so a later press without a new image
                        // adds nothing.
                        fragment.previewBitmap = null;
                        ArrayList<LogoUri> logoUris = fragment.logoUris;
                        fragment.refreshPreview();
                        fragment.logoAdapter = new LogoAdapter(fragment.appContext, logoUris);
                        fragment.logoAdapter.callback = fragment;
                    }
                    fragment.settingsChanged = true;
                    PreferenceUtility.setLogoModels(fragment.appContext, fragment.logoUris);
                    // Item index 1 of the fragment's list is refreshed with the updated models.
                    fragment.itemAdapter.updateItem(fragment.itemModels, 1);
                    fragment.refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(v.getContext(), "Could not save the logo", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }

            case 2: {
                WatermarkEditFragment4 fragment = (WatermarkEditFragment4) target;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                // When no agenda text was saved, nothing changes, but the sheet is still
                // dismissed.
                if (fragment.savedAgenda != null) {
                    fragment.sheetOpen = false;
                    WaterMark12.AgendaData agendaData = fragment.watermarkData.getAgendaData();
                    ArrayList<WaterMark12.AgendaData.AgendaItem> agendaItems = fragment.watermarkData.getAgendaData().getAgendaList();
                    WaterMark12.AgendaData.AgendaItem item = new WaterMark12.AgendaData.AgendaItem();
                    item.setAgendaStr(fragment.savedAgenda);
                    BaseWatermarkFragment.AgendaFilter agendaFilter = new BaseWatermarkFragment.AgendaFilter<>(fragment.watermarkData);
                    agendaFilter.items = agendaItems;
                    // The new text goes to index 0 only when agendaFilter.contains reports it
                    // absent.
                    if (!agendaFilter.contains(fragment.savedAgenda)) {
                        Collections.reverse(agendaItems);
                        agendaItems.add(item);
                        Collections.reverse(agendaItems);
                    }
                    // All items are deselected, then every item whose text equals savedAgenda is
                    // selected. Example: [Work, Gym] with savedAgenda "Gym" leaves only Gym
                    // selected.
                    for (WaterMark12.AgendaData.AgendaItem item2 : agendaItems) {
                        item2.setSelected(false);
                    }
                    for (int i = 0; i < agendaItems.size(); i++) {
                        if (fragment.savedAgenda.equals(agendaItems.get(i).getAgendaStr())) {
                            agendaItems.get(i).setSelected(true);
                        }
                    }
                    agendaData.setAgendaList(agendaItems);
                    fragment.watermarkData.setAgendaData(agendaData);
                    // Item 5 of the editor's list shows the chosen agenda, and the adapter is
                    // updated at that index before the preview redraws.
                    fragment.itemModels.get(5).setValue(fragment.savedAgenda);
                    fragment.itemAdapter.updateItems(fragment.itemModels, 5);
                    fragment.refreshPreview();
                }
                dialog.dismiss();
                break;
            }

            default: {
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2) target;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                // Only resets sheetChanged and closes the sheet.
                fragment.sheetChanged = false;
                dialog.dismiss();
                break;
            }
        }
    }
}
