/*
 * Handles the confirm tap on WatermarkEditFragment7's custom-area bottom sheet. It clears the
 * fragment's sheetOpen flag. It may seed an empty custom-area list with the fragment's
 * pendingTitle. When the first tab is selected, it writes savedArea into item row 4. It then
 * closes the sheet. All state passes through the fragment's public fields (watermark, savedArea,
 * itemModels, itemAdapter), which must be set before the click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.AreaData;

import java.util.ArrayList;


public final class AreaAddClickListener implements View.OnClickListener
{

    public final WatermarkEditFragment7 areaEditor;
    public final AppCompatEditText customAreaInput;
    public final int position;
    public final BottomSheetDialog dialog;
    public final TabLayout tabLayout;

    public AreaAddClickListener(AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog, TabLayout tablayout, WatermarkEditFragment7 watermarkeditfragment7)
    {
        areaEditor = watermarkeditfragment7;
        customAreaInput = appCompatEditText;
        // Fixed at 4 rather than taken from a parameter; it is the same item row that the tab-0
        // block below updates by literal index.
        this.position = 4;
        tabLayout = tablayout;
        dialog = bottomSheetDialog;

    }

    @Override
    public void onClick(View view)
    {
        // ==================================================
        // CUSTOM AREA VALIDATION + SAVE LOGIC
        // ==================================================

        WatermarkEditFragment7 frag = areaEditor;

        AppCompatEditText inputField = customAreaInput;
        int selectedIndex = position;

        TabLayout tabs = tabLayout;
        BottomSheetDialog sheet = dialog;

        // Cleared before either block runs, so the flag resets even when nothing is saved.
        frag.sheetOpen = false;

        // Current saved custom-area collection
        ArrayList<AreaData.CustomAreaItem> customAreaList =
                frag.watermark.getAreaData().getCustomAreaItems();

        // =====================================================
        // ONLY INSERT IF:
        // - no custom area exists yet
        // - AND the input field is empty
        // =====================================================
        if (customAreaList.size() <= 0 &&
                inputField.getText().toString().trim().equals("")) {

            // Fall back to the pending title
            frag.savedArea = frag.pendingTitle;

            // Reached only with zero stored custom areas and a blank field, e.g. an empty list and
            // input "  ": savedArea becomes pendingTitle, row 4 shows it, and it becomes the first
            // list entry.
            frag.itemModels.get(selectedIndex).setValue(frag.savedArea);
            frag.itemAdapter.updateItem(frag.itemModels, selectedIndex);

            // Add new custom area item
            customAreaList.add(new AreaData.CustomAreaItem(true, frag.savedArea));

            // Store area collection back into the watermark
            AreaData areaData = frag.watermark.getAreaData();
            // The list belongs to this same AreaData, so writing it back and storing the AreaData
            // keeps the watermark's model in sync before refreshPreview redraws.
            areaData.setCustomAreaItems(customAreaList);
            frag.watermark.setAreaData(areaData);

            frag.refreshPreview();
        }

        // Tab 0 selected + saved area exists
        if (tabs.getTabAt(0).isSelected() &&
                frag.savedArea != null) {

            // Independent of the block above, so a savedArea left from earlier is re-applied to
            // row 4 whenever tab 0 is selected; skipped when savedArea is null.
            frag.itemModels.get(4).setValue(frag.savedArea);

            frag.itemAdapter.updateItem(frag.itemModels, 4);
        }

        // Dismissed on every path, including when nothing was saved.
        sheet.dismiss();
    }
}
