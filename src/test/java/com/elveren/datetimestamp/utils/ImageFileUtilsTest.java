/*
 * Checks ImageFileUtils.writeExifTags on real JPEG files in a temporary folder. A copy made from a
 * source without GPS tags must get the given location and the app's mark in its model tag. A copy
 * made from a source with GPS tags must keep the source's coordinates. Each result is read back
 * from disk, so the method must save the copy itself.
 */
package com.elveren.datetimestamp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The EXIF rule a saved photo rests on: the copy keeps the source's GPS tags, and a source with
 * none gets the device's position (the camera writes through a file descriptor, which Robolectric
 * cannot duplicate, so the rule is checked on files here).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPhotoWithoutGpsGetsTheSetLocationAndOneWithGpsKeepsItsOwn() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.8568);
        here.setLongitude(151.2153);

        // The source and the copy are both fresh bitmaps with no GPS tags, so only the here
        // location can end up in the copy.
        ExifInterface copy = exifOf(jpeg("plain.jpg"));
        ImageFileUtils.writeExifTags(RuntimeEnvironment.getApplication(), exifOf(jpeg("source.jpg")), copy, here);
        double[] written = exifOf(new File(folder.getRoot(), "plain.jpg")).getLatLong();
        // EXIF keeps coordinates as degree, minute and second rationals, so they are compared
        // within 1e-4 rather than exactly.
        assertEquals(-33.8568, written[0], 1e-4);
        assertEquals(151.2153, written[1], 1e-4);
        assertTrue(copy.getAttribute(ExifInterface.TAG_MODEL).endsWith(
                RuntimeEnvironment.getApplication().getString(com.elveren.datetimestamp.R.string.captured_by_mark_camera)));

        File tagged = jpeg("tagged.jpg");
        ExifInterface source = exifOf(tagged);
        // saveAttributes writes the tags into the file. Without it, the exifOf(tagged) below would
        // reopen a source with no GPS tags.
        source.setLatLong(48.8584, 2.2945);
        source.saveAttributes();
        ImageFileUtils.writeExifTags(RuntimeEnvironment.getApplication(), exifOf(tagged), exifOf(jpeg("second.jpg")), here);
        double[] kept = exifOf(new File(folder.getRoot(), "second.jpg")).getLatLong();
        assertEquals(48.8584, kept[0], 1e-4);
        assertEquals(2.2945, kept[1], 1e-4);
    }

    private File jpeg(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // A 16 by 12 grey bitmap compressed at quality 90 is enough for a valid JPEG that carries
        // no GPS tags.
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static ExifInterface exifOf(File file) throws Exception {
        return new ExifInterface(file.getAbsolutePath());
    }
}
