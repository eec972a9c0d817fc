package app.results;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.tasks.LogoPickerCallback;
import app.ui.listeners.WatermarkEditFragment5;

/**
 * Receives the image picked for the logo of the transport editor (WatermarkEditFragment5) and
 * opens the crop dialog on it; the cropped logo comes back through the fragment's onCropped.
 * A cancelled pick (null Uri) does nothing.
 */
public final class LauncherCallback implements ActivityResultCallback<Uri> {
    public final WatermarkEditFragment5 fragment;

    public LauncherCallback(WatermarkEditFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        fragment.imageLoaded = false;
        LogoPickerCallback.openCrop(fragment, fragment, uri);
    }
}
