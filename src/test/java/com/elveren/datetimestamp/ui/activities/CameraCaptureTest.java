/*
 * Drives the camera screen's capture paths under Robolectric with native graphics and checks what
 * lands in the media store. Tests open the screen, deliver permission results, taps or key events,
 * then poll with until, which advances the device clock and sleeps so work on the app's other
 * threads can finish. Saved rows are read back from MediaStore by mime type in _id order, and
 * their JPEGs are decoded so drawnShare can measure how much of a region differs from the frame
 * colour and black; that share is how the stamp's presence and place are judged. phoneStorage runs
 * before each test so every test starts from an empty store.
 */
package com.elveren.datetimestamp.ui.activities;

import static com.elveren.datetimestamp.ui.activities.CameraScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The camera screen's capture jobs as a user does them: the permission gate, photos from the
 * shutter, the volume key and the self-timer with the stamp burned in, the plain original, the
 * front camera's mirror, the save folder, a video, and the gallery button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {CameraCaptureTest.DeviceScanner.class, CameraCaptureTest.DeviceImages.class})
public class CameraCaptureTest {
    /** The stand-in camera's frame colour for the back camera, and its black corner mark. */
    private static final int BACK_FRAME = Color.rgb(96, 125, 139);
    // Front-camera photos must be measured against this colour instead of BACK_FRAME; otherwise
    // nearly every sampled pixel would count as drawn.
    private static final int FRONT_FRAME = Color.rgb(141, 110, 99);

    /** The device's media scanner: it reports each scanned path as done, as a phone does. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceScanner {
        /**
         * Static, like the method it replaces, so it runs synchronously on the caller's thread:
         * each path in order is reported to the callback with a null Uri, and a null callback
         * makes the loop a no-op.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, null);
                }
            }
        }
    }

    /**
     * The device's MediaStore.Images.Media.getBitmap: it decodes what the URI holds (Robolectric's
     * own answers a blank bitmap).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceImages {
        /**
         * Reads the bytes through the resolver, so the bitmap carries what the app actually wrote;
         * try-with-resources closes the stream even if decoding fails, and decodeStream gives null
         * for bytes that are not an image.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A saved MediaStore entry. */
    static final class Saved {
        /**
         * Absolute path from the _data column; pixels() decodes this file.
         */
        final String file;
        /**
         * The relative_path column, compared in the tests against "DCIM/" + app name + "/" +
         * folder with no trailing slash.
         */
        final String folder;
        /**
         * The mime_type column, the same value that was used to select the row.
         */
        final String mime;

        Saved(String file, String folder, String mime) {
            this.file = file;
            this.folder = folder;
            this.mime = mime;
        }

        /**
         * Decodes afresh on each call with no caching; BitmapFactory returns null for an empty or
         * partly written file, which is why shoot waits for a non-zero length first.
         */
        Bitmap pixels() {
            return BitmapFactory.decodeFile(file);
        }
    }

    /**
     * The phone's MediaStore. FileProvider keeps the storage roots it has read in a static map,
     * which would still hold the folders of the test before.
     */
    @Before
    public void mediaStore() throws ReflectiveOperationException {
        // Runs before every test so no saved rows or cached file roots carry over from an earlier
        // test.
        phoneStorage();
    }

    static void phoneStorage() throws ReflectiveOperationException {
        // Registers a new FakeMediaProvider under the MediaStore authority, so inserts and queries
        // made by the app and by saved() reach one empty store for this test.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // The field is private and static, so reflection is the only way in; if its name differs,
        // getDeclaredField throws and each test fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets time pass until the work the app handed to other threads shows, or ten seconds are gone. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so work already done costs no waiting; after
        // ten rounds it returns without failing, leaving the caller's own assertions to report the
        // timeout.
        for (int second = 0; second < 10 && !done.getAsBoolean(); second++) {
            // Advances the device clock so main-thread work the app posted can run.
            Device.wait(1);
            // Real sleep, giving the app's background threads wall time to finish writing.
            Thread.sleep(300);
        }
        // One more tick after the loop, so callbacks posted at the moment the work finished are
        // handled before the caller checks.
        Device.wait(1);
    }

