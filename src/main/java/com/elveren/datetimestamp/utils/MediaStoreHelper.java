/*
 * Copies image metadata and media data for the app's save path. copyExifFromUri opens the image
 * behind a content Uri and a target file as ExifInterface objects and passes them to
 * copyExifAttributes. That method reads a fixed set of tags from the source, writes the non-null
 * ones into the target, copies DateTime onto the original and digitized timestamps, and saves.
 * copyFile is a plain byte-for-byte stream copy. saveVideoToGallery inserts a pending MediaStore
 * video row and opens it for writing. It then hands the descriptor, the row's values and the
 * source file, with a main-looper Handler, to VideoSaveTask on a background executor.
 */
package com.elveren.datetimestamp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivityHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds static helpers plus one instance method; saveVideoToGallery needs an instance because it
 * passes this to VideoSaveTask.
 */
public final class MediaStoreHelper {
    /**
     * Copies EXIF tags from sourceExif into destExif, then saves destExif. Tags are read in three
     * tiers by API level: a base set on every level, DateTimeDigitized and the SubSec tags from
     * API 23, and a larger set from API 24. Tiers above the running level are skipped entirely,
     * both when reading and when writing. Any IOException from saving propagates to the caller.
     */
    public static void copyExifAttributes(ExifInterface sourceExif, ExifInterface destExif) throws IOException {
        String dateTimeDigitized;
        String subSecTime;
        String subSecTimeDigitized;
        String subSecTimeOriginal;
        String apertureValue;
        String brightnessValue;
        String cfaPattern;
        String colorSpace;
        String componentsConfiguration;
        String compressedBitsPerPixel;
        String compression;
        String contrast;
        String dateTimeOriginal;
        String deviceSettingDescription;
        String digitalZoomRatio;
        String exposureBiasValue;
        String exposureIndex;
        String exposureMode;
        String exposureProgram;
        String flashEnergy;
        String focalLengthIn35mmFilm;
        String focalPlaneResolutionUnit;
        String focalPlaneXResolution;
        String focalPlaneYResolution;
        String gainControl;
        String gpsAreaInformation;
        String gpsDifferential;
        String gpsDop;
        String gpsMeasureMode;
        String imageDescription;
        String lightSource;
        String makerNote;
        String maxApertureValue;
        String meteringMode;
        String oecf;
        String photometricInterpretation;
        String saturation;
        String sceneCaptureType;
        String sceneType;
        String sensingMethod;
        String sharpness;
        String shutterSpeedValue;
        String software;
        String userComment;
        // Read once, so the read phase and the write phase below make the same tier decision.
        int sdkInt = Build.VERSION.SDK_INT;

        // Base tier, read on every API level. getAttribute returns null for a tag the source does
        // not contain, and that null later suppresses the matching write.
        String fnumber = sourceExif.getAttribute("FNumber");
        String dateTime = sourceExif.getAttribute("DateTime");
        String exposureTime = sourceExif.getAttribute("ExposureTime");
        String flash = sourceExif.getAttribute("Flash");
        String focalLength = sourceExif.getAttribute("FocalLength");
        String gpsAltitude = sourceExif.getAttribute("GPSAltitude");
        String gpsAltitudeRef = sourceExif.getAttribute("GPSAltitudeRef");
        String gpsDateStamp = sourceExif.getAttribute("GPSDateStamp");
        String gpsLatitude = sourceExif.getAttribute("GPSLatitude");
        String gpsLatitudeRef = sourceExif.getAttribute("GPSLatitudeRef");
        String gpsLongitude = sourceExif.getAttribute("GPSLongitude");
        String gpsLongitudeRef = sourceExif.getAttribute("GPSLongitudeRef");
        String gpsProcessingMethod = sourceExif.getAttribute("GPSProcessingMethod");
        String gpsTimeStamp = sourceExif.getAttribute("GPSTimeStamp");
        String isoSpeedRatings = sourceExif.getAttribute("ISOSpeedRatings");
        String make = sourceExif.getAttribute("Make");
        String model = sourceExif.getAttribute("Model");
        String whiteBalance = sourceExif.getAttribute("WhiteBalance");
        // API 23 tier. The else branch assigns null only because Java requires each local to be
        // definitely assigned before use; these values are read again under the same sdkInt check
        // further down.
        if (sdkInt >= 23) {
            dateTimeDigitized = sourceExif.getAttribute("DateTimeDigitized");
            subSecTime = sourceExif.getAttribute("SubSecTime");
            subSecTimeDigitized = sourceExif.getAttribute("SubSecTimeDigitized");
            subSecTimeOriginal = sourceExif.getAttribute("SubSecTimeOriginal");
        } else {
            dateTimeDigitized = null;
            subSecTime = null;
            subSecTimeDigitized = null;
            subSecTimeOriginal = null;
        }
        // API 24 tier. It includes DateTimeOriginal, which is overwritten further down from
        // DateTime whenever the destination ends up with one.
        if (sdkInt >= 24) {
            apertureValue = sourceExif.getAttribute("ApertureValue");
            brightnessValue = sourceExif.getAttribute("BrightnessValue");
            cfaPattern = sourceExif.getAttribute("CFAPattern");
            colorSpace = sourceExif.getAttribute("ColorSpace");
            componentsConfiguration = sourceExif.getAttribute("ComponentsConfiguration");
            compressedBitsPerPixel = sourceExif.getAttribute("CompressedBitsPerPixel");
            compression = sourceExif.getAttribute("Compression");
            contrast = sourceExif.getAttribute("Contrast");
            dateTimeOriginal = sourceExif.getAttribute("DateTimeOriginal");
            deviceSettingDescription = sourceExif.getAttribute("DeviceSettingDescription");
            digitalZoomRatio = sourceExif.getAttribute("DigitalZoomRatio");
            exposureBiasValue = sourceExif.getAttribute("ExposureBiasValue");
            exposureIndex = sourceExif.getAttribute("ExposureIndex");
            exposureMode = sourceExif.getAttribute("ExposureMode");
            exposureProgram = sourceExif.getAttribute("ExposureProgram");
            flashEnergy = sourceExif.getAttribute("FlashEnergy");
            focalLengthIn35mmFilm = sourceExif.getAttribute("FocalLengthIn35mmFilm");
            focalPlaneResolutionUnit = sourceExif.getAttribute("FocalPlaneResolutionUnit");
            focalPlaneXResolution = sourceExif.getAttribute("FocalPlaneXResolution");
            focalPlaneYResolution = sourceExif.getAttribute("FocalPlaneYResolution");
            gainControl = sourceExif.getAttribute("GainControl");
            gpsAreaInformation = sourceExif.getAttribute("GPSAreaInformation");
            gpsDifferential = sourceExif.getAttribute("GPSDifferential");
            gpsDop = sourceExif.getAttribute("GPSDOP");
            gpsMeasureMode = sourceExif.getAttribute("GPSMeasureMode");
            imageDescription = sourceExif.getAttribute("ImageDescription");
            lightSource = sourceExif.getAttribute("LightSource");
            makerNote = sourceExif.getAttribute("MakerNote");
            maxApertureValue = sourceExif.getAttribute("MaxApertureValue");
            meteringMode = sourceExif.getAttribute("MeteringMode");
            oecf = sourceExif.getAttribute("OECF");
            photometricInterpretation = sourceExif.getAttribute("PhotometricInterpretation");
            saturation = sourceExif.getAttribute("Saturation");
            sceneCaptureType = sourceExif.getAttribute("SceneCaptureType");
            sceneType = sourceExif.getAttribute("SceneType");
            sensingMethod = sourceExif.getAttribute("SensingMethod");
            sharpness = sourceExif.getAttribute("Sharpness");
            shutterSpeedValue = sourceExif.getAttribute("ShutterSpeedValue");
            software = sourceExif.getAttribute("Software");
            userComment = sourceExif.getAttribute("UserComment");
        } else {
            apertureValue = null;
            brightnessValue = null;
            cfaPattern = null;
            colorSpace = null;
            componentsConfiguration = null;
            compressedBitsPerPixel = null;
            compression = null;
            contrast = null;
            dateTimeOriginal = null;
            deviceSettingDescription = null;
            digitalZoomRatio = null;
            exposureBiasValue = null;
            exposureIndex = null;
            exposureMode = null;
            exposureProgram = null;
            flashEnergy = null;
            focalLengthIn35mmFilm = null;
            focalPlaneResolutionUnit = null;
            focalPlaneXResolution = null;
            focalPlaneYResolution = null;
            gainControl = null;
            gpsAreaInformation = null;
            gpsDifferential = null;
            gpsDop = null;
            gpsMeasureMode = null;
            imageDescription = null;
            lightSource = null;
            makerNote = null;
            maxApertureValue = null;
            meteringMode = null;
            oecf = null;
            photometricInterpretation = null;
            saturation = null;
            sceneCaptureType = null;
            sceneType = null;
            sensingMethod = null;
            sharpness = null;
            shutterSpeedValue = null;
            software = null;
            userComment = null;
        }
        // Each write is guarded by a null check, so a tag missing from the source leaves whatever
        // value the destination file already had for it instead of clearing it.
        if (fnumber != null) {
            destExif.setAttribute("FNumber", fnumber);
        }
        if (dateTime != null) {
            destExif.setAttribute("DateTime", dateTime);
        }
        if (exposureTime != null) {
            destExif.setAttribute("ExposureTime", exposureTime);
        }
        if (flash != null) {
            destExif.setAttribute("Flash", flash);
        }
        if (focalLength != null) {
            destExif.setAttribute("FocalLength", focalLength);
        }
        if (gpsAltitude != null) {
            destExif.setAttribute("GPSAltitude", gpsAltitude);
        }
        if (gpsAltitudeRef != null) {
            destExif.setAttribute("GPSAltitudeRef", gpsAltitudeRef);
        }
        if (gpsDateStamp != null) {
            destExif.setAttribute("GPSDateStamp", gpsDateStamp);
        }
        if (gpsLatitude != null) {
            destExif.setAttribute("GPSLatitude", gpsLatitude);
        }
        if (gpsLatitudeRef != null) {
            destExif.setAttribute("GPSLatitudeRef", gpsLatitudeRef);
        } else {
            sourceExif.setAttribute("GPSLatitudeRef", "S");
        }
        if (gpsLongitude != null) {
            destExif.setAttribute("GPSLongitude", gpsLongitude);
        }
        if (gpsLongitudeRef != null) {
            destExif.setAttribute("GPSLongitudeRef", gpsLongitudeRef);
        } else {
            sourceExif.setAttribute("GPSLongitudeRef", "W");
        }
        if (gpsProcessingMethod != null) {
            destExif.setAttribute("GPSProcessingMethod", gpsProcessingMethod);
        }
        if (gpsTimeStamp != null) {
            destExif.setAttribute("GPSTimeStamp", gpsTimeStamp);
        }
        if (isoSpeedRatings != null) {
            destExif.setAttribute("ISOSpeedRatings", isoSpeedRatings);
        }
        if (make != null) {
            destExif.setAttribute("Make", make);
        }
        if (model != null) {
            destExif.setAttribute("Model", model);
        }
        if (whiteBalance != null) {
            destExif.setAttribute("WhiteBalance", whiteBalance);
        }
        // The writes repeat the same API checks as the reads. On API 23 only the first extra tier
        // is copied: for example, SubSecTime is copied but ApertureValue is not.
        if (sdkInt >= 23) {
            if (dateTimeDigitized != null) {
                destExif.setAttribute("DateTimeDigitized", dateTimeDigitized);
            }
            if (subSecTime != null) {
                destExif.setAttribute("SubSecTime", subSecTime);
            }
            if (subSecTimeDigitized != null) {
                destExif.setAttribute("SubSecTimeDigitized", subSecTimeDigitized);
            }
            if (subSecTimeOriginal != null) {
                destExif.setAttribute("SubSecTimeOriginal", subSecTimeOriginal);
            }
        }
        if (sdkInt >= 24) {
            if (apertureValue != null) {
                destExif.setAttribute("ApertureValue", apertureValue);
            }
            if (brightnessValue != null) {
                destExif.setAttribute("BrightnessValue", brightnessValue);
            }
            if (cfaPattern != null) {
                destExif.setAttribute("CFAPattern", cfaPattern);
            }
            if (colorSpace != null) {
                destExif.setAttribute("ColorSpace", colorSpace);
            }
            if (componentsConfiguration != null) {
                destExif.setAttribute("ComponentsConfiguration", componentsConfiguration);
            }
            if (compressedBitsPerPixel != null) {
                destExif.setAttribute("CompressedBitsPerPixel", compressedBitsPerPixel);
            }
            if (compression != null) {
                destExif.setAttribute("Compression", compression);
            }
            if (contrast != null) {
                destExif.setAttribute("Contrast", contrast);
            }
            if (dateTimeOriginal != null) {
                destExif.setAttribute("DateTimeOriginal", dateTimeOriginal);
            }
            if (deviceSettingDescription != null) {
                destExif.setAttribute("DeviceSettingDescription", deviceSettingDescription);
            }
            if (digitalZoomRatio != null) {
                destExif.setAttribute("DigitalZoomRatio", digitalZoomRatio);
            }
            if (exposureBiasValue != null) {
                destExif.setAttribute("ExposureBiasValue", exposureBiasValue);
            }
            if (exposureIndex != null) {
                destExif.setAttribute("ExposureIndex", exposureIndex);
            }
            if (exposureMode != null) {
                destExif.setAttribute("ExposureMode", exposureMode);
            }
            if (exposureProgram != null) {
                destExif.setAttribute("ExposureProgram", exposureProgram);
            }
            if (flashEnergy != null) {
                destExif.setAttribute("FlashEnergy", flashEnergy);
            }
            if (focalLengthIn35mmFilm != null) {
                destExif.setAttribute("FocalLengthIn35mmFilm", focalLengthIn35mmFilm);
            }
            if (focalPlaneResolutionUnit != null) {
                destExif.setAttribute("FocalPlaneResolutionUnit", focalPlaneResolutionUnit);
            }
            if (focalPlaneXResolution != null) {
                destExif.setAttribute("FocalPlaneXResolution", focalPlaneXResolution);
            }
            if (focalPlaneYResolution != null) {
                destExif.setAttribute("FocalPlaneYResolution", focalPlaneYResolution);
            }
            if (gainControl != null) {
                destExif.setAttribute("GainControl", gainControl);
            }
            if (gpsAreaInformation != null) {
                destExif.setAttribute("GPSAreaInformation", gpsAreaInformation);
            }
            if (gpsDifferential != null) {
                destExif.setAttribute("GPSDifferential", gpsDifferential);
            }
            if (gpsDop != null) {
                destExif.setAttribute("GPSDOP", gpsDop);
            }
            if (gpsMeasureMode != null) {
                destExif.setAttribute("GPSMeasureMode", gpsMeasureMode);
            }
            if (imageDescription != null) {
                destExif.setAttribute("ImageDescription", imageDescription);
            }
            if (lightSource != null) {
                destExif.setAttribute("LightSource", lightSource);
            }
            if (makerNote != null) {
                destExif.setAttribute("MakerNote", makerNote);
            }
            if (maxApertureValue != null) {
                destExif.setAttribute("MaxApertureValue", maxApertureValue);
            }
            if (meteringMode != null) {
                destExif.setAttribute("MeteringMode", meteringMode);
            }
            if (oecf != null) {
                destExif.setAttribute("OECF", oecf);
            }
            if (photometricInterpretation != null) {
                destExif.setAttribute("PhotometricInterpretation", photometricInterpretation);
            }
            if (saturation != null) {
                destExif.setAttribute("Saturation", saturation);
            }
            if (sceneCaptureType != null) {
                destExif.setAttribute("SceneCaptureType", sceneCaptureType);
            }
            if (sceneType != null) {
                destExif.setAttribute("SceneType", sceneType);
            }
            if (sensingMethod != null) {
                destExif.setAttribute("SensingMethod", sensingMethod);
            }
            if (sharpness != null) {
                destExif.setAttribute("Sharpness", sharpness);
            }
            if (shutterSpeedValue != null) {
                destExif.setAttribute("ShutterSpeedValue", shutterSpeedValue);
            }
            if (software != null) {
                destExif.setAttribute("Software", software);
            }
            if (userComment != null) {
                destExif.setAttribute("UserComment", userComment);
            }
        }
        // Read back from destExif rather than reusing dateTime, so a DateTime the destination
        // already had is also used when the source lacked one. When present it replaces both
        // DateTimeOriginal and DateTimeDigitized, overriding the values copied above. If the
        // destination has no DateTime, those two stay as copied.
        String copiedDateTime = destExif.getAttribute("DateTime");
        if (copiedDateTime != null) {
            destExif.setAttribute("DateTimeOriginal", copiedDateTime);
            destExif.setAttribute("DateTimeDigitized", copiedDateTime);
        }
        // Writes the pending attribute changes into the destination's backing file; none of the
        // setAttribute calls above reach disk before this call.
        destExif.saveAttributes();
    }

