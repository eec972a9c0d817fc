/*
 * Routes a tap by type: 0 selects a template row in the category sheet and rebuilds the camera
 * watermarks, 1 closes a bottom sheet, and any other value hands back-press handling to a
 * WatermarkEditFragment3. For type 0 the target is a CategoryAdapter holder, and its outer
 * adapter's listener must be the CameraActivity. The choice is saved to MARK_CAMERA_PREFS and the
 * activity fields are updated. Then the watermark, location and preview views are redrawn in a
 * fixed order.
 */
package app.camera.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CameraStartupRunnable2;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.ui.listeners.WatermarkEditFragment3;
import listeners.RatioListener;
import settings.AppSettings;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MenuClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder)this.target;

                // Tapping the row that is already selected does nothing.
                if (categoryViewHolder.outer.position != categoryViewHolder.getAdapterPosition()) {

                    // The old row is notified before position moves, so both the old row and the
                    // new row redraw with the updated selection.
                    categoryViewHolder.outer.notifyItemChanged(categoryViewHolder.outer.position, new Object());
                    categoryViewHolder.outer.position = categoryViewHolder.getAdapterPosition();
                    categoryViewHolder.outer.notifyItemChanged(categoryViewHolder.outer.position, new Object());

                    RatioListener ratioListener = categoryViewHolder.outer.listener;
                    int category = categoryViewHolder.outer.category;
                    int list = categoryViewHolder.outer.position;

                    CameraActivity cameraActivity = (CameraActivity)ratioListener;
                    // selectedCategoryPosition is set from the adapter's category before the
                    // switches below read it.
                    cameraActivity.selectedCategoryPosition = category;
                    SharedPreferences.Editor editor = cameraActivity.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                    editor.putInt("category_position", category).apply();
                    editor.apply();

                    // Calls updateSelection for the two categories other than the current one,
                    // each with the new row position; a category outside 0 to 2 calls neither.
                    switch (cameraActivity.selectedCategoryPosition) {
                        case 0: {
                            cameraActivity.previewTemplate.updateSelection(1, list);
                            cameraActivity.previewTemplate.updateSelection(2, list);
                            break;
                        }
                        case 1: {
                            cameraActivity.previewTemplate.updateSelection(0, list);
                            cameraActivity.previewTemplate.updateSelection(2, list);
                            break;
                        }
                        case 2: {
                            cameraActivity.previewTemplate.updateSelection(0, list);
                            cameraActivity.previewTemplate.updateSelection(1, list);
                            break;
                        }
                    }

                    // template positions are offset by category: 0, 4 or 8
                    int tempPosition = list;
                    // changed is true only when the computed index differs from locationMode. For
                    // example, category 2, row 1 gives index 9, and nothing is rebuilt if
                    // locationMode is already 9. A category outside 0 to 2 leaves changed false.
                    boolean changed = false;
                    switch (cameraActivity.selectedCategoryPosition) {
                        case 0: {
                            changed = cameraActivity.locationMode != tempPosition;
                            break;
                        }
                        case 1: {
                            tempPosition = list + 4;
                            changed = cameraActivity.locationMode != tempPosition;
                            break;
                        }
                        case 2: {
                            tempPosition = list + 8;
                            changed = cameraActivity.locationMode != tempPosition;
                            break;
                        }
                    }
                    if (changed) {
                        SharedPreferences.Editor edit = cameraActivity.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                        edit.putInt("temp_pos", tempPosition).apply();
                        edit.apply();
                        // locationMode is re-read from preferences instead of taking tempPosition
                        // directly, so it holds what getTempPosition returns for the value just
                        // written.
                        cameraActivity.locationMode = PreferenceUtility.getTempPosition(cameraActivity);
                        if (cameraActivity.selectedCategoryPosition == 2) {
                            // For category 2, template index 10 on a first run gets black;
                            // otherwise the stored template color is used.
                            cameraActivity.colorCode = PreferenceUtility.isFirstTime(cameraActivity) && cameraActivity.locationMode == 10
                                    ? "#000000" : PreferenceUtility.getTempColor(cameraActivity);
                        }

                        // The watermarks are reinitialised before both are rebuilt, so the rebuild
                        // sees the new template index and color.
                        cameraActivity.initWatermarks();

                        cameraActivity.rebuildPrimaryWatermark();
                        cameraActivity.rebuildSecondaryWatermark();
                    }


                    // Runs on every selection change, even when the template index stayed the
                    // same.
                    cameraActivity.locationViewOne.setLocation(AppUtils.text);
                    // A locationType of 1 routes the location through applyLocationToViews, and
                    // any other value through applyLocationToWatermarks; all three location views
                    // are handled either way.
                    if (AppSettings.locationType == 1) {
                        cameraActivity.applyLocationToViews(cameraActivity.locationViewOne);
                        cameraActivity.applyLocationToViews(cameraActivity.locationViewTwo);
                        cameraActivity.applyLocationToViews(cameraActivity.locationViewThree);
                    }
                    else {
                        cameraActivity.applyLocationToWatermarks(cameraActivity, cameraActivity.locationViewOne);
                        cameraActivity.applyLocationToWatermarks(cameraActivity, cameraActivity.locationViewTwo);
                        cameraActivity.applyLocationToWatermarks(cameraActivity, cameraActivity.locationViewThree);
                    }

                    // The sink gets a bitmap only when one exists; a null watermarkBitmap leaves
                    // it as it was.
                    if (cameraActivity.watermarkBitmap != null) {
                        cameraActivity.bitmapSink.setBitmap(cameraActivity.watermarkBitmap);
                    }
                    cameraActivity.refreshWatermarks();
                    cameraActivity.refreshPreview();
                    cameraActivity.refreshViews();
                    // CameraStartupRunnable2 runs on the main thread one second after these
                    // refreshes.
                    new Handler(Looper.getMainLooper()).postDelayed(new CameraStartupRunnable2(cameraActivity), 1000);
                }
                return;
            }
            case 1: {
                // For type 1, the target is the dialog itself.
                AppCompatDialog dialog = (BottomSheetDialog)this.target;
                dialog.dismiss();
                return;
            }
            default: {
                WatermarkEditFragment3 fragment = (WatermarkEditFragment3)this.target;
                fragment.onBackPressedAction();
                return;
            }
        }
    }
}
