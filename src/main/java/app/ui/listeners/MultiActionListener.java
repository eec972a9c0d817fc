/*
 * Click handler whose kind picks one of five actions and decides how the listener and payload
 * fields are cast. Kind 0 closes an options sheet. Kind 1 adds a typed subject to the watermark's
 * subject list, selects it and shows it in row 1. Kind 2 saves a logo, from a new bitmap or a
 * picked path, puts it first as the selected logo and stores the list in preferences. Kind 3 does
 * for personnel and row 5 what kind 1 does for subjects. Any other kind dismisses a rating dialog
 * and zeroes its rating value.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;

public final class MultiActionListener implements View.OnClickListener
{
    /**
     * A BottomSheetDialog for kinds 0 to 3 and a RatingState for the default kind; a mismatch
     * throws ClassCastException.
     */
    public final Object payload;
    /**
     * Typed as a context-menu listener so that both fragments and an AlertDialog can be passed;
     * each kind casts it back to the type it expects.
     */
    public final View.OnCreateContextMenuListener listener;
    public final int kind;

    public MultiActionListener(View.OnCreateContextMenuListener targetListener, Object data, int kind)
    {
        this.kind = kind;
        this.listener = targetListener;
        this.payload = data;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
            case 0:
            {
                WatermarkEditFragment2 optionsFragment = (WatermarkEditFragment2) this.listener;
                BottomSheetDialog sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.payload;
                optionsFragment.sheetOpen = false;
                sheetDialog.dismiss();
                break;
            }
            case 1:
            {
                WatermarkEditFragment2 editFragment = (WatermarkEditFragment2) this.listener;
                BottomSheetDialog sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.payload;
                // A null subjectValue skips every change, but the sheet is still dismissed below.
                if (editFragment.subjectValue != null) {
                    editFragment.sheetOpen = false;
                    WaterMark1.SubjectData subjectData = editFragment.watermarkData.getSubjectData();
                    ArrayList<WaterMark1.SubjectData.SubjectItem> subjects = editFragment.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark1.SubjectData.SubjectItem customSubjectItem = new WaterMark1.SubjectData.SubjectItem();
                    customSubjectItem.setSubjectStr(editFragment.subjectValue);
                    BaseWatermarkFragment.SubjectFilter<WaterMark1.SubjectData.SubjectItem, ?> filter = new BaseWatermarkFragment.SubjectFilter<>(editFragment.watermarkData);
                    filter.items = subjects;
                    // The filter checks the typed subject against the current list, so a subject
                    // already present is not added twice.
                    if (!filter.contains(editFragment.subjectValue)) {
                        // Reverse, append and reverse again to put the new subject first
                        Collections.reverse(subjects);
                        subjects.add(customSubjectItem);
                        Collections.reverse(subjects);
                    }
                    // Clears every selection, then marks each item whose text equals subjectValue;
                    // if texts repeat, more than one item can end up selected.
                    for (WaterMark1.SubjectData.SubjectItem item : subjects) {
                        item.setSelected(false);
                    }
                    // Example: with [A, B] and a new subject C the list becomes [C, A, B] and only
                    // C is selected; choosing the existing B leaves [A, B] with B selected.
                    for (int index = 0; index < subjects.size(); index++) {
                        if (editFragment.subjectValue.equals(subjects.get(index).getSubjectStr()))
                            subjects.get(index).setSelected(true);
                    }
                    subjectData.setSubjectsList(subjects);
                    editFragment.watermarkData.setSubjectData(subjectData);
                    editFragment.itemModels.get(1).setValue(editFragment.subjectValue);
                    editFragment.itemAdapter.updateItem(editFragment.itemModels, 1);
                    editFragment.refreshPreview();
                }
                sheetDialog.dismiss();
                break;
            }
            case 2:
            {
                WatermarkEditorFragment2 editorFragment = (WatermarkEditorFragment2) this.listener;
                BottomSheetDialog confirmDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.payload;
                try
                {
                    // A false showImage means a freshly made bitmap is saved to a file first; a
                    // true one means the picked watermarkPath is stored as it is.
                    if (!editorFragment.showImage)
                    {
                        // With no bitmap nothing is added, yet the flag, preferences and row below
                        // are still updated.
                        if (editorFragment.previewBitmap != null)
                        {
                            // The string returned by saveLogo becomes the new LogoUri entry's
                            // value.
                            String nanoTime = editorFragment.imageFileUtils.saveLogo(editorFragment.context, editorFragment.previewBitmap);
                            ArrayList<LogoUri> senderCards = editorFragment.logoUris;
                            // Existing entries are deselected; a null or empty list is replaced by
                            // a new one so the add below has a list to work on.
                            if (senderCards != null && senderCards.size() > 0) {
                                for (int index = 0; index < editorFragment.logoUris.size(); index++) {
                                    editorFragment.logoUris.get(index).setSelected(false);
                                }
                            } else {
                                editorFragment.logoUris = new ArrayList<>();
                            }
                            // Reverse, append and reverse puts the new selected logo at index 0:
                            // [x, y] becomes [new, x, y].
                            Collections.reverse(editorFragment.logoUris);
                            editorFragment.logoUris.add(new LogoUri(nanoTime, true));
                            Collections.reverse(editorFragment.logoUris);
                            // Clearing the bitmap means a second tap finds none and adds nothing.
                            editorFragment.previewBitmap = null;
                            senderCards = editorFragment.logoUris;
                            editorFragment.refreshPreview();
                            // A new adapter is built over the updated list, with the fragment as
                            // its callback.
                            editorFragment.logoSheetAdapter = new app.camera.ui.LogoAdapter(editorFragment.context, senderCards);
                            editorFragment.logoSheetAdapter.callback = editorFragment;
                        }
                    } else {
                        // This branch reads logoUris without a null check; a null list throws and
                        // ends in the catch below, which shows a toast.
                        for (int index = 0; index < editorFragment.logoUris.size(); index++) {
                            editorFragment.logoUris.get(index).setSelected(false);
                        }
                        Collections.reverse(editorFragment.logoUris);
                        editorFragment.logoUris.add(new LogoUri(editorFragment.watermarkPath.toString(), true));
                        Collections.reverse(editorFragment.logoUris);
                    }
                    editorFragment.ischanged = true;
                    // Writes the list, with its order and selection, to preferences.
                    PreferenceUtility.setLogoModels(editorFragment.context, editorFragment.logoUris);
                    editorFragment.itemAdapter.updateItem(editorFragment.itemModels, 0);
                    editorFragment.refreshPreview();
                }
                catch (Exception e)
                {
                    // Any failure while saving shows a short toast; the dialog is still dismissed
                    // afterwards.
                    e.printStackTrace();
                    Toast.makeText(v.getContext(), "Could not save the logo", Toast.LENGTH_SHORT).show();
                }
                confirmDialog.dismiss();
                break;
            }
            case 3:
            {
                WatermarkSheetFragment sheetFragment = (WatermarkSheetFragment) this.listener;
                BottomSheetDialog sheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.payload;
                // Same flow as kind 1, using personnel items, their own filter and row 5; a null
                // personnelValue changes nothing.
                if (sheetFragment.personnelValue != null)
                {
                    sheetFragment.sheetOpen = false;
                    WaterMark5.PersonnelData personnelData = sheetFragment.watermarkData.getPersonnelData();
                    ArrayList<WaterMark5.PersonnelData.PersonnelItem> personnels = personnelData.getPersonnelList();
                    WaterMark5.PersonnelData.PersonnelItem item = new WaterMark5.PersonnelData.PersonnelItem();
                    item.setPersonnelStr(sheetFragment.personnelValue);
                    BaseWatermarkFragment.PersonnelFilter<WaterMark5.PersonnelData.PersonnelItem, ?> filter = new BaseWatermarkFragment.PersonnelFilter<>(sheetFragment.watermarkData);
                    filter.items = personnels;
                    if (!filter.contains(sheetFragment.personnelValue)) {
                        Collections.reverse(personnels);
                        personnels.add(item);
                        Collections.reverse(personnels);
                    }
                    for (WaterMark5.PersonnelData.PersonnelItem personnelItem : personnels) {
                        personnelItem.setSelected(false);
                    }
                    for (int index = 0; index < personnels.size(); index++) {
                        if (sheetFragment.personnelValue.equals(personnels.get(index).getPersonnelStr()))
                            personnels.get(index).setSelected(true);
                    }
                    personnelData.setPersonnelList(personnels);
                    sheetFragment.watermarkData.setPersonnelData(personnelData);
                    sheetFragment.itemModels.get(5).setValue(sheetFragment.personnelValue);
                    sheetFragment.itemAdapter.updateItem(sheetFragment.itemModels, 5);
                    sheetFragment.refreshPreview();
                }
                sheetDialog.dismiss();
                break;
            }
            default:
            {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.listener;
                state.RatingState finalRating = (state.RatingState) this.payload;
                // Dismisses first, then resets the shared rating holder to 0 so it no longer
                // carries the chosen rating.
                alertDialog.dismiss();
                finalRating.value = 0;
                break;
            }
        }
    }
}
