/*
 * Runnable that, when run, installs a ColorLogoClickListener with action 1 on the given image
 * view, handing it the host fragment and the bottom sheet dialog. Each run writes a line to
 * standard output. Running it again replaces the earlier listener, because a view keeps one click
 * listener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.camera.ui.ColorLogoClickListener;

public final class ImageClickSetupRunnable implements Runnable {
    public final WatermarkEditFragment5 host;
    public final ImageView imageView;
    public final BottomSheetDialog dialog;

    public ImageClickSetupRunnable(WatermarkEditFragment5 watermarkEditFragment5, ImageView imageView, BottomSheetDialog bottomSheetDialog) {
        this.host = watermarkEditFragment5;
        this.imageView = imageView;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void run() {
        WatermarkEditFragment5 watermarkEditFragment5 = this.host;
        View color = this.imageView;
        BottomSheetDialog dialog = this.dialog;
        System.out.println("Doing background work in a coroutine-------------------------------");
        color.setOnClickListener(new ColorLogoClickListener(1, watermarkEditFragment5, dialog));
    }
}
