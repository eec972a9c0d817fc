/*
 * Runnable that does one of three jobs, chosen by kind, on the object held in target. Kind 0
 * recomputes the camera activity's bitmap sink positions and posts one follow-up to the UI thread.
 * Kind 1 builds and shows the logo bottom sheet for the watermark settings fragment. Kind 2 builds
 * a watermark preview view for the editor fragment and hands it on to be rendered. Any other kind
 * does nothing. Each case casts target without a check, so the caller must pair each kind with the
 * matching target type or the cast throws ClassCastException.
 */
package com.elveren.datetimestamp.ui.activities;

import android.graphics.Bitmap;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.ui.listeners.ActionClickListener2;
import app.ui.listeners.BackgroundWorkRunnable;
import app.ui.listeners.WatermarkEditorFragment;
import app.ui.listeners.WatermarkSettingsFragment;
import app.camera.ui.DialogClickListener;
import tasks.TaskRunner;
import app.watermark.view.WaterMarkView;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Chooses the case in run(): 0, 1 or 2, and any other value is a no-op. It is fixed at
     * construction.
     */
    public final int kind;
    /**
     * Owner object for the chosen kind: a TemplateResultCallback, a WatermarkSettingsFragment or a
     * WatermarkEditorFragment.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TemplateResultCallback templateResultCallback = (TemplateResultCallback) this.target;
                // Each path posts one follow-up to the UI thread. An Exception from initPositions()
                // posts CameraRunnable kind 0 and returns. Any other Throwable posts the refresh
                // lambda and is then rethrown. Success posts ActionRunnable kind 1.
                try {
                    try {
                        templateResultCallback.cameraActivity.bitmapSink.initPositions();
                    } catch (Exception e) {
                        e.printStackTrace();
                        templateResultCallback.cameraActivity.runOnUiThread(new CameraRunnable(0, templateResultCallback));
                        return;
                    }
                } catch (Throwable th) {
                    templateResultCallback.cameraActivity.runOnUiThread(() -> TemplateResultCallback.refreshAfterTemplateChange(templateResultCallback));
                    // The refresh is queued before the rethrow, so the UI is still brought up to
                    // date when the error propagates to whoever runs this task.
                    throw th;
                }
                // Reached only when initPositions() returned normally.
                templateResultCallback.cameraActivity.runOnUiThread(new com.elveren.datetimestamp.helpers.ActionRunnable(1, templateResultCallback));
                return;

            case 1:
                WatermarkSettingsFragment watermarkSettingsFragment = (WatermarkSettingsFragment) this.target;
                System.out.println("Doing background work in a coroutine-------------------------------");
                // Inflated with no parent; the dialog becomes its container through
                // setContentView.
                View inflate = LayoutInflater.from(watermarkSettingsFragment.appContext).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog dialog = new BottomSheetDialog(watermarkSettingsFragment.appContext, R.style.BottomSheetDialogTheme);
                dialog.setContentView(inflate);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height. With
                // skipCollapsed set, a downward drag hides it instead of stopping at the collapsed
                // height.
                dialog.getBehavior().setState(3);
                dialog.getBehavior().setSkipCollapsed(true);
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_logo);
                ImageView saveImage = inflate.findViewById(R.id.img_save_final);
                ImageView editImage = inflate.findViewById(R.id.edt_image);
                // Stored on the fragment so that code outside this method can reach the logo view
                // later; the preview below loads into it.
                watermarkSettingsFragment.logoImageView = (ImageView) inflate.findViewById(R.id.img_logo);
                ImageView closeImage = inflate.findViewById(R.id.img_close_sheet);
                recyclerView.setNestedScrollingEnabled(false);
                // Five logo cells per row.
                recyclerView.setLayoutManager(new GridLayoutManager(watermarkSettingsFragment.appContext, 5));
                recyclerView.setAdapter(watermarkSettingsFragment.logoAdapter);
                try {
                    // Load the selected logo and show a scaled preview
                    for (int i2 = 0; i2 < watermarkSettingsFragment.logoUris.size(); i2++) {
                        // Each selected entry overwrites logoBitmap, so when several are marked
                        // the last one wins. When none is selected, the bitmap the fragment
                        // already held is used.
                        if (watermarkSettingsFragment.logoUris.get(i2).isSelected()) {
                            watermarkSettingsFragment.logoBitmap = watermarkSettingsFragment.bitmapLoader.loadBitmap(watermarkSettingsFragment.appContext, Uri.fromFile(new File(watermarkSettingsFragment.logoUris.get(i2).getLogoUri())));
                        }
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The target size is 150 dp, converted to pixels by dpToPx for this screen.
                    Bitmap scaledLogo = watermarkSettingsFragment.bitmapUtils.resize(watermarkSettingsFragment.logoBitmap, watermarkSettingsFragment.dpConverter.dpToPx(150));
                    Glide.with(watermarkSettingsFragment.appContext).load(scaledLogo).into(watermarkSettingsFragment.logoImageView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The close button gets DialogClickListener kind 1 with this fragment and this
                // same dialog.
                closeImage.setOnClickListener(new DialogClickListener(1, watermarkSettingsFragment, dialog));
                // The save button's wiring is handed to TaskRunner together with the
                // dialog.
                TaskRunner.run(new BackgroundWorkRunnable(watermarkSettingsFragment, saveImage, dialog));
                // The edit button is handled by ActionClickListener2 kind 0 on the fragment.
                editImage.setOnClickListener(new ActionClickListener2(0, watermarkSettingsFragment));
                return;
            case 2:
                WatermarkEditorFragment watermarkEditorFragment = (WatermarkEditorFragment) this.target;
                // Every run builds a new WaterMarkView and replaces the fragment's earlier
                // preview.
                watermarkEditorFragment.previewConfig = new WaterMarkView(watermarkEditorFragment.appContext);
                // The template is set first, because the loop below looks up its field views
                // through getTemplateView().
                watermarkEditorFragment.previewConfig.setTemplateView(R.layout.watermark_office3);
                watermarkEditorFragment.previewConfig.setTextValues(watermarkEditorFragment.watermarkConfig);
                watermarkEditorFragment.previewConfig.setColorCode(watermarkEditorFragment.tempColor);
                // Disabled fields: the first one keeps its space, the others collapse
                for (int i3 = 0; i3 < watermarkEditorFragment.itemModels.size(); i3++) {
                    boolean enabled = watermarkEditorFragment.itemModels.get(i3).isEnabled();
                    if (i3 == 0) {
                        if (enabled) {
                            // Visibility values: 0 is VISIBLE, 4 is INVISIBLE (the view keeps its
                            // space), 8 is GONE (the view takes no space).
                            watermarkEditorFragment.previewConfig.getTemplateView().findViewById(watermarkEditorFragment.agendaLayoutIds[i3].intValue()).setVisibility(0);
                        } else {
                            watermarkEditorFragment.previewConfig.getTemplateView().findViewById(watermarkEditorFragment.agendaLayoutIds[i3].intValue()).setVisibility(4);
                        }
                    } else if (enabled) {
                        watermarkEditorFragment.previewConfig.getTemplateView().findViewById(watermarkEditorFragment.agendaLayoutIds[i3].intValue()).setVisibility(0);
                    } else {
                        watermarkEditorFragment.previewConfig.getTemplateView().findViewById(watermarkEditorFragment.agendaLayoutIds[i3].intValue()).setVisibility(8);
                    }
                }
                // captureLayout refers to the same template view that buildPreviewBitmap reaches
                // through previewConfig.
                watermarkEditorFragment.captureLayout = watermarkEditorFragment.previewConfig.getTemplateView();
                watermarkEditorFragment.buildPreviewBitmap(watermarkEditorFragment.previewConfig);
                return;
            default:
                return;
        }
    }

    public BackgroundTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
