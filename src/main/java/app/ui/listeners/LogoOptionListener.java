/*
 * Handles the confirm button of two bottom sheets, picked by kind. Kind 0 works on
 * WatermarkEditFragment2: it puts a new or chosen logo at the front of the fragment's logo list as
 * the selected entry, saves the list to preferences and refreshes row 0 and the preview. Any other
 * kind works on WatermarkEditFragment5: it writes the current time, formatted with the chosen date
 * format, into row 8, records that choice in AppSettings.dateFormatIndex and redraws. Each branch
 * dismisses its sheet when it finishes.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.camera.ui.LogoAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;

public final class LogoOptionListener implements View.OnClickListener {
    /**
     * 0 selects the logo branch and any other value selects the date-format branch. The owner must
     * be the matching fragment class or the cast throws.
     */
    public final int kind;

    public final BaseWatermarkFragment owner;

    public final BottomSheetDialog sheet;


    public LogoOptionListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.owner = baseWatermarkFragment;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment5 watermarkEditFragment5;
        WatermarkEditFragment2 watermarkEditFragment2;
        int i = 0;
        switch (this.kind) {
            case 0:
                watermarkEditFragment2 = (WatermarkEditFragment2) this.owner;
                BottomSheetDialog sheetDialog2 = this.sheet;
                watermarkEditFragment2.getClass();
                // Any exception in the logo path is printed and shown, and the sheet is left open,
                // so the choice is not dismissed as if it had been saved.
                try {
                    // When no logo is loading, a bitmap held in backgroundBitmap is saved to a
                    // file and added. When a logo is loading, the existing logoUri is reused
                    // instead. If neither branch runs, only the common steps below happen.
                    if (!watermarkEditFragment2.logoLoading) {
                        Bitmap bitmap2 = watermarkEditFragment2.backgroundBitmap;
                        if (bitmap2 != null) {
                            ImageFileUtils imageFileUtils = watermarkEditFragment2.fileUtility;
                            Context context = watermarkEditFragment2.context4;
                            imageFileUtils.getClass();
                            String saveLogo = ImageFileUtils.saveLogo(context, bitmap2);
                            ArrayList<LogoUri> arrayList2 = watermarkEditFragment2.logoUris;
                            // A null or empty list is replaced by a new one. Otherwise every entry
                            // is deselected so that the new logo is the only selected one.
                            if (arrayList2 == null || arrayList2.size() <= 0) {
                                watermarkEditFragment2.logoUris = new ArrayList<>();
                            } else {
                                while (i < watermarkEditFragment2.logoUris.size()) {
                                    watermarkEditFragment2.logoUris.get(i).setSelected(false);
                                    i++;
                                }
                            }
                            // Reversing, appending and reversing back puts the new logo at index
                            // 0. For [A, B], reverse gives [B, A], append gives [B, A, N], and
                            // reverse gives [N, A, B].
                            Collections.reverse(watermarkEditFragment2.logoUris);
                            watermarkEditFragment2.logoUris.add(new LogoUri(saveLogo, true));
                            Collections.reverse(watermarkEditFragment2.logoUris);
                            // Cleared so that a later click does not save the same bitmap a second
                            // time.
                            watermarkEditFragment2.backgroundBitmap = null;
                            ArrayList<LogoUri> arrayList3 = watermarkEditFragment2.logoUris;
                            watermarkEditFragment2.refreshPreview();
                            // A fresh adapter is built over the updated list, with the fragment as
                            // its callback.
                            LogoAdapter logoAdapter = new LogoAdapter(watermarkEditFragment2.context4, arrayList3);
                            watermarkEditFragment2.logoAdapter = logoAdapter;
                            logoAdapter.callback = watermarkEditFragment2;
                        }
                    } else if (watermarkEditFragment2.logoUris.size() > 0) {
                        while (i < watermarkEditFragment2.logoUris.size()) {
                            watermarkEditFragment2.logoUris.get(i).setSelected(false);
                            i++;
                        }
                        Collections.reverse(watermarkEditFragment2.logoUris);
                        // Removes an earlier entry with the same uri so the logo is not listed
                        // twice once it is re-added. This loop runs on the reversed list.
                        for (int i2 = 0; i2 < watermarkEditFragment2.logoUris.size(); i2++) {
                            if (watermarkEditFragment2.logoUris.get(i2).getLogoUri().equals(watermarkEditFragment2.logoUri.toString())) {
                                watermarkEditFragment2.logoUris.remove(watermarkEditFragment2.logoUris.get(i2));
                            }
                        }
                        // Appending to the reversed list and then reversing back makes this logo
                        // the first entry, and it is selected.
                        watermarkEditFragment2.logoUris.add(new LogoUri(watermarkEditFragment2.logoUri.toString(), true));
                        Collections.reverse(watermarkEditFragment2.logoUris);
                    }
                    // These steps run for both logo paths, and also when neither path saved
                    // anything, so preferences receive the list as it now stands.
                    watermarkEditFragment2.settingsChanged = true;
                    PreferenceUtility.setLogoModels(watermarkEditFragment2.context4, watermarkEditFragment2.logoUris);
                    watermarkEditFragment2.itemAdapter.updateItem(watermarkEditFragment2.itemModels, 0);
                    watermarkEditFragment2.refreshPreview();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(watermarkEditFragment2.context4, "Could not save the logo", Toast.LENGTH_SHORT).show();
                    return;
                }
                sheetDialog2.dismiss();
                return;
            default:
                watermarkEditFragment5 = (WatermarkEditFragment5) this.owner;
                BottomSheetDialog sheetDialog3 = this.sheet;
                ItemModel itemModel = watermarkEditFragment5.itemModels.get(8);
                // dateTimeFormat is an index into dateFormats. Its pattern formats the current
                // time that row 8 shows.
                String format = watermarkEditFragment5.dateFormats.get(watermarkEditFragment5.dateTimeFormat).getDateFormat();
                itemModel.setValue(WaterMarkView.formatCurrentTime(format));
                while (i < watermarkEditFragment5.dateFormats.size()) {
                    DateFormatModel dateFormatModel = watermarkEditFragment5.dateFormats.get(i);
                    watermarkEditFragment5.dateFormats.set(i, dateFormatModel);
                    i++;
                }
                watermarkEditFragment5.itemAdapter.updateItem(watermarkEditFragment5.itemModels, 8);
                // Stored globally. DialogDismissListener3 reads this value back into
                // WatermarkEditFragment when its dialog closes.
                AppSettings.dateFormatIndex = watermarkEditFragment5.dateTimeFormat;
                watermarkEditFragment5.refreshPreview();
                sheetDialog3.dismiss();
                return;
        }
    }
}
