/*
 * Confirms one of two bottom sheets, chosen by kind. Kind 0 commits a WatermarkEditFragment's
 * supervisorValue. It adds the name to the watermark's supervisor list if missing and marks
 * matching entries selected and all others unselected. It then stores the list back, shows the
 * name in row 13 and refreshes the preview. Any other kind clears a WatermarkEditFragment5's
 * previewBitmap, logoUri and editing flag. Both paths dismiss the sheet.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import java.util.ArrayList;
import java.util.Collections;

public final class SupervisorClickListener
    implements android.view.View.OnClickListener
{

    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SupervisorClickListener(BaseWatermarkFragment owner, BottomSheetDialog dialog, int i)
    {
        kind = i;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
            WatermarkEditFragment watermarkeditfragment = (WatermarkEditFragment)owner;
            AppCompatDialog supervisorSheet = dialog;
            // With no supervisorValue the list is left as it is and the sheet just closes.
            if (watermarkeditfragment.supervisorValue != null)
            {
                watermarkeditfragment.sheetOpen = false;
                WaterMark2.SupervisorData supervisorData = watermarkeditfragment.waterMark.getSupervisorData();
                ArrayList<WaterMark2.SupervisorData.SupervisorItem> arraylist = supervisorData.getSupervisorList();
                WaterMark2.SupervisorData.SupervisorItem newItem = new WaterMark2.SupervisorData.SupervisorItem();
                newItem.setSupervisorStr(watermarkeditfragment.supervisorValue);
                BaseWatermarkFragment.SupervisorFilter supervisorfilter = new BaseWatermarkFragment.SupervisorFilter<>(watermarkeditfragment.waterMark);
                supervisorfilter.items = arraylist;
                // new names are put at the top of the list
                if (!supervisorfilter.contains(watermarkeditfragment.supervisorValue))
                {
                    // Reversing, appending and reversing again puts the new item at index 0 and
                    // keeps the others in order: for [A, B], adding C gives [B, A], then [B, A,
                    // C], then [C, A, B].
                    Collections.reverse(arraylist);
                    arraylist.add(newItem);
                    Collections.reverse(arraylist);
                }
                // Selection is cleared on every entry first and then set on each entry whose
                // string equals supervisorValue.
                for (WaterMark2.SupervisorData.SupervisorItem supervisorItem : arraylist)
                    supervisorItem.setSelected(false);
                for (int i = 0; i < arraylist.size(); i++)
                    if (watermarkeditfragment.supervisorValue.equals(arraylist.get(i).getSupervisorStr()))
                        arraylist.get(i).setSelected(true);

                supervisorData.setSupervisorList(arraylist);
                watermarkeditfragment.waterMark.setSupervisorData(supervisorData);
                watermarkeditfragment.itemModels.get(13).setValue(watermarkeditfragment.supervisorValue);
                watermarkeditfragment.itemAdapter.updateItem(watermarkeditfragment.itemModels, 13);
                watermarkeditfragment.refreshPreview();
            }
            supervisorSheet.dismiss();
            break;

        default:
            WatermarkEditFragment5 watermarkeditfragment5 = (WatermarkEditFragment5)owner;
            AppCompatDialog logoSheet = dialog;
            // Clearing the preview bitmap and logo reference discards the pending logo choice.
            watermarkeditfragment5.previewBitmap = null;
            watermarkeditfragment5.logoUri = null;
            watermarkeditfragment5.editingActive = false;
            logoSheet.dismiss();
            break;
        }
    }
}