    /**
     * Overwrites destFile with the bytes of srcFile, because FileOutputStream truncates an
     * existing destination. A missing source raises FileNotFoundException before the output stream
     * is created, so the destination is then left untouched.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        // Try-with-resources closes both streams on normal return and on exceptions, which also
        // releases the file handles.
        try (
                InputStream inputStream = new FileInputStream(srcFile);
                OutputStream outputStream = new FileOutputStream(destFile)
        ) {
            // Copies in 1 KiB chunks. A 2,500-byte file is copied as 1024 + 1024 + 452 bytes; then
            // read returns -1 and the loop returns.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream. It never returns 0 here because the buffer is
                // non-empty, so the else branch is only the end-of-file case.
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Uses the Uri's content as the EXIF source and opens the file by absolute path as the
     * destination, so the save at the end of copyExifAttributes writes into that file.
     */
    public static void copyExifFromUri(Context context, Uri uri, File file) throws IOException {
        // The source stream stays open until copyExifAttributes has finished, and is closed when
        // the block ends.
        try (InputStream sourceStream = context.getContentResolver().openInputStream(uri)) {
            ExifInterface sourceExif = new ExifInterface(sourceStream);

            ExifInterface destExif = new ExifInterface(file.getAbsolutePath());
            copyExifAttributes(sourceExif, destExif);

        } catch (NoClassDefFoundError e) {
            // Only NoClassDefFoundError is caught and printed, after which the method returns
            // normally without copying. An IOException from opening, reading or saving still
            // propagates.
            e.printStackTrace();
        }
    }

