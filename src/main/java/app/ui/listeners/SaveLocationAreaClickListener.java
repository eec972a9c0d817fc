/*
 * Saves the choice made in a two-tab bottom sheet: the location when mode is 0, the area for any
 * other mode. Tab 0 holds a typed value, which must not be empty. It is stored on the host, added
 * to the front of the watermark's custom list if absent, marked selected, shown in the given row
 * and recorded as mode 1 in AppSettings. Otherwise the automatic value from PreferenceUtility is
 * wrapped in a new automatic item and mode 0 is recorded. Both paths refresh the preview and close
 * the sheet, except empty typed input.
 */
package app.ui.listeners;

import helpers.FieldError;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;
import settings.AppSettings;
import validation.InputValidator;

public final class SaveLocationAreaClickListener implements View.OnClickListener {
    /**
     * 0 selects the location flow on WatermarkEditorFragment3; any other value selects the area
     * flow on WatermarkEditorFragment2.
     */
    public final int mode;
    public final BaseWatermarkFragment host;
    public final TabLayout tabs;
    public final AppCompatEditText editText;
    /**
     * Index into the host's itemModels of the row to update; the same value is passed to
     * itemAdapter.updateItem.
     */
    public final int position;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WatermarkEditorFragment3 watermarkEditorFragment3 = (WatermarkEditorFragment3) this.host;
                TabLayout tabLayout = this.tabs;
                AppCompatEditText textView = this.editText;
                int i = this.position;
                AppCompatDialog sheetDialog = this.dialog;
                // Only tab 0 is checked, so any other selected tab, or none, takes the automatic
                // path.
                if (tabLayout.getTabAt(0).isSelected()) {
                    // On an empty field the method returns before dismiss, so the sheet stays open
                    // for correction.
                    if (InputValidator.isEmpty(textView)) {
                        FieldError.show(watermarkEditorFragment3.context7, R.string.empty_field_error, textView);
                        return;
                    }
                    watermarkEditorFragment3.locationText = ModelUtils.getTrimmedText(textView);
                    // sheetOpen is cleared only after validation passes.
                    watermarkEditorFragment3.sheetOpen = false;
                    LocationData locationData = watermarkEditorFragment3.watermark.getLocationData();
                    // locationData and this list come from two separate getLocationData calls. The
                    // list is edited in place and then set back on locationData.
                    ArrayList<LocationData.CustomLocationItem> customLocationItems = watermarkEditorFragment3.watermark.getLocationData().getCustomLocationItems();
                    LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
                    customLocationItem.setLocationStr(watermarkEditorFragment3.locationText);
                    String newLocation = watermarkEditorFragment3.locationText;
                    // A linear search for an entry with the same text: null entries are skipped
                    // and the first match ends the loop.
                    Iterator<LocationData.CustomLocationItem> iterator = customLocationItems.iterator();
                    boolean found = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        LocationData.CustomLocationItem existing = iterator.next();
                        if (existing != null && existing.getLocationStr().equals(newLocation)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // add(0, ...) inserts at the front directly. With [b, c] and a new value
                        // a, the list becomes [a, b, c], the same result as the reverse, add and
                        // reverse steps in the area branch.
                        customLocationItems.add(0, customLocationItem);
                    }
                    // Clearing all flags before matching leaves exactly the entries equal to
                    // locationText selected.
                    Iterator<LocationData.CustomLocationItem> resetIterator = customLocationItems.iterator();
                    while (resetIterator.hasNext()) {
                        resetIterator.next().setSelected(false);
                    }
                    for (int index = 0; index < customLocationItems.size(); index++) {
                        if (watermarkEditorFragment3.locationText.equals(customLocationItems.get(index).getLocationStr())) {
                            customLocationItems.get(index).setSelected(true);
                        }
                    }
                    locationData.setCustomLocationItems(customLocationItems);
                    watermarkEditorFragment3.watermark.setLocationData(locationData);
                    watermarkEditorFragment3.itemModels.get(i).setValue(watermarkEditorFragment3.locationText);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, i);
                    // locationType 1 marks a typed location and the automatic path sets 0.
                    // SheetDismissListener2 copies this value into its host when its sheet closes.
                    AppSettings.locationType = 1;
                    watermarkEditorFragment3.refreshPreview();
                } else {
                    // The automatic path leaves the custom list and its flags untouched. It
                    // replaces the automatic item with a new one built from true and areaLabel.
                    watermarkEditorFragment3.areaLabel = PreferenceUtility.getAutoLocation(watermarkEditorFragment3.context7);
                    LocationData automaticLocationData = watermarkEditorFragment3.watermark.getLocationData();
                    automaticLocationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, watermarkEditorFragment3.areaLabel));
                    watermarkEditorFragment3.watermark.setLocationData(automaticLocationData);
                    watermarkEditorFragment3.itemModels.get(i).setValue(watermarkEditorFragment3.areaLabel);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, i);
                    AppSettings.locationType = 0;
                    watermarkEditorFragment3.refreshPreview();
                    watermarkEditorFragment3.sheetOpen = false;
                }
                // Reached from both tabs; only the empty-input return above skips it.
                sheetDialog.dismiss();
                return;
            default:
                WatermarkEditorFragment2 watermarkEditorFragment2 = (WatermarkEditorFragment2) this.host;
                TabLayout areaTabLayout = this.tabs;
                AppCompatEditText areaTextView = this.editText;
                int areaPosition = this.position;
                AppCompatDialog areaSheetDialog = this.dialog;
                // This mirrors the location branch with the area types, context, sheetChanged and
                // areaMode. Here refreshPreview and dismiss follow the if/else instead of sitting
                // inside each path.
                if (areaTabLayout.getTabAt(0).isSelected()) {
                    if (InputValidator.isEmpty(areaTextView)) {
                        FieldError.show(watermarkEditorFragment2.context, R.string.empty_field_error, areaTextView);
                        return;
                    }
                    watermarkEditorFragment2.areaText = ModelUtils.getTrimmedText(areaTextView);
                    // sheetChanged is cleared only once the typed area is valid.
                    watermarkEditorFragment2.sheetChanged = false;
                    AreaData areaData = watermarkEditorFragment2.watermark.getAreaData();
                    ArrayList<AreaData.CustomAreaItem> customAreaItems = watermarkEditorFragment2.watermark.getAreaData().getCustomAreaItems();
                    AreaData.CustomAreaItem customAreaItem = new AreaData.CustomAreaItem();
                    customAreaItem.setAreaStr(watermarkEditorFragment2.areaText);
                    String newArea = watermarkEditorFragment2.areaText;
                    Iterator<AreaData.CustomAreaItem> areaIterator = customAreaItems.iterator();
                    boolean areaFound = false;
                    while (true) {
                        if (!areaIterator.hasNext()) {
                            break;
                        }
                        AreaData.CustomAreaItem existingArea = areaIterator.next();
                        if (existingArea != null && existingArea.getAreaStr().equals(newArea)) {
                            areaFound = true;
                            break;
                        }
                    }
                    if (!areaFound) {
                        // puts the new item at the front of the list
                        Collections.reverse(customAreaItems);
                        // With [b, c] and new a, the steps give [c, b], then [c, b, a], then [a,
                        // b, c].
                        customAreaItems.add(customAreaItem);
                        Collections.reverse(customAreaItems);
                    }
                    Iterator<AreaData.CustomAreaItem> areaResetIterator = customAreaItems.iterator();
                    while (areaResetIterator.hasNext()) {
                        areaResetIterator.next().setSelected(false);
                    }
                    for (int index = 0; index < customAreaItems.size(); index++) {
                        if (watermarkEditorFragment2.areaText.equals(customAreaItems.get(index).getAreaStr())) {
                            customAreaItems.get(index).setSelected(true);
                        }
                    }
                    areaData.setCustomAreaItems(customAreaItems);
                    watermarkEditorFragment2.watermark.setAreaData(areaData);
                    watermarkEditorFragment2.itemModels.get(areaPosition).setValue(watermarkEditorFragment2.areaText);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, areaPosition);
                    // areaMode 1 records a typed area; the automatic path below sets 0.
                    AppSettings.areaMode = 1;
                } else {
                    // The automatic area text is kept in unusedText, then shown in the row and
                    // wrapped in a new automatic item built with true.
                    watermarkEditorFragment2.unusedText = PreferenceUtility.getAutoArea(watermarkEditorFragment2.context);
                    AreaData automaticAreaData = watermarkEditorFragment2.watermark.getAreaData();
                    automaticAreaData.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, watermarkEditorFragment2.unusedText));
                    watermarkEditorFragment2.watermark.setAreaData(automaticAreaData);
                    watermarkEditorFragment2.itemModels.get(areaPosition).setValue(watermarkEditorFragment2.unusedText);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, areaPosition);
                    AppSettings.areaMode = 0;
                }
                // Runs after either tab's path, so the preview shows the new value before the
                // sheet closes.
                watermarkEditorFragment2.refreshPreview();
                areaSheetDialog.dismiss();
                return;
        }
    }

    /**
     * The argument order differs from the field order: callers pass position and mode first and
     * the host last.
     */
    public SaveLocationAreaClickListener(int position, int mode, AppCompatEditText textView, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, BaseWatermarkFragment baseWatermarkFragment) {
        this.mode = mode;
        this.host = baseWatermarkFragment;
        this.tabs = tabLayout;
        this.editText = textView;
        this.position = position;
        this.dialog = bottomSheetDialog;
    }
}
