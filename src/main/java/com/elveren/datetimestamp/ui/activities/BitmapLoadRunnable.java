/*
 * Loads a logo or refreshes weather for the camera screen, picked by scenario. Scenario 0 reads
 * the activity's logo list, loads the selected logo and stores it in the activity's logoBitmap at
 * 150dp. Any other value calls refreshWeather on the activity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Runnable for logo bitmap loading or a weather refresh, chosen by {@code scenario}. */
public final class BitmapLoadRunnable implements Runnable {

    /**
     * Only 0 loads the logo; every other value, negative or positive, refreshes weather.
     */
    public final int scenario;
    public final CameraActivity activity;

    public BitmapLoadRunnable(CameraActivity activity, int scenario) {
        this.scenario = scenario;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (scenario) {
            case 0: {
                // load the selected logo and scale it to 150dp
                CameraActivity act = this.activity;
                Bitmap selectedBitmap = null;
                // Each selected entry is loaded in turn, so with several selected the last one
                // wins. With none selected, selectedBitmap stays null and logoBitmap keeps its
                // earlier value.
                for (int i = 0; i < act.logoUris.size(); i++) {
                    if (act.logoUris.get(i).isSelected()) {
                        selectedBitmap = act.settingsHelper.loadBitmap(act,
                                Uri.fromFile(new File(act.logoUris.get(i).getLogoUri())));
                    }
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (selectedBitmap != null) {
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    BitmapHelper bitmapUtility = act.bitmapUtility;
                    ViewUtils cameraUtils = act.cameraUtils;
                    cameraUtils.getClass();
                    // The target size is 150dp converted to pixels by ViewUtils.dpToPx for the
                    // given bitmap.
                    act.logoBitmap = bitmapUtility.resize(selectedBitmap, ViewUtils.dpToPx(150));
                }
                return;
            }
            default: {
                // refresh weather
                CameraActivity act = activity;
                act.refreshWeather();
                return;
            }
        }
    }
}
