/*
 * Dismiss handler whose mode decides how target is cast and which state is written back when a
 * dialog closes. In mode 0 it rebuilds the permission activity's request arrays and pending list
 * for the running Android release. In mode 1 it pushes the sheet fragment's cached values into the
 * pager tabs and the preview view. Otherwise it copies a global setting into the editor fragment.
 */
package com.elveren.datetimestamp.helpers;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import com.elveren.datetimestamp.utils.AppUtils;
import settings.AppSettings;
import app.ui.listeners.WatermarkEditFragment3;
import app.ui.listeners.WatermarkSheetFragment;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

/**
 * Mode picks the action. 0 rebuilds the permission list, 1 refreshes the style sheet, and any
 * other value resets the template editor's location mode.
 */
public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss action runs for the given target
    public final int mode;
    /**
     * Held as Object so one class serves several dialogs. onDismiss casts it per mode, so it must
     * be a PermissionActivity for mode 0, a WatermarkSheetFragment for mode 1 and a
     * WatermarkEditFragment3 for any other mode.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mode paired with the wrong target type fails with
     * ClassCastException only when the dialog is dismissed.
     */
    public PermissionDismissListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                // Releases are tested from newest to oldest, so each device gets the list for the
                // highest level it meets. On Android 14 the base list adds notification permission
                // and leaves media access to the second set below.
                if (AppUtils.isAndroid14OrLater()) {
                    permissionActivity.cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS"};
                } else {
                    boolean isAndroid13OrLater;
                    // API level 33 is Android 13, where the per-type media read permissions take
                    // the place of broad external storage reading.
                    if (Build.VERSION.SDK_INT >= 33) {
                        isAndroid13OrLater = true;
                    } else {
                        isAndroid13OrLater = false;
                    }

                    if (isAndroid13OrLater) {
                        permissionActivity.cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                    } else if (AppUtils.isAndroid11OrLater()) {
                        permissionActivity.cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE"};
                    } else {
                        permissionActivity.cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    }
                }

                // A new list is created on every dismissal, so entries from an earlier dismissal
                // never carry over.
                permissionActivity.pendingPermissions = new ArrayList<>();
                permissionActivity.pendingPermissions.addAll(Arrays.asList(permissionActivity.cameraPermissions));
                // On Android 14 the field is overwritten only after its first set was copied, so
                // it ends up holding just the three media permissions, while the list holds both
                // sets, 5 plus 3 for 8 entries.
                if (AppUtils.isAndroid14OrLater()) {
                    permissionActivity.cameraPermissions = new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                }

                permissionActivity.pendingPermissions.addAll(Arrays.asList(permissionActivity.cameraPermissions));
                return;
            }
            case 1: {
                // Push the saved values back into the style sheet's tabs and refresh the preview
                WatermarkSheetFragment fragment = (WatermarkSheetFragment) this.target;
                ((ColorsFragment) fragment.pagerAdapter.getFragment(0)).applyColumnCount(fragment.sizeCache);
                // The color tab is updated outside this try, so a failure there skips
                // refreshPreview. The other tabs' failures are only logged.
                try {
                    ((TextStyleFragment) fragment.pagerAdapter.getFragment(1)).selectStyle(fragment.transparencyCache);
                    // Pages 2 and 3 are used in both branches, and only the index and opacity
                    // value passed to them differ.
                    OpacityFragment opacityFragment;
                    float opacity;
                    // A selectedTab of 1 takes the secondary values, and any other value takes the
                    // primary ones.
                    if (fragment.selectedTab == 1) {
                        ((PositionFragment) fragment.pagerAdapter.getFragment(2)).selectPosition(fragment.personnelIndex);
                        opacityFragment = (OpacityFragment) fragment.pagerAdapter.getFragment(3);
                        opacity = fragment.alphaValue;
                    } else {
                        ((PositionFragment) fragment.pagerAdapter.getFragment(2)).selectPosition(fragment.subjectIndex);
                        opacityFragment = (OpacityFragment) fragment.pagerAdapter.getFragment(3);
                        opacity = fragment.initialAlpha;
                    }
                    // Still inside the try, so a failed cast or page lookup above skips this call
                    // but does not stop refreshPreview below.
                    opacityFragment.setOpacity(opacity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.refreshPreview();
                View preview;
                float alpha;
                // Both branches use the same preview view, and only the alpha depends on
                // selectedTab.
                if (fragment.selectedTab == 1) {
                    preview = fragment.binding.contentPanel;
                    alpha = fragment.alphaValue;
                } else {
                    preview = fragment.binding.contentPanel;
                    alpha = fragment.initialAlpha;
                }
                // Gives the preview the same alpha the opacity tab received, so the preview and
                // the tab agree.
                preview.setAlpha(alpha);
                return;
            }
            // Any mode other than 0 or 1 lands here and sets the editor's locationMode to the
            // value AppSettings.locationType holds at the moment of dismissal.
            default:
                ((WatermarkEditFragment3) this.target).locationMode = AppSettings.locationType;
                return;
        }
    }
}
