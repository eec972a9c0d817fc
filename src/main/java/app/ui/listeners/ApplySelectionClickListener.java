/*
 * Applies the choice made in one of three bottom sheets and then closes that sheet, with mode
 * picking both the owner's concrete type and the work. Mode 0 treats owner as
 * WatermarkSettingsFragment and applies a date format; mode 1 treats it as WatermarkEditFragment7
 * and saves or selects a logo; any other mode treats it as WatermarkEditFragment5 and selects a
 * vehicle name. Each branch that gets past its checks writes into the owner's data, updates one
 * row through itemAdapter.updateItem and calls refreshPreview. A mode that does not match the
 * owner's real type fails with ClassCastException.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

import app.camera.ui.LogoAdapter;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;

public final class ApplySelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WatermarkSettingsFragment settingsFragment = (WatermarkSettingsFragment) owner;
                BottomSheetDialog sheetDialog = sheet;
                // Row 5 shows the chosen date format rendered by WaterMarkView.formatCurrentTime. dateFormatIndex
                // must be a valid index into dateFormats.
                settingsFragment.itemModels.get(5).setValue(WaterMarkView.formatCurrentTime(settingsFragment.dateFormats.get(settingsFragment.dateFormatIndex).getDateFormat()));
                for (int i = 0; i < settingsFragment.dateFormats.size(); i++) {
                    DateFormatModel format = settingsFragment.dateFormats.get(i);
                    settingsFragment.dateFormats.set(i, format);
                }
                settingsFragment.itemAdapter.updateItem(settingsFragment.itemModels, 5);
                // Copies the index into the static AppSettings field, so the choice is held
                // outside this fragment as well.
                AppSettings.dateFormatIndex = settingsFragment.dateFormatIndex;
                settingsFragment.refreshPreview();
                sheetDialog.dismiss();
                break;
            }
            case 1: {
                WatermarkEditFragment7 editor = (WatermarkEditFragment7) owner;
                BottomSheetDialog currentSheet = sheet;
                // Any exception is printed and shown, and the sheet below still closes even if
                // saving fails.
                try {
                    // When no image is loaded, a pending backgroundBitmap is written to storage by
                    // ImageFileUtils.saveLogo, and the returned path becomes the new logo. With a
                    // null bitmap nothing is added, but the list is still persisted and row 1 is
                    // still refreshed below.
                    if (!editor.imageLoaded) {
                        Bitmap backgroundBitmap = editor.backgroundBitmap;
                        if (backgroundBitmap != null) {
                            // Save selected image
                            ImageFileUtils imageFileUtils = editor.uriBitmapLoader;
                            Context context = editor.appContext;
                            imageFileUtils.getClass();
                            String savedImagePath = ImageFileUtils.saveLogo(context, backgroundBitmap);
                            // Deselect all current items, or start a new list
                            if (editor.logoUris != null && editor.logoUris.size() > 0) {
                                for (int index = 0; index < editor.logoUris.size(); index++) {
                                    editor.logoUris.get(index).setSelected(false);
                                }
                            } else {
                                editor.logoUris = new ArrayList<>();
                            }
                            // Reverse, append, reverse puts the new entry at index 0 and keeps the
                            // others in order: [A, B] becomes [B, A], then [B, A, N], then [N, A,
                            // B].
                            Collections.reverse(editor.logoUris);
                            // Add new item to list
                            editor.logoUris.add(new LogoUri(savedImagePath, true));
                            Collections.reverse(editor.logoUris);
                            // Clearing the bitmap means a later confirm without a new bitmap skips
                            // the save instead of storing the same image again.
                            editor.backgroundBitmap = null;
                            ArrayList<LogoUri> arrayList = editor.logoUris;
                            editor.refreshPreview();
                            // A fresh adapter is built over the updated list, and its callback
                            // points back to the editor.
                            editor.logoAdapter = new LogoAdapter(editor.appContext, arrayList);
                            editor.logoAdapter.callback = editor;
                        }
                    } else {
                        // With an image already loaded, logoUris must be non-null; the loaded
                        // logoUri is added in front as the only selected entry.
                        for (int index = 0; index < editor.logoUris.size(); index++) {
                            editor.logoUris.get(index).setSelected(false);
                        }
                        Collections.reverse(editor.logoUris);
                        editor.logoUris.add(new LogoUri(editor.logoUri.toString(), true));
                        Collections.reverse(editor.logoUris);
                    }
                    // Marks the editor as changed and stores the whole logo list through
                    // PreferenceUtility before the editor's row 1 and preview are refreshed.
                    editor.dirty = true;
                    PreferenceUtility.setLogoModels(editor.appContext, editor.logoUris);
                    editor.itemAdapter.updateItem(editor.itemModels, 1);
                    editor.refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), "Could not save the logo", Toast.LENGTH_SHORT).show();
                }
                currentSheet.dismiss();
                break;
            }

            default: {
                WatermarkEditFragment5 editFragment5 = (WatermarkEditFragment5) owner;
                BottomSheetDialog sheetView = sheet;

                // Only proceed if saved vehicle exists
                if (editFragment5.savedVehicle != null) {
                    editFragment5.editingActive = false;
                    WaterMark7.VehicleNameData vehicleNameData = editFragment5.watermark.getVehicleNameData();
                    ArrayList<WaterMark7.VehicleNameData.VehicleNameItem> vehicleItems = editFragment5.watermark.getVehicleNameData().getVehicleNameList();
                    // The new item carries only the name; its selected flag is set by the
                    // selection loop below.
                    WaterMark7.VehicleNameData.VehicleNameItem item = new WaterMark7.VehicleNameData.VehicleNameItem();

                    item.setNameStr(editFragment5.savedVehicle);

                    // Check if the item is in vehicleItems, if not add
                    boolean check = false;
                    // Names are compared with equals against savedVehicle and null entries are
                    // skipped, so a name already present is not added a second time.
                    String s = editFragment5.savedVehicle;
                    for (WaterMark7.VehicleNameData.VehicleNameItem vehicleCursor : vehicleItems) {
                        if (vehicleCursor != null) {
                            if (vehicleCursor.getNameStr().equals(s)) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (!check) {
                        Collections.reverse(vehicleItems);
                        vehicleItems.add(item);
                        Collections.reverse(vehicleItems);
                    }

                    // Deselect all items
                    for (WaterMark7.VehicleNameData.VehicleNameItem vehicleCursor : vehicleItems) {
                        vehicleCursor.setSelected(false);
                    }

                    // Select the saved vehicle
                    for (int index = 0; index < vehicleItems.size(); index++) {
                        if (editFragment5.savedVehicle.equals(vehicleItems.get(index).getNameStr())) {
                            vehicleItems.get(index).setSelected(true);
                        }
                    }

                    vehicleNameData.setVehicleNameList(vehicleItems);
                    editFragment5.watermark.setVehicleNameData(vehicleNameData);
                    // Row 4 of the editor list shows the vehicle name as plain text.
                    editFragment5.itemModels.get(4).setValue(editFragment5.savedVehicle);
                    editFragment5.itemAdapter.updateItem(editFragment5.itemModels, 4);
                    editFragment5.refreshPreview();
                }
                sheetView.dismiss();
                break;
            }
        }
    }

    public ApplySelectionClickListener(BaseWatermarkFragment owner, BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.sheet = sheet;
    }
}
