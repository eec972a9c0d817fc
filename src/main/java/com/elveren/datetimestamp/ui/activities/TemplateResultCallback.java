/*
 * Handles the result of the template editing screen for a CameraActivity, writing reloaded
 * preferences straight into that activity's public fields and then redrawing its watermark views.
 * Location text is reapplied to up to three watermark views on every result. Colour, transparency,
 * size, template bitmaps and watermark rebuilds happen only when the result is RESULT_OK. The
 * static refreshAfterTemplateChange uses the callback only to reach its activity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import settings.AppSettings;
import app.watermark.view.WaterMarkView;

public final class TemplateResultCallback implements ActivityResultCallback {

    public final CameraActivity cameraActivity;

    /**
     * Watermarks are initialised before both rebuilds so the rebuilds work from fresh views. The
     * logo position is pushed to the sink before the refresh that draws it.
     */
    public static void refreshAfterTemplateChange(TemplateResultCallback callback) {
        CameraActivity activity = callback.cameraActivity;
        activity.initWatermarks();
        callback.cameraActivity.rebuildPrimaryWatermark();
        callback.cameraActivity.rebuildSecondaryWatermark();
        CameraActivity activityBitsSource = callback.cameraActivity;
        activityBitsSource.bitmapSink.setChangedPosition(activityBitsSource.logoPosition);
        // state 3: the bottom sheet is expanded
        if (callback.cameraActivity.firstBottomSheet.getBehavior().getState() != 3 && callback.cameraActivity.bottomSheetDialog.getBehavior().getState() != 3 && PreferenceUtility.isVisible(callback.cameraActivity)) {
            // A full UI refresh runs only when neither sheet is expanded and the visibility
            // preference is on. In any other case only the preview is refreshed.
            callback.cameraActivity.refreshUi();
        } else {
            callback.cameraActivity.refreshPreview();
        }
    }

    public TemplateResultCallback(CameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        // The callback is registered raw, so the value arrives as Object. Any result type other
        // than ActivityResult throws ClassCastException here.
        ActivityResult result = (ActivityResult) value;
        CameraActivity activity = this.cameraActivity;
        activity.selectedLocation = PreferenceUtility.getLocationName(activity, activity.locationMode);
        // Location type 1 writes the location through applyLocationToViews, and every other type
        // uses applyLocationToWatermarks. In both branches each of the three views is skipped when
        // null.
        if (AppSettings.locationType == 1) {
            CameraActivity activityOne = this.cameraActivity;
            WaterMarkView locationViewOne = activityOne.locationViewOne;
            if (locationViewOne != null) {
                activityOne.applyLocationToViews(locationViewOne);
            }
            CameraActivity activityTwo = this.cameraActivity;
            WaterMarkView locationViewTwo = activityTwo.locationViewTwo;
            if (locationViewTwo != null) {
                activityTwo.applyLocationToViews(locationViewTwo);
            }
            CameraActivity activityThree = this.cameraActivity;
            WaterMarkView locationViewThree = activityThree.locationViewThree;
            if (locationViewThree != null) {
                activityThree.applyLocationToViews(locationViewThree);
            }
        } else {
            CameraActivity activityOne = this.cameraActivity;
            WaterMarkView locationViewOne = activityOne.locationViewOne;
            if (locationViewOne != null) {
                activityOne.applyLocationToWatermarks(activityOne, locationViewOne);
            }
            CameraActivity activityTwo = this.cameraActivity;
            WaterMarkView locationViewTwo = activityTwo.locationViewTwo;
            if (locationViewTwo != null) {
                activityTwo.applyLocationToWatermarks(activityTwo, locationViewTwo);
            }
            CameraActivity activityThree = this.cameraActivity;
            WaterMarkView locationViewThree = activityThree.locationViewThree;
            if (locationViewThree != null) {
                activityThree.applyLocationToWatermarks(activityThree, locationViewThree);
            }
        }
        // Everything in this block runs only for RESULT_OK, so a cancelled edit still gets the
        // location update above and the final updateWatermark below.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(this.cameraActivity.getApplicationContext(), "Template saved.", Toast.LENGTH_SHORT).show();
            CameraActivity activityOne = this.cameraActivity;
            activityOne.colorCode = PreferenceUtility.getTempColor(activityOne);
            CameraActivity activityTwo = this.cameraActivity;
            activityTwo.captureMode = PreferenceUtility.getWatermarkColorPosition(activityTwo);
            CameraActivity activityThree = this.cameraActivity;
            activityThree.tempConfig = CameraActivity.loadTempConfig(activityThree);
            CameraActivity activityFour = this.cameraActivity;
            activityFour.previewScale = PreferenceUtility.getWatermarkTransparency(activityFour);
            CameraActivity activityFive = this.cameraActivity;
            // Alpha is given the same transparency preference value as previewScale.
            activityFive.previewAlpha = activityFive.previewScale;
            CameraActivity activitySix = this.cameraActivity;
            activitySix.bottomLayout = activitySix.locationViewTwo.getTemplateView();
            CameraActivity activitySeven = this.cameraActivity;
            activitySeven.footerLayout = activitySeven.locationViewThree.getTemplateView();
            CameraActivity activityEight = this.cameraActivity;
            // A new bitmap replaces the old one only when the capture returns non-null, so a
            // failed capture leaves the previous template image in place.
            Bitmap bitmap = activityEight.captureLayoutBitmap2(activityEight.bottomLayout);
            if (bitmap != null) {
                this.cameraActivity.leftTextView.setBitmap(bitmap);
            }
            CameraActivity activityNine = this.cameraActivity;
            Bitmap bitmap1 = activityNine.captureLayoutBitmap2(activityNine.footerLayout);
            if (bitmap1 != null) {
                this.cameraActivity.cameraHelper.setBitmap(bitmap1);
            }
            CameraActivity activityTen = this.cameraActivity;
            activityTen.currentRotation = PreferenceUtility.getTempSize(activityTen);
            // The template is refreshed only when the global positionChanged flag is set.
            if (AppSettings.positionChanged) {
                this.cameraActivity.refreshTemplate();
            }
            CameraActivity activityEleven = this.cameraActivity;
            activityEleven.currentRotation = PreferenceUtility.getTempSize(activityEleven);
            CameraActivity activityTwelve = this.cameraActivity;
            activityTwelve.applyOverlayText(activityTwelve.locationViewOne);
            try {
                // The runnable is posted 200 ms later on the main looper, so it runs after all the
                // remaining steps here, including the broadcast.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewRunnable(1, this), 200L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.cameraActivity.updateTemplateVisibility();
            this.cameraActivity.rebuildPrimaryWatermark();
            this.cameraActivity.rebuildSecondaryWatermark();
            // Sends an implicit broadcast with this action string. Whatever receiver handles it
            // decides what follows.
            this.cameraActivity.sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
        }
        // Runs for every result code, after any RESULT_OK reload has finished.
        activity.updateWatermark();
    }
}
