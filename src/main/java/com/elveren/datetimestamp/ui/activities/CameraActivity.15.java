package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.ViewCallback;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapDecoder;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import app.binding.CameraScreenBinding;
import gestures.DoubleClickListener;
import java.util.ArrayList;
import java.util.Timer;
import listeners.ItemClickListener;
import listeners.RatioListener;
import o6.v50;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import tasks.ActivityRunnable;
import app.watermark.view.CameraHelper;
import app.watermark.view.DraggableWatermarkView;
import app.watermark.view.WaterMarkView;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {

    public static CameraActivity instance;
    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;
    public CameraHelper cameraHelper;
    public int captureMode;
    public int currentMode = 0;
    public String aspectRatio;
    public String dateFormat;
    public int currentRotation;
    public int locationMode;
    public Size photoSize, nineSixteenSize;
    public JsonHelper jsonHelper2;
    public AnchorPosition logoPosition = AnchorPosition.BOTTOM_LEFT;
    public DraggableWatermarkView bitmapSink;
    public MediaPlayer shutterPlayer;
    public WaterMarkView locationViewOne;

    public boolean busy = false;
    public boolean isPhotoMode;

    public float previewScale;
    public CameraHelper leftTextView;
    public int countdownSeconds;
    public float previewAlpha = 1.0F;

    public boolean autoStart = true;
    public Timer recordingTimer = new Timer("VideoRecording", true);
    public int flashMode2 = 0;
    public int elapsedSeconds = 0;
    public int gridMode = 0;
    public l4.f_2 dateFormatter = new l4.f_2();
    public BillingClient extraOptions;

    public String lastLatitudeText = "-";
    public String locationCode = "-";
    public String altitudeText = "-";
    public String addressText = "-";
    public String extraLabel = "-";
    public String lastWeatherText = "-";
    public String airQualityText = "-";
    public String lastTemperature = "-";

    public static int displayRotation;
    public Bitmap watermarkBitmap;

    public Handler mainHandler;
    public ViewUtils cameraUtils;

    @Override
    public final void onRatioChanged() {
    }

    @Override
    public final void onFlashChanged() {
    }

    @Override
    public final void onDateFormatChanged() {
    }

    public final void hideOptionPanels() {
        ((CameraScreenBinding) binding).filterRow.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).optionPanelD.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).sideTop.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).modeButton.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).timePanel.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).monthText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).minuteText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).zoneText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).secondText.setVisibility(View.GONE);

    }

    @Override
    public final void onItemClick(String str, String str2) {
        if (busy)
            runOnUiThread(new ActivityRunnable(1, this, str));

    }

    public final void switchToVideoMode() {
        CamConfig camConfig = loadCamConfig();
        camConfig.setPhotoMode(true);
        saveCameraConfig(camConfig);
        this.isPhotoMode = true;
        ((CameraScreenBinding) this.binding).optionPanelB.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).modeButton.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).zoneText.setText(getResources().getString(R.string.txt_video));
        ((CameraScreenBinding) this.binding).leftPanel.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).extraPanel.setVisibility(View.VISIBLE);
    }

    public final void switchToPhotoMode() {
        CamConfig camConfig = loadCamConfig();
        camConfig.setPhotoMode(false);
        saveCameraConfig(camConfig);
        this.isPhotoMode = false;
        ((CameraScreenBinding) this.binding).optionPanelB.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).modeButton.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).zoneText.setText(getResources().getString(R.string.txt_photo));
        ((CameraScreenBinding) this.binding).leftPanel.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).extraPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onFacingChanged() {
    }

    public final void attachWatermark() {
        bitmapSink = new DraggableWatermarkView(this);
        bitmapSink.setDoubleClickListener(this);
        Bitmap bitmap = captureLayoutBitmap2(headerLayout);
        if (bitmap != null) {
            watermarkBitmap = bitmap;
            applyWatermarkLayout();
            bitmapSink.setBitmap(bitmap);
            bitmapSink.setAngle(currentMode);
            if (((CameraScreenBinding) binding).overlayPanel.getChildCount() > 0) {
                ((CameraScreenBinding) binding).overlayPanel.removeAllViews();
            }
            ((CameraScreenBinding) binding).overlayPanel.addView(bitmapSink);
            ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
            jsonHelper2.createWatermarkDir(this);
            try {
                bitmapSink.initPositions();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            bitmapSink.setChangedPosition(logoPosition);
            updateWatermark();
        }
    }

    public final void refreshWatermark() {
        if (bitmapSink != null) {
            applyWatermarkLayout();
            if (watermarkBitmap != null) {
                bitmapSink.setChangedPosition(logoPosition);
                bitmapSink.setBitmap(watermarkBitmap);
                bitmapSink.setAngle(currentMode);
            }
        }
        ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
        updateWatermark();
    }

    public final void loadWatermarkPosition() {
        int watermarkPosition = PreferenceUtility.getWatermarkPosition(this);
        countdownSeconds = watermarkPosition;
        switch (watermarkPosition) {
            case 0:
                logoPosition = AnchorPosition.TOP_LEFT;
                return;
            case 1:
                logoPosition = AnchorPosition.TOP_RIGHT;
                return;
            case 2:
                logoPosition = AnchorPosition.CENTER;
                return;
            case 3:
                logoPosition = AnchorPosition.BOTTOM_RIGHT;
                return;
            case 4:
                logoPosition = AnchorPosition.BOTTOM_LEFT;
                return;
            default:
        }
    }

    public final void applyWatermarkLayout() {
        if (locationViewOne == null) {
            return;
        }
        switch (currentRotation) {
            case 0:
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_small), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_small);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp1);
                break;
            case 1:
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_medium), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_medium);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp2);
                break;
            case 2:
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_large), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_large);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp3);
                break;
        }
        if (bitmapSink != null) {
            headerLayout = locationViewOne.getTemplateView();
            watermarkBitmap = captureLayoutBitmap2(headerLayout);
            Bitmap bitmap = watermarkBitmap;
            if (bitmap != null) {
                bitmapSink.setBitmap(bitmap);
                bitmapSink.setAngle(currentMode);
                ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
                bitmapSink.setIsSheet(false);
            }
        }
    }

    public final class OrientationListener extends OrientationEventListener {
        final int Rotationlow = 35;
        final int Rotationhigh = 325;

        final int rotaionRight = 145;
        final int rotaionRight2 = 215;

        final int rotaionLeft = 55;
        final int rotaionLeft2 = 125;

        final int rotaionInverted = 235;
        final int rotaionInverted2 = 305;

        // 1 marks that the upright angle has already been applied
        public int lastRotation = 0;


        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public final void onOrientationChanged(int orientation) {
            if ((orientation >= Rotationlow && orientation <= Rotationhigh) || lastRotation == 1) {
                if (orientation > rotaionRight && orientation < rotaionRight2 && lastRotation != 180) {
                    lastRotation = 180;
                    currentMode = 180;
                    updateWatermark();
                } else if (orientation > rotaionLeft && orientation < rotaionLeft2 && lastRotation != 270) {
                    lastRotation = 270;
                    currentMode = 270;
                    updateWatermark();
                } else if (orientation > rotaionInverted && orientation < rotaionInverted2 && lastRotation != 90) {
                    lastRotation = 90;
                    currentMode = 90;
                    updateWatermark();
                }
            } else {
                lastRotation = 1;
                currentMode = 0;
                updateWatermark();
            }
        }
    }

    public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<LocationData.CustomLocationItem> locations;
        public ItemClickListener listener;

        public int selectedPosition = 0;


        public LocationAdapter(CameraActivity activity) {
            this.context = activity;
        }

        public final class LocationViewHolder extends RecyclerView.ViewHolder {
            public v50 binding;

            public LocationViewHolder(v50 binding) {
                super((ConstraintLayout) binding.u);
                this.binding = binding;
            }
        }

        @Override
        public final int getItemCount() {
            return locations.size();
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subjects, parent, false);
            int missingId = R.id.img_close_sub;
            ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.img_close_sub);
            if (closeIcon != null) {
                ConstraintLayout layout = (ConstraintLayout) itemView;
                TextView subjectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txt_subject);
                if (subjectText != null) {
                    v50 holderViews = new v50(layout, closeIcon, layout, subjectText);
                    return new LocationViewHolder(holderViews);
                }
                missingId = R.id.txt_subject;
            }
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LocationViewHolder holder2 = (LocationViewHolder) holder;
            String locationStr = locations.get(position).getLocationStr();

            if (selectedPosition == holder2.getAdapterPosition()) {
                ((TextView) holder2.binding.x).setTextColor(ContextCompat.getColor(context, R.color.selected));
                ItemClickListener itemListener = listener;
                holder2.getAdapterPosition();
                itemListener.onItemClick(locationStr, "location");

            } else {
                ((TextView) holder2.binding.x).setTextColor(ContextCompat.getColor(context, R.color.unselected));
            }

            ((TextView) holder2.binding.x).setText(locationStr);
            holder2.itemView.setOnClickListener(new LocationClickListener(holder2, 0));
            ((ImageView) holder2.binding.v).setOnClickListener(new ActionClickListener(0, holder2));
        }
    }

    /**
     * Handles CameraView related event.
     */
    public final class CameraEventListener extends CameraListener {

        @Override
        public final void onCameraOpened(CameraOptions options) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ((CameraScreenBinding) binding).cameraView.setExposureCorrection(0.0f);
                }
            }, 1000L);

            ((CameraScreenBinding) binding).locationPanel.setEnabled(true);

            if (PreferenceUtility.getBooleanPreference(CameraActivity.this, "muteVideo", true)) {
                ((CameraScreenBinding) binding).cameraView.setAudio(Audio.ON);
            } else {
                ((CameraScreenBinding) binding).cameraView.setAudio(Audio.OFF);
            }
            if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.BACK) {
                updateFlashIcon();
            } else {
                refreshFlashIcon();
            }

            new ArrayList<>(options.getSupportedPictureAspectRatios());

            final ArrayList<Size> pictureSizes = new ArrayList<>(options.getSupportedPictureSizes());

            SizeSelector minSize = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
            SizeSelector ratioThreeFour = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0.0F);
            SizeSelector ps = SizeSelectors.and(SizeSelectors.and(ratioThreeFour, minSize), ratioThreeFour, SizeSelectors.biggest());
            SizeSelector ratioNineSixteen = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0F);
            SizeSelector nsx = SizeSelectors.and(SizeSelectors.and(ratioNineSixteen, minSize), ratioNineSixteen, SizeSelectors.biggest());

            if (cameraUtils.isTablet(CameraActivity.this)) {
                SizeSelector tabletMinSize = SizeSelectors.and(SizeSelectors.minWidth(500), SizeSelectors.minHeight(500));
                SizeSelector tabletRatioThreeFour = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0.0F);
                ps = SizeSelectors.or(SizeSelectors.or(tabletRatioThreeFour, tabletMinSize), tabletRatioThreeFour, SizeSelectors.biggest());
                nsx = SizeSelectors.or(SizeSelectors.or(SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0F), tabletMinSize),
                        tabletRatioThreeFour, SizeSelectors.biggest());
            }

            if (ps.select(pictureSizes).size() > 0) {
                photoSize = ps.select(pictureSizes).get(0);
            }
            if (nsx.select(pictureSizes).size() > 0) {
                nineSixteenSize = nsx.select(pictureSizes).get(0);
            }
            if (autoStart) {
                ((CameraScreenBinding) binding).cameraView.post(new CameraOpenedTask(0, this));
                autoStart = false;
                mainHandler.post(new CameraOpenedHandlerTask(0, this));
            }
            if (getIntent().hasExtra("message") && PreferenceUtility.getBooleanPreference(CameraActivity.this, "", true) && getIntent().getIntExtra("noti_code", 0) == 4) {
                PreferenceUtility.setBooleanPreference(CameraActivity.this, "", true);
                Intent intent = new Intent(CameraActivity.this, PremiumActivity.class);
                intent.putExtra("message", "");
                startActivity(intent);
            }
        }

        @Override
        public final void onCameraError(CameraException exception) {
            super.onCameraError(exception);
        }

        @Override
        public final void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
        }

        @Override
        public final void onOrientationChanged(int orietation) {
            super.onOrientationChanged(orietation);
        }

        @Override
        public final void onPictureTaken(PictureResult result) {
            new Handler(Looper.getMainLooper()).postDelayed(new PictureTakenTask(0, this), 2000L);
            if (loadCamConfig().getFlashMode().equalsIgnoreCase("")) {
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.OFF);
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.ON);
            }
            if (((CameraScreenBinding) binding).cameraView.isTakingVideo()) {
                return;
            }
            cameraUtils.setEnabledRecursive(((CameraScreenBinding) binding).root, false);
            byte[] pictureData = result.getData();
            PictureDecodedCallback callback = new PictureDecodedCallback(CameraActivity.this, result);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Handler handler = new Handler();
            WorkerHandler.execute(new BitmapDecoder(pictureData, options, handler, callback));
            switchToVideoMode();
            if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.BACK) {
                updateFlashIcon();
            } else {
                refreshFlashIcon();
            }
        }

        @Override
        public final void onVideoRecordingStart() {
            super.onVideoRecordingStart();
        }

        @Override
        public final void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
        }

        @Override
        public final void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
        }

        @Override
        public final void onVideoTaken(VideoResult result) {
            super.onVideoTaken(result);
            ((CameraScreenBinding) binding).watermarkIcon.setImageDrawable(ContextCompat.getDrawable(CameraActivity.this, R.drawable.ic_video_click));
            bitmapSink.setIsSheet(false);
            ((CameraScreenBinding) binding).recordingPanel.setVisibility(View.GONE);
            ((CameraScreenBinding) binding).controlPanel.setVisibility(View.VISIBLE);
            recordingTimer.cancel();
            flashMode2 = 0;
            elapsedSeconds = 0;
            gridMode = 0;
            ((CameraScreenBinding) binding).yearText.setText(new StringBuilder().append(elapsedSeconds > 9 ? (Object) elapsedSeconds : new StringBuilder("").append(elapsedSeconds).toString()).append(" : ").append(flashMode2 > 9 ? (Object) flashMode2 : new StringBuilder("").append(flashMode2).toString()).toString());
            cameraUtils.setEnabledRecursive(((CameraScreenBinding) binding).root, true);
            ((CameraScreenBinding) binding).filterRow.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).optionPanelD.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).sideTop.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).modeButton.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).timePanel.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).monthText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).minuteText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).zoneText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).secondText.setVisibility(View.VISIBLE);
            switchToPhotoMode();
            saveMedia(false, null, null, result);
        }
    }
}
