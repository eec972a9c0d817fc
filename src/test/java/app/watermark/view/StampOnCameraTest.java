/*
 * Robolectric tests of the stamp on the camera screen. Each test writes settings through
 * PreferenceUtility or CameraScreen.prefs() before CameraScreen.open(), so the screen reads them
 * as it starts. It then inspects the template view on locationViewOne, the draggable bitmapSink
 * and its overlayPanel parent, or the camera preview. Events and results are followed by
 * Device.wait(1) before layout or state is read. The tests cover the date and clock settings, row
 * flags changed by the editor, size, opacity, dragging with its stored position, rotation and a
 * double tap that flips the camera.
 */
package app.watermark.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CameraScreenBinding;

import com.elveren.datetimestamp.Device;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CameraScreen;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The stamp on the camera screen: what it shows from the saved settings, and how it is moved, scaled, turned and faded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StampOnCameraTest {
    /**
     * Every preference write and resource lookup below goes through this context.
     */
    private final Context context = Device.app();

    @Test
    public void theSavedDateFormatAndTwelveHourClockShowOnTheStamp() throws Exception {
        // Template 5 (date, then time); the editor saved date format 3 and the 12-hour clock.
        CameraScreen.prefs().edit().putInt("temp_pos", 4).commit();
        // Date format 3 is an index into datetime_format_array, and the test reads the same entry
        // below.
        PreferenceUtility.setDatePosition(context, 3);
        PreferenceUtility.setTimeFormat(context, 12);
        CameraActivity camera = CameraScreen.open();

        String pattern = context.getResources().getStringArray(R.array.datetime_format_array)[3];
        // In template 5 the subject comes first, so the date is text 1 and the time is text 2.
        ArrayList texts = WaterMarkView.collectTextViews(camera.locationViewOne.getTemplateView());
        String date = ((TextView) texts.get(1)).getText().toString();
        assertTrue(date, date.equals(WaterMarkView.formatCurrentTime(pattern)));
        String time = ((TextView) texts.get(2)).getText().toString();
        // The 12-hour form: hour 01 to 12, minutes 00 to 59, then AM or PM.
        assertTrue(time, time.matches("(0[1-9]|1[0-2]):[0-5]\\d (AM|PM)"));
    }

    @Test
    public void theTemplateFlagsTheEditorSavedHideRowsAndShowTheLogo() throws Exception {
        CameraActivity camera = CameraScreen.open();
        View stamp = camera.locationViewOne.getTemplateView();
        // With the default flags of template 1 the location row is shown and the logo is hidden.
        assertEquals(View.VISIBLE, stamp.findViewById(R.id.rl_location).getVisibility());
        assertEquals(View.GONE, stamp.findViewById(R.id.temp_img_logo).getVisibility());

        // Template 1's editor saves its rows: logo on, location off, the rest as they were.
        ArrayList<ItemModel> flags = PreferenceUtility.getItemsStatus(context, 0);
        // The flags list for slot 0 is read, changed and written back before the editor's result
        // arrives.
        flags.get(0).setEnabled(true);
        flags.get(3).setEnabled(false);
        PreferenceUtility.setItemsStatus(context, flags, 0);
        // The editor intent goes out through cropLauncher; the shadow then answers that started
        // activity with RESULT_OK, which makes the camera re-read the flags.
        Intent edit = new Intent(camera, EditTemplateFieldActivityData.class).putExtra("temp_position", 0);
        camera.cropLauncher.launch(edit);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        Device.wait(1);

        stamp = camera.locationViewOne.getTemplateView();
        assertEquals(View.GONE, stamp.findViewById(R.id.rl_location).getVisibility());
        // Rows left untouched keep their flags: area and note stay shown, shift stays hidden.
        assertEquals(View.VISIBLE, stamp.findViewById(R.id.rl_area).getVisibility());
        assertEquals(View.GONE, stamp.findViewById(R.id.rl_shift).getVisibility());
        assertEquals(View.VISIBLE, stamp.findViewById(R.id.rl_note).getVisibility());
        ImageView logo = stamp.findViewById(R.id.temp_img_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // The logo must hold a real bitmap, not only be visible.
        assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
    }

    @Test
    public void theStampIsScaledFadedMovedAndTurnedOnThePreview() throws Exception {
        // The editor saved the large stamp size and 60 % opacity; the anchor is bottom left.
        PreferenceUtility.setTempSize(context, 2);
        PreferenceUtility.setWatermarkTransparency(context, 0.6f);
        CameraActivity camera = CameraScreen.open();
        ViewGroup preview = ((CameraScreenBinding) camera.binding).overlayPanel;
        DraggableWatermarkView stamp = camera.bitmapSink;

        // The large size is applied as the stamp's width in pixels, taken from the stampsize_large
        // dimension.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.stampsize_large), stamp.getWidth());
        // Opacity is set on the overlay panel that holds the stamp, so it is read from the panel.
        assertEquals(0.6f, preview.getAlpha(), 0.001f);
        int width = stamp.getWidth();
        int height = stamp.getHeight();
        // Bottom-left anchor: left is 0 and the bottom edge sits on the preview's bottom.
        assertEquals(0, stamp.getLeft());
        assertEquals(preview.getHeight() - height, stamp.getTop());

        // A drag moves it with the finger, within the preview, and the release stores the point.
        long down = SystemClock.uptimeMillis();
        // A move from (100, 1100) to (130, 1000) is +30 in x and -100 in y, so the stamp goes 30
        // right and 100 up.
        stamp.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 1100, 0));
        stamp.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 130, 1000, 0));
        Device.wait(1);
        assertEquals(30, stamp.getLeft());
        assertEquals(preview.getHeight() - height - 100, stamp.getTop());
        // (2000, -500) is past the right and top edges, so the stamp is clamped to the right edge
        // and to top 0.
        stamp.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 2000, -500, 0));
        Device.wait(1);
        assertEquals(preview.getWidth() - width, stamp.getLeft());
        assertEquals(0, stamp.getTop());
        // The release stores the position in the bottomLeft.angle0 entry.
        stamp.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 2000, -500, 0));
        PositionSaver.PositionBL.PositionBLAngle0Point stored = JsonHelper.loadWatermarkPosition(context).bottomLeft.angle0;
        // The stored x goes through whole percent with integer division: for a width of 720 and
        // left of 600, 600*100/720 = 83 and 720*83/100 = 597.
        assertEquals(preview.getWidth() * (stamp.getLeft() * 100 / preview.getWidth()) / 100, stored.getXPos());
        assertEquals(0, stored.getYPos());

        // The device turns a quarter: the stamp turns with it and stays whole on the preview,
        // also after the next location refresh.
        camera.orientationListener.onOrientationChanged(90);
        Device.wait(1);
        assertTurnedInside(stamp, preview, width, height);
        // A settings refresh must keep the turned size and the position inside the preview.
        CameraActivity.applyWatermarkSettings(camera, camera);
        Device.wait(1);
        assertTurnedInside(stamp, preview, width, height);
    }

    @Test
    public void aDoubleTapOnTheStampFlipsTheCameraWhenTheSettingIsOn() throws Exception {
        // The double-tap flip is switched on in the screen's prefs before it opens.
        CameraScreen.prefs().edit().putBoolean("double_click_flip_camera", true).commit();
        CameraActivity camera = CameraScreen.open();
        CameraView preview = ((CameraScreenBinding) camera.binding).cameraView;
        Facing before = preview.getFacing();

        long down = SystemClock.uptimeMillis();
        // Two taps at the same point, 150 ms apart, each a down followed by an up 50 ms later.
        for (long tap : new long[]{down, down + 150}) {
            camera.bitmapSink.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 40, 1150, 0));
            camera.bitmapSink.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 40, 1150, 0));
        }
        Device.wait(1);
        assertTrue(before != preview.getFacing());
    }

    /**
     * A quarter turn swaps width and height in both the drawn bitmap and the view, and all four
     * edges must stay within the preview.
     */
    private static void assertTurnedInside(DraggableWatermarkView stamp, ViewGroup preview, int width, int height) {
        assertEquals(height, stamp.getBitmap().getWidth());
        assertEquals(width, stamp.getBitmap().getHeight());
        assertEquals(height, stamp.getWidth());
        assertEquals(width, stamp.getHeight());
        assertTrue(stamp.getLeft() >= 0 && stamp.getTop() >= 0);
        assertTrue(stamp.getRight() <= preview.getWidth() && stamp.getBottom() <= preview.getHeight());
    }
}
