/*
 * Saves bitmaps and carries EXIF metadata into saved images. saveLogo writes a PNG under the app's
 * external "logo" files directory, and loadBitmap decodes an image from a content URI.
 * saveImageAsync and saveImageToFile each hand their work to a task, MediaStoreSaver or
 * BitmapFileWriter, on a new thread pool, together with a main-looper Handler. writeExifTags
 * copies a fixed set of tags from one ExifInterface to another, stamps Model, fills GPS from a
 * Location where the source has none, and saves. writeExifToDescriptor feeds it from in-memory
 * JPEG bytes, while writeExifToUri writes a shorter tag set straight to a content URI.
 */
package com.elveren.datetimestamp.utils;

import androidx.exifinterface.media.ExifInterface;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageFileUtils {

    /**
     * Writes the bitmap as a PNG named IMG_LOGO plus the current time in milliseconds into the
     * app's external files directory "logo", and returns that file's absolute path.
     */
    public static String saveLogo(@NonNull Context context, @NonNull Bitmap bitmap) {
        File folder = new File(context.getExternalFilesDir("logo").getAbsolutePath());

        if (!folder.exists()) {
            if (folder.mkdir()) folder.mkdirs();
        }

        File file = new File(folder, "IMG_LOGO" + System.currentTimeMillis() + ".png");

        FileOutputStream fOut;
        // An IOException while opening, compressing or closing is printed and swallowed, so the
        // path is returned whether or not the PNG was written.
        try {
            fOut = new FileOutputStream(String.valueOf(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    /**
     * Decodes the whole image behind the URI through the content resolver. An IOException is
     * printed and yields null, so callers must handle a null bitmap; unchecked exceptions are not
     * caught.
     */
    public static Bitmap loadBitmap(@NonNull Context context, Uri imageUri) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns at once; the save itself is done by MediaStoreSaver on a pool thread. Every
     * argument, including the raw bytes in Nen, the Location and onComplete, is passed through
     * unchanged.
     */
    public static void saveImageAsync(@NonNull Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String photoPath, String displayName, byte[] Nen, Location location, Runnable onComplete) {
        // Each call makes its own pool, sized to the processor count, and submits one task to it.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // The Handler is bound to the main looper, so anything the task posts through it runs on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new MediaStoreSaver(photoPath, context, displayName, bitmap, compressFormat, Nen, location, handler, onComplete));
        // shutdown() does not cancel the submitted task; it only stops the pool from accepting
        // more, so its threads end once that task finishes.
        executor.shutdown();
    }

    /**
     * Creates the target file synchronously and returns it without waiting for BitmapFileWriter,
     * so the file may still be empty when the caller receives it. An IOException from
     * createNewFile or from opening the stream propagates before any task is submitted.
     */
    public static File saveImageToFile(@NonNull Context context, @NonNull byte[] bytes, Bitmap bitmap, File outputDir, Location location) throws IOException {
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Handler handler = new Handler(Looper.getMainLooper());
        // The name is the output directory's path, a slash, then Image_ plus the current
        // milliseconds and .jpg, e.g. /data/out/Image_1234.jpg for outputDir /data/out.
        File file = new File(outputDir + "/" + "Image_" + System.currentTimeMillis() + ".jpg");
        // The directory has to exist before createNewFile, which throws IOException when the
        // parent is missing.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        file.createNewFile();
        // The stream is opened here but closed nowhere in this method; it goes to BitmapFileWriter
        // together with the bitmap, bytes and file.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        executor.execute(new BitmapFileWriter(bitmap, fileOutputStream, context, bytes, file, location, handler));
        executor.shutdown();
        return file;
    }

    /**
     * Copies EXIF tags from oldExif into newExif, then saves. All values are read first and
     * written only when non-null, because setAttribute with null removes a tag; tags the source
     * lacks therefore keep whatever newExif already had. Model is the one tag always overwritten.
     * An IOException from saveAttributes reaches the caller.
     */
    public static void writeExifTags(@NonNull Context context, @NonNull ExifInterface oldExif, @NonNull ExifInterface newExif, Location location) throws IOException {
        // This first group is read on every API level; GPSLatitude and its companions are read
        // here too but are written only inside the API 24 block below.
        String datetime = oldExif.getAttribute("DateTime");
        String exposureTime = oldExif.getAttribute("ExposureTime");
        String flash = oldExif.getAttribute("Flash");
        String fnumber = oldExif.getAttribute("FNumber");
        String focalLength = oldExif.getAttribute("FocalLength");
        String gpsAltitude = oldExif.getAttribute("GPSAltitude");
        String gpsAltitudeRef = oldExif.getAttribute("GPSAltitudeRef");
        String gpsDateStamp = oldExif.getAttribute("GPSDateStamp");
        String gpsLatitude = oldExif.getAttribute("GPSLatitude");
        String gpsLatitudeRef = oldExif.getAttribute("GPSLatitudeRef");
        String gpsLongitude = oldExif.getAttribute("GPSLongitude");
        String gpsLongitudeRef = oldExif.getAttribute("GPSLongitudeRef");
        oldExif.getAttribute("GPSProcessingMethod");
        String gpsTimestamp = oldExif.getAttribute("GPSTimeStamp");
        String photographicSensitivity = oldExif.getAttribute("PhotographicSensitivity");
        String make = oldExif.getAttribute("Make");
        String whiteBalance = oldExif.getAttribute("WhiteBalance");
        // These start as null so that, below the API levels that read them, the later null tests
        // skip them and newExif keeps its own values.
        String datetimeDigitized = null;
        String subSecTime = null;
        String apertureValue = null;
        String brightnessValue = null;
        String cfaPattern = null;
        String colorSpace = null;
        String componentsConfiguration = null;
        String compressedBitsPerPixel = null;
        String compression = null;
        String contrast = null;
        String dateTimeOriginal = null;
        String deviceSettingsDescription = null;
        String digitalZoomRatio = null;
        String exposureBiasValue = null;
        String exposureIndex = null;
        String exposureMode = null;
        String exposureProgram = null;
        String flashEnergy = null;
        String focalLengthIn35mmFilm = null;
        String focalPlaneResolutionUnit = null;
        String focalPlaneXResolution = null;
        String focalPlaneYResolution = null;
        String gainControl = null;
        String gpsAreaInformation = null;
        String gpsDifferential = null;
        String gpsDop = null;
        String gpsMeasureMode = null;
        String imageDescription = null;
        String lightSource = null;
        String makerNote = null;
        String maxApertureValue = null;
        String meteringMode = null;
        String oecf = null;
        String photometricInterpretation = null;
        String saturation = null;
        String sceneCaptureType = null;
        String sceneType = null;
        String sensingMethod = null;
        String sharpness = null;
        String shutterSpeedValue = null;
        String software = null;
        String userComment = null;
        // DateTimeDigitized and SubSecTime are read only from API 23 (M), and the larger set below
        // only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            datetimeDigitized = oldExif.getAttribute("DateTimeDigitized");
            subSecTime = oldExif.getAttribute("SubSecTime");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apertureValue = oldExif.getAttribute("ApertureValue");
            brightnessValue = oldExif.getAttribute("BrightnessValue");
            cfaPattern = oldExif.getAttribute("CFAPattern");
            colorSpace = oldExif.getAttribute("ColorSpace");
            componentsConfiguration = oldExif.getAttribute("ComponentsConfiguration");
            compressedBitsPerPixel = oldExif.getAttribute("CompressedBitsPerPixel");
            compression = oldExif.getAttribute("Compression");
            contrast = oldExif.getAttribute("Contrast");
            dateTimeOriginal = oldExif.getAttribute("DateTimeOriginal");
            deviceSettingsDescription = oldExif.getAttribute("DeviceSettingDescription");
            digitalZoomRatio = oldExif.getAttribute("DigitalZoomRatio");
            exposureBiasValue = oldExif.getAttribute("ExposureBiasValue");
            exposureIndex = oldExif.getAttribute("ExposureIndex");
            exposureMode = oldExif.getAttribute("ExposureMode");
            exposureProgram = oldExif.getAttribute("ExposureProgram");
            flashEnergy = oldExif.getAttribute("FlashEnergy");
            focalLengthIn35mmFilm = oldExif.getAttribute("FocalLengthIn35mmFilm");
            focalPlaneResolutionUnit = oldExif.getAttribute("FocalPlaneResolutionUnit");
            focalPlaneXResolution = oldExif.getAttribute("FocalPlaneXResolution");
            focalPlaneYResolution = oldExif.getAttribute("FocalPlaneYResolution");
            gainControl = oldExif.getAttribute("GainControl");
            gpsAreaInformation = oldExif.getAttribute("GPSAreaInformation");
            gpsDifferential = oldExif.getAttribute("GPSDifferential");
            gpsDop = oldExif.getAttribute("GPSDOP");
            gpsMeasureMode = oldExif.getAttribute("GPSMeasureMode");
            imageDescription = oldExif.getAttribute("ImageDescription");
            lightSource = oldExif.getAttribute("LightSource");
            makerNote = oldExif.getAttribute("MakerNote");
            maxApertureValue = oldExif.getAttribute("MaxApertureValue");
            meteringMode = oldExif.getAttribute("MeteringMode");
            oecf = oldExif.getAttribute("OECF");
            photometricInterpretation = oldExif.getAttribute("PhotometricInterpretation");
            saturation = oldExif.getAttribute("Saturation");
            sceneCaptureType = oldExif.getAttribute("SceneCaptureType");
            sceneType = oldExif.getAttribute("SceneType");
            sensingMethod = oldExif.getAttribute("SensingMethod");
            sharpness = oldExif.getAttribute("Sharpness");
            shutterSpeedValue = oldExif.getAttribute("ShutterSpeedValue");
            software = oldExif.getAttribute("Software");
            userComment = oldExif.getAttribute("UserComment");
        }

        // For example, a source with DateTime but no Flash copies DateTime and leaves any Flash
        // already in newExif unchanged.
        if (datetime != null) {
            newExif.setAttribute("DateTime", datetime);
        }
        if (exposureTime != null) {
            newExif.setAttribute("ExposureTime", exposureTime);
        }
        if (flash != null) {
            newExif.setAttribute("Flash", flash);
        }
        if (fnumber != null) {
            newExif.setAttribute("FNumber", fnumber);
        }
        if (focalLength != null) {
            newExif.setAttribute("FocalLength", focalLength);
        }
        if (gpsAltitude != null) {
            newExif.setAttribute("GPSAltitude", gpsAltitude);
        }
        if (gpsAltitudeRef != null) {
            newExif.setAttribute("GPSAltitudeRef", gpsAltitudeRef);
        }
        if (gpsDateStamp != null) {
            newExif.setAttribute("GPSDateStamp", gpsDateStamp);
        }
        if (gpsTimestamp != null) {
            newExif.setAttribute("GPSTimeStamp", gpsTimestamp);
        }
        if (photographicSensitivity != null) {
            newExif.setAttribute("PhotographicSensitivity", photographicSensitivity);
        }
        if (make != null) {
            newExif.setAttribute("Make", make);
        }
        // Model is built as Build.BRAND, a space, Build.MODEL, " - " and the
        // captured_by_mark_camera string. writeExifToUri uses Build.MANUFACTURER instead, so the
        // two paths can write different Model values on the same device.
        newExif.setAttribute("Model", Build.BRAND + " " + Build.MODEL + " - " + context.getString(com.elveren.datetimestamp.R.string.captured_by_mark_camera));
        if (whiteBalance != null) {
            newExif.setAttribute("WhiteBalance", whiteBalance);
        }

        // Uses the same API 23 gate as the read above, so these two tags are only written from
        // values that were actually read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (datetimeDigitized != null) {
                newExif.setAttribute("DateTimeDigitized", datetimeDigitized);
            }
            if (subSecTime != null) {
                newExif.setAttribute("SubSecTime", subSecTime);
            }
        }

        // Everything below, including the GPS fallback, runs only on API 24 (N) and above, except
        // the final newExif.saveAttributes() call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (apertureValue != null) {
                newExif.setAttribute("ApertureValue", apertureValue);
            }
            if (brightnessValue != null) {
                newExif.setAttribute("BrightnessValue", brightnessValue);
            }
            if (cfaPattern != null) {
                newExif.setAttribute("CFAPattern", cfaPattern);
            }
            if (colorSpace != null) {
                newExif.setAttribute("ColorSpace", colorSpace);
            }
            if (componentsConfiguration != null) {
                newExif.setAttribute("ComponentsConfiguration", componentsConfiguration);
            }
            if (compressedBitsPerPixel != null) {
                newExif.setAttribute("CompressedBitsPerPixel", compressedBitsPerPixel);
            }
            if (compression != null) {
                newExif.setAttribute("Compression", compression);
            }
            if (contrast != null) {
                newExif.setAttribute("Contrast", contrast);
            }
            if (dateTimeOriginal != null) {
                newExif.setAttribute("DateTimeOriginal", dateTimeOriginal);
            }
            if (deviceSettingsDescription != null) {
                newExif.setAttribute("DeviceSettingDescription", deviceSettingsDescription);
            }
            if (digitalZoomRatio != null) {
                newExif.setAttribute("DigitalZoomRatio", digitalZoomRatio);
            }
            if (exposureBiasValue != null) {
                newExif.setAttribute("ExposureBiasValue", exposureBiasValue);
            }
            if (exposureIndex != null) {
                newExif.setAttribute("ExposureIndex", exposureIndex);
            }
            if (exposureMode != null) {
                newExif.setAttribute("ExposureMode", exposureMode);
            }
            if (exposureProgram != null) {
                newExif.setAttribute("ExposureProgram", exposureProgram);
            }
            if (flashEnergy != null) {
                newExif.setAttribute("FlashEnergy", flashEnergy);
            }
            if (focalLengthIn35mmFilm != null) {
                newExif.setAttribute("FocalLengthIn35mmFilm", focalLengthIn35mmFilm);
            }
            if (focalPlaneResolutionUnit != null) {
                newExif.setAttribute("FocalPlaneResolutionUnit", focalPlaneResolutionUnit);
            }
            if (focalPlaneXResolution != null) {
                newExif.setAttribute("FocalPlaneXResolution", focalPlaneXResolution);
            }
            if (focalPlaneYResolution != null) {
                newExif.setAttribute("FocalPlaneYResolution", focalPlaneYResolution);
            }
            if (gainControl != null) {
                newExif.setAttribute("GainControl", gainControl);
            }
            if (gpsAreaInformation != null) {
                newExif.setAttribute("GPSAreaInformation", gpsAreaInformation);
            }
            if (gpsDifferential != null) {
                newExif.setAttribute("GPSDifferential", gpsDifferential);
            }
            if (gpsDop != null) {
                newExif.setAttribute("GPSDOP", gpsDop);
            }
            if (gpsMeasureMode != null) {
                newExif.setAttribute("GPSMeasureMode", gpsMeasureMode);
            }
            if (imageDescription != null) {
                newExif.setAttribute("ImageDescription", imageDescription);
            }
            if (lightSource != null) {
                newExif.setAttribute("LightSource", lightSource);
            }
            if (makerNote != null) {
                newExif.setAttribute("MakerNote", makerNote);
            }
            if (maxApertureValue != null) {
                newExif.setAttribute("MaxApertureValue", maxApertureValue);
            }
            if (meteringMode != null) {
                newExif.setAttribute("MeteringMode", meteringMode);
            }
            if (oecf != null) {
                newExif.setAttribute("OECF", oecf);
            }
            if (photometricInterpretation != null) {
                newExif.setAttribute("PhotometricInterpretation", photometricInterpretation);
            }
            if (saturation != null) {
                newExif.setAttribute("Saturation", saturation);
            }
            if (sceneCaptureType != null) {
                newExif.setAttribute("SceneCaptureType", sceneCaptureType);
            }
            if (sceneType != null) {
                newExif.setAttribute("SceneType", sceneType);
            }
            if (sensingMethod != null) {
                newExif.setAttribute("SensingMethod", sensingMethod);
            }
            if (sharpness != null) {
                newExif.setAttribute("Sharpness", sharpness);
            }
            if (shutterSpeedValue != null) {
                newExif.setAttribute("ShutterSpeedValue", shutterSpeedValue);
            }
            if (software != null) {
                newExif.setAttribute("Software", software);
            }
            if (userComment != null) {
                newExif.setAttribute("UserComment", userComment);
            }
            // Fall back to the device location when the source image has no GPS data
            if (gpsLatitude != null) {
                newExif.setAttribute("GPSLatitude", gpsLatitude);
            } else {
                // Each of the four GPS tags falls back on its own, so a source with GPSLatitude
                // but no GPSLatitudeRef keeps its latitude and gets only the reference from the
                // device location.
                if (location != null) {
                    double latitude = location.getLatitude();
                    // The same ExifGpsFormatter.formatCoordinate call formats longitude below and
                    // both coordinates in writeExifToUri.
                    gpsLatitude = ExifGpsFormatter.formatCoordinate(latitude);
                    newExif.setAttribute("GPSLatitude", gpsLatitude);
                }
            }
            if (gpsLatitudeRef != null) {
                newExif.setAttribute("GPSLatitudeRef", gpsLatitudeRef);
            } else {
                if (location != null) {
                    double latitude = location.getLatitude();
                    // Only a negative value means south: -33.9 gives S, while 0.0 and 51.5 give N.
                    gpsLatitudeRef = latitude < 0.0 ? "S" : "N";
                    newExif.setAttribute("GPSLatitudeRef", gpsLatitudeRef);
                }
            }

            if (gpsLongitude != null) {
                newExif.setAttribute("GPSLongitude", gpsLongitude);
            } else {
                if (location != null) {
                    double longitude = location.getLongitude();
                    gpsLongitude = ExifGpsFormatter.formatCoordinate(longitude);
                    newExif.setAttribute("GPSLongitude", gpsLongitude);
                }
            }
            if (gpsLongitudeRef != null) {
                newExif.setAttribute("GPSLongitudeRef", gpsLongitudeRef);
            } else {
                if (location != null) {
                    double longitude = location.getLongitude();
                    // Likewise, -0.1 gives W, while 0.0 and 2.3 give E.
                    gpsLongitudeRef = longitude < 0.0 ? "W" : "E";
                    newExif.setAttribute("GPSLongitudeRef", gpsLongitudeRef);
                }
            }
        }

        // This runs on every API level, so on devices below API 24 only the first group of tags
        // and Model are saved.
        newExif.saveAttributes();
    }

    /**
     * Reads the source tags from the JPEG bytes in memory and, through writeExifTags, edits the
     * image behind fileDescriptor in place. Any exception, from parsing jpgData through
     * saveAttributes, is swallowed, so the caller gets no sign of failure. The descriptor is not
     * closed here; closing it stays with the caller.
     */
    public static void writeExifToDescriptor(@NonNull Context context, @NonNull byte[] jpgData, @NonNull FileDescriptor fileDescriptor, Location location) {
        try (InputStream oldInputStream = new ByteArrayInputStream(jpgData)) {
            // Closing a ByteArrayInputStream has no effect, so the try-with-resources here only
            // scopes the stream.
            ExifInterface oldExif = new ExifInterface(oldInputStream);
            ExifInterface newExif = new ExifInterface(fileDescriptor);
            writeExifTags(context, oldExif, newExif, location);
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * The descriptor is opened read-write and closed by try-with-resources after newExif.saveAttributes(). Any
     * failure, a null descriptor included, is printed and the method returns normally.
     */
    public static void writeExifToUri(@NonNull Context context, Uri uri, @NonNull byte[] jpgData, Location location) {
        // Mode rw is needed because ExifInterface must both read and rewrite the file through this
        // descriptor; if the provider cannot open the URI for writing, the exception lands in the
        // outer catch.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw")) {
            ExifInterface newExif = new ExifInterface(pfd.getFileDescriptor());
            String model = Build.MANUFACTURER + " " + Build.MODEL + " - " + context.getString(com.elveren.datetimestamp.R.string.captured_by_mark_camera);
            // These start as empty strings and are written below even if reading jpgData fails, in
            // which case the empty initial values are what gets set.
            String aperture = "";
            String speedISO = "";
            String focalLengthStr = "";
            String ExposureTimeStr = "";
            // Only four tags are copied from the source here. A tag missing from jpgData comes
            // back null, and setAttribute with null then removes that tag from the file.
            try (InputStream oldInputStream = new ByteArrayInputStream(jpgData)) {
                ExifInterface oldExif = new ExifInterface(oldInputStream);
                aperture = oldExif.getAttribute("FNumber");
                speedISO = oldExif.getAttribute("PhotographicSensitivity");
                focalLengthStr = oldExif.getAttribute("FocalLength");
                ExposureTimeStr = oldExif.getAttribute("ExposureTime");
            } catch (Exception e) {
                // A parse failure is only logged; the method goes on to write Model, the four tags
                // and GPS.
                Log.e("TAG_ERROR", "writeExifnmnnm...........:     nn    " + e.getMessage());
            }
            newExif.setAttribute("Model", model);
            newExif.setAttribute("FNumber", aperture);
            newExif.setAttribute("PhotographicSensitivity", speedISO);
            newExif.setAttribute("FocalLength", focalLengthStr);
            newExif.setAttribute("ExposureTime", ExposureTimeStr);
            // GPS comes only from the device location and replaces whatever the file held; with a
            // null location the file's GPS tags stay as they were. The reference follows the same
            // sign rule as in writeExifTags, e.g. longitude -3.7 gives W.
            if (location != null) {
                newExif.setAttribute("GPSLatitude", ExifGpsFormatter.formatCoordinate(location.getLatitude()));
                newExif.setAttribute("GPSLatitudeRef", location.getLatitude() < 0 ? "S" : "N");
                newExif.setAttribute("GPSLongitude", ExifGpsFormatter.formatCoordinate(location.getLongitude()));
                newExif.setAttribute("GPSLongitudeRef", location.getLongitude() < 0 ? "W" : "E");
            }
            newExif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
