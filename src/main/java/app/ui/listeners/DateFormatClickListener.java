/*
 * Confirms a date format choice from a bottom sheet for one of two fragment types, picked by kind:
 * 0 targets WatermarkEditFragment2 and every other kind targets WatermarkEditorFragment2. Both
 * paths format the current time with the chosen pattern and write it into an item row. They then
 * refresh that row and the preview, store the chosen index in AppSettings.dateFormatIndex and
 * dismiss the sheet.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import settings.AppSettings;

public final class DateFormatClickListener
    implements android.view.View.OnClickListener
{
    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog dialog;
    /**
     * Selects the owner's concrete type; the owner must match it or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;

    public DateFormatClickListener(BaseWatermarkFragment owner, BottomSheetDialog dialog, int i)
    {
        kind = i;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
        case 0:
            WatermarkEditFragment2 watermarkeditfragment2 = (WatermarkEditFragment2)owner;
            AppCompatDialog formatSheet = dialog;
            // Row 2 of this fragment's item list holds the date, and its new value is the current
            // time formatted with the pattern at dateFormatIndex.
            watermarkeditfragment2.itemModels.get(2).setValue(WaterMarkView.formatCurrentTime(watermarkeditfragment2.dateFormats.get(watermarkeditfragment2.dateFormatIndex).getDateFormat()));
            for (int i = 0; i < watermarkeditfragment2.dateFormats.size(); i++)
            {
                DateFormatModel dateformatmodel = watermarkeditfragment2.dateFormats.get(i);
                watermarkeditfragment2.dateFormats.set(i, dateformatmodel);
            }

            watermarkeditfragment2.itemAdapter.updateItem(watermarkeditfragment2.itemModels, 2);
            // Publishing the index lets ModeDismissListener and SettingsDismissListener copy it
            // back into fragments when their sheets close.
            AppSettings.dateFormatIndex = watermarkeditfragment2.dateFormatIndex;
            watermarkeditfragment2.refreshPreview();
            watermarkeditfragment2.sheetOpen = false;
            formatSheet.dismiss();
            break;

        default:
            WatermarkEditorFragment2 watermarkeditorfragment2 = (WatermarkEditorFragment2)owner;
            AppCompatDialog dateSheet = dialog;
            // In this fragment the date sits in row 4, and the chosen index comes from masterInt.
            watermarkeditorfragment2.itemModels.get(4).setValue(WaterMarkView.formatCurrentTime(watermarkeditorfragment2.dateFormats.get(watermarkeditorfragment2.masterInt).getDateFormat()));
            for (int j = 0; j < watermarkeditorfragment2.dateFormats.size(); j++)
            {
                DateFormatModel dateformatmodel1 = watermarkeditorfragment2.dateFormats.get(j);
                watermarkeditorfragment2.dateFormats.set(j, dateformatmodel1);
            }

            watermarkeditorfragment2.itemAdapter.updateItem(watermarkeditorfragment2.itemModels, 4);
            AppSettings.dateFormatIndex = watermarkeditorfragment2.masterInt;
            watermarkeditorfragment2.refreshPreview();
            dateSheet.dismiss();
            break;
        }
    }
}
