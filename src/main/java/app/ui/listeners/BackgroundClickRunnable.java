/*
 * Deferred task that installs the logo picker click behaviour on an image view once it runs. It
 * prints a console line and sets a LogoPickerClickListener built from the owning fragment, the
 * bottom sheet and the value 1.
 */
package app.ui.listeners;

import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BackgroundClickRunnable implements Runnable {
    public final WatermarkEditFragment owner;
    public final ImageView imageView;
    public final BottomSheetDialog dialog;

    public BackgroundClickRunnable(WatermarkEditFragment fragment, ImageView imageView, BottomSheetDialog dialog) {
        this.owner = fragment;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WatermarkEditFragment fragment = this.owner;
        ImageView imageView = this.imageView;
        BottomSheetDialog dialog = this.dialog;
        // The only effect of this call is to throw NullPointerException when no owner was given.
        fragment.getClass();
        System.out.println("Doing background work in a coroutine-------------------------------");
        imageView.setOnClickListener(new LogoPickerClickListener(fragment, dialog, 1));
    }
}
