/*
 * Chooses the set of media permissions by Android version. The check and the request both call
 * mediaPermissions, so they always use the same set. hasPermissions is true only when every
 * permission in the set is granted, and requestPermissions asks for the whole set under request
 * code 201.
 */
package com.elveren.datetimestamp.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The permission to read the saved photos and videos, which the gallery and folder buttons of the
 * camera screen need.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 201;

    private static String[] mediaPermissions() {
        // From Android 13, reading media needs separate image and video permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        // From Android 11, only the read permission is requested; older versions also request
        // write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static boolean hasPermissions(Activity activity) {
        for (String permission : mediaPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, mediaPermissions(), REQUEST_CODE);
    }
}
