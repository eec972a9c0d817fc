/*
 * Confirms an area or location choice from a bottom sheet; which constructor built the listener
 * decides the behavior. Mode 0, built for a WatermarkEditorFragment3, fills an empty custom area
 * list with the automatic area when nothing was typed, and shows the area in row 2. Mode 1, built
 * for a WatermarkEditFragment5, either stores a trimmed custom location at the front of the custom
 * list and selects it, or records the automatic location and starts location updates; the result
 * is shown in row 9.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;

import app.camera.ui.ModelUtils;
import validation.InputValidator;

public final class LocationConfirmClickListener2  implements View.OnClickListener {

    /**
     * Set only by the constructors, to 0 or 1, so no other value reaches the switch, which has no
     * default.
     */
    public final int mode;
    public final BaseWatermarkFragment editor;
    public final TabLayout tabLayout;
    public final AppCompatEditText textInput;
    public final int position;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    /**
     * The argument order differs from the other constructor: here the tab layout comes before the
     * text input.
     */
    public LocationConfirmClickListener2(WatermarkEditFragment5 editor, TabLayout tabLayout, AppCompatEditText textInput, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.mode = 1;
        this.editor = editor;
        this.tabLayout = tabLayout;
        this.textInput = textInput;
        this.position = 9;
        this.dialog = dialog;
    }

    /**
     * Sets mode 0 and row index 2, the area row of this fragment.
     */
    public LocationConfirmClickListener2(WatermarkEditorFragment3 editor, AppCompatEditText textInput, TabLayout tabLayout, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.mode = 0;
        this.editor = editor;
        this.textInput = textInput;
        this.position = 2;
        this.tabLayout = tabLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                WatermarkEditorFragment3 fragment = (WatermarkEditorFragment3) editor;
                // Cleared before any check, so mode 0 closes the sheet even when the input is
                // empty and the list already has entries.
                fragment.sheetOpen = false;
                ArrayList<AreaData.CustomAreaItem> customAreaItems = fragment.watermark.getAreaData().getCustomAreaItems();
                // nothing entered and no saved entries: fall back to the default area
                if (customAreaItems.size() <= 0 && this.textInput.getText().toString().trim().equals("")) {
                    fragment.areaValue = PreferenceUtility.getAutoArea(fragment.context7);
                    fragment.itemModels.get(this.position).setValue(fragment.areaValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    // The fallback entry is created already selected, so afterwards the custom
                    // list holds exactly this one selected item.
                    customAreaItems.add(new AreaData.CustomAreaItem(true, fragment.areaValue));
                    AreaData areaData = fragment.watermark.getAreaData();
                    areaData.setCustomAreaItems(customAreaItems);
                    fragment.watermark.setAreaData(areaData);
                    fragment.refreshPreview();
                }
                // Also reached when the fallback did not run, in which case it shows whatever
                // areaValue already held; it is skipped when that is null.
                if (this.tabLayout.getTabAt(0).isSelected() && fragment.areaValue != null) {
                    fragment.itemModels.get(2).setValue(fragment.areaValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 2);
                }
                this.dialog.dismiss();
                return;
            }
            case 1: {
                WatermarkEditFragment5 fragment = (WatermarkEditFragment5) editor;
                // first tab holds a custom value, the second the automatic one
                if (this.tabLayout.getTabAt(0).isSelected()) {
                    // Empty input shows an error and returns without closing the sheet or changing
                    // the watermark.
                    if (InputValidator.isEmpty(this.textInput)) {
                        FieldError.show(fragment.context, R.string.empty_field_error, this.textInput);
                        return;
                    }
                    fragment.savedLocation = ModelUtils.getTrimmedText(this.textInput);
                    fragment.editingActive = false;
                    LocationData locationData = fragment.watermark.getLocationData();
                    ArrayList<LocationData.CustomLocationItem> customLocationItems = fragment.watermark.getLocationData()
                            .getCustomLocationItems();
                    LocationData.CustomLocationItem item = new LocationData.CustomLocationItem();
                    item.setLocationStr(fragment.savedLocation);
                    // Entries are compared by exact text, skipping nulls, so a location already in
                    // the list is selected rather than added again.
                    boolean alreadyAdded = false;
                    for (LocationData.CustomLocationItem existing : customLocationItems) {
                        if (existing != null && existing.getLocationStr().equals(fragment.savedLocation)) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        // Inserting at index 0 gives the same order as the reverse-append-reverse
                        // used elsewhere: [A, B] with C becomes [C, A, B].
                        customLocationItems.add(0, item);
                    }
                    for (LocationData.CustomLocationItem locationItem : customLocationItems) {
                        locationItem.setSelected(false);
                    }
                    for (int i = 0; i < customLocationItems.size(); i++) {
                        if (fragment.savedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                            customLocationItems.get(i).setSelected(true);
                        }
                    }
                    locationData.setCustomLocationItems(customLocationItems);
                    fragment.watermark.setLocationData(locationData);
                    fragment.itemModels.get(this.position).setValue(fragment.savedLocation);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    // settings.AppSettings.locationType is 1 after a custom location is confirmed and 0 after the automatic
                    // one.
                    settings.AppSettings.locationType = 1;
                } else {
                    // The automatic branch ignores the input; it reads the stored automatic
                    // location into addressText and records it as a selected automatic item.
                    fragment.addressText = PreferenceUtility.getAutoLocation(fragment.context);
                    LocationData locationData = fragment.watermark.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, fragment.addressText));
                    fragment.watermark.setLocationData(locationData);
                    fragment.itemModels.get(this.position).setValue(fragment.addressText);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    // After the row is updated, location updates are started on
                    // WatermarkEditFragment5.sharedHelper, which must be an
                    // EditTemplateFieldActivityData for the cast to succeed.
                    settings.AppSettings.locationType = 0;
                    ((EditTemplateFieldActivityData) WatermarkEditFragment5.sharedHelper).startLocationUpdates();
                }
                // Both mode-1 branches refresh the preview before dismissing; the empty-input
                // return skips both steps.
                fragment.refreshPreview();
                this.dialog.dismiss();
                return;
            }
        }

    }
}
