package app.ui.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.elveren.datetimestamp.utils.ImageFileUtils;

import app.crop.CropDialogFragment;
import app.ui.listeners.WatermarkSettingsFragment;

/**
 * Result of the gallery pick in WatermarkSettingsFragment's logo sheet: the picked image opens in
 * the crop dialog, whose result comes back through the fragment's onCropped. A cancelled pick
 * (no image) does nothing.
 */
public final class ImageResultCallback implements ActivityResultCallback<Uri> {
    public final WatermarkSettingsFragment fragment;

    public ImageResultCallback(WatermarkSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // The new logo comes from the crop, not from the list, until one is picked there again.
        fragment.hasImage = false;
        try {
            Bitmap bitmap = ImageFileUtils.loadBitmap(fragment.appContext, uri);
            CropDialogFragment.show(fragment.requireActivity(), fragment, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
