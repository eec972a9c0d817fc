/*
 * Confirms a date format choice. The current time, formatted with the picked pattern, becomes the
 * value of item row 5 and that row is redrawn. The index is then stored in AppSettings and the
 * preview is refreshed before the sheet closes.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;

import settings.AppSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;

public final class DateFormatClickListener2 implements View.OnClickListener {
   public final WatermarkEditFragment3 host;
   public final BottomSheetDialog sheet;

   public DateFormatClickListener2(WatermarkEditFragment3 host, BottomSheetDialog sheet) {
      this.host = host;
      this.sheet = sheet;
   }

   @Override
   public final void onClick(View view) {
      WatermarkEditFragment3 host = this.host;
      BottomSheetDialog sheet = this.sheet;
      ItemModel model = host.itemModels.get(5);
      String dateFormat = host.dateFormats.get(host.dateFormatIndex).getDateFormat();
      model.setValue(WaterMarkView.formatCurrentTime(dateFormat));

      for (int i = 0; i < host.dateFormats.size(); ++i) {
         DateFormatModel formatModel = host.dateFormats.get(i);
         host.dateFormats.set(i, formatModel);
      }

      host.itemAdapter.updateItem(host.itemModels, 5);
      // Written before dismiss so that a dismiss listener that restores from AppSettings, as
      // DismissSaveListener does, keeps this choice rather than the old one.
      AppSettings.dateFormatIndex = host.dateFormatIndex;
      host.refreshPreview();
      sheet.dismiss();
   }
}
