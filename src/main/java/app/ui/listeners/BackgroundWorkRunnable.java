/*
 * A Runnable that, when run, prints a fixed line to standard output and then sets a
 * MultiActionClickListener, built with action code 1, the host fragment and the dialog, as the
 * image view's click listener. Each run builds a new listener and replaces the one already set on
 * the view.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;

import com.elveren.datetimestamp.ui.activities.MultiActionClickListener;

/**
 * Prints a debug line and wires the click listener on the given view.
 */
public final class BackgroundWorkRunnable implements Runnable {

    public final WatermarkSettingsFragment host;
    public final ImageView imageView;
    public final BottomSheetDialog dialog;

    public BackgroundWorkRunnable(WatermarkSettingsFragment host, ImageView imageView, BottomSheetDialog dialog) {
        this.host = host;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WatermarkSettingsFragment host = this.host;
        View imageView = this.imageView;
        BottomSheetDialog dialog = this.dialog;
        System.out.println("Doing background work in a coroutine-------------------------------");
        imageView.setOnClickListener(new MultiActionClickListener(1, host, dialog));
    }
}
