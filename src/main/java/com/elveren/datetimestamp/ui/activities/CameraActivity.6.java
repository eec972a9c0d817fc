package com.elveren.datetimestamp.ui.activities;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.location.LocationServices;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.binding.CameraScreenBinding;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.utils.FolderLoader;
import com.elveren.datetimestamp.utils.LoadFolderTask;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import adsinternal.ExitDialogViews;
import builders.CoroutineBuilders;
import contexts.CoroutineContext;
import coroutines.MainCoroutineDispatcher;
import coroutines.SupervisorJobImpl;
import dispatch.MainDispatcherLoader;
import nativeads.NativeAdListener;
import nativeads.NativeAdLoadedListener;
import storage.ConfigStore;

public class CameraActivity extends PermissionActivity<CameraScreenBinding>
                implements callbacks.ViewCallback, View.OnClickListener,
                listeners.RatioListener,
                callbacks.DateFormatListener, callbacks.FlashListener,
                callbacks.ColorsListener, callbacks.FacingListener,
                listeners.ItemClickListener, CameraView.SwipeCallback,
                gestures.DoubleClickListener,
                CameraView.RestartAppListener {
    public float previewAlpha = 1.0F;
    public int flashMode2 = 0;
    public int elapsedSeconds = 0;
    public int gridMode = 0;
    public int captureMode;
    public String dateFormat;
    public String aspectRatio;
    public ExitDialogViews binding3;
    public String extraLabel = "-";
    public String lastTemperature = "-";
    public ConfigStore configStore;
    public int galleryState;
    public AlertDialog alertDialog;
    public LocationRequest balancedRequest;
    public boolean autoFocus;
    public LocationRequest highAccuracyRequest;

    public final void loadFolderAsync() {
        // Reset before the folder load starts.
        galleryState = 0;
        // aspectRatio holds a folder path here, as set by findSavedFolder. It must be non-null
        // before this call.
        String absolutePath = new File(aspectRatio).getAbsolutePath();
        UriPreviewLoader cursorCoroutine = new UriPreviewLoader(this);
        // Reuse the lifecycle's coroutine scope, or create and register a new one
        Lifecycle lifecycle = w;
        LifecycleCoroutineScopeImpl scope;
        // Loop until a scope is published in mInternalScopeRef. If the compareAndSet below loses
        // to another thread, the next pass reads that thread's scope instead of keeping a second
        // one.
        while (true) {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (scope != null) {
                break;
            }
            SupervisorJobImpl job = new SupervisorJobImpl(null);
            MainCoroutineDispatcher immediate = MainDispatcherLoader.dispatcher.getImmediate();
            CoroutineContext context = CoroutineContext.DefaultImpls.plus(job, immediate);
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            AtomicReference<Object> scopeRef = lifecycle.mInternalScopeRef;
            // Only the scope that wins the swap is launched and registered, so the lifecycle never
            // gets two registered scopes.
            if (scopeRef.compareAndSet(null, scope)) {
                CoroutineBuilders.launch(scope, MainDispatcherLoader.dispatcher.getImmediate(), new androidx.lifecycle.g_2(scope, null));
                break;
            }
        }
        // The job is stored in a static field, so each call replaces the previous job reference.
        FolderLoader.loadJob = CoroutineBuilders.launch(scope, MainDispatcherLoader.dispatcher, new LoadFolderTask(this, absolutePath, cursorCoroutine, null));
    }

    public final void loadNativeAd() {
        // With no network, or for pro users, no ad is requested, but the dialog view is still
        // attached below.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PreferenceUtility.isPro(this)) {
                // Build the native ad loader for the exit dialog and request an ad
                String adId = getString(R.string.Mark_Camera_Exit_native_ad_id);
                FrameLayout frameLayout = (FrameLayout) this.binding3.nativeAdFrame;
                ProgressBar pbNative = (ProgressBar) this.binding3.nativeAdProgress;
                AdLoader.Builder builder = new AdLoader.Builder(this, adId);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, frameLayout);
                builder.forNativeAd(loadedListener);
                NativeAdListener adListener = new NativeAdListener(frameLayout, pbNative);
                builder.withAdListener(adListener);
                AdLoader adLoader = builder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                adLoader.loadAd(requestBuilder.build());
            }
        }

        // Runs whether or not an ad was requested. Setting mViewLayoutResId to 0 makes the dialog
        // use mView rather than a layout resource.
        if (this.alertDialog != null) {
            LinearLayout u1 = (LinearLayout) this.binding3.dialogLayout;
            AlertController alertController = this.alertDialog.mAlert;
            alertController.mView = u1;
            alertController.mViewLayoutResId = 0;
            alertController.mViewSpacingSpecified = false;
        }

    }

    public final void checkLocationSettings() {
        // autoFocus acts as a one-shot flag. It is cleared first, so the settings check runs once
        // per time it is set.
        if (this.autoFocus) {
            this.autoFocus = false;

            LocationRequest locationRequestS = LocationRequest.create();
            // 100 is PRIORITY_HIGH_ACCURACY.
            locationRequestS.setPriority(100);
            this.highAccuracyRequest = locationRequestS;

            LocationRequest locationRequestS2 = LocationRequest.create();
            // 102 is PRIORITY_BALANCED_POWER_ACCURACY.
            locationRequestS2.setPriority(102);
            this.balancedRequest = locationRequestS2;

            // The high-accuracy request goes in first, followed by the balanced one.
            List processedLocationRequests = new ArrayList();
            LocationRequest locationRequest = this.highAccuracyRequest;
            if (locationRequest != null) {
                processedLocationRequests.add(locationRequest);
            }
            LocationRequest locationRequest2 = this.balancedRequest;
            if (locationRequest2 != null) {
                processedLocationRequests.add(locationRequest2);
            }
            LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(processedLocationRequests).build()).addOnCompleteListener(new LocationSettingsCallback(this));
        }
    }

    public final void findSavedFolder(File[] files) {
        // Mode 0 is MODE_PRIVATE. When no name has been saved, the default folder name from
        // resources is used.
        SharedPreferences getSharedPreferences = this.getSharedPreferences("MARK_CAMERA_PREFS", 0);
        String string = getSharedPreferences.getString("folder_name", this.getResources().getString(R.string.default_folder));

        // If several files share the name, the last match wins. If none match, aspectRatio keeps
        // its previous value.
        for (File file : files) {
            if (file.getName().equals(string)) {
                this.aspectRatio = file.getAbsolutePath(); // Set the aspectRatio to the correct folder
            }
        }
    }

    public final void saveCameraConfig(CamConfig savedConfig) {
        // The whole config is stored as one JSON string under "camera_config", replacing any
        // earlier value. apply writes asynchronously.
        String configJson = new Gson().toJson(savedConfig);
        SharedPreferences preferences = this.getSharedPreferences("MARK_CAMERA_PREFS", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("camera_config", configJson).apply();
        editor.apply();
    }

}
