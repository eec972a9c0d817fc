package com.elveren.datetimestamp.ui.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.CameraScreenBinding;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import callbacks.ViewCallback;
import gestures.DoubleClickListener;
import listeners.ItemClickListener;
import listeners.RatioListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import app.watermark.view.DraggableWatermarkView;
import app.watermark.view.WaterMarkView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import java.util.ArrayList;

/**
 * Camera screen that draws the watermark overlay. Three WaterMarkView instances are built from the
 * same template, chosen by locationMode (0 to 11), and templates 1 and 2 also show a live compass
 * reading.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {
    public static int displayRotation;
    public BottomSheetDialog firstBottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public String azimuthText;
    public Animation animation;
    public Handler handler;
    public Animation fadeAnimation;
    public RelativeLayout headerLayout;
    /**
     * Template index from 0 to 11. It selects the layout, the text source and the view-id table in
     * each rebuild; any other value throws when the id table is chosen.
     */
    public int locationMode;
    public RelativeLayout bottomLayout;
    public TabbedPagerLayoutBinding overlayBinding;
    public RelativeLayout footerLayout;
    public TabbedViewPagerBinding binding4;
    public RecyclerView.Adapter<?> itemAdapter;
    public WaterMarkView locationViewOne;
    public int currentRotation;
    public WaterMarkView locationViewTwo;
    public String northLabel;
    public WaterMarkView locationViewThree;
    public String eastLabel;
    public String southLabel;
    public Bitmap watermarkBitmap;
    public String westLabel;
    public Bitmap watermarkBitmap2;
    public String northEastLabel;
    public DraggableWatermarkView bitmapSink;
    public String southEastLabel;
    public String southWestLabel;
    public String northWestLabel;
    public float previewScale;
    public boolean busy;
    public Handler mainHandler;
    public int countdownSeconds2;
    public BitmapHelper bitmapUtility;
    public int currentMode = 0;
    public float previewAlpha = 1.0F;
    public String cityText = "-";
    public String stateText = "-";
    public int refreshIntervalMs;
    /**
     * Wall-clock time in milliseconds of the last accepted azimuth update, used to throttle
     * onAzimuthChanged.
     */
    public long lastAzimuthUpdate;
    public HideRunnable hideRunnable;

    /**
     * Rebuilds the third overlay view from scratch for the current locationMode. Because a new
     * WaterMarkView is inflated each time, visibility changes from an earlier call never carry
     * over. It ends with refreshWatermark, while rebuildPrimaryWatermark ends with
     * updateWatermark2.
     */
    public final void rebuildSecondaryWatermark() {
        locationViewThree = new WaterMarkView(this);
        switch (locationMode) {
            case 0 -> locationViewThree.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewThree.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewThree.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewThree.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewThree.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewThree.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewThree.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewThree.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewThree.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewThree.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewThree.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewThree.setTemplateView(R.layout.watermark_office4);
        }
        footerLayout = locationViewThree.getTemplateView();
        // Text is applied only when the matching getter returns non-null; otherwise the layout
        // keeps its default text.
        switch (locationMode) {
            case 0 -> {
                if (getWaterMark1() != null) {
                    locationViewThree.setTextValues(getWaterMark1());
                }
            }
            case 1 -> {
                if (getWaterMark2() != null) {
                    locationViewThree.setTextValues(getWaterMark2());
                }
            }
            case 2 -> {
                if (getWaterMark3() != null) {
                    locationViewThree.setTextValues(getWaterMark3());
                }
            }
            case 3 -> {
                if (getWaterMark4() != null) {
                    locationViewThree.setTextValues(getWaterMark4());
                }
            }
            case 4 -> {
                if (getWaterMark5() != null) {
                    locationViewThree.setTextValues(getWaterMark5());
                }
            }
            case 5 -> {
                if (getWaterMark6() != null) {
                    locationViewThree.setTextValues(getWaterMark6());
                }
            }
            case 6 -> {
                if (getWaterMark7() != null) {
                    locationViewThree.setTextValues(getWaterMark7());
                }
            }
            case 7 -> {
                if (getWaterMark8() != null) {
                    locationViewThree.setTextValues(getWaterMark8());
                }
            }
            case 8 -> {
                if (getWaterMark9() != null) {
                    locationViewThree.setTextValues(getWaterMark9());
                }
            }
            case 9 -> {
                if (getWaterMark10() != null) {
                    locationViewThree.setTextValues(getWaterMark10());
                }
            }
            case 10 -> {
                if (getWaterMark11() != null) {
                    locationViewThree.setTextValues(getWaterMark11());
                }
            }
            case 11 -> {
                if (getWaterMark12() != null) {
                    locationViewThree.setTextValues(getWaterMark12());
                }
            }
        }
        // The id table must match the layout chosen above. Entry i pairs with item i of the saved
        // item status list, so that list must not be longer than the table, or the lookup below
        // fails.
        Integer[] viewIdsTagEn1 = switch (locationMode) {
            case 0 -> field1ViewIds;
            case 1 -> field2ViewIds;
            case 2 -> field3ViewIds;
            case 3 -> field4ViewIds;
            case 4 -> service1ViewIds;
            case 5 -> service2ViewIds;
            case 6 -> service3ViewIds;
            case 7 -> service4ViewIds;
            case 8 -> office1ViewIds;
            case 9 -> office2ViewIds;
            case 10 -> office3ViewIds;
            case 11 -> office4ViewIds;
            default -> throw new IllegalStateException("Unexpected value: " + locationMode);
        };
        ArrayList<ItemModel> itemModelArrayList = PreferenceUtility.getItemsStatus(context, PreferenceUtility.getTempPosition(context));
        // An empty status list leaves every view as the layout inflated it.
        if (itemModelArrayList.size() > 0) {
            for (int i = 0; i < itemModelArrayList.size(); i++) {
                if (itemModelArrayList.get(i).isImage()) {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn1[i], locationViewThree.getTemplateView(), View.VISIBLE);
                    } else if (locationMode == 9 || locationMode == 6) {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.GONE);
                    } else {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn1[i], locationViewThree.getTemplateView(), View.VISIBLE);
                    } else {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn1[i], locationViewThree.getTemplateView(), View.GONE);
                        // Hide the divider once both customer rows are hidden
                        if (locationMode == 7) {
                            if (locationViewThree.getTemplateView().findViewById(R.id.rl_customer_name).getVisibility() == View.GONE && locationViewThree.getTemplateView().findViewById(R.id.rl_customer_id).getVisibility() == View.GONE) {
                                locationViewThree.getTemplateView().findViewById(R.id.v2).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        refreshWatermark();
    }

    /**
     * Same as rebuildSecondaryWatermark but for the second overlay view, and it finishes with
     * updateWatermark2. Keep the two in step when adding a template.
     */
    public final void rebuildPrimaryWatermark() {
        locationViewTwo = new WaterMarkView(this);
        switch (locationMode) {
            case 0 -> locationViewTwo.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewTwo.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewTwo.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewTwo.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewTwo.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewTwo.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewTwo.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewTwo.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewTwo.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewTwo.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewTwo.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewTwo.setTemplateView(R.layout.watermark_office4);
        }
        bottomLayout = locationViewTwo.getTemplateView();
        switch (locationMode) {
            case 0 -> {
                if (getWaterMark1() != null) {
                    locationViewTwo.setTextValues(getWaterMark1());
                }
            }
            case 1 -> {
                if (getWaterMark2() != null) {
                    locationViewTwo.setTextValues(getWaterMark2());
                }
            }
            case 2 -> {
                if (getWaterMark3() != null) {
                    locationViewTwo.setTextValues(getWaterMark3());
                }
            }
            case 3 -> {
                if (getWaterMark4() != null) {
                    locationViewTwo.setTextValues(getWaterMark4());
                }
            }
            case 4 -> {
                if (getWaterMark5() != null) {
                    locationViewTwo.setTextValues(getWaterMark5());
                }
            }
            case 5 -> {
                if (getWaterMark6() != null) {
                    locationViewTwo.setTextValues(getWaterMark6());
                }
            }
            case 6 -> {
                if (getWaterMark7() != null) {
                    locationViewTwo.setTextValues(getWaterMark7());
                }
            }
            case 7 -> {
                if (getWaterMark8() != null) {
                    locationViewTwo.setTextValues(getWaterMark8());
                }
            }
            case 8 -> {
                if (getWaterMark9() != null) {
                    locationViewTwo.setTextValues(getWaterMark9());
                }
            }
            case 9 -> {
                if (getWaterMark10() != null) {
                    locationViewTwo.setTextValues(getWaterMark10());
                }
            }
            case 10 -> {
                if (getWaterMark11() != null) {
                    locationViewTwo.setTextValues(getWaterMark11());
                }
            }
            case 11 -> {
                if (getWaterMark12() != null) {
                    locationViewTwo.setTextValues(getWaterMark12());
                }
            }
        }
        Integer[] viewIdsTagEn = switch (locationMode) {
            case 0 -> field1ViewIds;
            case 1 -> field2ViewIds;
            case 2 -> field3ViewIds;
            case 3 -> field4ViewIds;
            case 4 -> service1ViewIds;
            case 5 -> service2ViewIds;
            case 6 -> service3ViewIds;
            case 7 -> service4ViewIds;
            case 8 -> office1ViewIds;
            case 9 -> office2ViewIds;
            case 10 -> office3ViewIds;
            case 11 -> office4ViewIds;
            default -> throw new IllegalStateException("Unexpected value: " + locationMode);
        };
        ArrayList<ItemModel> itemModelArrayList = PreferenceUtility.getItemsStatus(context, PreferenceUtility.getTempPosition(context));
        if (itemModelArrayList.size() > 0) {
            for (int i = 0; i < itemModelArrayList.size(); i++) {
                if (itemModelArrayList.get(i).isImage()) {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn[i], locationViewTwo.getTemplateView(), View.VISIBLE);
                    } else if (locationMode == 9 || locationMode == 6) {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.GONE);
                    } else {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn[i], locationViewTwo.getTemplateView(), View.VISIBLE);
                    } else {
                        androidx.emoji2.text.n_2.c(viewIdsTagEn[i], locationViewTwo.getTemplateView(), View.GONE);
                        // Hide the divider once both customer rows are hidden
                        if (locationMode == 7) {
                            if (locationViewTwo.getTemplateView().findViewById(R.id.rl_customer_name).getVisibility() == View.GONE && locationViewTwo.getTemplateView().findViewById(R.id.rl_customer_id).getVisibility() == View.GONE) {
                                locationViewTwo.getTemplateView().findViewById(R.id.v2).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        updateWatermark2();
    }

    @Override
    public final void onAzimuthChanged(float azimuth) {
        if (locationMode != 1 && locationMode != 2) return;
        long now = System.currentTimeMillis();
        // Throttle azimuth updates
        if (now - lastAzimuthUpdate <= 120) return;
        String direction = "";
        // 45-degree sectors centred on each compass point, with north wrapping around 0. For
        // example, 100.7 falls in [67.5, 112.5), so the text is "100° " plus eastLabel, because
        // the int cast truncates the degrees.
        if ((azimuth >= 0 && azimuth < 22.5f) || (azimuth > 337.5f)) direction = northLabel;
        else if (azimuth >= 22.5f && azimuth < 67.5f) direction = northEastLabel;
        else if (azimuth >= 67.5f && azimuth < 112.5f) direction = eastLabel;
        else if (azimuth >= 112.5f && azimuth < 157.5f) direction = southEastLabel;
        else if (azimuth >= 157.5f && azimuth < 202.5f) direction = southLabel;
        else if (azimuth >= 202.5f && azimuth < 247.5f) direction = southWestLabel;
        else if (azimuth >= 247.5f && azimuth < 292.5f) direction = westLabel;
        else if (azimuth >= 292.5f && azimuth < 337.5f) direction = northWestLabel;
        azimuthText = ((int) azimuth) + "°" + " " + direction;
        // The timestamp advances even when the views below are not ready, so the throttle still
        // applies while the camera is closed.
        lastAzimuthUpdate = now;
        if (locationViewOne != null && binding.cameraView.isOpened()) {
            String az = azimuthText;
            // The shared azimuth string goes to the template's data model and to all three views,
            // so every copy of the overlay shows the same reading.
            if (locationMode == 1) {
                WaterMark2.AzimuthData azimuthData = new WaterMark2.AzimuthData();
                azimuthData.setAzimuthStr(az);
                waterMark2.setAzimuthData(azimuthData);
                locationViewOne.setAzimuth(az);
                locationViewTwo.setAzimuth(az);
                locationViewThree.setAzimuth(az);
            } else if (locationMode == 2) {
                WaterMark3.AzimuthData azimuthData = new WaterMark3.AzimuthData();
                azimuthData.setAzimuthStr(az);
                waterMark3.setAzimuthData(azimuthData);
                locationViewOne.setAzimuth(az);
                locationViewTwo.setAzimuth(az);
                locationViewThree.setAzimuth(az);
            }
            // After the text changes, the first view's template is redrawn to a bitmap for the
            // draggable overlay. That overlay and watermarkBitmap change only when both the sink
            // and the new bitmap exist.
            headerLayout = locationViewOne.getTemplateView();
            Bitmap bitmap2 = captureLayoutBitmap2(headerLayout);
            binding.switchCameraButton.setImageBitmap(BitmapHelper.rotateBitmap(watermarkBitmap2, currentMode));
            if (bitmapSink != null && bitmap2 != null) {
                watermarkBitmap = bitmap2;
                bitmapSink.setBitmap(BitmapHelper.rotateBitmap(bitmap2, currentMode));
            }
        }
    }

    @Override
    public final void onTextSizeChanged(int rotation) {
        // Recorded before the redraws below run, so code reading currentRotation during them sees
        // the new value.
        this.currentRotation = rotation;
        updateWatermark2();
        refreshWatermark();
        // The footer panels of both pager layouts get the same previewAlpha after every rotation.
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        // If either bottom sheet is fully expanded, or the preference check says the overlay is
        // not visible, only the preview is refreshed. Otherwise the full UI is refreshed. Both
        // bottom sheets must already exist here.
        if (firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || !PreferenceUtility.isVisible(this)) refreshPreview();
        else refreshUi();
    }

    /**
     * Sets up the first overlay view and the shared settings for the current locationMode. It may
     * run again when the template changes.
     */
    public final void initWatermarks() {
        // The hideRunnable timer is only needed by the azimuth templates. It is posted once, when
        // the handler is first created. Switching to another template cancels the pending post and
        // clears the handler, so switching back posts it again.
        if (locationMode == 1 || locationMode == 2) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(hideRunnable, refreshIntervalMs);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(hideRunnable);
                handler = null;
            }
        }
        // The format list is rebuilt from the resource array on every call, in resource order, so
        // repeated calls do not stack duplicates.
        dateFormats = new ArrayList<>();
        String[] formatArray = getResources().getStringArray(R.array.datetime_format_array);
        for (String s : formatArray) {
            DateFormatModel dateFormatModel = new DateFormatModel();
            dateFormatModel.setDateFormat(s);
            dateFormats.add(dateFormatModel);
        }
        // The formats are attached before serialising, so the JSON saved under the temp key
        // includes them.
        stampSettings.setDateFormats(dateFormats);
        Gson gson = new Gson();
        String tempObject = gson.toJson(stampSettings);
        PreferenceUtility.setTempKey(context, tempObject);
        locationViewOne = new WaterMarkView(this);
        // A locationMode outside 0 to 11 leaves the template unset here.
        switch (locationMode) {
            case 0 -> locationViewOne.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewOne.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewOne.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewOne.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewOne.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewOne.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewOne.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewOne.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewOne.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewOne.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewOne.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewOne.setTemplateView(R.layout.watermark_office4);
        }
        headerLayout = locationViewOne.getTemplateView();
        updateTemplateVisibility();
        applyOverlayText(locationViewOne);
        // Posted rather than run directly, so the deferred action runs only after this method and
        // the current main-thread message have finished.
        mainHandler.post(new DeferredActionRunnable(0, this));
    }
}
