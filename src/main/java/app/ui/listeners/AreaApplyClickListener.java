/*
 * Handles the apply button of the area bottom sheet. It clears the target fragment's sheetOpen
 * flag, may fall back to a default area value, writes the chosen value into list row 4 and
 * dismisses the dialog. In mode 0 and the default branch, an empty custom area list plus a blank
 * text field makes the fragment's fallback value (supervisorValue or subjectCache) the area value.
 * That value is appended as a custom item, stored back through setAreaData and followed by
 * refreshPreview. Mode 2 skips the fallback and stores no area data. Every branch ends with
 * dialog.dismiss().
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;

import java.util.ArrayList;

/**
 * Apply handler for the area sheet. Mode 0 drives a WatermarkEditFragment, mode 2 a
 * WatermarkEditFragment2 and any other mode a WatermarkSheetFragment, so target must match the mode or the cast throws ClassCastException.
 */
public final class AreaApplyClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick: 0, 2, or any other value for the default branch.
     */
    public final int mode;
    public final BaseWatermarkFragment target;
    public final AppCompatEditText textInput;
    public final int index;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final TabLayout tabLayout;

    /**
     * The arguments come in a different order from the fields; target must be the fragment type
     * that the chosen mode casts to.
     */
    public AreaApplyClickListener(int mode, AppCompatEditText textInput, com.google.android.material.bottomsheet.BottomSheetDialog dialog, TabLayout tabLayout, BaseWatermarkFragment target)
    {
        this.mode = mode;
        this.target = target;
        this.textInput = textInput;
        // index is not a constructor argument. It is fixed at 4, the same row that the literal 4
        // in the tab checks below addresses.
        this.index = 4;
        this.tabLayout = tabLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode){
            case 0:
                ((WatermarkEditFragment) target).sheetOpen = false;
                ArrayList<AreaData.CustomAreaItem> customAreaModels1= ((WatermarkEditFragment) target).waterMark.getAreaData().getCustomAreaItems();

                // The fallback runs only when both conditions hold. With zero custom items and
                // input "   ", this path is taken; input "A", or a list holding one item, skips
                // it.
                if (!(customAreaModels1.size()>0) && textInput.getText().toString().trim().equals("")){
                    ((WatermarkEditFragment) target).areaValue = ((WatermarkEditFragment) target).supervisorValue;
                    ((WatermarkEditFragment) target).itemModels.get(index).setValue(((WatermarkEditFragment) target).areaValue);
                    ((WatermarkEditFragment) target).itemAdapter.updateItem(((WatermarkEditFragment) target).itemModels,index);

                    // The new item is built with true and the fallback value. Once it is written
                    // back below, the stored list is non-empty, so a later apply with a blank
                    // field no longer takes this branch.
                    customAreaModels1.add(new AreaData.CustomAreaItem(true,((WatermarkEditFragment) target).areaValue));

                    AreaData areaData = ((WatermarkEditFragment) target).waterMark.getAreaData();
                    // The list is set back on the AreaData and the AreaData back on the watermark,
                    // so the new item is stored whether or not the getters hand out copies.
                    areaData.setCustomAreaItems(customAreaModels1);
                    ((WatermarkEditFragment) target).waterMark.setAreaData(areaData);

                    ((WatermarkEditFragment) target).refreshPreview();
                }
                // Row 4 is rewritten from areaValue only while the first tab is selected. If
                // areaValue is still null (no fallback and nothing set earlier), the row keeps its
                // current text.
                if(tabLayout.getTabAt(0).isSelected() && (((WatermarkEditFragment) target).areaValue != null)) {
                    ((WatermarkEditFragment) target).itemModels.get(4).setValue(((WatermarkEditFragment) target).areaValue);
                    ((WatermarkEditFragment) target).itemAdapter.updateItem(((WatermarkEditFragment) target).itemModels,4);
                }

                dialog.dismiss();
                break;
            case 2: {
                // Template 1 closes without saving; with the custom tab selected, row 4 shows the
                // kept area value again.
                WatermarkEditFragment2 editFragment2 = (WatermarkEditFragment2) target;
                editFragment2.sheetOpen = false;
                if (tabLayout.getTabAt(0).isSelected() && editFragment2.areaValue != null) {
                    editFragment2.itemModels.get(index).setValue(editFragment2.areaValue);
                    editFragment2.itemAdapter.updateItem(editFragment2.itemModels, index);
                }
                dialog.dismiss();
                break;
            }
            default:
                ((WatermarkSheetFragment) target).sheetOpen = false;
                ArrayList<AreaData.CustomAreaItem> customAreaModels = ((WatermarkSheetFragment) target).watermarkData.getAreaData().getCustomAreaItems();

                // This is the same fallback as mode 0, but it reads subjectCache and writes to
                // areaValueCache and watermarkData.
                if (!(customAreaModels.size()>0) && textInput.getText().toString().trim().equals("")){
                    ((WatermarkSheetFragment) target).areaValueCache = ((WatermarkSheetFragment) target).subjectCache;


                    ((WatermarkSheetFragment) target).itemModels.get(index).setValue(((WatermarkSheetFragment) target).areaValueCache);
                    ((WatermarkSheetFragment) target).itemAdapter.updateItem(((WatermarkSheetFragment) target).itemModels,index);

                    customAreaModels.add(new AreaData.CustomAreaItem(true,((WatermarkSheetFragment) target).areaValueCache));

                    AreaData areaData = ((WatermarkSheetFragment) target).watermarkData.getAreaData();
                    areaData.setCustomAreaItems(customAreaModels);
                    ((WatermarkSheetFragment) target).watermarkData.setAreaData(areaData);

                    ((WatermarkSheetFragment) target).refreshPreview();
                }
                // Row 4 is refreshed from areaValueCache only when the first tab is selected and
                // the cache is non-null.
                if(tabLayout.getTabAt(0).isSelected() && (((WatermarkSheetFragment) target).areaValueCache != null)) {
                    ((WatermarkSheetFragment) target).itemModels.get(4).setValue(((WatermarkSheetFragment) target).areaValueCache);
                    ((WatermarkSheetFragment) target).itemAdapter.updateItem(((WatermarkSheetFragment) target).itemModels,4);
                }


                dialog.dismiss();

                break;
        }

    }
}
