/*
 * Deferred setup step: when run executes, it attaches a LogoOptionListener built from the owner
 * fragment, the bottom sheet dialog and kind 0 to the given image view. Clicks on that view reach
 * the new listener only after run has executed.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;


public final class SetupClickListenerRunnable implements Runnable {
    public final WatermarkEditFragment2 owner;
    public final ImageView imageView;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SetupClickListenerRunnable(WatermarkEditFragment2 watermarkEditFragment2, ImageView imageView, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.owner = watermarkEditFragment2;
        this.imageView = imageView;
        this.dialog = sheetDialog;
    }

    @Override
    public final void run() {
        WatermarkEditFragment2 this$0 = this.owner;
        View imageViewParent = this.imageView;
        com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = this.dialog;
        this$0.getClass();
        System.out.println("Doing background work in a coroutine-------------------------------");
        // A View holds a single OnClickListener, so this replaces any listener set on the image
        // view before.
        imageViewParent.setOnClickListener(new LogoOptionListener(this$0, sheetDialog, 0));
    }
}
