package com.elveren.datetimestamp.ui.activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;
import listeners.ItemClickListener;
import listeners.RatioListener;
import app.binding.CameraScreenBinding;
import callbacks.ViewCallback;
import gestures.DoubleClickListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import app.watermark.view.CameraHelper;
import app.watermark.view.DraggableWatermarkView;
import com.otaliastudios.cameraview.CameraView;
import java.lang.reflect.Type;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements
        ViewCallback, View.OnClickListener, RatioListener,
        DateFormatListener, FlashListener, ColorsListener,
        FacingListener, ItemClickListener, CameraView.SwipeCallback,
        DoubleClickListener, CameraView.RestartAppListener {

    public CameraHelper cameraHelper;
    public DraggableWatermarkView watermarkView;

    public ViewUtils cameraUtils;
    public BitmapHelper bitmapUtility;
    public MediaPlayer shutterPlayer;
    public int currentMode = 0;
    public float previewAlpha = 1.0f;
    public static double azimuthDegrees;

    public boolean busy;

    public int flashMode2 = 0;
    public String aspectRatio;
    public Uri lastImageUri;

    public Bitmap watermarkBitmap2;

    public float previewScale;



    /**
     * Returns a new bitmap rotated by currentMode with the overlay panel drawn at the top and, if
     * enabled, the logo in a corner. For modes other than 0, 90, 180 and 270 the panel is dropped
     * and no result canvas is built.
     */
    public final Bitmap applyWatermark(Bitmap bitmap) {
        Bitmap infoPanel = captureLayoutBitmap2(binding.overlayPanel);
        float scaleX = 0;
        float scaleY = 0;
        if (infoPanel != null) {
            if (currentMode == 0 || currentMode == 180) {

                 // The panel's width cancels out, so the factor is photo width / preview width.
                 // For example, 3024 / 1080 gives 2.8, so on-screen panel pixels map to photo
                 // pixels.
                 scaleX =
                        (infoPanel.getWidth() * (float) bitmap.getWidth()) / (float) binding.cameraView.getWidth();
                 scaleY =
                        (infoPanel.getHeight() * (float) bitmap.getHeight()) / (float) binding.cameraView.getHeight();

                 scaleX = scaleX / (float) infoPanel.getWidth();
                 scaleY = scaleY / (float) infoPanel.getHeight();

                 Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);

                 infoPanel =
                        Bitmap.createBitmap(infoPanel, 0, 0, infoPanel.getWidth(), infoPanel.getHeight(), matrix,
                                true);
            } else if (currentMode == 90 || currentMode == 270) {
                // In 90 and 270 the output is turned a quarter, so the photo's height pairs with
                // the preview's width and its width with the preview's height.
                scaleX = (infoPanel.getWidth() * (float) bitmap.getHeight()) / (float) binding.cameraView.getWidth();
                scaleY = (infoPanel.getHeight() * (float) bitmap.getWidth()) / (float) binding.cameraView.getHeight();
                scaleX = scaleX / (float) infoPanel.getWidth();
                scaleY = scaleY / (float) infoPanel.getHeight();

                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                infoPanel =
                        Bitmap.createBitmap(infoPanel, 0, 0, infoPanel.getWidth(), infoPanel.getHeight(), matrix,
                                true);
            } else {
                infoPanel = null;
            }
        }

        // Paint alpha runs 0..255, so previewScale is taken as a 0..1 fraction. For example, 0.6
        // gives 153.
        int alpha = (int) (previewScale * 255f);
        // Copies the scaled panel through a paint carrying that alpha, so the whole panel is drawn
        // translucent.
        Bitmap backgroundBitmap = Bitmap.createBitmap(infoPanel.getWidth(), infoPanel.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);
        backgroundCanvas.drawARGB(0, 0, 0, 0); // Transparent background
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        backgroundCanvas.drawBitmap(infoPanel, 0, 0, paint);


        Bitmap result = null;
        // The canvas size must match the rotated photo, so width and height swap for quarter
        // turns.
        if (currentMode == 0 || currentMode == 180) {
             result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else if (currentMode == 90 || currentMode == 270) {
             result = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }
        if (result == null) {
            return bitmap;
        } else {
            Canvas canvas = new Canvas(result);

            // The photo is rotated before drawing so it fills the swapped canvas from the origin.
            // From here on, bitmap refers to the rotated copy.
            bitmap = bitmapUtility.rotateBitmap(bitmap, currentMode);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            Paint mPaint = new Paint();

            mPaint.setAntiAlias(true);

            if (backgroundBitmap != null) {
                // The panel is pinned to the top edge, offset by the on-screen panel's left
                // padding.
                canvas.drawBitmap(backgroundBitmap, binding.infoPanel.getPaddingLeft(), 0, mPaint);
            }

            if (PreferenceUtility.isWatermarkShown(this)) {
                Bitmap logo2 = bitmapUtility.rotateBitmap(watermarkBitmap2, currentMode);

                // The day text holds the aspect-ratio label that picks the extra stretch below.
                String ratio = binding.dayText.getText().toString();
                Bitmap scaledBitmap2 = null;

                if (currentMode == 0 || currentMode == 180) {
                     scaleX = (logo2.getWidth() * (float) bitmap.getWidth()) / (float) binding.cameraView.getWidth();
                     scaleY = (logo2.getHeight() * (float) bitmap.getHeight()) / (float) binding.cameraView.getHeight();
                     scaleX = scaleX / (float) logo2.getWidth();
                     scaleY = scaleY / (float) logo2.getHeight();

                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
                    scaledBitmap2 =
                            Bitmap.createBitmap(logo2, 0, 0, logo2.getWidth(), logo2.getHeight(), matrix, true);

                } else if (currentMode == 90 || currentMode == 270) {
                     scaleX = (logo2.getWidth() * (float) bitmap.getHeight()) / (float) binding.cameraView.getWidth();
                     scaleY = (logo2.getHeight() * (float) bitmap.getWidth()) / (float) binding.cameraView.getHeight();
                     scaleX = (float) (scaleX / (float) logo2.getWidth());
                     scaleY = scaleY / (float) logo2.getHeight();

                    Matrix matrix = new Matrix();
                    // Only "9:16" and "3:4" add a stretch. Any other label leaves the matrix as
                    // identity, so the logo keeps its own pixel size.
                    if (ratio.equals("9:16")) {
                        matrix.postScale((float) (scaleX * 0.6), (float) (scaleY * 1.8));
                    }
                    else if (ratio.equals("3:4")) {
                        matrix.postScale((float) (scaleX * 0.6), (float) (scaleY * 1.1));
                    }

                    scaledBitmap2 =
                            Bitmap.createBitmap(logo2,  0, 0, logo2.getWidth(), logo2.getHeight(), matrix,
                                    true);


                }

                // Each mode puts the logo in a different corner, inset 8 dp from both edges, so it
                // follows the rotated frame.
                if (currentMode == 0) {
                    float x = bitmap.getWidth() - scaledBitmap2.getWidth() - cameraUtils.dpToPx(8);
                    float y =
                            bitmap.getHeight() - scaledBitmap2.getHeight() - cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 90) {
                    float x = cameraUtils.dpToPx(8);
                    float y =
                            bitmap.getHeight() - scaledBitmap2.getHeight() - cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 180) {
                    float x = cameraUtils.dpToPx(8);
                    float y = cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 270) {
                    float x = bitmap.getWidth() - scaledBitmap2.getWidth() - cameraUtils.dpToPx(8);
                    float y = cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                }

            }
            return result;
        }
    }

    /**
     * Reads the saved camera settings from private preferences.
     */
    public final CamConfig loadCamConfig() {
        Gson gson = new Gson();
        Type type = new TypeToken<CamConfig>() {
        }.getType();
        CamConfig defaultCamConfig = new CamConfig();


        // Stored config, falling back to the default config serialized as JSON
        SharedPreferences sh =
                getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE);

        // Serializing a fresh CamConfig as the fallback means a first run parses back to the
        // default settings rather than null.
        String jsonString = sh.getString("camera_config", new Gson().toJson(defaultCamConfig));
        CamConfig data = gson.fromJson(jsonString, type);

        return data;

    }

}
