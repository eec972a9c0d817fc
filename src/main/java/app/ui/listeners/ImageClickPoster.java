/*
 * Runnable that, when run, gives the image view a click listener which saves the selection of
 * WatermarkEditFragment6 from the given bottom sheet, using SaveSelectionClickListener with kind
 * 2.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ImageClickPoster implements Runnable {
    public final WatermarkEditFragment6 host;

    public final ImageView imageView;

    public final BottomSheetDialog sheet;

    public ImageClickPoster(WatermarkEditFragment6 watermarkEditFragment6, ImageView imageView, BottomSheetDialog bottomSheetDialog) {
        this.host = watermarkEditFragment6;
        this.imageView = imageView;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void run() {
        WatermarkEditFragment6 watermarkEditFragment6 = this.host;
        View view = this.imageView;
        BottomSheetDialog bottomSheetDialog = this.sheet;
        watermarkEditFragment6.getClass();
        System.out.println("Doing background work in a coroutine-------------------------------");
        // The listener is attached only when run() executes. Setting it replaces any earlier click
        // listener on the view.
        view.setOnClickListener(new SaveSelectionClickListener(watermarkEditFragment6, bottomSheetDialog, 2));
    }
}
