/*
 * Runs one of three actions picked by kind. Case 0 calls runDelayedAction on a CameraActivity; any
 * other value opens the logo bottom sheet, case 1 for WatermarkEditFragment5 and all others for
 * WatermarkEditFragment6. Both sheet branches take the same steps: inflate the sheet layout, show
 * it fully expanded, bind the fragment's logo adapter in a five-column grid, preview the selected
 * logo, then wire the close, save and edit buttons. Fragment-specific listener classes carry each
 * branch's button behaviour.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.CropDialogButtonClickListener;
import app.ui.listeners.DateFormatClickListener3;
import app.ui.listeners.ImageClickPoster;
import app.ui.listeners.ImageClickSetupRunnable;
import app.ui.listeners.ListClickListener;
import app.ui.listeners.SupervisorClickListener;
import app.ui.listeners.WatermarkEditFragment5;
import app.ui.listeners.WatermarkEditFragment6;

import tasks.TaskRunner;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class LogoSheetRunnable implements Runnable {
    private final int kind;
    private final Object target;

    /**
     * kind picks the branch in run and decides which type target is cast to; a mismatch throws
     * ClassCastException.
     */
    public LogoSheetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched by value, so every other kind, not just 2, reaches the
        // WatermarkEditFragment6 branch.
        switch (kind) {
            case 0:
                CameraActivity activity = (CameraActivity) this.target;
                activity.runDelayedAction();
                return;
            case 1:
                WatermarkEditFragment5 fragment = (WatermarkEditFragment5) this.target;
                fragment.getClass();
                System.out.println("Doing background work in a coroutine-------------------------------");
                // The view is inflated without a parent and attached to the dialog through
                // setContentView below.
                View bottomSheetView = LayoutInflater.from(fragment.context).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
                bottomSheetDialog.setContentView(bottomSheetView);
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
                bottomSheetDialog.show();
                // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, dragging
                // the expanded sheet down hides it instead of stopping at the collapsed height.
                bottomSheetDialog.getBehavior().setState(3);
                bottomSheetDialog.getBehavior().setSkipCollapsed(true);
                RecyclerView rvLogo = bottomSheetView.findViewById(R.id.rv_logo);
                ImageView imgSaveFinal = bottomSheetView.findViewById(R.id.img_save_final);
                ImageView edtImage = bottomSheetView.findViewById(R.id.edt_image);
                // Kept in a fragment field rather than a local, so it stays reachable after run
                // returns.
                fragment.previewImage = bottomSheetView.findViewById(R.id.img_logo);
                ImageView imgCloseSheet = bottomSheetView.findViewById(R.id.img_close_sheet);
                rvLogo.setNestedScrollingEnabled(false);
                // The grid lays out five logos per row using the fragment's own logoAdapter.
                rvLogo.setLayoutManager(new GridLayoutManager(bottomSheetView.getContext(), 5));
                rvLogo.setAdapter(fragment.logoAdapter);
                // Shows the selected logo, scaled to 150dp, in the preview
                try {
                    // Scans every entry and loads each selected one from its file path; if several
                    // are selected the last one wins, and if none is, logoBitmap keeps whatever
                    // value it already had.
                    for (int i = 0; i < fragment.logoUris.size(); i++) {
                        if (fragment.logoUris.get(i).isSelected()) {
                            ImageFileUtils imageFileUtils = fragment.imageFileUtils;
                            Context context = fragment.context;
                            Uri fromFile = Uri.fromFile(new File(fragment.logoUris.get(i).getLogoUri()));
                            imageFileUtils.getClass();
                            fragment.logoBitmap = ImageFileUtils.loadBitmap(context, fromFile);
                        }
                    }
                    new ByteArrayOutputStream();
                    BitmapHelper bitmapHelper = fragment.bitmapHelper;
                    Bitmap bitmap = fragment.logoBitmap;
                    fragment.viewUtils.getClass();
                    // The pixel size from dpToPx is the only size argument BitmapHelper.resize
                    // receives.
                    int dpToPx = ViewUtils.dpToPx(150);
                    bitmapHelper.getClass();

                    Bitmap resized = BitmapHelper.resize(bitmap, dpToPx);

                    // Glide loads the already resized Bitmap straight into the preview ImageView
                    // stored on the fragment.
                    Glide.with(fragment.context).load(resized).into(fragment.previewImage);
                } catch (Exception e) {
                    // Any failure while loading, resizing or showing the logo is only logged; the
                    // sheet stays open and the buttons below are still wired.
                    Log.e("LogoSheetRunnable", "Could not show logo preview", e);
                }


                // The close button, the save button and the edit button each get a listener bound
                // to this fragment and sheet; the save setup runs through TaskRunner instead of
                // being set here directly.
                imgCloseSheet.setOnClickListener(new SupervisorClickListener(fragment, bottomSheetDialog, 1));
                TaskRunner.run(new ImageClickSetupRunnable(fragment, imgSaveFinal, bottomSheetDialog));
                edtImage.setOnClickListener(new ListClickListener(3, fragment));
                return;
            default:
                // Same flow as case 1 for WatermarkEditFragment6, whose fields carry other names:
                // context8, previewImageView, imageLoader, imageHelper and dimensionHelper.
                WatermarkEditFragment6 fragment2 = (WatermarkEditFragment6) this.target;
                fragment2.getClass();
                System.out.println("Doing background work in a coroutine-------------------------------");
                View bottomSheetView2 = LayoutInflater.from(fragment2.context8).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(fragment2.context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialog2.setContentView(bottomSheetView2);
                if (bottomSheetDialog2.isShowing()) {
                    bottomSheetDialog2.dismiss();
                }
                bottomSheetDialog2.show();
                bottomSheetDialog2.getBehavior().setState(3);
                bottomSheetDialog2.getBehavior().setSkipCollapsed(true);
                RecyclerView rvLogo2 = bottomSheetView2.findViewById(R.id.rv_logo);
                ImageView imgSaveFinal2 = bottomSheetView2.findViewById(R.id.img_save_final);
                ImageView edtImage2 = bottomSheetView2.findViewById(R.id.edt_image);
                fragment2.previewImageView = bottomSheetView2.findViewById(R.id.img_logo);
                ImageView imgCloseSheet2 = bottomSheetView2.findViewById(R.id.img_close_sheet);
                rvLogo2.setNestedScrollingEnabled(false);
                rvLogo2.setLayoutManager(new GridLayoutManager(bottomSheetView2.getContext(), 5));
                rvLogo2.setAdapter(fragment2.logoAdapter);
                // Shows the selected logo, scaled to 150dp, in the preview
                try {
                    // As in case 1, the last selected logo is the one loaded, and none selected
                    // leaves logoBitmap unchanged.
                    for (int i2 = 0; i2 < fragment2.logoUris.size(); i2++) {
                        if (fragment2.logoUris.get(i2).isSelected()) {
                            ImageFileUtils defaultHelper = fragment2.imageLoader;
                            Context context2 = fragment2.context8;
                            Uri fromFile2 = Uri.fromFile(new File(fragment2.logoUris.get(i2).getLogoUri()));
                            defaultHelper.getClass();
                            fragment2.logoBitmap = ImageFileUtils.loadBitmap(context2, fromFile2);
                        }
                    }
                    new ByteArrayOutputStream();
                    BitmapHelper bitmapHelper2 = fragment2.imageHelper;
                    Bitmap bitmap2 = fragment2.logoBitmap;
                    fragment2.dimensionHelper.getClass();
                    int dpToPx2 = ViewUtils.dpToPx(150);
                    bitmapHelper2.getClass();

                    Bitmap resized2 = BitmapHelper.resize(bitmap2, dpToPx2);

                    Glide.with(fragment2.context8).load(resized2).into(fragment2.previewImageView);
                } catch (Exception e2) {
                    // Same tag and message as case 1, so the log alone does not tell the two
                    // fragments apart.
                    Log.e("LogoSheetRunnable", "Could not show logo preview", e2);
                }


                // Close, save and edit use the WatermarkEditFragment6 counterparts of the case 1
                // listeners.
                imgCloseSheet2.setOnClickListener(new DateFormatClickListener3(fragment2, bottomSheetDialog2, 1));
                TaskRunner.run(new ImageClickPoster(fragment2, imgSaveFinal2, bottomSheetDialog2));
                edtImage2.setOnClickListener(new CropDialogButtonClickListener(4, fragment2));
                return;
        }
    }
}
