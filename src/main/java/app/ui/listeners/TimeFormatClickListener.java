/*
 * Applies a 12- or 24-hour time format to one item row of WatermarkEditFragment6, depending on
 * whether a check icon is visible. It then stores the hour count in AppSettings.timeFormat,
 * updates the adapter and preview, and closes the sheet.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.ItemModel;

import settings.AppSettings;

public final class TimeFormatClickListener implements View.OnClickListener {
    public final WatermarkEditFragment6 fragment;
    public final ImageView checkView;
    /**
     * This is the row in the fragment's item list that shows the time; it is supplied by the
     * caller.
     */
    public final int itemIndex;
    public final BottomSheetDialog dialog;

    public TimeFormatClickListener(WatermarkEditFragment6 watermarkEditFragment6, ImageView imageView, int i10, BottomSheetDialog bottomSheetDialog) {
        this.fragment = watermarkEditFragment6;
        this.checkView = imageView;
        this.itemIndex = i10;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment6 watermarkEditFragment6 = this.fragment;
        ImageView imageView = this.checkView;
        int i10 = this.itemIndex;
        BottomSheetDialog sheetDialog = this.dialog;
        watermarkEditFragment6.getClass();
        int i11 = 12;
        // 0 is View.VISIBLE. A visible check selects 24-hour "HH:mm" (for example 14:05), while an
        // invisible or gone check keeps 12 and uses "hh:mm a" (02:05 PM in an English locale).
        if (imageView.getVisibility() == 0) {
            i11 = 24;
            ItemModel itemModel = watermarkEditFragment6.itemModels.get(i10);
            itemModel.setValue(WaterMarkView.formatCurrentTime("HH:mm"));
            // The row is enabled in both branches, whichever format is chosen.
            watermarkEditFragment6.itemModels.get(i10).setEnabled(true);
        } else {
            ItemModel itemModel2 = watermarkEditFragment6.itemModels.get(i10);
            itemModel2.setValue(WaterMarkView.formatCurrentTime("hh:mm a"));
            watermarkEditFragment6.itemModels.get(i10).setEnabled(true);
        }
        // timeFormat holds the hour count, 12 or 24, not a pattern string.
        AppSettings.timeFormat = i11;
        watermarkEditFragment6.itemAdapter.updateItems(watermarkEditFragment6.itemModels, i10);
        watermarkEditFragment6.refreshPreview();
        sheetDialog.dismiss();
    }
}
