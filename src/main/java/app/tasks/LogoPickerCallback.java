package app.tasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.crop.CropDialogFragment;
import app.ui.listeners.WatermarkEditorFragment2;

import java.io.IOException;

/**
 * Receives the image picked for the logo of the project editor (WatermarkEditorFragment2) and
 * opens the crop dialog on it; the cropped logo comes back through the fragment's onCropped.
 * A cancelled pick (null Uri) does nothing.
 */
public final class LogoPickerCallback implements ActivityResultCallback<Uri> {
    public final WatermarkEditorFragment2 fragment;

    public LogoPickerCallback(WatermarkEditorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        fragment.showImage = false;
        openCrop(fragment, fragment, uri);
    }

    /** Loads the picked image and shows the crop dialog over the fragment's activity. */
    public static void openCrop(Fragment fragment, CropDialogFragment.CropCallback callback, Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(fragment.requireContext().getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        CropDialogFragment.show(fragment.requireActivity(), callback, bitmap);
    }
}
