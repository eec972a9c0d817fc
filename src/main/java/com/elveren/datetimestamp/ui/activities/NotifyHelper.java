package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.WatermarkEditFragment2;

/** Notifies an option adapter that one item changed. */
public final class NotifyHelper {

    /** Posts a holder item change notification to an adapter. */
    public static void notifyHolderItem(WatermarkEditFragment2.OptionAdapter adapter, int position) {
        // A new Object is created on each call and passed with the position.
        final Object localRef = new Object();
        adapter.notifyItemChanged(position, localRef);
    }
}
