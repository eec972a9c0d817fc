/*
 * Runs one of three deferred actions on a target object, chosen by the integer code given at
 * construction: code 0 resets capture state on a CameraActivity, while code 1 and every other
 * value reach the itemAdapter of one of two edit fragments.
 */
package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.WatermarkEditFragment5;
import app.ui.listeners.WatermarkEditFragment6;

// Posted Runnable shared by several screens; `kind` selects the action.
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        // The target must match the class cast for its kind or a ClassCastException is thrown; any
        // kind other than 0 or 1 is treated as WatermarkEditFragment6.
        switch (kind) {
            case 0: {
                CameraActivity worker = (CameraActivity) target;
                worker.resetCaptureState();
                break;
            }

            case 1: {
                // Cases 1 and default only dereference the fragment's itemAdapter, so a null
                // adapter throws NullPointerException here.
                WatermarkEditFragment5 fragment = (WatermarkEditFragment5) target;
                fragment.itemAdapter.getClass();
                break;
            }

            default: {
                WatermarkEditFragment6 fragment = (WatermarkEditFragment6) target;
                fragment.itemAdapter.getClass();
                break;
            }
        }
    }
}
