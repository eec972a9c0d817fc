/*
 * Works the camera screen's controls under Robolectric and checks the view states, saved camera
 * config and captured files they lead to. It reuses the capture tests' static helpers for
 * resetting the media store, polling, shooting and matching colours. When a test needs the phone's
 * motion, sensors() must register the sensor types before CameraScreen.open, and sense() then
 * pushes readings to whatever listeners the screen registered. savedTemplates writes template
 * files and row switches before the screen opens so that it loads them, and texts and textShowing
 * search the stamp's view tree for what it displays.
 */
package com.elveren.datetimestamp.ui.activities;

import static com.elveren.datetimestamp.ui.activities.CameraCaptureTest.near;
import static com.elveren.datetimestamp.ui.activities.CameraCaptureTest.photos;
import static com.elveren.datetimestamp.ui.activities.CameraCaptureTest.shoot;
import static com.elveren.datetimestamp.ui.activities.CameraCaptureTest.until;
import static com.elveren.datetimestamp.ui.activities.CameraCaptureTest.videos;
import static com.elveren.datetimestamp.ui.activities.CameraScreen.prefs;
import static com.elveren.datetimestamp.ui.activities.CameraScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import app.watermark.view.WaterMarkView;
import settings.AppSettings;

/**
 * The camera screen's controls as a user works them: photo or video mode, the flash, 3:4 or 9:16,
 * exposure by swipe, the level and the compass, the stamp turning with the phone, its live date
 * and time, and the company logo on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {CameraCaptureTest.DeviceScanner.class, CameraCaptureTest.DeviceImages.class})
public class CameraControlsTest {
    @Before
    public void mediaStore() throws ReflectiveOperationException {
        // Same per-test reset as the capture tests: an empty media store and no cached file roots.
        CameraCaptureTest.phoneStorage();
    }

    /** The phone's motion sensors, before the screen looks for them. */
    static SensorManager sensors() {
        // The manager returned here is the one sense() drives later.
        SensorManager manager = (SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD}) {
            // Accelerometer, gravity and magnetic-field sensors are added, the three types the
            // tests here send readings for.
            shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        }
        // Tests call this before opening the screen.
        return manager;
    }

    static void sense(SensorManager manager, int type, float x, float y, float z) {
        // Uses the default sensor of the type, so the type must have been added by sensors()
        // first; the event reaches only listeners the screen has already registered.
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(manager.getDefaultSensor(type), new float[]{x, y, z}).build());
    }

    /** The texts a stamp shows (it is drawn off screen, so visibility counts, not being shown). */
    /** The templates were saved on an earlier run; the rows shown on one of them were chosen in its editor. */
    static void savedTemplates(int template, int rowCount, IntPredicate shown) {
        // Creates the template folder and one data folder for each of 12 slots (0 to 11), each
        // holding the default template.
        JsonHelper.createWatermarkDir(Device.app());
        for (int slot = 0; slot < 12; slot++) {
            JsonHelper.createWatermarkDataDir(Device.app(), slot);
            JsonHelper.writeDefaultWatermark(Device.app(), slot);
        }
        // Saves a default position set alongside the templates.
        JsonHelper.saveWatermarkPosition(Device.app(), new PositionSaver());
        ArrayList<ItemModel> rows = new ArrayList<>();
        // One switch per row, on where the predicate holds; for (1, 16, 1..8 or 15) that is nine
        // of the sixteen rows of the second template, with rows 0 and 9 to 14 off.
        for (int row = 0; row < rowCount; row++) {
            ItemModel item = new ItemModel();
            item.setEnabled(shown.test(row));
            rows.add(item);
        }
        // Stored under the template's zero-based index, the same numbering temp_pos uses.
        PreferenceUtility.setItemsStatus(Device.app(), rows, template);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Any non-VISIBLE view, INVISIBLE or GONE, ends the walk here, so its children are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // A TextView's text is added before any children, giving depth-first order.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static TextView textShowing(View view, String text) {
        // Exact, case-sensitive match; unlike texts, visibility is not checked here.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in depth-first order wins; null means nothing shows that text.
                TextView found = textShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theModeButtonSwitchesBetweenPhotoAndVideo() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // The screen opens in photo mode.
        assertEquals(activity.getString(R.string.txt_photo), activity.binding.zoneText.getText().toString());

        tap(activity, R.id.placeholderPhoto);
        assertEquals(activity.getString(R.string.txt_video), activity.binding.zoneText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.capturePicture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_timer).getVisibility());
        assertTrue(activity.findViewById(R.id.captureVideo).isShown());
        assertTrue(activity.findViewById(R.id.placeholderVideo).isShown());
        assertFalse(activity.loadCamConfig().isPhotoMode());
        // In video mode the volume key records.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // One video and no photo shows the key recorded rather than shot.
        until(() -> videos(activity).size() == 1);
        assertTrue(photos(activity).isEmpty());

        // The video label switches back to photo mode.
        tap(activity, R.id.placeholderVideo);
        assertEquals(activity.getString(R.string.txt_photo), activity.binding.zoneText.getText().toString());
        assertTrue(activity.findViewById(R.id.capturePicture).isShown());
        assertTrue(activity.findViewById(R.id.placeholderPhoto).isShown());
        assertTrue(activity.loadCamConfig().isPhotoMode());
    }

    @Test
    public void theArrowSlidesTheTemplateRowAwayAndBack() throws Exception {
        CameraActivity activity = CameraScreen.open();
        View row = activity.binding.filterRow;
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        // Screen coordinates: before the tap, the row's top lies on screen.
        row.getLocationOnScreen(at);
        assertTrue(at[1] < screenHeight);

        tap(activity, R.id.rl_ic_up);
        Device.wait(1);
        row.getLocationOnScreen(at);
        // After the tap, its top is at or below the screen's height, so the row is entirely off
        // the bottom.
        assertTrue(at[1] >= screenHeight);

        tap(activity, R.id.rl_ic_up);
        Device.wait(1);
        // A second tap brings it back to a translation of exactly 0.
        assertEquals(0f, row.getTranslationY(), 0f);
    }

    @Test
    public void theFlashButtonCyclesOffOnTorchAuto() throws Exception {
        CameraActivity activity = CameraScreen.open();
        CameraView camera = activity.binding.cameraView;
        // The flash starts at AUTO.
        assertEquals(Flash.AUTO, camera.getFlash());
        Flash[] cycle = {Flash.OFF, Flash.ON, Flash.TORCH, Flash.AUTO};
        String[] saved = {"Off", "On", "Torch", "Auto"};
        // Four taps go round the full cycle back to AUTO, and each step is saved under its name in
        // the camera config.
        for (int i = 0; i < cycle.length; i++) {
            tap(activity, R.id.flash);
            assertEquals(cycle[i], camera.getFlash());
            assertEquals(saved[i], activity.loadCamConfig().getFlashMode());
        }
    }

    @Test
    public void theRatioButtonSwitchesTo3By4AndBack() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // The ratio label starts at 9:16.
        assertEquals("9:16", activity.binding.dayText.getText().toString());

        tap(activity, R.id.aspect);
        Device.wait(2);
        assertEquals("3:4", activity.binding.dayText.getText().toString());
        View preview = activity.binding.cameraView;
        // Integer maths: a 720-wide preview, for example, must be exactly 960 high.
        assertEquals(preview.getWidth() * 4 / 3, preview.getHeight());
        Bitmap photo = shoot(activity);
        assertEquals(3 * photo.getHeight(), 4 * photo.getWidth());
        // The camera config stores 3:4 as 1.
        assertEquals(1, activity.loadCamConfig().getRatio());

        tap(activity, R.id.aspect);
        Device.wait(2);
        assertEquals("9:16", activity.binding.dayText.getText().toString());
        photo = shoot(activity);
        // Back at 9:16, for example a 1080 × 1920 photo.
        assertEquals(9 * photo.getHeight(), 16 * photo.getWidth());
    }

    @Test
    public void aSwipeUpOnThePreviewRaisesTheExposureAndTheBarFadesAway() throws Exception {
        CameraActivity activity = CameraScreen.open();
        CameraView camera = activity.binding.cameraView;
        long now = SystemClock.uptimeMillis();
        float x = camera.getWidth() / 2f;
        // The swipe starts three quarters of the way down the preview and moves up by a quarter of
        // its height.
        float y = camera.getHeight() * 0.75f;
        camera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        camera.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - camera.getHeight() / 4f, 0));

        assertTrue(camera.getExposureCorrection() > 0);
        assertEquals(View.VISIBLE, activity.binding.shutterPanel.getVisibility());
        // parseInt throws if the bar's value is not a plain integer, which would fail the test.
        int shown = Integer.parseInt(activity.binding.hourText.getText().toString());
        assertTrue(shown > 0);

        // Lifting the finger ends the swipe.
        camera.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - camera.getHeight() / 4f, 0));
        Device.wait(2);
        // Two ticks later the bar has faded out, while the exposure keeps its new value.
        assertEquals(View.INVISIBLE, activity.binding.shutterPanel.getVisibility());
        assertTrue(camera.getExposureCorrection() > 0);
    }

    @Test
    public void theLevelShowsTheTiltAndTheCompassPutsTheHeadingOnTheStamp() throws Exception {
        SensorManager manager = sensors();
        // Level on, and the second template, index 1.
        prefs().edit().putBoolean("cameLevel", true).putInt("temp_pos", 1).commit();
        // The second template, with its azimuth row (the seventh) turned on.
        savedTemplates(1, 16, row -> row >= 1 && row <= 8 || row == 15);
        CameraActivity activity = CameraScreen.open();
        View flatLevel = activity.findViewById(R.id.rl_autolevel_z);
        View uprightLevel = activity.findViewById(R.id.rl_autolevel_xy);

        // The phone lies flat, pointing north.
        for (int i = 0; i < 30; i++) {
            // Gravity is along z only, so the phone lies flat; each reading is sent thirty times
            // to both sensors.
            sense(manager, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
            sense(manager, Sensor.TYPE_GRAVITY, 0, 0, 9.8f);
        }
        // With the phone flat, the field's horizontal part lies along +y, the phone's top edge, so
        // the heading is north, 0°.
        sense(manager, Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        Device.wait(1);
        assertEquals(View.VISIBLE, flatLevel.getVisibility());
        assertEquals(View.GONE, uprightLevel.getVisibility());
        String heading = "0° " + activity.getString(R.string.n);
        // The heading appears among the visible texts of the stamp.
        assertTrue(texts(activity.locationViewOne.getTemplateView()).contains(heading));

        // The phone stands upright.
        for (int i = 0; i < 30; i++) {
            // Gravity is now along y, so the phone stands upright and the other level shows.
            sense(manager, Sensor.TYPE_ACCELEROMETER, 0, 9.8f, 0);
            sense(manager, Sensor.TYPE_GRAVITY, 0, 9.8f, 0);
        }
        Device.wait(1);
        assertEquals(View.GONE, flatLevel.getVisibility());
        assertEquals(View.VISIBLE, uprightLevel.getVisibility());
    }

    @Test
    public void theStampTurnsWithThePhone() throws Exception {
        SensorManager manager = sensors();
        // A template with the compass, whose stamp is drawn again ten times a second.
        prefs().edit().putInt("temp_pos", 1).commit();
        CameraActivity activity = CameraScreen.open();
        Bitmap upright = activity.bitmapSink.getBitmap();
        // Held upright, the stamp is wider than it is tall.
        assertTrue(upright.getWidth() > upright.getHeight());

        // The phone is turned on its side.
        sense(manager, Sensor.TYPE_ACCELEROMETER, 9.8f, 0, 0);
        Device.wait(1);
        Bitmap turned = activity.bitmapSink.getBitmap();
        // The turned stamp swaps width and height exactly.
        assertEquals(upright.getWidth(), turned.getHeight());
        assertEquals(upright.getHeight(), turned.getWidth());

        Bitmap photo = shoot(activity);
        // The photo taken on its side comes out wider than it is tall.
        assertTrue(photo.getWidth() > photo.getHeight());
    }

    @Test
    public void theStampShowsTheDateAndTimeAsTheyGo() throws Exception {
        ActivityController<CameraActivity> screen = CameraScreen.start();
        CameraActivity activity = screen.get();
        // The format is the one selected by the shared date-format index, so the text looked for
        // matches what the stamp draws.
        String format = activity.getWaterMark1().getDateFormatData().getDateFormatsList()
                .get(AppSettings.dateFormatIndex).getFormatStr();
        TextView date = textShowing(activity.locationViewOne.getTemplateView(), WaterMarkView.formatDate(format));
        assertNotNull(date);

        // Overwriting the text proves the next tick rewrites it, not just that it was right once.
        date.setText("stale");
        Device.wait(1);
        assertEquals(WaterMarkView.formatDate(format), date.getText().toString());

        // Closed, the screen's clock stops.
        screen.pause().stop().destroy();
        // After destroy, no message 0 is queued on the handler, so the repeating update has
        // stopped.
        assertFalse(activity.delayHandler.hasMessages(0));
    }

    @Test
    public void theChosenCompanyLogoIsOnTheStampAndThePhoto() throws Exception {
        File logo = new File(Device.app().getFilesDir(), "logo.png");
        // A solid red 60 × 60 PNG written to the app's files directory.
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(logo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LogoUri> logos = new ArrayList<>();
        // The saved logo list holds just this file.
        logos.add(new LogoUri(logo.getPath(), true));
        PreferenceUtility.setLogoModels(Device.app(), logos);
        // The logo row of the first template was turned on in its editor.
        savedTemplates(0, 9, row -> row <= 4 || row == 8);

        CameraActivity activity = CameraScreen.open();
        // The logo loads off the main thread; the tick that follows lets it reach the stamp.
        until(() -> activity.logoBitmap != null);
        Device.wait(1);
        ImageView shown = activity.locationViewOne.getTemplateView().findViewById(R.id.temp_img_logo);
        Bitmap onStamp = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The centre pixel of the stamp's logo must be red.
        assertTrue(near(onStamp.getPixel(onStamp.getWidth() / 2, onStamp.getHeight() / 2), Color.RED));

        Bitmap photo = shoot(activity);
        int redPixels = 0;
        // Samples every second pixel in both directions, a quarter of the photo.
        for (int y = 0; y < photo.getHeight(); y += 2) {
            for (int x = 0; x < photo.getWidth(); x += 2) {
                if (near(photo.getPixel(x, y), Color.RED)) {
                    redPixels++;
                }
            }
        }
        // More than 100 red samples means the logo was drawn into the photo, not just shown on
        // screen.
        assertTrue(redPixels > 100);
    }
}
