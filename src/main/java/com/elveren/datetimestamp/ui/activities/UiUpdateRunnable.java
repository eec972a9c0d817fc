/*
 * Runs one of four camera-screen updates picked by scenario. 0 re-enables bitmapSink, turns the
 * timestamp box white and starts the shutter panel animation. 1 resets the overlay, and 2 hides
 * the date text and makes the left panel clickable. Any other value touches a
 * WatermarkEditorFragment3's item adapter. Scenarios 0 to 2 need a CameraActivity target and the
 * default needs a WatermarkEditorFragment3, or the cast throws.
 */
package com.elveren.datetimestamp.ui.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.widgets.VerticalBox;

import app.binding.CameraScreenBinding;
import app.ui.listeners.WatermarkEditorFragment3;

/** Runs one of several UI updates, chosen by {@code scenario}. */
public final class UiUpdateRunnable implements Runnable {

    public final int scenario;
    public final Object scenarioTarget;

    public UiUpdateRunnable(int scenario, Object scenarioTarget) {
        this.scenario = scenario;
        this.scenarioTarget = scenarioTarget;
    }

    @Override
    public final void run() {
        switch (scenario) {
            case 0: {
                // re-enable the view, paint the timestamp box white and animate the shutter panel
                CameraActivity act = (CameraActivity) scenarioTarget;
                View bitmapView = act.bitmapSink;
                // bitmapSink may be null. Then only the enabling step is skipped and the rest of
                // this case still runs.
                if (bitmapView != null) {
                    bitmapView.setEnabled(true);
                }
                VerticalBox vbox = ((CameraScreenBinding) act.binding).timestampBox;
                // -1 is 0xFFFFFFFF, opaque white, the same color as the #ffffff filter below. All
                // three shapes are set so the whole box matches.
                vbox.topShape.setColor(-1);
                vbox.middleShape.setColor(-1);
                vbox.bottomShape.setColor(-1);
                // SRC_IN keeps the icon's shape and alpha but replaces its colors with white.
                vbox.iconView.setColorFilter(
                        new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN));
                ((CameraScreenBinding) act.binding).timestampBox.invalidate();
                ((CameraScreenBinding) act.binding).hourText.setTextColor(
                        act.getResources().getColor(R.color.white));
                ((CameraScreenBinding) act.binding).shutterPanel.startAnimation(act.animation);
                return;
            }
            case 1: {
                // reset overlay
                CameraActivity act = (CameraActivity) scenarioTarget;
                // Delegates entirely to the activity's resetOverlay.
                act.resetOverlay();
                return;
            }
            case 2: {
                // hide the date text, make the left panel clickable
                PermissionActivity act = (CameraActivity) scenarioTarget;
                ((CameraScreenBinding) act.binding).dateText.setVisibility(View.GONE);
                ((CameraScreenBinding) act.binding).leftPanel.setClickable(true);
                return;
            }
            default: {
                // only fails if the adapter is not set
                ((WatermarkEditorFragment3) scenarioTarget).itemAdapter.getClass();
                return;
            }
        }
    }
}
