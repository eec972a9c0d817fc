/*
 * Saves the selection made in a bottom sheet, with one branch per mode. Mode 0 puts
 * savedDepartment into a WatermarkSettingsFragment's department list and row 4. Mode 1 puts
 * noteValue into a WatermarkEditorFragment2's note list and row 6. Any other mode adds a logo to a
 * WatermarkEditFragment6's logoUris and saves that list to preferences. The list branches follow
 * one pattern: add the value at the front unless it is already present, deselect every item, then
 * select each item equal to it. Every branch dismisses the dialog, even when nothing was saved.
 */
package app.ui.listeners;

import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.camera.ui.LogoAdapter;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;

public final class SaveSelectionClickListener implements View.OnClickListener
{
    public final BaseWatermarkFragment host;
    public final BottomSheetDialog  dialog;
    /**
     * Takes 0, 1, or any other value; host must be the fragment type that the branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int mode;

    public SaveSelectionClickListener(BaseWatermarkFragment host, BottomSheetDialog  dialog, int mode)
    {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode){
            case 0:
                // A null savedDepartment skips all saving; the dialog is still dismissed below and
                // bottomSheetShowing keeps its value.
                if (((WatermarkSettingsFragment) host).savedDepartment != null)
                {
                    ((WatermarkSettingsFragment) host).bottomSheetShowing = false;

                    WaterMark10.DepartmentData departmentData = ((WatermarkSettingsFragment) host).watermarkConfig.getDepartmentData();

                    ArrayList<WaterMark10.DepartmentData.DepartmentItem> DepartmentModels = ((WatermarkSettingsFragment) host).watermarkConfig.getDepartmentData().getDepartmentList();

                    WaterMark10.DepartmentData.DepartmentItem departmentModel = new WaterMark10.DepartmentData.DepartmentItem();
                    departmentModel.setDepartmentStr(((WatermarkSettingsFragment) host).savedDepartment);

                    BaseWatermarkFragment.DepartmentFilter<WaterMark10.DepartmentData.DepartmentItem, WaterMark10> departmentFilter =
                            new BaseWatermarkFragment.DepartmentFilter<>(((WatermarkSettingsFragment) host).watermarkConfig);
                    // The filter is given the same list object that is changed below, so contains
                    // checks the current department entries.
                    departmentFilter.items = DepartmentModels;
                    // When the value is new, it goes first via reverse, append, reverse: [B, C]
                    // becomes [C, B], then [C, B, A], then [A, B, C], keeping the other items in
                    // their old order.
                    if (!departmentFilter.contains(((WatermarkSettingsFragment) host).savedDepartment)){

                        // insert the new department at the front of the list
                        Collections.reverse(DepartmentModels);
                        DepartmentModels.add(departmentModel);
                        Collections.reverse(DepartmentModels);
                    }

                    // Every item is deselected, then each item whose text equals savedDepartment
                    // is selected, so the matching entries end up selected whether the item was
                    // new or already present.
                    for (WaterMark10.DepartmentData.DepartmentItem departmentModel1 : DepartmentModels) {
                        departmentModel1.setSelected(false);
                    }

                    for (int i = 0; i < DepartmentModels.size(); i++) {
                        if (((WatermarkSettingsFragment) host).savedDepartment.equals(DepartmentModels.get(i).getDepartmentStr())) {
                            DepartmentModels.get(i).setSelected(true);
                        }
                    }

                    departmentData.setDepartmentList(DepartmentModels);
                    ((WatermarkSettingsFragment) host).watermarkConfig.setDepartmentData(departmentData);

                    ((WatermarkSettingsFragment) host).itemModels.get(4).setValue(((WatermarkSettingsFragment) host).savedDepartment);
                    ((WatermarkSettingsFragment) host).itemAdapter.updateItem(((WatermarkSettingsFragment) host).itemModels,4);

                    ((WatermarkSettingsFragment) host).refreshPreview();
                }
                dialog.dismiss();

                break;
            case 1:

                // Mirrors mode 0 using the note list and row 6; a null noteValue saves nothing and
                // leaves sheetChanged unchanged.
                if (((WatermarkEditorFragment2) host).noteValue != null)
                {
                    ((WatermarkEditorFragment2) host).sheetChanged = false;

                    WaterMark4.NoteData noteData = ((WatermarkEditorFragment2) host).watermark.getNoteData();
                    ArrayList<WaterMark4.NoteData.NoteItem> noteModels = noteData.getNoteList();
                    WaterMark4.NoteData.NoteItem noteModel = new WaterMark4.NoteData.NoteItem();
                    noteModel.setNoteStr(((WatermarkEditorFragment2) host).noteValue);
                    BaseWatermarkFragment.NoteFilter<WaterMark4.NoteData.NoteItem, WaterMark4> noteFilter =
                            new BaseWatermarkFragment.NoteFilter<>(((WatermarkEditorFragment2) host).watermark);
                    noteFilter.items = noteModels;
                    if (!noteFilter.contains(((WatermarkEditorFragment2) host).noteValue)){
                        // insert the new note at the front of the list
                        Collections.reverse(noteModels);
                        noteModels.add(noteModel);
                        Collections.reverse(noteModels);
                    }

                    for (WaterMark4.NoteData.NoteItem noteModel1 : noteModels) {
                        noteModel1.setSelected(false);
                    }

                    for (int i = 0; i < noteModels.size(); i++) {
                        if (((WatermarkEditorFragment2) host).noteValue.equals(noteModels.get(i).getNoteStr())) {

                            noteModels.get(i).setSelected(true);
                        }
                    }

                    noteData.setNoteList(noteModels);
                    ((WatermarkEditorFragment2) host).watermark.setNoteData(noteData);

                    ((WatermarkEditorFragment2) host).itemModels.get(6).setValue(((WatermarkEditorFragment2) host).noteValue);
                    ((WatermarkEditorFragment2) host).itemAdapter.updateItem(((WatermarkEditorFragment2) host).itemModels,6);
                    ((WatermarkEditorFragment2) host).refreshPreview();
                }
                dialog.dismiss();
                break;
            default:
                WatermarkEditFragment6 fragment = (WatermarkEditFragment6) host;
                // Any exception in the logo branch is caught below, printed and reported with a
                // short toast; the dialog is dismissed either way.
                try {
                    // photoPicked picks the source. When false, selectedBitmap is written to a
                    // file through ImageFileUtils.saveLogo and that path is stored; when true,
                    // photoUri is stored as a string.
                    if (!fragment.photoPicked) {
                        Bitmap logoBitmap = fragment.selectedBitmap;
                        // With no bitmap, no logo is added, but the list is still saved and row 1
                        // refreshed below.
                        if (logoBitmap != null) {
                            String logoPath = ImageFileUtils.saveLogo(fragment.appContext, logoBitmap);
                            ArrayList<LogoUri> logos = fragment.logoUris;
                            // A null or empty list is replaced by a new one. Otherwise existing
                            // logos are deselected, so the new logo, created with the flag true,
                            // is the only one flagged.
                            if (logos != null && logos.size() > 0) {
                                for (int i = 0; i < fragment.logoUris.size(); i++) {
                                    fragment.logoUris.get(i).setSelected(false);
                                }
                            } else {
                                fragment.logoUris = new ArrayList<>();
                            }
                            // insert the new logo at the front of the list
                            Collections.reverse(fragment.logoUris);
                            fragment.logoUris.add(new LogoUri(logoPath, true));
                            Collections.reverse(fragment.logoUris);
                            // Clearing selectedBitmap means a later apply with photoPicked false
                            // and no new bitmap adds nothing.
                            fragment.selectedBitmap = null;
                            ArrayList<LogoUri> updatedLogos = fragment.logoUris;
                            fragment.refreshPreview();
                            // A new LogoAdapter is built over the updated list, with the fragment
                            // as its callback; this happens only on the bitmap path.
                            fragment.logoAdapter = new LogoAdapter(fragment.appContext, updatedLogos);
                            fragment.logoAdapter.callback = fragment;
                        }
                    } else {
                        // This path expects logoUris and photoUri to be non-null; a null throws
                        // and is handled by the catch below.
                        for (int i = 0; i < fragment.logoUris.size(); i++) {
                            fragment.logoUris.get(i).setSelected(false);
                        }
                        Collections.reverse(fragment.logoUris);
                        fragment.logoUris.add(new LogoUri(fragment.photoUri.toString(), true));
                        Collections.reverse(fragment.logoUris);
                    }
                    // The whole list is saved to preferences on both paths, then row 1 and the
                    // preview are refreshed.
                    PreferenceUtility.setLogoModels(fragment.appContext, fragment.logoUris);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 1);
                    fragment.refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast uses the context of the clicked view.
                    Toast.makeText(v.getContext(), "Could not save the logo", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
        }

    }
}
