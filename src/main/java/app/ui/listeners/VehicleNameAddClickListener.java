/*
 * Validates and saves a vehicle name typed into WatermarkEditFragment5's bottom sheet. Blank input
 * shows a field error and leaves the sheet open. Valid input is stored as savedVehicle and
 * inserted at the front of the watermark's vehicle list unless already present. The matching
 * entries are then selected, the list is stored back, and item row 4 is updated before the preview
 * refreshes and the sheet closes.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.ModelUtils;

public final class VehicleNameAddClickListener implements View.OnClickListener
{

    public final WatermarkEditFragment5 vehicleEditor;
    public final AppCompatEditText nameInput;
    public final BottomSheetDialog dialog;

    public VehicleNameAddClickListener(WatermarkEditFragment5 watermarkeditfragment5, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog)
    {
        vehicleEditor = watermarkeditfragment5;
        nameInput = appCompatEditText;
        dialog = bottomSheetDialog;

    }


    @Override
    public void onClick(View view) {
        // ==================================================
        // VEHICLE NAME VALIDATION + SAVE LOGIC
        // ==================================================

        WatermarkEditFragment5 frag = vehicleEditor;
        // The emptiness check trims the text first, so input of only spaces takes the error
        // branch.
        AppCompatEditText inputField = nameInput;
        BottomSheetDialog sheet = dialog;

        // =====================================================
        // VALIDATE NON-EMPTY INPUT
        //
        // Agar empty hai to error show karo
        // aur save logic execute na ho.
        // =====================================================
        if (
                !TextUtils.isEmpty(inputField.getText()
                        .toString()
                        .trim())
        ) {

            // Store final validated vehicle name
            frag.savedVehicle =
                    ModelUtils.getTrimmedText(inputField);

            // Cleared only on valid input; on error the fragment stays in editing mode.
            frag.editingActive =
                    false;

            // =====================================================
            // FETCH EXISTING VEHICLE COLLECTION
            // =====================================================
            WaterMark7.VehicleNameData vehicleData =
                    frag.watermark.getVehicleNameData();

            // This is the same list object held by vehicleData, so changes below affect it
            // directly.
            ArrayList<WaterMark7.VehicleNameData.VehicleNameItem> vehicleList =
                    frag.watermark.getVehicleNameData()
                            .getVehicleNameList();

            // =====================================================
            // CREATE NEW VEHICLE ITEM MODEL
            // =====================================================
            WaterMark7.VehicleNameData.VehicleNameItem newVehicleItem =
                    new WaterMark7.VehicleNameData.VehicleNameItem();

            // Created up front but stored only if the duplicate check finds no match.
            newVehicleItem.setNameStr(frag.savedVehicle);

            // =====================================================
            // DUPLICATE VALIDATION
            //
            // Check karega:
            // kya same vehicle name already exists?
            // =====================================================
            boolean contains =
                    false;

            // Compared against each entry with exact, case-sensitive equality.
            String temp =
                    frag.savedVehicle;

            for (
                    WaterMark7.VehicleNameData.VehicleNameItem items :
                    vehicleList
            ) {

                // Null entries are skipped during the duplicate check.
                if (
                        items != null &&
                                items.getNameStr().equals(temp)
                ) {

                    // Duplicate exists
                    contains = true;
                    // One match is enough, so the scan stops early.
                    break;
                }
            }

            // =====================================================
            // ADD ONLY IF NOT DUPLICATE
            // =====================================================
            if (!contains) {

                // Reverse, append, reverse: inserts at the front
                Collections.reverse(vehicleList);

                // Add new vehicle entry
                vehicleList.add(newVehicleItem);

                // Restore original ordering
                Collections.reverse(vehicleList);
            }

            // =====================================================
            // CLEAR ALL PREVIOUS SELECTIONS
            // =====================================================
            for (
                    WaterMark7.VehicleNameData.VehicleNameItem items :
                    vehicleList
            ) {

                // By now a new name is first, e.g. [Truck, Van] plus Bus gives [Bus, Truck, Van],
                // and every entry is unselected before the next loop.
                items.setSelected(
                        false
                );
            }

            // =====================================================
            // SELECTED VEHICLE RESTORE
            //
            // Agar saved vehicle currently list me exist karti hai
            // to usko selected mark karo.
            // =====================================================
            for (
                    int index = 0;
                    index < vehicleList.size();
                    index++
            ) {

                // Every entry equal to savedVehicle gets selected, whether it was just added or
                // already present.
                if (
                        frag.savedVehicle.equals(vehicleList
                                .get(index)
                                .getNameStr())
                ) {

                    vehicleList.get(index)
                            .setSelected(true);
                }
            }

            // =====================================================
            // PERSIST VEHICLE COLLECTION
            // =====================================================
            vehicleData.setVehicleNameList(
                    vehicleList
            );

            // Stores the updated VehicleNameData back into the watermark before the row and
            // preview refresh.
            frag.watermark.setVehicleNameData(
                    vehicleData
            );

            // Refresh selected vehicle item
            frag.itemModels.get(
                            4
                    )
                    .setValue(frag.savedVehicle);

            // Row 4 is fixed; itemModels is changed in place and then handed to the adapter for
            // that row.
            frag.itemAdapter.updateItem(
                    frag.itemModels,
                    4
            );

            frag.refreshPreview();


            // Closed only after a successful save; the error branch keeps the sheet open.
            sheet.dismiss();

        } else {

            // Empty validation failure
            FieldError.show(frag.context, R.string.empty_field_error, inputField);
        }
    }
}