    /** The saved entries of one kind (image/jpeg, video/mp4), oldest first. */
    static List<Saved> saved(Context context, String mime) {
        List<Saved> rows = new ArrayList<>();
        // Sorting by _id gives insertion order, which shoot relies on to find the newest photo at
        // index before.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                "mime_type = ?", new String[]{mime}, "_id")) {
            // Column lookups use the throwing variant, so a store lacking any of the three columns
            // fails loudly instead of yielding -1.
            while (cursor.moveToNext()) {
                rows.add(new Saved(cursor.getString(cursor.getColumnIndexOrThrow("_data")),
                        cursor.getString(cursor.getColumnIndexOrThrow("relative_path")),
                        cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))));
            }
        }
        return rows;
    }

    static List<Saved> photos(Context context) {
        // Only rows whose mime type is exactly image/jpeg count as photos.
        return saved(context, "image/jpeg");
    }

    static List<Saved> videos(Context context) {
        // Only rows whose mime type is exactly video/mp4 count as videos.
        return saved(context, "video/mp4");
    }

    /** Takes a photo with the shutter button, waits until it is saved and the screen takes taps again. */
    static Bitmap shoot(CameraActivity activity) throws InterruptedException {
        // Counts existing photos first so only the new row is checked; the first shot of a test
        // gives before = 0 and waits for get(0).
        int before = photos(activity).size();
        tap(activity, R.id.capturePicture);
        // The row can exist before its file has bytes, so the wait also requires a non-empty file
        // at the new index.
        until(() -> photos(activity).size() > before && new File(photos(activity).get(before).file).length() > 0);
        // Two more ticks let the screen restore its controls after saving, so a second shoot call
        // in the same test gets a working shutter.
        Device.wait(2);
        // Exactly one new row: a tap that saved two photos, or none, fails here.
        assertEquals(before + 1, photos(activity).size());
        return photos(activity).get(before).pixels();
    }

    // Each channel must differ by at most 39 on its own, and alpha is ignored; for example
    // rgb(120,125,139) is near BACK_FRAME because red differs by 24 and the others by 0.
    static boolean near(int pixel, int colour) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40 && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    /**
     * The share of pixels in a part of the picture (fractions of its width and height) that are
     * neither the camera's frame nor its corner mark: what the app drew on it.
     */
    static double drawnShare(Bitmap photo, int frame, float left, float top, float right, float bottom) {
        int drawn = 0;
        int count = 0;
        // Fractions scale by size minus one, the start is truncated and the end is compared
        // inclusively, with every fourth row sampled; for 1920 rows and top 0.85, y runs from 1631
        // to 1919, giving 73 rows.
        for (int y = (int) (top * (photo.getHeight() - 1)); y <= bottom * (photo.getHeight() - 1); y += 4) {
            // Every second column; on a 1080-wide photo, left 0 to right 0.3 samples x = 0 to 322,
            // which is 162 columns, so that bottom-left region holds 162 × 73 = 11826 samples.
            for (int x = (int) (left * (photo.getWidth() - 1)); x <= right * (photo.getWidth() - 1); x += 2) {
                int pixel = photo.getPixel(x, y);
                count++;
                // A pixel counts as drawn only when it is far from both the frame colour and
                // black, so neither the frame nor the corner mark adds to the share.
                if (!near(pixel, frame) && !near(pixel, Color.BLACK)) {
                    drawn++;
                }
            }
        }
        // The double cast keeps the fraction; a region whose right lies left of its left samples
        // nothing and gives 0 / 0.0, which is NaN.
        return drawn / (double) count;
    }

    static double drawnShare(Bitmap photo, int frame) {
        // The whole picture, from fraction 0 to fraction 1 on both axes.
        return drawnShare(photo, frame, 0, 0, 1, 1);
    }

    /** Where the camera's corner mark is in the picture: true for the top left, false for the top right. */
    static boolean markOnTheLeft(Bitmap photo) {
        // Samples points 5% in from the top corners; on a 1080 × 1920 photo these are (54, 96) and
        // (1026, 96).
        int left = photo.getPixel(photo.getWidth() / 20, photo.getHeight() / 20);
        int right = photo.getPixel(photo.getWidth() * 19 / 20, photo.getHeight() / 20);
        // Exactly one of the two must be black, so a photo with marks at both corners or at
        // neither fails rather than returning a guess.
        assertTrue(near(left, Color.BLACK) != near(right, Color.BLACK));
        return near(left, Color.BLACK);
    }

    @Test
    public void permissionsRefusedForGoodLeadToTheSettingsDialog() throws Exception {
        // No permissions are granted beforehand, so opening the screen makes it request them and
        // keeps the preview closed.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(1);
        assertFalse(activity.binding.cameraView.isOpened());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        // The user refuses and ticks "don't ask again": no rationale is left to show.
        int[] refused = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer the request itself, so the result is delivered by calling
        // the callback directly, with every permission refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        Device.wait(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.binding.cameraView.isOpened());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.wait(1);
        Intent settings = null;
        // Drains every started intent, because others may have been started earlier; the last one
        // with the app-details settings action is kept.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                settings = started;
            }
        }
        assertNotNull(settings);
        // The data must be package:<this app's package> so the settings page opened is this app's
        // own.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    @Test
    public void permissionsAllowedAtThePromptOpenThePreview() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(1);
        assertFalse(activity.binding.cameraView.isOpened());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // The shadow grants the permissions too, so later checks the screen makes agree with the
        // result delivered below.
        Device.grantAll();
        Device.gpsOn();
        Device.bindableLocationService();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Device.wait(2);

        assertTrue(activity.binding.cameraView.isOpened());
    }

    @Test
    public void aNotificationPermissionRefusedForGoodStillOpensThePreview() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));

        Device.grantAll();
        // Denied in the shadow as well, so checks the screen makes later still see the
        // notification permission as refused.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Device.gpsOn();
        Device.bindableLocationService();
        int[] results = new int[request.requestedPermissions.length];
        // Every other slot stays 0 (granted); only the notification slot is set to refused.
        results[List.of(request.requestedPermissions).indexOf(Manifest.permission.POST_NOTIFICATIONS)] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Device.wait(2);

        // getLatestDialog is null when no dialog was ever shown, which counts as a pass.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.binding.cameraView.isOpened());
    }

    @Test
    public void theShutterSavesAPhotoWithTheStampBurnedIn() throws Exception {
        CameraActivity activity = CameraScreen.open();
        Bitmap photo = shoot(activity);

        List<Saved> photos = photos(activity);
        assertEquals(1, photos.size());
        String app = activity.getString(R.string.app_name);
        // With no folder chosen, photos go to the app's folder under DCIM, in its default
        // subfolder.
        assertEquals("DCIM/" + app + "/" + activity.getString(R.string.default_folder), photos.get(0).folder);
        // 1080 × 1920 is the 9:16 ratio the screen starts in.
        assertEquals(1080, photo.getWidth());
        assertEquals(1920, photo.getHeight());
        // The back camera's photo is not mirrored, so the corner mark stays at the top left.
        assertTrue(markOnTheLeft(photo));
        assertTrue(drawnShare(photo, BACK_FRAME) > 0.02);
        // The stamp lies whole in the picture, at its first place, the bottom left; the app's
        // badge takes the bottom right corner.
        assertTrue(drawnShare(photo, BACK_FRAME, 0, 0.85f, 0.3f, 1) > 0.3);
        // The strip is the last 1% of columns above the bottom 15%, which keeps the badge's corner
        // out; a delta of 0 demands that not one sample there is drawn.
        assertEquals(0, drawnShare(photo, BACK_FRAME, 0.99f, 0, 1, 0.85f), 0);
        // The screen stays ready for the next photo.
        assertTrue(activity.loadCamConfig().isPhotoMode());
        // The shutter is visible again after saving.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.capturePicture).getVisibility());
    }

    @Test
    public void withGpsOffThePhotoIsSavedWithoutAPlace() throws Exception {
        Device.grantAll();
        // GPS is switched off, and no location service is made bindable, so the screen gets no
        // position; shoot itself asserts that one photo is still saved.
        shadowOf(Device.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(2);
        shoot(activity);
    }

    @Test
    public void theCameraDoesNotFlipWhileAPictureIsTaken() throws Exception {
        CameraActivity activity = CameraScreen.open();
        tap(activity, R.id.capturePicture);
        // The flip is tapped while the capture is still running.
        tap(activity, R.id.toggleCamera);
        until(() -> photos(activity).size() == 1);
        // After the photo is saved the facing is still BACK, so the tap made during capture took
        // no effect.
        assertEquals(Facing.BACK, activity.binding.cameraView.getFacing());
    }

    @Test
    public void theVolumeKeyTakesAPhotoEachPress() throws Exception {
        CameraActivity activity = CameraScreen.open();
        for (int press = 0; press < 2; press++) {
            // A full press, down then up, as the hardware key sends it.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            // A copy fixed for this pass, since the lambda cannot capture the changing loop
            // variable.
            int taken = press + 1;
            until(() -> photos(activity).size() == taken);
            // Lets the screen become ready again before the next press.
            Device.wait(2);
        }
        assertEquals(2, photos(activity).size());
        // In photo mode the key only photographs and starts no recording.
        assertTrue(videos(activity).isEmpty());
    }

    @Test
    public void theSelfTimerCountsDownThenTakesThePhoto() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // A single tap on the timer control turns the self-timer on before the shutter is pressed.
        tap(activity, R.id.cl_timer);
        tap(activity, R.id.capturePicture);
        Device.wait(1);
        // One tick after the shutter, the countdown shows 2 and nothing is saved yet.
        assertEquals(View.VISIBLE, activity.binding.ampmText.getVisibility());
        assertEquals("2", activity.binding.ampmText.getText().toString());
        assertTrue(photos(activity).isEmpty());

        // Three more ticks let the countdown run out before waiting on the save.
        Device.wait(3);
        until(() -> photos(activity).size() == 1 && new File(photos(activity).get(0).file).length() > 0);
        assertTrue(drawnShare(photos(activity).get(0).pixels(), BACK_FRAME) > 0.02);
    }

    @Test
    public void withTheTimerOffTheShutterTakesThePhotoAtOnce() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // Three taps on the timer control bring the saved timer back to 0, as the next assertion
        // checks.
        for (int tapCount = 0; tapCount < 3; tapCount++) {
            tap(activity, R.id.cl_timer);
        }
        assertEquals(0, activity.loadCamConfig().getTimer());
        tap(activity, R.id.capturePicture);
        Device.wait(1);
        // With no timer the countdown text is never shown.
        assertFalse(activity.binding.ampmText.isShown());
        until(() -> photos(activity).size() == 1);
        assertEquals(1, photos(activity).size());
    }

    @Test
    public void aPhotoIn3By4CarriesTheWholeStampAtItsAnchor() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // Switches to 3:4; the two ticks that follow let the preview and stamp lay out again.
        tap(activity, R.id.aspect);
        Device.wait(2);
        // On the screen the stamp lies inside the preview.
        int[] preview = new int[2];
        int[] stamp = new int[2];
        activity.binding.cameraView.getLocationInWindow(preview);
        activity.bitmapSink.getLocationInWindow(stamp);
        // Window coordinates: the stamp's top and bottom must both lie within the preview's
        // vertical span.
        assertTrue(stamp[1] >= preview[1]);
        assertTrue(stamp[1] + activity.bitmapSink.getHeight() <= preview[1] + activity.binding.cameraView.getHeight());

        Bitmap photo = shoot(activity);
        // Height to width is 4:3; for example, 1080 wide means 1440 high.
        assertEquals(3 * photo.getHeight(), 4 * photo.getWidth());
        assertTrue(drawnShare(photo, BACK_FRAME, 0, 0.85f, 0.3f, 1) > 0.3);

        // The template editor moved the stamp to the top right.
        PreferenceUtility.setWatermarkPosition(activity, 1);
        // Reloads the template so the stamp is drawn at the new position before the next shot.
        activity.refreshTemplate();
        Device.wait(1);
        photo = shoot(activity);
        // The top-right region covers the last 30% of the width and the top 15% of the height; the
        // stamp must fill over 30% of its samples.
        assertTrue(drawnShare(photo, BACK_FRAME, 0.7f, 0, 1, 0.15f) > 0.3);
        // The old bottom-left spot is now nearly empty, allowing 1% for stray pixels.
        assertEquals(0, drawnShare(photo, BACK_FRAME, 0, 0.85f, 0.3f, 1), 0.01);
    }

    @Test
    public void theOriginalIsKeptWithoutTheStampWhenAsked() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // Keeps the original as well, so a single tap should yield two photos.
        CameraScreen.prefs().edit().putBoolean("orgPhoto", true).commit();
        tap(activity, R.id.capturePicture);
        // Both files must have bytes before either is decoded, or pixels() could return null.
        until(() -> photos(activity).size() == 2 && new File(photos(activity).get(0).file).length() > 0
                && new File(photos(activity).get(1).file).length() > 0);

        List<Saved> photos = photos(activity);
        assertEquals(2, photos.size());
        double first = drawnShare(photos.get(0).pixels(), BACK_FRAME);
        double second = drawnShare(photos.get(1).pixels(), BACK_FRAME);
        // The save order of the two is not assumed: the smaller share must be almost nothing (the
        // original), the larger clearly stamped.
        assertTrue(Math.min(first, second) < 0.005);
        assertTrue(Math.max(first, second) > 0.02);
    }

    @Test
    public void theFrontCameraFlipsAndItsPhotoIsMirroredUnlessTheMirrorSwitchIsOn() throws Exception {
        CameraActivity activity = CameraScreen.open();
        tap(activity, R.id.toggleCamera);
        Device.wait(1);
        assertEquals(Facing.FRONT, activity.binding.cameraView.getFacing());
        assertTrue(activity.binding.cameraView.isOpened());

        // The front camera's photo is mirrored by default, so the mark ends up on the right.
        assertFalse(markOnTheLeft(shoot(activity)));
        // The mirror switch turns the flip off for the next shot.
        CameraScreen.prefs().edit().putBoolean("switch_mirror", true).commit();
        Bitmap unmirrored = shoot(activity);
        assertTrue(markOnTheLeft(unmirrored));
        // Measured against the front camera's own frame colour.
        assertTrue(drawnShare(unmirrored, FRONT_FRAME) > 0.02);

        // Flipping back returns to the back camera.
        tap(activity, R.id.toggleCamera);
        Device.wait(1);
        assertEquals(Facing.BACK, activity.binding.cameraView.getFacing());
    }

    @Test
    public void photosGoToTheFolderChosenEarlier() throws Exception {
        // The folder choice is saved before the screen opens, so it is read at start.
        CameraScreen.prefs().edit().putString("folder_name", "Trips").commit();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs returns true only when it created the folders, which proves they did not already
        // exist.
        assertTrue(new File(dcim, Device.app().getString(R.string.app_name) + "/Trips").mkdirs());

        CameraActivity activity = CameraScreen.open();
        shoot(activity);

        // The chosen name replaces the default subfolder under the app's DCIM folder.
        assertEquals("DCIM/" + activity.getString(R.string.app_name) + "/Trips", photos(activity).get(0).folder);
    }

    @Test
    public void aVideoIsRecordedAndSaved() throws Exception {
        CameraActivity activity = CameraScreen.open();
        // Tapping the photo label switches to video mode and hides the shutter.
        tap(activity, R.id.placeholderPhoto);
        assertEquals(View.GONE, activity.findViewById(R.id.capturePicture).getVisibility());
        tap(activity, R.id.captureVideo);
        // Waits until the screen has recorded where the finished video went.
        until(() -> activity.lastImageUri != null);

        List<Saved> videos = videos(activity);
        assertEquals(1, videos.size());
        assertEquals("video/mp4", videos.get(0).mime);
        // Videos share the photos' default folder.
        assertEquals("DCIM/" + activity.getString(R.string.app_name) + "/" + activity.getString(R.string.default_folder), videos.get(0).folder);
        assertTrue(new File(videos.get(0).file).length() > 0);
        // Recording adds no photo row.
        assertTrue(photos(activity).isEmpty());
        // The screen stays in video mode with its controls back.
        assertFalse(activity.loadCamConfig().isPhotoMode());
        // The gallery button is back once recording ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collection).getVisibility());
        assertTrue(activity.lastImageUri.toString().endsWith(".mp4"));
    }

    @Test
    public void theGalleryButtonShowsAndOpensTheLastPhoto() throws Exception {
        // Registers an activity that handles viewing content URIs, so the view intent the app
        // builds resolves to something.
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.View");
        shadowOf(Device.app().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(Device.app().getPackageManager()).addIntentFilterForActivity(gallery, filter);

        CameraActivity activity = CameraScreen.open();
        shoot(activity);
        // The thumbnail is loaded off the main thread, so the test polls for it.
        until(() -> activity.binding.galleryThumbnail.getDrawable() != null);
        assertNotNull(activity.binding.galleryThumbnail.getDrawable());
        Uri last = activity.lastImageUri;
        // The last URI names the same file as the saved photo row.
        assertTrue(last.getPath().endsWith(new File(photos(activity).get(0).file).getName()));

        tap(activity, R.id.rl_collection);
        // The first started intent after the tap must be the view intent for that URI.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(last, opened.getData());
    }
}
