/*
 * Confirm handler shared by two bottom sheets, with the branch chosen by kind, which each
 * constructor sets. Kind 0, from the location sheet, adopts the pending title as the location when
 * the watermark has no custom locations, puts it in row 3 when the first tab is selected, and
 * dismisses. Kind 1, from a text-field sheet, trims the field's text, writes it into the watermark
 * detail that matches the row position, updates that row and the preview, and dismisses. Empty
 * text leaves the sheet open with an error.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark8;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener{
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /**
     * Held as the common base type; onClick casts it back to WatermarkEditFragment7 or
     * WatermarkEditFragment3, matching the constructor that was used.
     */
    public final BaseWatermarkFragment target;
    /**
     * A TabLayout for kind 0 and an AppCompatEditText for kind 1.
     */
    public final View view;
    public final int position;

    /**
     * Set only by the constructors: 0 for location, 1 for detail text, which the switch sends to
     * its default branch.
     */
    public final int kind;
    public ConfirmClickListener(WatermarkEditFragment7 target,
                         TabLayout view, com.google.android.material.bottomsheet.BottomSheetDialog dialog){

        this.kind = 0;
        this.target = target;
        // Fixed at 3, the location row.
        this.position = 3;
        this.view = view;
        this.dialog = dialog;
    }

    public ConfirmClickListener(WatermarkEditFragment3 target,
                         AppCompatEditText view, int position, com.google.android.material.bottomsheet.BottomSheetDialog dialog){
        this.kind = 1;
        this.target = target;
        this.view = view;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind){
            case 0:
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) this.target;
                int addPosition = this.position;
                TabLayout tabLayout = (TabLayout) this.view;
                BottomSheetDialog sheet = this.dialog;
                // Cleared before the check so the sheet counts as closed whether or not a location
                // is added.
                fragment.sheetOpen = false;
                ArrayList<LocationData.CustomLocationItem> locationList = fragment.watermark.getLocationData().getCustomLocationItems();
                // The pending title is adopted and appended only when no custom location exists;
                // otherwise savedLocation keeps its earlier value.
                if (locationList.size() <= 0) {
                    fragment.savedLocation = fragment.pendingTitle;
                    fragment.itemModels.get(addPosition).setValue(fragment.savedLocation);
                    fragment.itemAdapter.updateItem(fragment.itemModels, addPosition);
                    LocationData.CustomLocationItem customLocation = new LocationData.CustomLocationItem(true, fragment.savedLocation);
                    locationList.add(customLocation);
                    LocationData locationData = fragment.watermark.getLocationData();
                    locationData.setCustomLocationItems(locationList);
                    fragment.watermark.setLocationData(locationData);
                    fragment.refreshPreview();
                }
                // With a null savedLocation, row 3 is left untouched.
                if (tabLayout.getTabAt(0).isSelected() && fragment.savedLocation != null) {
                    fragment.itemModels.get(3).setValue(fragment.savedLocation);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 3);
                }
                sheet.dismiss();
                break;

            default:
                WatermarkEditFragment3 editFragment = (WatermarkEditFragment3) this.target;
                AppCompatEditText editText = (AppCompatEditText) this.view;
                int editPosition = this.position;
                BottomSheetDialog detailSheet = this.dialog;
                // Whitespace-only input counts as empty: "  " trims to "" and goes to the error
                // branch, so the sheet stays open.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editFragment.detailValue = app.camera.ui.ModelUtils.getTrimmedText(editText);
                    // Positions 1, 2, 4, 6, 7 and 9 each map to one detail field of the watermark;
                    // any other position updates only the row and the preview, not the watermark
                    // data.
                    switch (editPosition) {
                        case 1:
                            WaterMark8.CustomerDetailsData customerDetailsData = editFragment.watermarkData.getCustomerDetailsData();
                            customerDetailsData.setCustomerDetailsValue(editFragment.detailValue);
                            editFragment.watermarkData.setCustomerDetailsData(customerDetailsData);
                            break;
                        case 2:
                            WaterMark8.CustomerIdData customerIdData = editFragment.watermarkData.getCustomerIdData();
                            customerIdData.setCustomerIdValue(editFragment.detailValue);
                            editFragment.watermarkData.setCustomerIdData(customerIdData);
                            break;
                        case 4:
                            WaterMark8.SalesStatusData salesStatusData = editFragment.watermarkData.getSalesStatusData();
                            salesStatusData.setSalesStatusValue(editFragment.detailValue);
                            editFragment.watermarkData.setSalesStatusData(salesStatusData);
                            break;
                        case 6:
                            WaterMark8.ProductDetailsData productDetailsData = editFragment.watermarkData.getProductDetailsData();
                            productDetailsData.setProductDetailsValue(editFragment.detailValue);
                            editFragment.watermarkData.setProductDetailsData(productDetailsData);
                            break;
                        case 7:
                            WaterMark8.ProductCodeData productCodeData = editFragment.watermarkData.getProductCodeData();
                            productCodeData.setProductCodeValue(editFragment.detailValue);
                            editFragment.watermarkData.setProductCodeData(productCodeData);
                            break;
                        case 9:
                            WaterMark8.SalesPersonPositionData salesPersonPositionData = editFragment.watermarkData.getSalesPersonPositionData();
                            salesPersonPositionData.setSalesPersonPositionValue(editFragment.detailValue);
                            editFragment.watermarkData.setSalesPersonPositionData(salesPersonPositionData);
                            break;
                    }
                    // The row at editPosition gets the trimmed text for every position, including
                    // ones with no matching case.
                    editFragment.itemModels.get(editPosition).setValue(editFragment.detailValue);
                    editFragment.itemAdapter.updateItem(editFragment.itemModels, editPosition);
                    editFragment.refreshPreview();
                    detailSheet.dismiss();
                }
                else{
                    // Shows the empty-field message on the edit text; no data changes and the
                    // sheet stays open.
                    FieldError.show(editFragment.appContext, R.string.empty_field_error, editText);
                }
                break;
        }
    }
}
