/*
 * Runs one of three UI actions, chosen by an integer code fixed at construction, against a target
 * passed in as a KeyEvent.Callback. Codes 0 and 1 treat the target as a CameraActivity; any other
 * code treats it as a Toolbar. The target must really be that type, or run() throws
 * ClassCastException.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elveren.datetimestamp.helpers.PermissionActivity;

import app.binding.CameraScreenBinding;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final KeyEvent.Callback target;

    @Override
    public final void run() {
        // Code 0 hands off to the activity's handleDelayedTask. Code 1 makes the overlay panel
        // visible through the activity's binding. Every other value opens the toolbar's overflow
        // menu.
        switch (this.action) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                activity.handleDelayedTask();
                break;
            }
            case 1: {
                // This cast only succeeds when the activity's binding is a CameraScreenBinding,
                // which the next statement needs to reach overlayPanel.
                PermissionActivity activity = (CameraActivity) target;
                ((CameraScreenBinding) activity.binding)
                        .overlayPanel
                        .setVisibility(View.VISIBLE);
                break;
            }
            default: {
                ((Toolbar) target).showOverflowMenu();
            }
        }
    }

    public ActionRunnable(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }
}
