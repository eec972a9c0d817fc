/*
 * Confirms the watermark's area field from a bottom sheet that holds a text input and two tabs. On
 * click, mode decides which fragment type the shared editor is cast to. Then one of two things
 * happens: a trimmed custom entry goes into the watermark's custom area list, or the automatic
 * area is read from preferences. The chosen text is written into the item row at position,
 * settings.AppSettings.areaMode is updated, the preview is refreshed and the dialog is dismissed.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.ModelUtils;
import validation.InputValidator;

public final class AreaConfirmClickListener implements View.OnClickListener {

    /**
     * A value of 0 selects the WatermarkEditFragment path and any other value selects the
     * WatermarkSheetFragment path, so editor must be of the matching type or the cast in onClick
     * throws ClassCastException.
     */
    public final int mode;
    public final BaseWatermarkFragment editor;
    public final TabLayout tabLayout;
    public final AppCompatEditText textInput;
    /**
     * Fixed at 4 by the constructor. It is the index in the fragment's itemModels of the row that
     * shows the area, used both to set its value and as the index passed to the adapter.
     */
    public final int position;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public AreaConfirmClickListener(int mode, AppCompatEditText textInput, com.google.android.material.bottomsheet.BottomSheetDialog dialog, TabLayout tabLayout, BaseWatermarkFragment editor) {
        this.mode = mode;
        this.editor = editor;
        this.tabLayout = tabLayout;
        this.textInput = textInput;
        this.position = 4;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                WatermarkEditFragment fragment = (WatermarkEditFragment) editor;
                // first tab holds a custom value, the second the automatic one
                if (this.tabLayout.getTabAt(0).isSelected()) {
                    // Empty input shows an error on the field and returns before any state
                    // changes, leaving the sheet open so the user can retry.
                    if (InputValidator.isEmpty(this.textInput)) {
                        FieldError.show(fragment.context, R.string.empty_field_error, this.textInput);
                        return;
                    }
                    // The value is trimmed once here and reused for the duplicate check, the
                    // selection pass and the row text, so all three use the same string.
                    fragment.areaValue = ModelUtils.getTrimmedText(this.textInput);
                    fragment.sheetOpen = false;
                    AreaData areaData = fragment.watermark.getAreaData();
                    ArrayList<AreaData.CustomAreaItem> customAreaItems = fragment.watermark.getAreaData().getCustomAreaItems();
                    AreaData.CustomAreaItem item = new AreaData.CustomAreaItem();
                    item.setAreaStr(fragment.areaValue);
                    // Entries are matched by exact, case-sensitive text and null entries are
                    // skipped, so a value already in the list is not added again.
                    boolean alreadyAdded = false;
                    for (AreaData.CustomAreaItem existing : customAreaItems) {
                        if (existing != null && existing.getAreaStr().equals(fragment.areaValue)) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        // puts the new entry at the front
                        Collections.reverse(customAreaItems);
                        customAreaItems.add(item);
                        Collections.reverse(customAreaItems);
                    }
                    // Selection is cleared on every entry, then set on each entry whose text
                    // equals the value, so the confirmed value ends up marked whether it was new
                    // or already listed.
                    for (AreaData.CustomAreaItem areaItem : customAreaItems) {
                        areaItem.setSelected(false);
                    }
                    for (int i = 0; i < customAreaItems.size(); i++) {
                        if (fragment.areaValue.equals(customAreaItems.get(i).getAreaStr())) {
                            customAreaItems.get(i).setSelected(true);
                        }
                    }
                    // The list was changed in place; writing the area data back onto the watermark
                    // keeps the model consistent before the row and preview are refreshed.
                    areaData.setCustomAreaItems(customAreaItems);
                    fragment.watermark.setAreaData(areaData);
                    fragment.itemModels.get(this.position).setValue(fragment.areaValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    // settings.AppSettings.areaMode is 1 after a custom value is confirmed and 0 after the automatic
                    // one.
                    settings.AppSettings.areaMode = 1;
                } else {
                    // The automatic branch ignores the input. It reads the stored automatic area
                    // and records it as a selected automatic item, leaving the custom list
                    // untouched.
                    fragment.automaticArea = PreferenceUtility.getAutoArea(fragment.context);
                    AreaData areaData = fragment.watermark.getAreaData();
                    areaData.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, fragment.automaticArea));
                    fragment.watermark.setAreaData(areaData);
                    fragment.itemModels.get(this.position).setValue(fragment.automaticArea);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    settings.AppSettings.areaMode = 0;
                }
                // Runs after either branch so the preview shows the new area before the sheet
                // closes.
                fragment.refreshPreview();
                this.dialog.dismiss();
                return;
            }
            default: {
                // Same flow as mode 0, run against WatermarkSheetFragment, whose fields differ:
                // the custom value goes to areaValueCache and the automatic one to areaValue.
                WatermarkSheetFragment fragment = (WatermarkSheetFragment) editor;
                if (this.tabLayout.getTabAt(0).isSelected()) {
                    if (InputValidator.isEmpty(this.textInput)) {
                        FieldError.show(fragment.context, R.string.empty_field_error, this.textInput);
                        return;
                    }
                    fragment.areaValueCache = ModelUtils.getTrimmedText(this.textInput);
                    fragment.sheetOpen = false;
                    AreaData areaData = fragment.watermarkData.getAreaData();
                    ArrayList<AreaData.CustomAreaItem> customAreaItems = fragment.watermarkData.getAreaData().getCustomAreaItems();
                    AreaData.CustomAreaItem item = new AreaData.CustomAreaItem();
                    item.setAreaStr(fragment.areaValueCache);
                    boolean alreadyAdded = false;
                    for (AreaData.CustomAreaItem existing : customAreaItems) {
                        if (existing != null && existing.getAreaStr().equals(fragment.areaValueCache)) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        Collections.reverse(customAreaItems);
                        customAreaItems.add(item);
                        Collections.reverse(customAreaItems);
                    }
                    for (AreaData.CustomAreaItem areaItem : customAreaItems) {
                        areaItem.setSelected(false);
                    }
                    for (int i = 0; i < customAreaItems.size(); i++) {
                        if (fragment.areaValueCache.equals(customAreaItems.get(i).getAreaStr())) {
                            customAreaItems.get(i).setSelected(true);
                        }
                    }
                    areaData.setCustomAreaItems(customAreaItems);
                    fragment.watermarkData.setAreaData(areaData);
                    fragment.itemModels.get(this.position).setValue(fragment.areaValueCache);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    settings.AppSettings.areaMode = 1;
                } else {
                    fragment.areaValue = PreferenceUtility.getAutoArea(fragment.context);
                    AreaData areaData = fragment.watermarkData.getAreaData();
                    areaData.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, fragment.areaValue));
                    fragment.watermarkData.setAreaData(areaData);
                    fragment.itemModels.get(this.position).setValue(fragment.areaValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, this.position);
                    // Unlike mode 0, this path also starts location updates on
                    // WatermarkSheetFragment.sharedPrefs, which must be an
                    // EditTemplateFieldActivityData for that cast to succeed.
                    settings.AppSettings.areaMode = 0;
                    ((EditTemplateFieldActivityData) WatermarkSheetFragment.sharedPrefs).startLocationUpdates();
                }
                fragment.refreshPreview();
                this.dialog.dismiss();
                return;
            }
        }
    }
}
