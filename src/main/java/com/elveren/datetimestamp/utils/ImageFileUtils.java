package com.elveren.datetimestamp.utils;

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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageFileUtils {

    public static String saveLogo(@NonNull Context context, @NonNull Bitmap bitmap) {
        // The platform returns null from getExternalFilesDir when external storage is unavailable,
        // and this line then throws, so storage must be mounted before calling.
        File folder = new File(context.getExternalFilesDir("logo").getAbsolutePath());

        if (!folder.exists()) {
            if (folder.mkdir()) folder.mkdirs();
        }

        // The millisecond timestamp keeps names apart across calls, giving e.g.
        // IMG_LOGO<millis>.png inside the logo folder.
        File file = new File(folder, "IMG_LOGO" + System.currentTimeMillis() + ".png");

        FileOutputStream fOut;
        try {
            // An IOException is only printed. The path below is returned either way, so the file
            // may be absent or partial.
            fOut = new FileOutputStream(String.valueOf(file));
            // PNG is lossless, so Bitmap.compress ignores the quality of 70 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    /**
     * Returns null when reading or decoding throws IOException; other exceptions reach the caller.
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
     * Returns at once and the save runs on a pool thread. The handler is bound to the main looper
     * and handed to MediaStoreSaver together with onComplete.
     */
    public static void saveImageAsync(@NonNull Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String photoPath, String displayName, byte[] Nen, Location location, Runnable onComplete) {
        Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new MediaStoreSaver(photoPath, context, displayName, bitmap, compressFormat, Nen, location, handler, onComplete));
    }

    /**
     * The file is created and its stream opened on the calling thread, so IOExceptions from that
     * step surface here. The pixels are written later on a pool thread, and the returned File may
     * still be empty when this method returns.
     */
    public static File saveImageToFile(@NonNull Context context, @NonNull byte[] bytes, Bitmap bitmap, File outputDir, Location location) throws IOException {
        Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Handler handler = new Handler(Looper.getMainLooper());
        // Example: outputDir /x/out gives /x/out/Image_<millis>.jpg. Two calls in the same
        // millisecond get the same name, and the stream below then truncates the earlier file.
        File file = new File(outputDir + "/" + "Image_" + System.currentTimeMillis() + ".jpg");
        // The directory must exist before createNewFile, which throws IOException when the parent
        // is missing.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        file.createNewFile();
        // The stream is not closed here; it is passed to BitmapFileWriter.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        executor.execute(new BitmapFileWriter(bitmap, fileOutputStream, context, bytes, file, location, handler));
        return file;
    }

    /**
     * Copies tag values from oldExif into newExif and always replaces Model with this device's
     * name. When oldExif has no GPS position, newExif takes it from location.
     */
    public static void writeExifTags(@NonNull Context context, @NonNull w0.a_2 oldExif, @NonNull w0.a_2 newExif, Location location) throws IOException {
        String datetime = oldExif.c("DateTime");
        String exposureTime = oldExif.c("ExposureTime");
        String flash = oldExif.c("Flash");
        String fnumber = oldExif.c("FNumber");
        String focalLength = oldExif.c("FocalLength");
        String gpsAltitude = oldExif.c("GPSAltitude");
        String gpsAltitudeRef = oldExif.c("GPSAltitudeRef");
        String gpsDateStamp = oldExif.c("GPSDateStamp");
        String gpsLatitude = oldExif.c("GPSLatitude");
        String gpsLatitudeRef = oldExif.c("GPSLatitudeRef");
        String gpsLongitude = oldExif.c("GPSLongitude");
        String gpsLongitudeRef = oldExif.c("GPSLongitudeRef");
        oldExif.c("GPSProcessingMethod");
        String gpsTimestamp = oldExif.c("GPSTimeStamp");
        String photographicSensitivity = oldExif.c("PhotographicSensitivity");
        String make = oldExif.c("Make");
        String whiteBalance = oldExif.c("WhiteBalance");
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
        // Tags read only on newer API levels stay null on older ones and are skipped when writing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            datetimeDigitized = oldExif.c("DateTimeDigitized");
            subSecTime = oldExif.c("SubSecTime");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apertureValue = oldExif.c("ApertureValue");
            brightnessValue = oldExif.c("BrightnessValue");
            cfaPattern = oldExif.c("CFAPattern");
            colorSpace = oldExif.c("ColorSpace");
            componentsConfiguration = oldExif.c("ComponentsConfiguration");
            compressedBitsPerPixel = oldExif.c("CompressedBitsPerPixel");
            compression = oldExif.c("Compression");
            contrast = oldExif.c("Contrast");
            dateTimeOriginal = oldExif.c("DateTimeOriginal");
            deviceSettingsDescription = oldExif.c("DeviceSettingDescription");
            digitalZoomRatio = oldExif.c("DigitalZoomRatio");
            exposureBiasValue = oldExif.c("ExposureBiasValue");
            exposureIndex = oldExif.c("ExposureIndex");
            exposureMode = oldExif.c("ExposureMode");
            exposureProgram = oldExif.c("ExposureProgram");
            flashEnergy = oldExif.c("FlashEnergy");
            focalLengthIn35mmFilm = oldExif.c("FocalLengthIn35mmFilm");
            focalPlaneResolutionUnit = oldExif.c("FocalPlaneResolutionUnit");
            focalPlaneXResolution = oldExif.c("FocalPlaneXResolution");
            focalPlaneYResolution = oldExif.c("FocalPlaneYResolution");
            gainControl = oldExif.c("GainControl");
            gpsAreaInformation = oldExif.c("GPSAreaInformation");
            gpsDifferential = oldExif.c("GPSDifferential");
            gpsDop = oldExif.c("GPSDOP");
            gpsMeasureMode = oldExif.c("GPSMeasureMode");
            imageDescription = oldExif.c("ImageDescription");
            lightSource = oldExif.c("LightSource");
            makerNote = oldExif.c("MakerNote");
            maxApertureValue = oldExif.c("MaxApertureValue");
            meteringMode = oldExif.c("MeteringMode");
            oecf = oldExif.c("OECF");
            photometricInterpretation = oldExif.c("PhotometricInterpretation");
            saturation = oldExif.c("Saturation");
            sceneCaptureType = oldExif.c("SceneCaptureType");
            sceneType = oldExif.c("SceneType");
            sensingMethod = oldExif.c("SensingMethod");
            sharpness = oldExif.c("Sharpness");
            shutterSpeedValue = oldExif.c("ShutterSpeedValue");
            software = oldExif.c("Software");
            userComment = oldExif.c("UserComment");
        }

        // A null value skips the write for that tag, so a tag missing from the source never
        // reaches newExif.
        if (datetime != null) {
            newExif.E("DateTime", datetime);
        }
        if (exposureTime != null) {
            newExif.E("ExposureTime", exposureTime);
        }
        if (flash != null) {
            newExif.E("Flash", flash);
        }
        if (fnumber != null) {
            newExif.E("FNumber", fnumber);
        }
        if (focalLength != null) {
            newExif.E("FocalLength", focalLength);
        }
        if (gpsAltitude != null) {
            newExif.E("GPSAltitude", gpsAltitude);
        }
        if (gpsAltitudeRef != null) {
            newExif.E("GPSAltitudeRef", gpsAltitudeRef);
        }
        if (gpsDateStamp != null) {
            newExif.E("GPSDateStamp", gpsDateStamp);
        }
        if (gpsTimestamp != null) {
            newExif.E("GPSTimeStamp", gpsTimestamp);
        }
        if (photographicSensitivity != null) {
            newExif.E("PhotographicSensitivity", photographicSensitivity);
        }
        if (make != null) {
            newExif.E("Make", make);
        }
        // Written unconditionally, so the source Model value is never carried over.
        newExif.E("Model", Build.BRAND + " " + Build.MODEL + " - " + context.getString(com.elveren.datetimestamp.R.string.captured_by_mark_camera));
        if (whiteBalance != null) {
            newExif.E("WhiteBalance", whiteBalance);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (datetimeDigitized != null) {
                newExif.E("DateTimeDigitized", datetimeDigitized);
            }
            if (subSecTime != null) {
                newExif.E("SubSecTime", subSecTime);
            }
        }

        // Everything below, including the GPS fallback and the final newExif.A() call, runs only
        // on API 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (apertureValue != null) {
                newExif.E("ApertureValue", apertureValue);
            }
            if (brightnessValue != null) {
                newExif.E("BrightnessValue", brightnessValue);
            }
            if (cfaPattern != null) {
                newExif.E("CFAPattern", cfaPattern);
            }
            if (colorSpace != null) {
                newExif.E("ColorSpace", colorSpace);
            }
            if (componentsConfiguration != null) {
                newExif.E("ComponentsConfiguration", componentsConfiguration);
            }
            if (compressedBitsPerPixel != null) {
                newExif.E("CompressedBitsPerPixel", compressedBitsPerPixel);
            }
            if (compression != null) {
                newExif.E("Compression", compression);
            }
            if (contrast != null) {
                newExif.E("Contrast", contrast);
            }
            if (dateTimeOriginal != null) {
                newExif.E("DateTimeOriginal", dateTimeOriginal);
            }
            if (deviceSettingsDescription != null) {
                newExif.E("DeviceSettingDescription", deviceSettingsDescription);
            }
            if (digitalZoomRatio != null) {
                newExif.E("DigitalZoomRatio", digitalZoomRatio);
            }
            if (exposureBiasValue != null) {
                newExif.E("ExposureBiasValue", exposureBiasValue);
            }
            if (exposureIndex != null) {
                newExif.E("ExposureIndex", exposureIndex);
            }
            if (exposureMode != null) {
                newExif.E("ExposureMode", exposureMode);
            }
            if (exposureProgram != null) {
                newExif.E("ExposureProgram", exposureProgram);
            }
            if (flashEnergy != null) {
                newExif.E("FlashEnergy", flashEnergy);
            }
            if (focalLengthIn35mmFilm != null) {
                newExif.E("FocalLengthIn35mmFilm", focalLengthIn35mmFilm);
            }
            if (focalPlaneResolutionUnit != null) {
                newExif.E("FocalPlaneResolutionUnit", focalPlaneResolutionUnit);
            }
            if (focalPlaneXResolution != null) {
                newExif.E("FocalPlaneXResolution", focalPlaneXResolution);
            }
            if (focalPlaneYResolution != null) {
                newExif.E("FocalPlaneYResolution", focalPlaneYResolution);
            }
            if (gainControl != null) {
                newExif.E("GainControl", gainControl);
            }
            if (gpsAreaInformation != null) {
                newExif.E("GPSAreaInformation", gpsAreaInformation);
            }
            if (gpsDifferential != null) {
                newExif.E("GPSDifferential", gpsDifferential);
            }
            if (gpsDop != null) {
                newExif.E("GPSDOP", gpsDop);
            }
            if (gpsMeasureMode != null) {
                newExif.E("GPSMeasureMode", gpsMeasureMode);
            }
            if (imageDescription != null) {
                newExif.E("ImageDescription", imageDescription);
            }
            if (lightSource != null) {
                newExif.E("LightSource", lightSource);
            }
            if (makerNote != null) {
                newExif.E("MakerNote", makerNote);
            }
            if (maxApertureValue != null) {
                newExif.E("MaxApertureValue", maxApertureValue);
            }
            if (meteringMode != null) {
                newExif.E("MeteringMode", meteringMode);
            }
            if (oecf != null) {
                newExif.E("OECF", oecf);
            }
            if (photometricInterpretation != null) {
                newExif.E("PhotometricInterpretation", photometricInterpretation);
            }
            if (saturation != null) {
                newExif.E("Saturation", saturation);
            }
            if (sceneCaptureType != null) {
                newExif.E("SceneCaptureType", sceneCaptureType);
            }
            if (sceneType != null) {
                newExif.E("SceneType", sceneType);
            }
            if (sensingMethod != null) {
                newExif.E("SensingMethod", sensingMethod);
            }
            if (sharpness != null) {
                newExif.E("Sharpness", sharpness);
            }
            if (shutterSpeedValue != null) {
                newExif.E("ShutterSpeedValue", shutterSpeedValue);
            }
            if (software != null) {
                newExif.E("Software", software);
            }
            if (userComment != null) {
                newExif.E("UserComment", userComment);
            }
            // Fall back to the device location when the source image has no GPS data
            if (gpsLatitude != null) {
                newExif.E("GPSLatitude", gpsLatitude);
            } else {
                if (location != null) {
                    double latitude = location.getLatitude();
                    gpsLatitude = ExifGpsFormatter.formatCoordinate(latitude);
                    newExif.E("GPSLatitude", gpsLatitude);
                }
            }
            // Each GPS tag falls back on its own, so a source reference can pair with a coordinate
            // taken from location, or the other way round.
            if (gpsLatitudeRef != null) {
                newExif.E("GPSLatitudeRef", gpsLatitudeRef);
            } else {
                if (location != null) {
                    double latitude = location.getLatitude();
                    // Example: latitude -33.9 gives "S", while exactly 0.0 gives "N".
                    gpsLatitudeRef = latitude < 0.0 ? "S" : "N";
                    newExif.E("GPSLatitudeRef", gpsLatitudeRef);
                }
            }

            if (gpsLongitude != null) {
                newExif.E("GPSLongitude", gpsLongitude);
            } else {
                if (location != null) {
                    double longitude = location.getLongitude();
                    gpsLongitude = ExifGpsFormatter.formatCoordinate(longitude);
                    newExif.E("GPSLongitude", gpsLongitude);
                }
            }
            if (gpsLongitudeRef != null) {
                newExif.E("GPSLongitudeRef", gpsLongitudeRef);
            } else {
                if (location != null) {
                    double longitude = location.getLongitude();
                    // Example: longitude -0.1 gives "W", while exactly 0.0 gives "E".
                    gpsLongitudeRef = longitude < 0.0 ? "W" : "E";
                    newExif.E("GPSLongitudeRef", gpsLongitudeRef);
                }
            }

            newExif.A();
        }
    }

    /**
     * jpgData supplies the source tags and fileDescriptor is the target. The descriptor is not
     * closed here, and every exception, including those from writeExifTags, is swallowed.
     */
    public static void writeExifToDescriptor(@NonNull Context context, @NonNull byte[] jpgData, @NonNull FileDescriptor fileDescriptor, Location location) {
        try (InputStream oldInputStream = new ByteArrayInputStream(jpgData)) {
            w0.a_2 oldExif = new w0.a_2(oldInputStream);
            w0.a_2 newExif = new w0.a_2(fileDescriptor);
            writeExifTags(context, oldExif, newExif, location);
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * The descriptor is opened read-write and closed by try-with-resources after newExif.A(). Any
     * failure, a null descriptor included, is printed and the method returns normally.
     */
    public static void writeExifToUri(@NonNull Context context, Uri uri, @NonNull byte[] jpgData, Location location) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw")) {
            w0.a_2 newExif = new w0.a_2(pfd.getFileDescriptor());
            // Uses Build.MANUFACTURER for the maker part of the name.
            String model = Build.MANUFACTURER + " " + Build.MODEL + " - " + context.getString(com.elveren.datetimestamp.R.string.captured_by_mark_camera);
            String aperture = "";
            String speedISO = "";
            String focalLengthStr = "";
            String ExposureTimeStr = "";
            // If reading jpgData fails, the four values keep their empty-string defaults and are
            // still written below.
            try (InputStream oldInputStream = new ByteArrayInputStream(jpgData)) {
                w0.a_2 oldExif = new w0.a_2(oldInputStream);
                aperture = oldExif.c("FNumber");
                speedISO = oldExif.c("PhotographicSensitivity");
                focalLengthStr = oldExif.c("FocalLength");
                ExposureTimeStr = oldExif.c("ExposureTime");
            } catch (Exception e) {
                Log.e("TAG_ERROR", "writeExifnmnnm...........:     nn    " + e.getMessage());
            }
            newExif.E("Model", model);
            newExif.E("FNumber", aperture);
            newExif.E("PhotographicSensitivity", speedISO);
            newExif.E("FocalLength", focalLengthStr);
            newExif.E("ExposureTime", ExposureTimeStr);
            // GPS here comes only from location, and the source image's GPS tags are not copied.
            // With no location, no GPS tag is written.
            if (location != null) {
                newExif.E("GPSLatitude", ExifGpsFormatter.formatCoordinate(location.getLatitude()));
                newExif.E("GPSLatitudeRef", location.getLatitude() < 0 ? "S" : "N");
                newExif.E("GPSLongitude", ExifGpsFormatter.formatCoordinate(location.getLongitude()));
                newExif.E("GPSLongitudeRef", location.getLongitude() < 0 ? "W" : "E");
            }
            newExif.A();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
