package com.elveren.datetimestamp.ui.activities;

import listeners.ItemClickListener;
import listeners.RatioListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import callbacks.PermissionResultCallback;
import camera.CameraController;
import callbacks.ViewCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.AutoLevel.HorizontalLineView;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.TempConfig;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import app.binding.CameraScreenBinding;
import app.binding.TabbedViewPagerBinding;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import gestures.DoubleClickListener;
import com.elveren.datetimestamp.models.watermark.LocationData.CustomLocationItem;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import tasks.BackgroundTask;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener
{
    public static CameraActivity instance;
    /**
     * Written by the sensor listener, in [-90, 90]: 0 when upright, near ±90 when flat.
     */
    public static double pitchDegrees;
    /**
     * In [0, 360), with 0 in upright portrait.
     */
    public static double azimuthDegrees;
    /**
     * Tilt from the snapped quadrant, in [-180, 180].
     */
    public static double azimuthOffset;
    public static double rawAzimuth;
    /**
     * Holds the raw Surface.ROTATION_* constant, not degrees.
     */
    public static int displayRotation;
    public int deviceRotation;
    public CameraController cameraController;
    public OrientationListener orientationListener;
    public Handler hideHandler;
    public LocationHelperService locationService;
    public int locationMode;
    public RelativeLayout footerLayout;
    public TabbedViewPagerBinding binding4;
    public WaterMarkView locationViewOne;
    public int currentRotation;
    public WaterMarkView locationViewThree;
    public ArrayList<LogoUri> logoUris;
    public Bitmap watermarkBitmap;
    public CameraHelper cameraHelper;
    public float previewScale;
    public String colorCode;
    public int flashMode2;
    public String dateFormat;
    public String aspectRatio;
    public MediaPlayer shutterPlayer;
    public Sensor magnetometerSensor;
    public List<CustomLocationItem> locationItems;
    public float pitch;
    public float pitchRadians;
    public RelativeLayout autoLevelZLayout;
    public RelativeLayout autoLevelXyLayout;
    public HorizontalLineView horizontalLineView;
    /**
     * Low-pass filtered samples. They start at zero, so the first readings ramp up over several
     * events.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public int tapCount = 0;

    //location
    public String lastLatitudeText = "-";
    public String locationCode = "-";
    public String altitudeText = "-";
    public String addressText = "-";
    public String cityText = "-";
    public String addressText2 = "-";
    public String extraLabel = "-";
    public String lastWeatherText = "-";
    public String airQualityText = "-";
    public String lastTemperature = "-";

    public androidx.activity.result.d_2 permissionLauncher3;
    public Uri lastImageUri;
    public int flashMode;
    public int galleryState;
    public AlertDialog alertDialog;
    public boolean exitDialogShown;
    public float[] rotationVector;
    public int alphaSource;
    public Handler delayHandler;
    public androidx.activity.result.d_2 cropLauncher;
    public boolean firstLaunch;
    /**
     * Period in milliseconds of hideRunnable1.
     */
    public int refreshIntervalMs;
    public long lastAzimuthUpdate;
    public final BroadcastReceiver broadcastReceiver;
    public float[] gravityBuffer;
    public final SensorEventListener sensorListener;
    public int permissionDenials;
    public androidx.activity.result.d_2 permissionLauncher2;
    public Runnable hideRunnable1;
    public androidx.activity.result.d_2 permissionLauncher;

    /**
     * Rebuilds the footer watermark preview. The size follows currentRotation: 0 is small, 1
     * medium, 2 large, and any other value leaves the current layout params. In locationMode 2 the
     * bottom triangle image is swapped to match the size.
     */
    public final void updateFooterWatermark() {
        logoUris = PreferenceUtility.getLogoModels(this);
        if (logoUris.size() > 0) {
            try {
                locationViewThree.setLogo(loadLogoBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Bitmap bitmapLeft;
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            locationViewThree.setLogo(bitmapLeft);
        }

        locationViewThree.setColorCode(colorCode);
        if (currentRotation == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_small), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_small);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        } else if (currentRotation == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_medium), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_medium);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        } else if (currentRotation == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_large), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_large);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        }

        // The footer is captured, shown, resized to the bitmap height, then captured again. The
        // second capture replaces the first view and is the one kept in cameraHelper.
        Bitmap b = captureLayoutBitmap(footerLayout);
        CameraHelper helper = new CameraHelper(this);
        helper.setBitmap(b);

        // Clear previous views and overlay camera bitmap
        if (binding4.footerPanel.getChildCount() > 0) {
            binding4.footerPanel.removeAllViews();
        }

        binding4.footerPanel.addView(helper);
        binding4.footerPanel.setAlpha(previewScale);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding4.footerPanel.getLayoutParams();
        // A failed capture returns null, so the panel keeps its previous height.
        if (b != null) {
            params.height = b.getHeight();
        }
        binding4.footerPanel.setLayoutParams(params);
        Bitmap bitmap2 = captureLayoutBitmap(footerLayout);
        cameraHelper = new CameraHelper(this);
        cameraHelper.setBitmap(bitmap2);

        // Clear previous views and overlay camera bitmap
        if (binding4.footerPanel.getChildCount() > 0) {
            binding4.footerPanel.removeAllViews();
        }

        binding4.footerPanel.addView(cameraHelper);
        binding4.footerPanel.setAlpha(previewScale);
    }

    public CameraActivity() {
        d.d_2 contract = new d.d_2();
        permissionLauncher3 = (androidx.activity.result.d_2) O(new PermissionResultCallback(this), contract);
        lastImageUri = null;
        flashMode = 0;
        galleryState = 0;
        alertDialog = null;
        exitDialogShown = false;
        rotationVector = new float[16];
        alphaSource = 0;
        delayHandler = new Handler(Looper.getMainLooper());
        d.d_2 cropContract = new d.d_2();
        cropLauncher = (androidx.activity.result.d_2) O(new CropResultCallback(this), cropContract);
        firstLaunch = true;
        refreshIntervalMs = 100;
        lastAzimuthUpdate = 0L;
        // Each broadcast copies every non-null value from the location service into the text
        // fields on a background task. A null leaves the previous text, which starts as "-". The
        // watermark is reapplied once the copy finishes. Any exception from starting the task is
        // swallowed.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                try {
                    new BackgroundTask(CameraActivity.this) {
                        @Override
                        public final Object doInBackground(Object param) {
                            if (locationService.getLocationAddress() != null)
                                lastLatitudeText = locationService.getLocationAddress();
                            if (locationService.getLocationCode() != null)
                                locationCode = locationService.getLocationCode();
                            if (locationService.getAltitude() != null)
                                altitudeText = locationService.getAltitude();
                            if (locationService.getArea() != null)
                                addressText = locationService.getArea();
                            if (locationService.getCoordinates() != null)
                                cityText = locationService.getCoordinates();
                            if (locationService.getWeather() != null) {
                                // Sent only when weather data is present.
                                CameraActivity.this.sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
                                addressText2 = locationService.getWeather();
                                PreferenceUtility.isTempCelsius(context);
                            }
                            if (locationService.getWindSpeed() != null)
                                extraLabel = locationService.getWindSpeed();
                            if (locationService.getWeatherImage() != null)
                                lastWeatherText = locationService.getWeatherImage();
                            if (locationService.getAirQuality() != null)
                                airQualityText = locationService.getAirQuality();
                            if (locationService.getPm_2_5() != null)
                                lastTemperature = locationService.getPm_2_5();
                            return null;
                        }

                        @Override
                        public final void onPostExecute(Object result1) {
                            super.onPostExecute(result1);
                            CameraActivity.applyWatermarkSettings(CameraActivity.this, context);
                        }
                    }.execute(null, false);
                } catch (Exception e) {
                }
            }
        };
        gravityBuffer = new float[3];
        sensorListener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                // With a magnetometer present, the gravity sample is copied here without
                // smoothing.
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY && magnetometerSensor != null) {
                    magnetometerValues[0] = event.values[0];
                    magnetometerValues[1] = event.values[1];
                    magnetometerValues[2] = event.values[2];
                    // pitchDegrees is read before this event updates it further down, so the
                    // layout follows the previous sample. Beyond 70 degrees the screen is within
                    // 20 degrees of flat and the Z level replaces the XY level. Beyond 85 the
                    // flash button is hidden.
                    if (Math.abs(pitchDegrees) > 70) {
                        autoLevelZLayout.setVisibility(View.VISIBLE);
                        autoLevelXyLayout.setVisibility(View.GONE);
                        binding.sideTop.setVisibility(View.GONE);
                        binding.dividerA.setVisibility(View.GONE);
                        binding.dividerB.setVisibility(View.GONE);
                        binding.dividerC.setVisibility(View.GONE);
                        if (Math.abs(pitchDegrees) > 85) {
                            binding.flashButton.setVisibility(View.GONE);
                        } else {
                            binding.flashButton.setVisibility(View.VISIBLE);
                        }
                        updateLevelView(CameraActivity.this);

                    } else {
                        binding.flashButton.setVisibility(View.GONE);
                        autoLevelZLayout.setVisibility(View.GONE);
                        autoLevelXyLayout.setVisibility(View.VISIBLE);
                        // deviceRotation is set in this listener only to 0, 90, 180 or 270.
                        switch (deviceRotation) {
                            case 0:
                            case 180:
                                binding.sideTop.setVisibility(View.GONE);
                                binding.dividerA.setVisibility(View.GONE);
                                binding.dividerB.setVisibility(View.VISIBLE);
                                binding.dividerC.setVisibility(View.VISIBLE);
                                break;
                            case 90:
                            case 270:
                                binding.sideTop.setVisibility(View.VISIBLE);
                                binding.dividerA.setVisibility(View.VISIBLE);
                                binding.dividerB.setVisibility(View.GONE);
                                binding.dividerC.setVisibility(View.GONE);
                                break;
                        }
                        // Within 1 degree of the snapped quadrant the guides are hidden. Otherwise
                        // the guides shown for the current rotation are tinted.
                        if (Math.abs(azimuthOffset) > 1.0f) {
                            binding.sideTop.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerA.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerB.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerC.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                        } else {
                            binding.sideTop.setVisibility(View.GONE);
                            binding.dividerA.setVisibility(View.GONE);
                            binding.dividerB.setVisibility(View.GONE);
                            binding.dividerC.setVisibility(View.GONE);
                        }
                        horizontalLineView.invalidate();
                    }
                }

                float x = event.values.clone()[0], y = event.values.clone()[1], z = event.values.clone()[2];

                CameraActivity.this. pitch = (float) Math.atan2(-y, Math.sqrt(x * x + z * z));
                CameraActivity.this.pitchRadians = (float) Math.atan2(x, Math.sqrt(y * y + z * z));

                float SMOOTHING_ALPHA = 0.8f; // How much smoothing (0.0-1.0)
                for (int i = 0; i < 3; i++) {
                    // Exponential moving average that runs for every sensor type reaching this
                    // listener. Each sample contributes 20%: starting from 0, two samples of 10
                    // give 2, then 3.6.
                    accelerometerValues[i] = SMOOTHING_ALPHA * accelerometerValues[i] + (1 - SMOOTHING_ALPHA) * event.values[i];
                }

                double ax = accelerometerValues[0];
                double ay = accelerometerValues[1];
                double az = accelerometerValues[2];
                double norm_Of_g = Math.sqrt(ax * ax + ay * ay + az * az);

                // Skips the update when the filtered vector is near zero, which avoids dividing by
                // zero. The static angles then keep their previous values.
                if (norm_Of_g > 1e-8) {
                    // Uses the smoothed vector: -90 degrees when lying face up (az +9.8), 0 when
                    // held upright.
                    double pitch = Math.asin(-az / norm_Of_g);
                    CameraActivity.this. pitchDegrees = pitch * 180.0 / Math.PI;

                    // Roll in the screen plane, wrapped into [0, 360). Portrait (ax 0, ay 9.8)
                    // gives 0. For ax 9.8, ay 0, atan2(-9.8, 0) is -90, stored as 270, which
                    // matches the deviceRotation case for ax > 5.
                    double roll = Math.atan2(-ax, ay);
                    double rawAzimuth = roll * 180.0 / Math.PI;
                    if (rawAzimuth < -0.0f) {
                        rawAzimuth += 360;
                    }
                    CameraActivity.this. azimuthDegrees = rawAzimuth;

                    // No calibration offset is applied
                    CameraActivity.rawAzimuth = azimuthDegrees - 0.0;
                    // Tilt away from the snapped quadrant, folded into [-180, 180]. One fold is
                    // enough because both terms lie in [0, 360). For example, 359 at rotation 0
                    // gives 359, folded to -1.
                    double diff = CameraActivity.rawAzimuth - deviceRotation;
                    CameraActivity.this. azimuthOffset = diff;

                    if (azimuthOffset < -180) {
                        azimuthOffset += 360;
                    } else if (azimuthOffset > 180) {
                        azimuthOffset -= 360;
                    }
                }

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float x1 = event.values[0];
                    float y1 = event.values[1];

                    // Uses the smoothed ax and ay from above, so the filter must run before this.
                    // A threshold of 5 m/s² is about half of gravity. Upright portrait gives ax≈0
                    // and ay≈9.8, so 0. When no case matches, for example lying flat or held
                    // diagonally, deviceRotation keeps its last value.
                    if (ax < 5 && ax > -5 && ay > 5) {
                        deviceRotation = 0;
                    } else if (ax < -5 && ay < 5 && ay > -5) {
                        deviceRotation = 90;
                    } else if (ax < 5 && ax > -5 && ay < -5) {
                        deviceRotation = 180;
                    } else if (ax > 5 && ay < 5 && ay > -5) {
                        deviceRotation = 270;
                    }


                    // Any unexpected display rotation is treated as 0 degrees.
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    displayRotation = rotation;

                    int rotationDegrees;
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            rotationDegrees = 0;
                            break;
                        case Surface.ROTATION_90:
                            rotationDegrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            rotationDegrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            rotationDegrees = 270;
                            break;
                        default:
                            rotationDegrees = 0;
                            break;
                    }

                    int tiltCompensation = (360 - ((deviceRotation + rotationDegrees) % 360)) % 360;

                    SensorManager.getRotationMatrixFromVector(rotationVector, event.values);
                    float[] rotationMatrixAdjusted = new float[16];
                    SensorManager.remapCoordinateSystem(
                            rotationVector,
                            SensorManager.AXIS_X,
                            SensorManager.AXIS_Z,
                            rotationMatrixAdjusted);
                }

                if (event.sensor.getType() == Sensor.TYPE_GRAVITY && magnetometerSensor == null) {
                    // Low-pass filter (exponential moving average)
                    magnetometerValues[0] = previewScale * magnetometerValues[0] + (1 - previewScale) * event.values[0];
                    magnetometerValues[1] = previewScale * magnetometerValues[1] + (1 - previewScale) * event.values[1];
                    magnetometerValues[2] = previewScale * magnetometerValues[2] + (1 - previewScale) * event.values[2];
                    if (Math.abs(pitchDegrees) > 70) {
                        autoLevelZLayout.setVisibility(View.VISIBLE);
                        autoLevelXyLayout.setVisibility(View.GONE);
                        updateLevelView(CameraActivity.this);
                    } else {
                        autoLevelZLayout.setVisibility(View.GONE);
                        autoLevelXyLayout.setVisibility(View.VISIBLE);
                        horizontalLineView.invalidate();
                    }
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        permissionDenials = 0;
        d.d_2 permissionsContract = new d.d_2();
        permissionLauncher2 = (androidx.activity.result.d_2) O(new PermissionsResultCallback(this), permissionsContract);
        // Reposts itself every refreshIntervalMs, about ten times a second at the default 100 ms,
        // until removed from hideHandler. hideHandler must be set before the first post.
        hideRunnable1 = new Runnable() {
            @Override
            public final void run() {
                applyWatermarkSettings(CameraActivity.this, CameraActivity.this);
                hideHandler.postDelayed(hideRunnable1, refreshIntervalMs);
            }
        };
        d.e_2 permissionContract = new d.e_2();
        permissionLauncher = (androidx.activity.result.d_2) O(new SinglePermissionCallback(this), permissionContract);
    }

    public static void callSetupTemplateSheet(CameraActivity activity, TemplateAdapter adapter, com.google.android.material.bottomsheet.b_2 sheet) {
        activity.setupTemplateSheet(adapter, sheet);
    }

    public static TempConfig loadTempConfig(CameraActivity activity) {
        Gson gson = new Gson();
        Type type = new TypeToken<TempConfig>() {
        }.getType();
        // Returns null when the stored JSON string is null.
        return (TempConfig) gson.fromJson(PreferenceUtility.getTempConfigJson(activity), type);
    }

    /**
     * locationMode 0 to 11 picks getWaterMark1 to getWaterMark12. Another mode, a null stamp or a
     * null view leaves the text unchanged, and exceptions are swallowed.
     */
    public static void updateStampText(CameraActivity self) {
        try {
            if (self.locationViewOne != null) {
                switch (self.locationMode) {
                    case 0:
                        if (self.getWaterMark1() != null) self.locationViewOne.setTextValues(self.getWaterMark1());
                        break;
                    case 1:
                        if (self.getWaterMark2() != null) self.locationViewOne.setTextValues(self.getWaterMark2());
                        break;
                    case 2:
                        if (self.getWaterMark3() != null) self.locationViewOne.setTextValues(self.getWaterMark3());
                        break;
                    case 3:
                        if (self.getWaterMark4() != null) self.locationViewOne.setTextValues(self.getWaterMark4());
                        break;
                    case 4:
                        if (self.getWaterMark5() != null) self.locationViewOne.setTextValues(self.getWaterMark5());
                        break;
                    case 5:
                        if (self.getWaterMark6() != null) self.locationViewOne.setTextValues(self.getWaterMark6());
                        break;
                    case 6:
                        if (self.getWaterMark7() != null) self.locationViewOne.setTextValues(self.getWaterMark7());
                        break;
                    case 7:
                        if (self.getWaterMark8() != null) self.locationViewOne.setTextValues(self.getWaterMark8());
                        break;
                    case 8:
                        if (self.getWaterMark9() != null) self.locationViewOne.setTextValues(self.getWaterMark9());
                        break;
                    case 9:
                        if (self.getWaterMark10() != null) self.locationViewOne.setTextValues(self.getWaterMark10());
                        break;
                    case 10:
                        if (self.getWaterMark11() != null) self.locationViewOne.setTextValues(self.getWaterMark11());
                        break;
                    case 11:
                        if (self.getWaterMark12() != null) self.locationViewOne.setTextValues(self.getWaterMark12());
                        break;
                }
            }
        } catch (Exception _ex) {
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED for both dimensions, so the bitmap takes the layout's
     * wrap-content size. A zero width or height makes createBitmap throw. That case and
     * OutOfMemoryError both return null, so callers must handle null.
     */
    public static Bitmap captureLayoutBitmap(RelativeLayout mRelativeLayout) {
        try {
            System.gc();
            mRelativeLayout.measure(0, 0);

            Bitmap b = Bitmap.createBitmap(mRelativeLayout.getMeasuredWidth(), mRelativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // Laid out at twice the measured width
            mRelativeLayout.layout(0, 0, mRelativeLayout.getMeasuredWidth() * 2, mRelativeLayout.getMeasuredHeight());
            mRelativeLayout.buildDrawingCache(true);
            mRelativeLayout.draw(c);
            System.gc();
            mRelativeLayout.setDrawingCacheEnabled(false);
            return b;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onCaptureComplete() {
    }
}
