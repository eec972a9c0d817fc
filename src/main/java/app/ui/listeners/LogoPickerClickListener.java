/*
 * Handles the two buttons of a logo bottom sheet for WatermarkEditFragment: action 0 only closes
 * the sheet, and any other action saves a logo. When hasImage is false, a non-null coverBitmap is
 * written to a file through ImageFileUtils.saveLogo; when it is true, the existing logoUri is used
 * as is. In both cases a new selected LogoUri is placed at the front of logoUris with all others
 * deselected. The list is then saved to preferences, item row 0 is updated and the preview is
 * redrawn. Any exception shows a toast and keeps the sheet open.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.camera.ui.LogoAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class LogoPickerClickListener implements View.OnClickListener {
    /**
     * 0 closes without saving; every other value runs the save path.
     */
    public final int action;
    public final WatermarkEditFragment fragment;
    public final BottomSheetDialog dialog;

    public LogoPickerClickListener(WatermarkEditFragment watermarkEditFragment, BottomSheetDialog bottomSheetDialog, int i10) {
        this.action = i10;
        this.fragment = watermarkEditFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WatermarkEditFragment watermarkEditFragment = this.fragment;
                BottomSheetDialog sheetDialog = this.dialog;
                watermarkEditFragment.sheetOpen = false;
                sheetDialog.dismiss();
                return;
            default:
                WatermarkEditFragment watermarkEditFragment2 = this.fragment;
                BottomSheetDialog sheetDialog2 = this.dialog;
                watermarkEditFragment2.getClass();
                try {
                    if (!watermarkEditFragment2.hasImage) {

                        Bitmap bitmap = watermarkEditFragment2.coverBitmap;

                        // With hasImage false and no bitmap, nothing is added, but the later steps
                        // still save the list, mark settingsChanged and close the sheet.
                        if (bitmap != null) {
                            ImageFileUtils fileHelper = watermarkEditFragment2.fileHelper;
                            fileHelper.getClass();
                            String fileName = ImageFileUtils.saveLogo(watermarkEditFragment2.context2, bitmap);
                            ArrayList<LogoUri> arrayList = watermarkEditFragment2.logoUris;

                            // A null or empty list is replaced by a new one, so there is nothing
                            // to deselect; otherwise every existing logo is deselected, leaving
                            // the new one as the only selected entry.
                            if (arrayList == null || arrayList.size() <= 0) {
                                watermarkEditFragment2.logoUris = new ArrayList<>();
                            } else {
                                for (int i10 = 0; i10 < watermarkEditFragment2.logoUris.size(); i10++) {
                                    watermarkEditFragment2.logoUris.get(i10).setSelected(false);
                                }
                            }
                            // Reverse, append, reverse puts the new logo at index 0: [A, B]
                            // becomes [B, A], then [B, A, N], then [N, A, B].
                            Collections.reverse(watermarkEditFragment2.logoUris);
                            ArrayList<LogoUri> arrayList2 = watermarkEditFragment2.logoUris;
                            arrayList2.add(new LogoUri(fileName, true));

                            Collections.reverse(arrayList2);
                            // Clearing the bitmap means a later save with hasImage false adds
                            // nothing until a new bitmap is set.
                            watermarkEditFragment2.coverBitmap = null;
                            ArrayList<LogoUri> arrayList3 = watermarkEditFragment2.logoUris;
                            watermarkEditFragment2.refreshPreview();
                            watermarkEditFragment2.logoAdapter = new LogoAdapter(watermarkEditFragment2.context2, arrayList3);
                            watermarkEditFragment2.logoAdapter.callback = watermarkEditFragment2;
                        }
                    } else {

                        // This path assumes logoUris and logoUri are non-null; a null throws
                        // inside the try and ends in the toast.
                        for (int i11 = 0; i11 < watermarkEditFragment2.logoUris.size(); i11++) {
                            watermarkEditFragment2.logoUris.get(i11).setSelected(false);
                        }
                        Collections.reverse(watermarkEditFragment2.logoUris);
                        watermarkEditFragment2.logoUris.add(new LogoUri(watermarkEditFragment2.logoUri.toString(), true));

                        Collections.reverse(watermarkEditFragment2.logoUris);
                    }
                    watermarkEditFragment2.settingsChanged = true;
                    // The whole list, including the new selection, is saved to preferences before
                    // item row 0 and the preview are refreshed.
                    PreferenceUtility.setLogoModels(watermarkEditFragment2.context2, watermarkEditFragment2.logoUris);
                    watermarkEditFragment2.itemAdapter.updateItem(watermarkEditFragment2.itemModels, 0);
                    watermarkEditFragment2.refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(watermarkEditFragment2.context2, "Could not save the logo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This runs only after the try block completes, so the sheet stays open when an
                // exception was thrown.
                watermarkEditFragment2.sheetOpen = false;
                sheetDialog2.dismiss();
                return;
        }

    }
}
