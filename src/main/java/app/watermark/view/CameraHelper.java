package app.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a rendered watermark bitmap in a preview panel; unlike DraggableWatermarkView it does not
 * move.
 */
public class CameraHelper extends AppCompatImageView {
    public CameraHelper(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
