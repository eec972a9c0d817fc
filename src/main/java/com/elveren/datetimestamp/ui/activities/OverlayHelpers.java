/*
 * Stateless helpers plus a task continuation. They cover an adapter item refresh with a payload,
 * an affine formula, and two-way mapping between four position names and the numbers 1 to 4. They
 * also map three action names to 1 to 3, check a Cursor for rows, and provide a then step that
 * yields a completed task.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.database.Cursor;

import app.ui.listeners.WatermarkSettingsFragment;

/**
 * Small helpers: adapter item refresh, a linear mapping, enum name lookups, a cursor check and a
 * task continuation.
 */
public final class OverlayHelpers implements SuccessContinuation<Object, Object> {

    /** Notifies the adapter that the item at {@code position} changed. */
    public static void notifyAdapterItem(WatermarkSettingsFragment.SheetAdapter adapter, int position) {
        final Object localRef = new Object();
        // A fresh payload object marks this as a partial change of that one item.
        adapter.notifyItemChanged(position, localRef);
    }

    /** Returns (value - fromVal) * toVal + multiplier. */
    public static float lerp(float value, float fromVal, float toVal, float multiplier) {
        // Example: value 5, fromVal 2, toVal 3 and multiplier 1 give (5 - 2) * 3 + 1 = 10.
        return (value - fromVal) * toVal + multiplier;
    }

    public static String positionName(int ordinal) {
        // Numbers 1 to 4 map to the names that positionFromName accepts. Anything else, including
        // 0, returns the four-letter string "null", not a null reference.
        switch (ordinal) {
            case 1: return "TOP_BANNER";
            case 2: return "BOTTOM_BANNER";
            case 3: return "CENTER_MODAL";
            case 4: return "FULL_SCREEN";
            default: return "null";
        }
    }

    public static int positionFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("TOP_BANNER")) {
            return 1;
        } else if (name.equals("BOTTOM_BANNER")) {
            return 2;
        } else if (name.equals("CENTER_MODAL")) {
            return 3;
        } else if (name.equals("FULL_SCREEN")) {
            return 4;
        } else {
            // Matching is exact and case-sensitive, so "top_banner" or an empty string lands here.
            throw new IllegalArgumentException(
                    "No enum constant com.onesignal.WebViewManager.Position.".concat(name));
        }
    }

    public static int actionTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("CLICK")) {
            return 1;
        } else if (name.equals("SELECTED")) {
            return 2;
        } else if (name.equals("TEXT_CHANGED")) {
            return 3;
        } else {
            // Any name other than the three exact ones, in any letter case, throws here. A null
            // name throws NullPointerException above.
            throw new IllegalArgumentException(
                    "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType."
                            .concat(name));
        }
    }

    public Object apply(Object input) {
        // The input must be a Cursor or a ClassCastException is thrown. The result is a boxed
        // Boolean that is true only when the cursor has at least one row.
        return ((Cursor) input).getCount() > 0;
    }

    @Override
    public Task<Object> then(Object input) {
        // Ignores the input and returns an already completed task whose result is null.
        return Tasks.forResult(null);
    }
}
