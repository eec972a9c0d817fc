package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import app.binding.CameraScreenBinding;
import app.watermark.view.DraggableWatermarkView;
import app.watermark.view.WaterMarkView;
import com.google.android.material.bottomsheet.b_2;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import java.util.Objects;
import callbacks.ViewCallback;
import listeners.RatioListener;
import listeners.ItemClickListener;
import callbacks.DateFormatListener;
import callbacks.FlashListener;
import callbacks.ColorsListener;
import callbacks.FacingListener;
import gestures.DoubleClickListener;
import sensors.OrientationSensor;
import sensors.SensorController;
import f.p_2;

/**
 * Camera screen that relays swipe gestures to an exposure slider overlay and pushes location text
 * into the watermark views.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback,
        View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {


    public int flashMode2 = 0;
    public boolean isActive = true;
    /**
     * Static, so the value is shared by all instances of this activity and stays after an instance
     * is destroyed.
     */
    public static double azimuthDegrees;
    public static int displayRotation;

    public OrientationSensor bannerAd;
    public b_2 bottomSheetDialog;
    public DraggableWatermarkView bitmapSink;
    /**
     * Index 0–11 choosing which watermark style supplies the location text. Values outside that
     * range make applyLocationToWatermarks skip the view update.
     */
    public int locationMode;
    public WaterMarkView locationViewThree;
    public WaterMarkView locationViewTwo;
    public RelativeLayout autoLevelXyLayout;
    public final LevelSensorListener sensorListener;
    /**
     * In the code here this value is read only by mode 2 with the automatic location type, where
     * it feeds the extra location views.
     */
    public String selectedLocation;
    public SensorManager sensorManager;

    /**
     * This first writes the stored automatic location into every non-null style, and the automatic
     * area into styles 1–6 only. When a view is given, it then pushes the location text of the
     * current mode's style into that view. In most modes it also pushes the text into the two
     * extra location views.
     */
    public final void applyLocationToWatermarks(Context context, WaterMarkView waterMarkView) {
        // The stored automatic location and area are read again from preferences for each style
        // instead of being read once.
        if (watermarkStyle1 != null) {
            LocationData locationData2 = watermarkStyle1.getLocationData();
            locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle1.setLocationData(locationData2);
            AreaData areaData2 = watermarkStyle1.getAreaData();
            areaData2.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle1.setAreaData(areaData2);
        }
        if (watermarkStyle2 != null) {
            LocationData locationData3 = watermarkStyle2.getLocationData();
            locationData3.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle2.setLocationData(locationData3);
            AreaData areaData3 = watermarkStyle2.getAreaData();
            areaData3.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle2.setAreaData(areaData3);
        }
        if (watermarkStyle3 != null) {
            LocationData locationData4 = watermarkStyle3.getLocationData();
            locationData4.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle3.setLocationData(locationData4);
            AreaData areaData4 = watermarkStyle3.getAreaData();
            areaData4.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle3.setAreaData(areaData4);
        }
        if (watermarkStyle4 != null) {
            LocationData locationData5 = watermarkStyle4.getLocationData();
            locationData5.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle4.setLocationData(locationData5);
            AreaData areaData5 = watermarkStyle4.getAreaData();
            areaData5.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle4.setAreaData(areaData5);
        }
        if (watermarkStyle5 != null) {
            LocationData locationData6 = watermarkStyle5.getLocationData();
            locationData6.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle5.setLocationData(locationData6);
            AreaData areaData6 = watermarkStyle5.getAreaData();
            areaData6.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle5.setAreaData(areaData6);
        }
        if (watermarkStyle6 != null) {
            LocationData locationData7 = watermarkStyle6.getLocationData();
            locationData7.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle6.setLocationData(locationData7);
            AreaData areaData7 = watermarkStyle6.getAreaData();
            areaData7.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle6.setAreaData(areaData7);
        }
        // Styles 7–12 receive only the automatic location. Their area data is left unchanged.
        if (watermarkStyle7 != null) {
            LocationData locationData8 = watermarkStyle7.getLocationData();
            locationData8.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle7.setLocationData(locationData8);
        }
        if (watermarkStyle8 != null) {
            LocationData locationData9 = watermarkStyle8.getLocationData();
            locationData9.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle8.setLocationData(locationData9);
        }
        if (watermarkStyle9 != null) {
            LocationData locationData10 = watermarkStyle9.getLocationData();
            locationData10.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle9.setLocationData(locationData10);
        }
        if (watermarkStyle10 != null) {
            LocationData locationData11 = watermarkStyle10.getLocationData();
            locationData11.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle10.setLocationData(locationData11);
        }
        if (watermarkStyle11 != null) {
            LocationData locationData12 = watermarkStyle11.getLocationData();
            locationData12.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle11.setLocationData(locationData12);
        }
        if (watermarkStyle12 != null) {
            LocationData locationData13 = watermarkStyle12.getLocationData();
            locationData13.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle12.setLocationData(locationData13);
        }
        // With a null view the method only refreshes the style data, and no view text changes.
        if (waterMarkView != null) {
            // locationMode 0–11 selects watermarkStyle1–12, that is, mode + 1. The selected style
            // must be non-null here, because the null checks above do not guard this switch. Any
            // other mode falls through to default and only the style data above is updated.
            switch (this.locationMode) {
                case 0:
                    // A location type of 0 uses the automatic location and returns at once. In
                    // this mode the extra location views are left unchanged.
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle1.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str = "-";
                    // The loop never breaks, so when several custom items are selected the last
                    // one wins. With no selected item or an empty list, the "-" placeholder
                    // remains.
                    for (int i = 0; i < watermarkStyle1.getLocationData().getCustomLocationItems().size(); i++) {
                        if (watermarkStyle1.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                            str = watermarkStyle1.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                        }
                    }
                    // Both an empty string and the "-" placeholder fall back to the stored
                    // automatic location. A selected custom item therefore never shows as blank or
                    // "-".
                    if (Objects.equals(str, "") || Objects.equals(str, "-")) {
                        str = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str);
                    // The extra location views are optional and receive the same text only when
                    // they exist.
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str);
                        return;
                    }
                    return;
                case 1:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle2.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str2 = "-";
                    for (int i2 = 0; i2 < watermarkStyle2.getLocationData().getCustomLocationItems().size(); i2++) {
                        if (watermarkStyle2.getLocationData().getCustomLocationItems().get(i2).isSelected()) {
                            str2 = watermarkStyle2.getLocationData().getCustomLocationItems().get(i2).getLocationStr();
                        }
                    }
                    if (str2.equals("") || str2.equals("-")) {
                        str2 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str2);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str2);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str2);
                        return;
                    }
                    return;
                case 2:
                    // Unlike the other modes, the automatic type here also updates the extra
                    // views. They receive selectedLocation rather than the automatic string just
                    // shown in the main view.
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle3.getLocationData().getAutomaticLocationItem().getLocationStr());
                        if (this.locationViewTwo != null) {
                            this.locationViewTwo.setLocation(this.selectedLocation);
                        }
                        if (this.locationViewThree != null) {
                            this.locationViewThree.setLocation(this.selectedLocation);
                            return;
                        }
                        return;
                    }
                    String str3 = "-";
                    for (int i3 = 0; i3 < watermarkStyle3.getLocationData().getCustomLocationItems().size(); i3++) {
                        if (watermarkStyle3.getLocationData().getCustomLocationItems().get(i3).isSelected()) {
                            str3 = watermarkStyle3.getLocationData().getCustomLocationItems().get(i3).getLocationStr();
                        }
                    }
                    if (Objects.equals(str3, "") || Objects.equals(str3, "-")) {
                        str3 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str3);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str3);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str3);
                        return;
                    }
                    return;
                case 3:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle4.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str4 = "-";
                    for (int i4 = 0; i4 < watermarkStyle4.getLocationData().getCustomLocationItems().size(); i4++) {
                        if (watermarkStyle4.getLocationData().getCustomLocationItems().get(i4).isSelected()) {
                            str4 = watermarkStyle4.getLocationData().getCustomLocationItems().get(i4).getLocationStr();
                        }
                    }
                    if (Objects.equals(str4, "") || Objects.equals(str4, "-")) {
                        str4 = PreferenceUtility.getAutoLocation(context);
                    }
                    // In this mode a custom location reaches only the main view. The extra
                    // location views are not touched.
                    waterMarkView.setLocation(str4);
                    return;
                case 4:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle5.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str5 = "-";
                    for (int i5 = 0; i5 < watermarkStyle5.getLocationData().getCustomLocationItems().size(); i5++) {
                        if (watermarkStyle5.getLocationData().getCustomLocationItems().get(i5).isSelected()) {
                            str5 = watermarkStyle5.getLocationData().getCustomLocationItems().get(i5).getLocationStr();
                        }
                    }
                    if (Objects.equals(str5, "") || Objects.equals(str5, "-")) {
                        str5 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str5);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str5);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str5);
                        return;
                    }
                    return;
                case 5:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle6.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str6 = "-";
                    for (int i6 = 0; i6 < watermarkStyle6.getLocationData().getCustomLocationItems().size(); i6++) {
                        if (watermarkStyle6.getLocationData().getCustomLocationItems().get(i6).isSelected()) {
                            str6 = watermarkStyle6.getLocationData().getCustomLocationItems().get(i6).getLocationStr();
                        }
                    }
                    if (Objects.equals(str6, "") || Objects.equals(str6, "-")) {
                        str6 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str6);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str6);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str6);
                        return;
                    }
                    return;
                case 6:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle7.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str7 = "-";
                    for (int i7 = 0; i7 < watermarkStyle7.getLocationData().getCustomLocationItems().size(); i7++) {
                        if (watermarkStyle7.getLocationData().getCustomLocationItems().get(i7).isSelected()) {
                            str7 = watermarkStyle7.getLocationData().getCustomLocationItems().get(i7).getLocationStr();
                        }
                    }
                    if (Objects.equals(str7, "") || Objects.equals(str7, "-")) {
                        str7 = PreferenceUtility.getAutoLocation(context);
                    }
                    // Modes 6 and 7 prefix the text with "Location: ". The fallback happens before
                    // the prefix, so an empty selection shows as "Location: " followed by the
                    // automatic location.
                    waterMarkView.setLocation("Location: " + str7);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation("Location: " + str7);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation("Location: " + str7);
                        return;
                    }
                    return;
                case 7:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle8.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str8 = "-";
                    for (int i8 = 0; i8 < watermarkStyle8.getLocationData().getCustomLocationItems().size(); i8++) {
                        if (watermarkStyle8.getLocationData().getCustomLocationItems().get(i8).isSelected()) {
                            str8 = watermarkStyle8.getLocationData().getCustomLocationItems().get(i8).getLocationStr();
                        }
                    }
                    if (Objects.equals(str8, "") || Objects.equals(str8, "-")) {
                        str8 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation("Location: " + str8);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation("Location: " + str8);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation("Location: " + str8);
                        return;
                    }
                    return;
                case 8:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle9.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str9 = "-";
                    for (int i9 = 0; i9 < watermarkStyle9.getLocationData().getCustomLocationItems().size(); i9++) {
                        if (watermarkStyle9.getLocationData().getCustomLocationItems().get(i9).isSelected()) {
                            str9 = watermarkStyle9.getLocationData().getCustomLocationItems().get(i9).getLocationStr();
                        }
                    }
                    if (Objects.equals(str9, "") || Objects.equals(str9, "-")) {
                        str9 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str9);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str9);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str9);
                        return;
                    }
                    return;
                case 9:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle10.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str10 = "-";
                    for (int i10 = 0; i10 < watermarkStyle10.getLocationData().getCustomLocationItems().size(); i10++) {
                        if (watermarkStyle10.getLocationData().getCustomLocationItems().get(i10).isSelected()) {
                            str10 = watermarkStyle10.getLocationData().getCustomLocationItems().get(i10).getLocationStr();
                        }
                    }
                    if (Objects.equals(str10, "") || Objects.equals(str10, "-")) {
                        str10 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str10);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str10);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str10);
                        return;
                    }
                    return;
                case 10:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle11.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str11 = "-";
                    for (int i11 = 0; i11 < watermarkStyle11.getLocationData().getCustomLocationItems().size(); i11++) {
                        if (watermarkStyle11.getLocationData().getCustomLocationItems().get(i11).isSelected()) {
                            str11 = watermarkStyle11.getLocationData().getCustomLocationItems().get(i11).getLocationStr();
                        }
                    }
                    if (Objects.equals(str11, "") || Objects.equals(str11, "-")) {
                        str11 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str11);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str11);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str11);
                        return;
                    }
                    return;
                case 11:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle12.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str12 = "-";
                    for (int i12 = 0; i12 < watermarkStyle12.getLocationData().getCustomLocationItems().size(); i12++) {
                        if (watermarkStyle12.getLocationData().getCustomLocationItems().get(i12).isSelected()) {
                            str12 = watermarkStyle12.getLocationData().getCustomLocationItems().get(i12).getLocationStr();
                        }
                    }
                    if (Objects.equals(str12, "") || Objects.equals(str12, "-")) {
                        str12 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str12);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str12);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str12);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }


    /**
     * Intentionally empty: clearing the location has no effect on this screen.
     */
    @Override
    public final void onLocationCleared() {
    }


    @Override
    public final void onPause() {
        // The superclass pause runs before the sensor, camera and dialog are released.
        super.onPause();
        // The level sensor listener is unregistered only while the "cameLevel" preference is true.
        // With the preference off, no unregister call is made.
        if (PreferenceUtility.getBooleanPreference(this, "cameLevel", Boolean.FALSE)) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        // The field is read once into a local and then null-checked, so a missing sensor object is
        // skipped rather than paused.
        SensorController controller = this.bannerAd;
        if (controller != null) {
            controller.pause();
        }
        // The camera is closed on every pause that has a camera view, regardless of the
        // preferences above.
        CameraView cameraView = binding.cameraView;
        if (cameraView != null) {
            cameraView.close();
        }
        // Any open bottom sheet is dismissed on pause. A null field means none was created.
        p_2 dialog = this.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public final void onSwipeCancel() {
        // Each call posts a new runnable 500 ms later on the main looper. Earlier posts are not
        // removed, so rapid swipes queue several of them.
        new Handler(Looper.getMainLooper()).postDelayed(new UiUpdateRunnable(0, this), 500);
    }


    @Override
    public final void onSwipeDown(float f) {
        binding.shutterPanel.setVisibility(View.VISIBLE);
        CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
        if (cameraOptions != null) {
            // The exposure slider is treated as symmetric, so the span is twice the maximum
            // correction. With a maximum of 2.0 the span is 4.0 and the corrections from -2.0 to
            // 2.0 are covered.
            float exposureCorrectionMaxValue = cameraOptions.getExposureCorrectionMaxValue() * 2.0f;
            // This maps the swipe value f linearly onto 0–100, where 50 means no correction. With
            // a span of 4.0, f = 0 gives 50, f = 2.0 gives 100, f = -2.0 gives 0 and f = 1.0 gives
            // 75. The cast truncates toward zero and nothing clamps the result, so an f beyond the
            // maximum gives values outside 0–100. A maximum of 0 makes the span 0 and the division
            // yields NaN or infinity, which the cast turns into 0 or an int extreme.
            int i = (int) (((f + (exposureCorrectionMaxValue / 2.0f)) * 100.0f) / exposureCorrectionMaxValue);
            binding.timestampBox.setValue(i);
            // The label shows the slider value re-centred on zero, so 0–100 is displayed as -50 to
            // 50, with 75 shown as "25".
            binding.hourText.setText(String.valueOf(i - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView = this.bitmapSink;
            if (draggableView != null) {
                // The draggable watermark is disabled while the exposure overlay is showing. This
                // method does not re-enable it.
                draggableView.setEnabled(false);
            }
            // The reset is scheduled only when camera options exist. With null options the panel
            // has been made visible but no delayed runnable is posted.
            onSwipeCancel();
        }
    }


    @Override
    public final void onSwipeUp(float f) {
        // Both branches apply exactly the same exposure mapping. The focus preference is read
        // twice, once per condition.
        if (!PreferenceUtility.isCameraFocus(this)) {
            binding.shutterPanel.setVisibility(View.VISIBLE);
            CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
            // Returning here skips the onSwipeCancel call at the end, so no delayed update is
            // scheduled when the camera has no options yet.
            if (cameraOptions == null) {
                return;
            }
            // This uses the same mapping as onSwipeDown: span = 2 × max correction, and slider =
            // (f + span / 2) × 100 / span.
            float exposureCorrectionMaxValue = cameraOptions.getExposureCorrectionMaxValue() * 2.0f;
            int i = (int) (((f + (exposureCorrectionMaxValue / 2.0f)) * 100.0f) / exposureCorrectionMaxValue);
            binding.timestampBox.setValue(i);
            binding.hourText.setText(String.valueOf(i - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView = this.bitmapSink;
            if (draggableView != null) {
                draggableView.setEnabled(false);
            }
        } else if (PreferenceUtility.isCameraFocus(this)) {
            binding.shutterPanel.setVisibility(View.VISIBLE);
            CameraOptions cameraOptions2 = binding.cameraView.getCameraOptions();
            if (cameraOptions2 == null) {
                return;
            }
            float exposureCorrectionMaxValue2 = cameraOptions2.getExposureCorrectionMaxValue() * 2.0f;
            int i2 = (int) (((f + (exposureCorrectionMaxValue2 / 2.0f)) * 100.0f) / exposureCorrectionMaxValue2);
            binding.timestampBox.setValue(i2);
            binding.hourText.setText(String.valueOf(i2 - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView2 = this.bitmapSink;
            if (draggableView2 != null) {
                draggableView2.setEnabled(false);
            }
        }
        onSwipeCancel();
    }

}
