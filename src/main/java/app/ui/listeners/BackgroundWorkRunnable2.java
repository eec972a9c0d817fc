/*
 * When run, prints a line to standard output and then gives the stored image view a click
 * listener. That listener applies selection kind 1 on the owning fragment and the stored sheet
 * dialog. Nothing changes until the view is tapped.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class BackgroundWorkRunnable2 implements Runnable {
    public final WatermarkEditFragment7 owner;
    public final ImageView view;
    public final BottomSheetDialog dialog;

    public BackgroundWorkRunnable2(final WatermarkEditFragment7 fragment, final ImageView imageView, final BottomSheetDialog dialog) {
        this.owner = fragment;
        this.view = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final WatermarkEditFragment7 fragment = this.owner;
        final View view = this.view;
        final BottomSheetDialog dialog = this.dialog;

        fragment.getClass();

        System.out.println("Doing background work in a coroutine-------------------------------");
        // Each run replaces any click listener already on the view, so running it twice still
        // leaves one listener.
        view.setOnClickListener(new ApplySelectionClickListener(fragment, dialog, 1));
    }
}
