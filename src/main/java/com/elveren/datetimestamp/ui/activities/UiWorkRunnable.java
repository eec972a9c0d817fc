/*
 * Runs one of three jobs picked by scenario. 0 enables the whole camera screen root layout again
 * through ViewUtils.setEnabledRecursive. 1 opens an expanded logo bottom sheet for a
 * WatermarkEditFragment7: it lists logos in a five-column grid, previews the selected logo at
 * 150dp, and wires close, save and edit actions. Any other value builds a WaterMarkView from a
 * WatermarkEditFragment5's data and the service template, sets each item row's visibility and
 * captures it. Each target is cast to the type its scenario needs.
 */
package com.elveren.datetimestamp.ui.activities;

import tasks.TaskRunner;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.binding.CameraScreenBinding;
import app.ui.listeners.BackgroundWorkRunnable2;
import app.ui.listeners.DialogSaveClickListener;
import app.ui.listeners.WatermarkEditFragment5;
import app.ui.listeners.WatermarkEditFragment7;
import app.watermark.view.WaterMarkView;

/** Runs UI work on an activity or fragment, chosen by {@code scenario}. */
public final class UiWorkRunnable implements Runnable {

    public final int scenario;
    /**
     * Target types: CameraActivity.CameraEventListener for 0, WatermarkEditFragment7 for 1, and
     * WatermarkEditFragment5 for any other value.
     */
    public final Object scenarioTarget;

    public UiWorkRunnable(int scenario, Object scenarioTarget) {
        this.scenario = scenario;
        this.scenarioTarget = scenarioTarget;
    }

    @Override
    public final void run() {
        switch (scenario) {
            case 0: {
                // enable the layout again
                CameraActivity act = ((CameraActivity.CameraEventListener) scenarioTarget).outer;
                ViewUtils viewUtils = act.cameraUtils;
                LinearLayout layout = ((CameraScreenBinding) act.binding).root;
                // Passed as a boxed Boolean.TRUE, so the root and the views under it are set
                // enabled.
                Boolean enable = Boolean.TRUE;
                viewUtils.getClass();
                ViewUtils.setEnabledRecursive(layout, enable);
                return;
            }
            case 1: {
                // show the logo bottom sheet with the selected logo as preview
                WatermarkEditFragment7 frag = (WatermarkEditFragment7) scenarioTarget;
                frag.getClass();
                System.out.println("Doing background work in a coroutine-------------------------------");
                View sheetView = LayoutInflater.from(frag.appContext).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(frag.appContext, R.style.BottomSheetDialogTheme);
                bottomSheetDialog2.setContentView(sheetView);
                if (bottomSheetDialog2.isShowing()) {
                    bottomSheetDialog2.dismiss();
                }
                bottomSheetDialog2.show();
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, dragging
                // the sheet down hides it instead of stopping at the collapsed height.
                bottomSheetDialog2.getBehavior().setState(3);
                bottomSheetDialog2.getBehavior().setSkipCollapsed(true);
                RecyclerView rvLogo = sheetView.findViewById(R.id.rv_logo);
                ImageView imgSave = sheetView.findViewById(R.id.img_save_final);
                ImageView imgEdit = sheetView.findViewById(R.id.edt_image);
                frag.previewImage = (ImageView) sheetView.findViewById(R.id.img_logo);
                ImageView imgClose = sheetView.findViewById(R.id.img_close_sheet);
                rvLogo.setNestedScrollingEnabled(false);
                // Five logo cells per grid row, fed by the fragment's shared logoAdapter.
                rvLogo.setLayoutManager(new GridLayoutManager(sheetView.getContext(), 5));
                rvLogo.setAdapter(frag.logoAdapter);
                // Any exception while loading or scaling is logged and leaves the preview
                // empty. The listeners below are attached either way.
                try {
                    // Each selected logo is loaded in turn, so the last selected one ends up in
                    // logoBitmap. With none selected, the fragment's earlier logoBitmap is used
                    // for the preview.
                    for (int index = 0; index < frag.logoUris.size(); index++) {
                        if (frag.logoUris.get(index).isSelected()) {
                            frag.logoBitmap = frag.uriBitmapLoader.loadBitmap(frag.appContext, Uri.fromFile(new File(frag.logoUris.get(index).getLogoUri())));
                        }
                    }
                    ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
                    // The target size is 150dp converted by the fragment's dpConverter, and Glide
                    // then shows the scaled bitmap in the sheet's preview image.
                    Bitmap scaledLogo = frag.bitmapScaler.resize(frag.logoBitmap, frag.dpConverter.dpToPx(150));
                    Glide.with(frag.appContext).load(scaledLogo).into(frag.previewImage);
                } catch (Exception e) {
                    Log.e("UiWorkRunnable", "Could not load the logo preview", e);
                }
                // The close icon gets a DialogSaveClickListener of scenario 2 holding the fragment
                // and this sheet.
                imgClose.setOnClickListener(new DialogSaveClickListener(2, frag, bottomSheetDialog2));
                // TaskRunner.run receives a BackgroundWorkRunnable2 holding the fragment, the save
                // icon and the sheet, rather than a listener being set on the save icon here.
                TaskRunner.run(new BackgroundWorkRunnable2(frag, imgSave, bottomSheetDialog2));
                // The edit icon gets an ActionClickListener2 of scenario 1 holding the fragment.
                imgEdit.setOnClickListener(new ActionClickListener2(1, frag));
                return;
            }
            default: {
                // build the WaterMarkView from the config and capture it
                WatermarkEditFragment5 frag = (WatermarkEditFragment5) scenarioTarget;
                frag.getClass();
                frag.previewHolder = new WaterMarkView(frag.context);
                frag.previewHolder.setTemplateView(R.layout.watermark_service3);
                frag.previewHolder.setTextValues(frag.watermark);
                frag.previewHolder.setColorCode(frag.fontName);
                // itemModels and companyLayoutIds are matched by index, so companyLayoutIds needs
                // at least as many ids as itemModels has entries.
                for (int index = 0; index < frag.itemModels.size(); index++) {
                    if (frag.itemModels.get(index).isEnabled()) {
                        frag.previewHolder.getTemplateView().findViewById(frag.companyLayoutIds[index]).setVisibility(0);
                    } else if (index == 1) {
                        frag.previewHolder.getTemplateView().findViewById(frag.companyLayoutIds[index]).setVisibility(View.INVISIBLE);
                    } else {
                        frag.previewHolder.getTemplateView().findViewById(frag.companyLayoutIds[index]).setVisibility(View.GONE);
                    }
                }
                frag.captureLayout = frag.previewHolder.getTemplateView();
                // The template view is saved in captureLayout first, then the whole WaterMarkView
                // is handed to captureWatermark.
                frag.captureWatermark(frag.previewHolder);
                return;
            }
        }
    }
}
