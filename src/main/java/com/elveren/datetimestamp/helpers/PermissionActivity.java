/*
 * Abstract base activity that sets up a subclass's view binding, runs two runtime-permission flows
 * and keeps the watermark positions for each screen rotation. onCreate reads the temporary config,
 * sets the content view and builds permission lists for the running Android version. The launchers
 * registered in the constructor ask again for any refused permission that can still be explained.
 * Each flow then ends in a subclass callback or in a dialog that opens app settings. Watermark
 * positions live in the shared watermarkConfig: loadWatermarkImage fills it, each
 * positionWatermarkSet method computes one section for all four rotations and saves it, and each
 * reset method zeroes one section in memory.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.watermark.view.DraggableWatermarkView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;
import com.elveren.datetimestamp.models.TempConfig;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PermissionActivity<B extends androidx.viewbinding.ViewBinding> extends WatermarkLayoutConfig {

    /**
     * Set in onCreate from createViewBinding with an unchecked cast to B. createViewBinding must
     * therefore return an instance of B, or the first use of binding through its real type throws
     * ClassCastException. It stays null until onCreate runs.
     */
    public B binding;
    /**
     * Null until loadWatermarkImage loads it. Every positionWatermarkSet and resetWatermark method
     * dereferences it, so loadWatermarkImage must run first.
     */
    public PositionSaver watermarkConfig;
    public JsonHelper jsonHelper = new JsonHelper();
    /**
     * Set to this in onCreate and passed as the Context to most getWaterMark methods.
     */
    public PermissionActivity activity;
    /**
     * cameraPermissions and storagePermissions are filled in onCreate for the running Android
     * version. Each seeds its pending list, which the matching launcher callback later replaces
     * with the permissions still worth asking again.
     */
    public String[] cameraPermissions;
    public String[] storagePermissions;
    /**
     * Starts as the full camera list and is rebuilt from scratch by each permissionLauncher
     * result.
     */
    public ArrayList<String> pendingPermissions = new ArrayList();
    /**
     * Both launchers are registered in the constructor. permissionLauncher results lead to
     * onPermissionsGranted or the denied dialog; storagePermissionLauncher results lead to
     * onSecondaryPermissionsGranted or the settings dialog.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<String[]> storagePermissionLauncher;
    /**
     * Created on the first showPermissionDeniedDialog call and reused after that;
     * requestMissingPermissions closes it before launching a new request.
     */
    public AlertDialog permissionDialog = null;
    /**
     * Only assigned when isAndroid14OrLater() holds; otherwise it stays null and
     * pendingMediaPermissions stays empty.
     */
    public String[] mediaPermissions;
    public ArrayList<String> pendingMediaPermissions = new ArrayList<>();

    public static final int defaultState = 0;
    /** Read on the main thread once the watermark positions have been reset (EmptyTaskRunnable). */
    public static int sharedValue;
    public ArrayList<String> pendingStoragePermissions = new ArrayList<>();
    public AlertDialog settingsDialog = null;
    /**
     * Counts the permissions in the latest camera result that are still refused and have no
     * rationale left; each result resets it to 0.
     */
    public int deniedCount = 0;
    /**
     * The same count for the latest storage result.
     */
    public int deniedStorageCount = 0;

    /**
     * Replaces one rotation's point in the bottomLeft section with (x, y). rotation must be
     * exactly 0, 90, 180 or 270; any other value leaves the section unchanged. The section is
     * changed in place, so positionSaver.bottomLeft must already be non-null, and the final
     * assignment stores the same object back.
     */
    public static void setRotatedPositionA(PositionSaver positionSaver, int rotation, int x, int y) {
        PositionSaver.PositionBL positionA = positionSaver.bottomLeft;

        switch (rotation) {
            case 0:
                positionA.angle0 = new PositionSaver.PositionBL.PositionBLAngle0Point(x, y);
                break;

            case 90:
                positionA.angle90 = new PositionSaver.PositionBL.PositionBLAngle90Point(x, y);
                break;

            case 180:
                positionA.angle180 = new PositionSaver.PositionBL.PositionBLAngle180Point(x, y);
                break;

            case 270:
                positionA.angle270 = new PositionSaver.PositionBL.PositionBLAngle270Point(x, y);
                break;

        }

        positionSaver.bottomLeft = positionA;
    }


    /**
     * Works like setRotatedPositionA, but on the bottomRight section.
     */
    public static void setRotatedPositionB(PositionSaver positionSaver, int rotation, int x, int y) {
        PositionSaver.PositionBR positionB = positionSaver.bottomRight;

        switch (rotation) {
            case 0:
                positionB.angle0 = new PositionSaver.PositionBR.PositionBRAngle0Point(x, y);
                break;
            case 90:
                positionB.angle90 = new PositionSaver.PositionBR.PositionBRAngle90Point(x, y);
                break;
            case 180:
                positionB.angle180 = new PositionSaver.PositionBR.PositionBRAngle180Point(x, y);
                break;
            case 270:
                positionB.angle270 = new PositionSaver.PositionBR.PositionBRAngle270Point(x, y);
                break;

        }

        positionSaver.bottomRight = positionB;
    }


    /**
     * Works like setRotatedPositionA, but on the center section.
     */
    public static void setRotatedPositionC(PositionSaver positionSaver, int rotation, int x, int y) {
        PositionSaver.PositionCENTER positionC = positionSaver.center;

        switch (rotation) {
            case 0:
                positionC.angle0 = new PositionSaver.PositionCENTER.PositionCENTERAngle0Point(x, y);
                break;

            case 90:
                positionC.angle90 = new PositionSaver.PositionCENTER.PositionCENTERAngle90Point(x, y);
                break;

            case 180:
                positionC.angle180 = new PositionSaver.PositionCENTER.PositionCENTERAngle180Point(x, y);
                break;

            case 270:
                positionC.angle270 = new PositionSaver.PositionCENTER.PositionCENTERAngle270Point(x, y);
                break;
        }

        positionSaver.center = positionC;
    }


    /**
     * Works like setRotatedPositionA, but on the topLeft section.
     */
    public static void setRotatedPositionD(PositionSaver positionSaver, int rotation, int x, int y) {
        PositionSaver.PositionTL positionD = positionSaver.topLeft;

        switch (rotation) {
            case 0:
                positionD.angle0 = new PositionSaver.PositionTL.PositionTLAngle0Point(x, y);
                break;

            case 90:
                positionD.angle90 = new PositionSaver.PositionTL.PositionTLAngle90Point(x, y);
                break;

            case 180:
                positionD.angle180 = new PositionSaver.PositionTL.PositionTLAngle180Point(x, y);
                break;

            case 270:
                positionD.angle270 = new PositionSaver.PositionTL.PositionTLAngle270Point(x, y);
                break;
        }

        positionSaver.topLeft = positionD;
    }

    /**
     * Works like setRotatedPositionA, but on the topRight section.
     */
    public static void setRotatedPositionE(PositionSaver positionSaver, int rotation, int x, int y) {

        PositionSaver.PositionTR positionE = positionSaver.topRight;

        switch (rotation) {
            case 0:
                positionE.angle0 = new PositionSaver.PositionTR.PositionTRAngle0Point(x, y);
                break;

            case 90:
                positionE.angle90 = new PositionSaver.PositionTR.PositionTRAngle90Point(x, y);
                break;

            case 180:
                positionE.angle180 = new PositionSaver.PositionTR.PositionTRAngle180Point(x, y);
                break;

            case 270:
                positionE.angle270 = new PositionSaver.PositionTR.PositionTRAngle270Point(x, y);
                break;

        }

        positionSaver.topRight = positionE;
    }


    /**
     * Shows a non-cancelable dialog whose only button opens this app's system settings page, where
     * refused permissions can be turned on. The dialog is built only on the first call and reused
     * on later calls, so the builder made on those calls goes unused. A dialog that is already
     * showing is dismissed and shown again.
     */
    public final void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String normalPermissionTitle = getString(R.string.permission_denied_title);
        builder.setTitle(normalPermissionTitle);
        builder.setCancelable(false);
        String normalPermissionMessage = getString(R.string.permissionstr);
        builder.setMessage(normalPermissionMessage);

        builder.setPositiveButton(getString(R.string.settings), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI carrying this app's package name makes the details screen open for
            // this app.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        if (this.permissionDialog == null) {
            this.permissionDialog = builder.create();
        } else {
            if (this.permissionDialog.isShowing()) {
                this.permissionDialog.dismiss();
            }
        }

        this.permissionDialog.setOnDismissListener(dialogInterface -> {
            dialogInterface.dismiss();
        });
        if (!this.permissionDialog.isShowing()) {
            this.permissionDialog.show();
        }
    }

    /**
     * Follows the same pattern as showPermissionDeniedDialog for the storage flow, with its own
     * cached settingsDialog and fixed English title and button text.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Denied:");
        builder.setCancelable(false);
        String storagePermissionMessage = getString(R.string.permissionstr);
        builder.setMessage(storagePermissionMessage);
        builder.setPositiveButton("SETTING", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        if (this.settingsDialog == null) {
            this.settingsDialog = builder.create();
        } else {
            if (this.settingsDialog.isShowing()) {
                this.settingsDialog.dismiss();
            }
        }
        this.settingsDialog.setOnDismissListener(dialogInterface -> {
            dialogInterface.dismiss();
        });
        if (!this.settingsDialog.isShowing()) {
            this.settingsDialog.show();
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // tempConfig and context are inherited fields. tempConfig is parsed with Gson from the
        // JSON string kept in preferences, and the TypeToken supplies the target type.
        String str = PreferenceUtility.getTempConfigJson(context);
        tempConfig = (TempConfig) new Gson().fromJson(str, new TypeToken<TempConfig>() {
        }.getType());
        // The binding is created and set as the content view before the permission lists, so
        // subclass code that runs after super.onCreate can use binding.
        androidx.viewbinding.ViewBinding viewBinding = createViewBinding();
        binding = (B) viewBinding;
        setContentView(viewBinding.getRoot());
        // When isAndroid14OrLater() holds, media access is left out here and requested through
        // mediaPermissions. On API 33 (TIRAMISU) the list includes the two READ_MEDIA permissions.
        // Otherwise, when isAndroid11OrLater() holds, it includes only READ_EXTERNAL_STORAGE, and
        // below that WRITE_EXTERNAL_STORAGE as well.
        if (AppUtils.isAndroid14OrLater()) {
            this.cameraPermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.POST_NOTIFICATIONS",

            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.cameraPermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.POST_NOTIFICATIONS",

            };
        } else if (AppUtils.isAndroid11OrLater()) {
            this.cameraPermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };
        } else {
            this.cameraPermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
            };
        }
        // The pending list starts as a copy of the whole camera list, so a first request made from
        // pendingPermissions asks for every camera permission.
        ArrayList<String> arrayList = new ArrayList<>();
        this.pendingPermissions = arrayList;
        arrayList.addAll(Arrays.asList(this.cameraPermissions));

        // The media list includes READ_MEDIA_VISUAL_USER_SELECTED, the Android 14 permission for
        // access to photos and videos the user picks.
        if (AppUtils.isAndroid14OrLater()) {
            this.mediaPermissions = new String[]{
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_IMAGES"

            };
            ArrayList<String> arrayList1 = new ArrayList<>();
            this.pendingMediaPermissions = arrayList1;
            arrayList1.addAll(Arrays.asList(this.mediaPermissions));
        }

        // Uses the same version split as cameraPermissions, except that the API 33 list leaves out
        // POST_NOTIFICATIONS and the API 30 branch checks Build.VERSION_CODES.R directly.
        if (AppUtils.isAndroid14OrLater()) {
            this.storagePermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.POST_NOTIFICATIONS",
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.storagePermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.storagePermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };
        } else {
            this.storagePermissions = new String[]{
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
        }
        // Seeds the storage pending list with the full storage list, just as pendingPermissions is
        // seeded above.
        this.pendingStoragePermissions = new ArrayList();
        this.pendingStoragePermissions.addAll(Arrays.asList(this.storagePermissions));
    }

    /**
     * Both launchers are registered here because AndroidX rejects registerForActivityResult once
     * the activity has reached STARTED. Registering them later would throw IllegalStateException.
     */
    public PermissionActivity() {
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public final void onActivityResult(Map<String, Boolean> obj) {
                Map map = (Map) obj;
                ArrayList arrayList = new ArrayList(map.values());
                // The map's keys are the permissions this request asked for (after a re-request,
                // only the refused ones), listed in the same order as its values.
                String[] cameraPermissions = (String[]) map.keySet().toArray(new String[0]);
                // A fresh list and a zeroed count for each result, so only the refusals in this
                // result are acted on.
                pendingPermissions = new ArrayList<>();
                deniedCount = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    // The i-th result value is paired with cameraPermissions[i], the permission it
                    // answers. A permission whose rationale can still be shown was denied but may be
                    // asked again, so it is queued for another request. One other than the
                    // notification permission that is not granted and has no rationale counts as
                    // denied for good and leads to the settings dialog.
                    if (shouldShowRequestPermissionRationale(cameraPermissions[i])) {
                        // The notification permission is never queued again and never counted, so
                        // refusing it alone still leads to onPermissionsGranted.
                        if (!cameraPermissions[i].equals("android.permission.POST_NOTIFICATIONS")) {
                            pendingPermissions.add(cameraPermissions[i]);
                        }
                    } else if (!cameraPermissions[i].equals("android.permission.POST_NOTIFICATIONS") && !(ContextCompat.checkSelfPermission(PermissionActivity.this, cameraPermissions[i]) == PackageManager.PERMISSION_GRANTED)) {
                        // show deny permission dialog
                        deniedCount++;
                    }
                }

                // ask pending permisssions
                if (pendingPermissions.size() > 0) {
                    // The new request's result comes back into this callback, looping until
                    // nothing is left to re-ask. Example: CAMERA is granted, RECORD_AUDIO is
                    // refused once (rationale true) and location is refused for good. RECORD_AUDIO
                    // is asked again, and the location refusal leads nowhere this round. If
                    // RECORD_AUDIO is then refused for good, deniedCount is 1 and the denied
                    // dialog appears.
                    requestMissingPermissions(pendingPermissions);

                } else {
                    // With nothing left to re-ask, any permanent refusal in this result shows the
                    // settings-linked dialog; otherwise the subclass is told the permissions are
                    // granted.
                    if (deniedCount > 0) {
                        Log.i("TAG", "check dialog    2: ");
                        showPermissionDeniedDialog();
                    } else {
                        onPermissionsGranted();
                    }
                }
            }
        });
        this.storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public final void onActivityResult(Map<String, Boolean> obj) {
                Map map = (Map) obj;
                ArrayList arrayList = new ArrayList(map.values());
                String[] storagePermissions = (String[]) map.keySet().toArray(new String[0]);
                for (int i = 0; i < arrayList.size(); i++) {
                }
                // Reset for each result, as in the camera callback.
                pendingStoragePermissions = new ArrayList<>();
                deniedStorageCount = 0;
                // Same split as the camera result: rationale-eligible permissions are asked again,
                // the rest that are still refused count towards the settings dialog. The i-th
                // value is matched with storagePermissions[i], the permission it answers.
                for (int i = 0; i < arrayList.size(); i++) {
                    // Activity.shouldShowRequestPermissionRationale exists from API 23, the first
                    // level with runtime permissions. Unlike the camera flow, POST_NOTIFICATIONS
                    // gets no special case here, so its permanent refusal counts towards the
                    // settings dialog.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (shouldShowRequestPermissionRationale(storagePermissions[i])) {
                            pendingStoragePermissions.add(storagePermissions[i]);
                        } else if (!(ContextCompat.checkSelfPermission(PermissionActivity.this, storagePermissions[i]) == PackageManager.PERMISSION_GRANTED)) {
                            deniedStorageCount++;
                        }
                    }
                }

                // ask pending permissions
                if (pendingStoragePermissions.size() > 0) {
                    // The pending list is copied into an array for launch. Any open settings
                    // dialog is closed first so it does not cover the system prompt, and the new
                    // result re-enters this callback.
                    int size = pendingStoragePermissions.size();
                    String[] arrayOfString = new String[size];
                    for (int i = 0; i < size; i++) {
                        arrayOfString[i] = pendingStoragePermissions.get(i);
                    }
                    if (size > 0) {
                        if (settingsDialog != null && settingsDialog.isShowing()) {
                            settingsDialog.dismiss();
                        }
                        storagePermissionLauncher.launch(arrayOfString);
                    } else {
                        Log.i("TAG", "check dialog  NEW  3: ");
                        showSettingsDialog();
                    }
                } else {
                    // Reached when nothing is left to re-ask: any permanent refusal shows the
                    // settings dialog, and otherwise the subclass's secondary callback runs.
                    if (deniedStorageCount > 0) {
                        Log.i("TAG", "check dialog  NEW  4: ");
                        showSettingsDialog();
                    } else {
                        onSecondaryPermissionsGranted();
                    }
                }
            }
        });
    }

    /**
     * Launches a camera-flow request for the given permissions; its result returns to the
     * permissionLauncher callback. An empty list sends no request and shows the denied dialog
     * instead. An open denied dialog is closed before launching.
     */
    public final void requestMissingPermissions(ArrayList<String> pendingPermissions) {
        String[] arrayOfString = new String[pendingPermissions.size()];
        for (int i = 0; i < arrayOfString.length; i++) {
            arrayOfString[i] = pendingPermissions.get(i);
        }
        if (arrayOfString.length > 0) {
            if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
                this.permissionDialog.dismiss();
            }
            this.permissionLauncher.launch(arrayOfString);
        } else {
            Log.i("TAG", "check dialog    1: ");
            showPermissionDeniedDialog();
        }
    }

    /**
     * Called once in onCreate, before setContentView. It must return the subclass's binding of
     * type B, whose root becomes the content view.
     */
    public abstract androidx.viewbinding.ViewBinding createViewBinding();

    // watermark 1
    public final WaterMark1 getWaterMark1() {
        // The index is the watermark number minus one (WaterMark1 is 0, WaterMark10 is 9). The
        // result is cast to the matching class and stored in the inherited field, so a stored
        // object of another type throws ClassCastException. Every call loads again rather than
        // returning the field.
        this.waterMark1 = (WaterMark1) this.jsonHelper.loadWatermark(this.context, 0);
        return this.waterMark1;
    }


    // watermark 10
    public final WaterMark10 getWaterMark10() {
        // Index 9 for watermark 10. It is loaded with activity, which equals context once onCreate
        // has run.
        this.waterMark10 = (WaterMark10) this.jsonHelper.loadWatermark(this.activity, 9);
        return this.waterMark10;
    }

    // watermark 11
    public final WaterMark11 getWaterMark11() {
        this.waterMark11 = (WaterMark11) this.jsonHelper.loadWatermark(this.activity, 10);
        return this.waterMark11;
    }

    // watermark 12
    public final WaterMark12 getWaterMark12() {
        this.waterMark12 = (WaterMark12) this.jsonHelper.loadWatermark(this.activity, 11);
        return this.waterMark12;
    }

    // watermark 2
    public final WaterMark2 getWaterMark2() {
        // Like WaterMark1, this passes context where the others pass activity; both hold this
        // after onCreate.
        this.waterMark2 = (WaterMark2) this.jsonHelper.loadWatermark(this.context, 1);
        return this.waterMark2;
    }


    // watermark 3
    public final WaterMark3 getWaterMark3() {
        this.waterMark3 = (WaterMark3) this.jsonHelper.loadWatermark(this.activity, 2);
        // If getNoteData() returns null, this line throws NullPointerException before the
        // watermark is returned.
        this.waterMark3.getNoteData().getNoteList();
        return this.waterMark3;
    }

    // watermark 4
    public final WaterMark4 getWaterMark4() {
        this.waterMark4 = (WaterMark4) this.jsonHelper.loadWatermark(this.activity, 3);
        return this.waterMark4;
    }


    // watermark 5
    public final WaterMark5 getWaterMark5() {
        this.waterMark5 = (WaterMark5) this.jsonHelper.loadWatermark(this.activity, 4);
        return this.waterMark5;
    }


    // watermark 6
    public final WaterMark6 getWaterMark6() {
        this.waterMark6 = (WaterMark6) this.jsonHelper.loadWatermark(this.activity, 5);
        return this.waterMark6;
    }

    // watermark 7
    public final WaterMark7 getWaterMark7() {
        this.waterMark7 = (WaterMark7) this.jsonHelper.loadWatermark(this.activity, 6);
        return this.waterMark7;
    }

    // watermark 8
    public final WaterMark8 getWaterMark8() {
        this.waterMark8 = (WaterMark8) this.jsonHelper.loadWatermark(this.activity, 7);
        return this.waterMark8;
    }

    // watermark 9
    public final WaterMark9 getWaterMark9() {
        this.waterMark9 = (WaterMark9) this.jsonHelper.loadWatermark(this.activity, 8);
        return this.waterMark9;
    }

    /**
     * Called from the permissionLauncher callback when a result leaves nothing to re-ask and
     * nothing refused for good.
     */
    public abstract void onPermissionsGranted();

    /**
     * The storage-flow counterpart, called from the storagePermissionLauncher callback.
     */
    public abstract void onSecondaryPermissionsGranted();

    public void showSnackBar(final View view) {
        // The snackbar is anchored to the binding root, and its Manage action opens this app's
        // settings page. A duration of 0 equals Snackbar.LENGTH_LONG.
        Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_permission_14),
                0).setAction(
                getResources().getString(R.string.manage), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
        ).show();
    }


    /**
     * Loads the saved positions into watermarkConfig on the calling thread, then runs
     * InitWatermarkRunnable on a new pool. That runnable is handed an ExecutorClickRunnable built
     * from this activity, the view, the callback and 0. Because watermarkConfig is set before the
     * task is queued, the task sees the loaded positions. shutdown() lets the queued task finish
     * and then stops the pool's threads, and each call creates its own pool.
     */
    public final void loadWatermarkImage(final DraggableWatermarkView draggableWatermarkView, final Runnable runnable) {
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        // loadWatermarkPosition is static. Calling getClass() on jsonHelper has an effect only
        // when the field is null, in which case it throws NullPointerException.
        jsonHelper.getClass();
        this.watermarkConfig = JsonHelper.loadWatermarkPosition(context);
        ExecutorClickRunnable executorClickRunnable = new ExecutorClickRunnable(this, draggableWatermarkView, runnable, 0);
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        executorService.execute(new InitWatermarkRunnable(this, executorClickRunnable));
        executorService.shutdown();
    }


    /**
     * Sets the bottomLeft section for all four rotations from the parent size, the parent's
     * padding and the bitmap size. It needs a ViewGroup parent, a non-null bitmap and a loaded
     * watermarkConfig. Example with a 1080x1920 parent, zero padding and a 300x100 bitmap: 0 gives
     * (0, 1820), 90 gives (0, 0), 180 gives (780, 0), and 270 gives (1080-100, 1920-300) = (980,
     * 1620).
     */
    public final void positionWatermarkSetA(DraggableWatermarkView draggableWatermarkView) {
        ViewGroup viewGroup = (ViewGroup) draggableWatermarkView.getParent();
        int parentWidth = draggableWatermarkView.getParentWidth();
        int parentHeight = draggableWatermarkView.getParentHeight();
        int width = draggableWatermarkView.getBitmap().getWidth();
        int height = draggableWatermarkView.getBitmap().getHeight();
        setRotatedPositionA(this.watermarkConfig, 0, 0, ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - height);
        setRotatedPositionA(this.watermarkConfig, 90, 0, 0);
        setRotatedPositionA(this.watermarkConfig, 180, ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width, 0);
        setRotatedPositionA(this.watermarkConfig, 270, parentWidth - height, parentHeight - width);
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        PositionSaver watermarkConfig = this.watermarkConfig;
        jsonHelper.getClass();
        // Saves the whole config, including sections set earlier, not only bottomLeft.
        JsonHelper.saveWatermarkPosition(context, watermarkConfig);
    }

    /**
     * Sets the bottomRight section the same way. With a 1080x1920 parent, zero padding and a
     * 300x100 bitmap: 0 gives (780, 1820), 90 gives (0, 1620), 180 gives (0, 0) and 270 gives
     * (780, 0).
     */
    public final void positionWatermarkSetB(DraggableWatermarkView draggableWatermarkView) {
        ViewGroup viewGroup = (ViewGroup) draggableWatermarkView.getParent();
        int parentWidth = draggableWatermarkView.getParentWidth();
        int parentHeight = draggableWatermarkView.getParentHeight();
        int width = draggableWatermarkView.getBitmap().getWidth();
        int height = draggableWatermarkView.getBitmap().getHeight();
        int paddingRight = ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width;
        int paddingTop = ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - height;
        setRotatedPositionB(this.watermarkConfig, 0, paddingRight, paddingTop);
        setRotatedPositionB(this.watermarkConfig, 90, 0, ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - width);
        setRotatedPositionB(this.watermarkConfig, 180, 0, 0);
        setRotatedPositionB(this.watermarkConfig, 270, ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width, 0);
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        PositionSaver watermarkConfig = this.watermarkConfig;
        jsonHelper.getClass();
        JsonHelper.saveWatermarkPosition(context, watermarkConfig);
    }

    /**
     * Sets the center section using integer halving, which rounds down for positive values. With a
     * 1080x1920 parent, zero padding and a 300x100 bitmap: 0 and 180 give (390, 910). For 90 and
     * 270 the bitmap sides swap, and both give the same point, ((1080-100)/2, (1920-300)/2) =
     * (490, 810).
     */
    public final void positionWatermarkSetC(DraggableWatermarkView draggableWatermarkView) {
        ViewGroup viewGroup = (ViewGroup) draggableWatermarkView.getParent();
        int parentWidth = draggableWatermarkView.getParentWidth();
        int parentHeight = draggableWatermarkView.getParentHeight();
        int width = draggableWatermarkView.getBitmap().getWidth();
        int height = draggableWatermarkView.getBitmap().getHeight();
        setRotatedPositionC(this.watermarkConfig, 0, (parentWidth - width) / 2, (parentHeight - height) / 2);
        setRotatedPositionC(this.watermarkConfig, 180, ((parentWidth - viewGroup.getPaddingLeft()) - width) / 2, ((parentHeight - viewGroup.getPaddingTop()) - height) / 2);
        setRotatedPositionC(this.watermarkConfig, 90, ((parentWidth - viewGroup.getPaddingLeft()) - height) / 2, (((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingRight()) - width) / 2);
        setRotatedPositionC(this.watermarkConfig, 270, ((parentWidth - viewGroup.getPaddingLeft()) - height) / 2, (((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingRight()) - width) / 2);
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        PositionSaver watermarkConfig = this.watermarkConfig;
        jsonHelper.getClass();
        JsonHelper.saveWatermarkPosition(context, watermarkConfig);
    }

    /**
     * Sets the topLeft section. With a 1080x1920 parent, zero padding and a 300x100 bitmap: 0
     * gives (0, 0), 90 gives (980, 0), 180 gives (780, 1820) and 270 gives (0, 1620).
     */
    public final void positionWatermarkSetD(DraggableWatermarkView draggableWatermarkView) {
        ViewGroup viewGroup = (ViewGroup) draggableWatermarkView.getParent();
        int parentWidth = draggableWatermarkView.getParentWidth();
        int parentHeight = draggableWatermarkView.getParentHeight();
        int width = draggableWatermarkView.getBitmap().getWidth();
        int height = draggableWatermarkView.getBitmap().getHeight();
        setRotatedPositionD(this.watermarkConfig, 0, 0, 0);
        setRotatedPositionD(this.watermarkConfig, 90, ((parentWidth - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - height, 0);
        setRotatedPositionD(this.watermarkConfig, 180, ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width, ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - height);
        setRotatedPositionD(this.watermarkConfig, 270, 0, ((parentHeight - viewGroup.getPaddingBottom()) - viewGroup.getPaddingTop()) - width);
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        PositionSaver watermarkConfig = this.watermarkConfig;
        jsonHelper.getClass();
        JsonHelper.saveWatermarkPosition(context, watermarkConfig);
    }

    /**
     * Sets the topRight section. With a 1080x1920 parent, zero padding and a 300x100 bitmap: 0
     * gives (780, 0), 90 gives (780, 1620), 180 gives (0, 1820) and 270 gives (0, 0).
     */
    public final void positionWatermarkSetE(DraggableWatermarkView draggableWatermarkView) {
        ViewGroup viewGroup = (ViewGroup) draggableWatermarkView.getParent();
        int parentWidth = draggableWatermarkView.getParentWidth();
        int parentHeight = draggableWatermarkView.getParentHeight();
        int width = draggableWatermarkView.getBitmap().getWidth();
        int height = draggableWatermarkView.getBitmap().getHeight();
        setRotatedPositionE(this.watermarkConfig, 0, ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width, 0);
        setRotatedPositionE(this.watermarkConfig, 90, ((parentWidth - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight()) - width, ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - width);
        setRotatedPositionE(this.watermarkConfig, 180, 0, ((parentHeight - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom()) - height);
        setRotatedPositionE(this.watermarkConfig, 270, 0, 0);
        JsonHelper jsonHelper = this.jsonHelper;
        Context context = this.context;
        PositionSaver watermarkConfig = this.watermarkConfig;
        jsonHelper.getClass();
        JsonHelper.saveWatermarkPosition(context, watermarkConfig);
    }

    /**
     * Replaces the bottomLeft section with a new one whose four points are all (0, 0). It changes
     * only the in-memory watermarkConfig and saves nothing, unlike the positionWatermarkSet
     * methods.
     */
    public final void resetWatermarkA() {
        PositionSaver.PositionBL positionA = new PositionSaver.PositionBL();
        positionA.angle0 = new PositionSaver.PositionBL.PositionBLAngle0Point(0, 0);
        positionA.angle90 = new PositionSaver.PositionBL.PositionBLAngle90Point(0, 0);
        positionA.angle180 = new PositionSaver.PositionBL.PositionBLAngle180Point(0, 0);
        positionA.angle270 = new PositionSaver.PositionBL.PositionBLAngle270Point(0, 0);
        this.watermarkConfig.bottomLeft = positionA;
    }

    /**
     * Zeroes topLeft, the section that setRotatedPositionD and positionWatermarkSetD write; the
     * letters of the reset methods do not follow the setters. Nothing is saved.
     */
    public final void resetWatermarkB() {
        PositionSaver.PositionTL positionB = new PositionSaver.PositionTL();
        positionB.angle0 = new PositionSaver.PositionTL.PositionTLAngle0Point(0, 0);
        positionB.angle90 = new PositionSaver.PositionTL.PositionTLAngle90Point(0, 0);
        positionB.angle180 = new PositionSaver.PositionTL.PositionTLAngle180Point(0, 0);
        positionB.angle270 = new PositionSaver.PositionTL.PositionTLAngle270Point(0, 0);
        this.watermarkConfig.topLeft = positionB;
    }

    /**
     * Zeroes topRight, the section that the E setters write, in memory only.
     */
    public final void resetWatermarkC() {
        PositionSaver.PositionTR positionC = new PositionSaver.PositionTR();
        positionC.angle0 = new PositionSaver.PositionTR.PositionTRAngle0Point(0, 0);
        positionC.angle90 = new PositionSaver.PositionTR.PositionTRAngle90Point(0, 0);
        positionC.angle180 = new PositionSaver.PositionTR.PositionTRAngle180Point(0, 0);
        positionC.angle270 = new PositionSaver.PositionTR.PositionTRAngle270Point(0, 0);
        this.watermarkConfig.topRight = positionC;
    }

    /**
     * Zeroes bottomRight, the section that the B setters write, in memory only.
     */
    public final void resetWatermarkD() {
        PositionSaver.PositionBR positionD = new PositionSaver.PositionBR();
        positionD.angle0 = new PositionSaver.PositionBR.PositionBRAngle0Point(0, 0);
        positionD.angle90 = new PositionSaver.PositionBR.PositionBRAngle90Point(0, 0);
        positionD.angle180 = new PositionSaver.PositionBR.PositionBRAngle180Point(0, 0);
        positionD.angle270 = new PositionSaver.PositionBR.PositionBRAngle270Point(0, 0);
        this.watermarkConfig.bottomRight = positionD;
    }

    /**
     * Zeroes center, the section that the C setters write, in memory only.
     */
    public final void resetWatermarkE() {
        PositionSaver.PositionCENTER positionE = new PositionSaver.PositionCENTER();
        positionE.angle0 = new PositionSaver.PositionCENTER.PositionCENTERAngle0Point(0, 0);
        positionE.angle90 = new PositionSaver.PositionCENTER.PositionCENTERAngle90Point(0, 0);
        positionE.angle180 = new PositionSaver.PositionCENTER.PositionCENTERAngle180Point(0, 0);
        positionE.angle270 = new PositionSaver.PositionCENTER.PositionCENTERAngle270Point(0, 0);
        this.watermarkConfig.center = positionE;
    }

    /**
     * Runs ActionRunnable, given 0 and this activity, on a new pool that is shut down right after
     * queuing. The method returns at once, and the pool's threads end when the task completes.
     */
    public final void startBackgroundWork() {
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        executorService.execute(new ActionRunnable(0, this));
        executorService.shutdown();
    }
}
