/*
 * Saves the area chosen in a bottom sheet into the watermark being edited. With the first tab
 * selected it takes the typed text and rejects empty input. It adds the text to the custom area
 * list only when that exact string is not already there, marks the matching entry selected and
 * sets the global mode to custom. Otherwise it reads the automatic area from preferences and
 * stores it as the automatic item. Both paths write the value into row tabPosition of the
 * fragment's list, redraw that row, refresh the preview and close the sheet.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.camera.ui.ModelUtils;
import settings.AppSettings;
import validation.InputValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AreaSaveListener implements View.OnClickListener {

    public final WatermarkEditFragment7 fragment;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    /**
     * Row of the fragment's item list that shows the area; the constructor always fixes it at 4.
     */
    public final int tabPosition;
    public final BottomSheetDialog bottomSheet;

    public AreaSaveListener(AppCompatEditText editText, BottomSheetDialog bottomSheet, TabLayout tabLayout, WatermarkEditFragment7 fragment) {
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.editText = editText;
        this.tabPosition = 4;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        boolean isResetValue;
        // The first tab means a custom, typed area; any other selected tab means the automatic
        // area.
        if (tabLayout.getTabAt(0).isSelected()) {
            if (InputValidator.isEmpty(editText)) {
                FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
                // Returning here keeps the sheet open so the field can be corrected, and no state
                // has changed yet.
                return;
            } else {
                fragment.savedArea = ModelUtils.getTrimmedText(editText);
                fragment.sheetOpen = false;

                AreaData watermarkAreaData = fragment.watermark.getAreaData();
                ArrayList<AreaData.CustomAreaItem> customAreaItems = fragment.watermark.getAreaData().getCustomAreaItems();
                AreaData.CustomAreaItem customAreaItem = new AreaData.CustomAreaItem();
                customAreaItem.setAreaStr(fragment.savedArea);
                String newArea = fragment.savedArea;
                Iterator<AreaData.CustomAreaItem> iterator = customAreaItems.iterator();
                // Linear search for an item with the same text: null entries are skipped, and
                // isResetValue ends true only on an exact, case-sensitive match.
                while (true) {
                    if (!iterator.hasNext()) {
                        isResetValue = false;
                        break;
                    }
                    Object next = iterator.next();
                    if (next != null && ((AreaData.CustomAreaItem) next).getAreaStr().equals(newArea)) {
                        isResetValue = true;
                        break;
                    }
                }
                // a new area goes to the front of the list
                if (!isResetValue) {
                    // Reverse, append, reverse puts the new item first and keeps the rest in
                    // order: [A, B] becomes [B, A], then [B, A, C], then [C, A, B].
                    Collections.reverse(customAreaItems);
                    customAreaItems.add(customAreaItem);
                    Collections.reverse(customAreaItems);
                }
                // Clearing every flag first leaves only entries equal to the saved text selected,
                // whether that entry was just added or already present.
                Iterator<AreaData.CustomAreaItem> selectionIterator = customAreaItems.iterator();
                while (selectionIterator.hasNext()) {
                    selectionIterator.next().setSelected(false);
                }
                for (int i = 0; i < customAreaItems.size(); i++) {
                    if (fragment.savedArea.equals(customAreaItems.get(i).getAreaStr())) {
                        customAreaItems.get(i).setSelected(true);
                    }
                }
                watermarkAreaData.setCustomAreaItems(customAreaItems);
                fragment.watermark.setAreaData(watermarkAreaData);
                fragment.itemModels.get(tabPosition).setValue(fragment.savedArea);
                fragment.itemAdapter.updateItem(fragment.itemModels, tabPosition);
                // 1: custom area, 0: automatic area
                AppSettings.areaMode = 1;
            }
        } else {
            // This branch ignores the text field; the area comes from preferences and is wrapped
            // in a single selected automatic item.
            fragment.currentArea = PreferenceUtility.getAutoArea(fragment.appContext);

            AreaData watermarkAreaData = fragment.watermark.getAreaData();
            watermarkAreaData.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, fragment.currentArea));
            fragment.watermark.setAreaData(watermarkAreaData);
            fragment.itemModels.get(this.tabPosition).setValue(fragment.currentArea);
            fragment.itemAdapter.updateItem(fragment.itemModels, tabPosition);
            AppSettings.areaMode = 0;

        }
        // Runs after either branch, but not after an empty-field error, which returned earlier.
        fragment.refreshPreview();
        bottomSheet.dismiss();
    }
}