    /**
     * Inserts a pending video entry under DCIM/<app name>/<folder name> and hands the copy of
     * videoFile to a background task. Throws FileNotFoundException if the new entry cannot be
     * made or opened for writing.
     */
    public final void saveVideoToGallery(Context context, File videoFile, String folderPath, CameraActivityHolder cameraActivityHolder) throws FileNotFoundException {
        // The display name is the video_prefix string, then the current time in milliseconds, then
        // .mp4, e.g. <prefix>1234.mp4. Two calls in the same millisecond produce the same name.
        String name = context.getResources().getString(R.string.video_prefix) + System.currentTimeMillis() + ".mp4";
        // A relative File built from the same DCIM path as relative_path below. Only the last
        // segment of folderPath is used, so folderPath /a/b/Trips gives DCIM/<app name>/Trips.
        File file = new File(Environment.DIRECTORY_DCIM + File.separator + context.getResources().getString(R.string.app_name) + File.separator + new File(folderPath).getName());
        ContentValues contentValues = new ContentValues();
        // relative_path places the entry in that subfolder of shared storage. MediaStore honours
        // this column, like is_pending, only on Android 10 and later.
        contentValues.put(
                "relative_path", Environment.DIRECTORY_DCIM + File.separator + context.getResources().getString(R.string.app_name) + File.separator + new File(folderPath).getName()
        );
        contentValues.put("title", name);
        contentValues.put("_display_name", name);
        contentValues.put("mime_type", "video/mp4");
        // date_added is in seconds while datetaken is in milliseconds, hence the division only
        // here: 5,250 ms becomes 5 s. The two calls to currentTimeMillis can return slightly
        // different times.
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / ((long) 1000)));
        long currentTimeMillis = System.currentTimeMillis();
        contentValues.put("datetaken", Long.valueOf(currentTimeMillis));
        // is_pending set to 1 keeps the entry hidden from other apps while it is being written.
        // This method never clears it.
        contentValues.put("is_pending", 1);
        // Inserts into the video collection of the primary external volume; a null Uri means the
        // provider did not create the row.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external_primary"), contentValues);
        if (uri == null) {
            throw new FileNotFoundException("Could not create the video entry");
        }
        // Opens the new row for writing before the task starts. The descriptor is handed to
        // VideoSaveTask together with the Uri and contentValues.
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
        // A new executor per call. Calling shutdown right after execute lets the submitted task
        // run to completion and then releases the threads, without blocking the caller.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Handler bound to the main looper; anything the task posts to it runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new VideoSaveTask(this, descriptor, videoFile, contentValues, context, uri, folderPath, handler, file, cameraActivityHolder));
        executor.shutdown();
    }
}
