/*
 * Serves two screens through one Activity field. As an activity-result callback it handles the
 * folder picker result on FoldersActivity; as a consent listener it continues the consent flow on
 * SplashActivity. When the pick succeeds and returns data, it keeps access to the chosen tree and
 * rebuilds the folders. On any other result code it lists the app folder, installs a fresh adapter
 * and works out which row to select.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.FoldersModel;

import java.io.File;
import java.util.ArrayList;

public final class FoldersResultCallback implements ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Either a FoldersActivity or a SplashActivity, depending on which callback role this instance
     * is used for.
     */
    public final Activity activity;

    @Override
    public final void onActivityResult(Object obj) {
        FoldersActivity foldersActivity = (FoldersActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                // Flags 3 combine read (1) and write (2) permission, persisted so the grant
                // outlasts this process.
                foldersActivity.getContentResolver().takePersistableUriPermission(data, 3);
                foldersActivity.createAppDirectory();
                foldersActivity.initFolders();
                return;
            }
            return;
        }
        File[] listFiles = FoldersActivity.appFolder(foldersActivity).listFiles();
        // Fall back to the default folder when there are no subfolders to list
        if (listFiles == null || listFiles.length <= 1) {
            foldersActivity.folders = new ArrayList<>();
            foldersActivity.folderName = foldersActivity.getString(R.string.default_folder);
            foldersActivity.selectedIndex = 0;
            foldersActivity.folders = new ArrayList<>();
            FoldersModel foldersModel = new FoldersModel();
            foldersModel.setName(foldersActivity.folderName);
            foldersModel.setPath(foldersActivity.folderName);
            foldersActivity.folders.add(foldersModel);
        } else {
            foldersActivity.folders = foldersActivity.buildFolderList(listFiles, foldersActivity.folderName);
        }
        // FoldersAdapter is an inner class, so it is created through the activity instance.
        FoldersActivity.FoldersAdapter foldersAdapter = foldersActivity.new FoldersAdapter();
        foldersActivity.adapter = foldersAdapter;
        foldersActivity.binding.folderList.setAdapter(foldersAdapter);
        if (foldersActivity.selectionPending) {
            for (int i3 = 0; i3 < foldersActivity.folders.size(); i3++) {
                // When several folders share the name, the last match wins.
                if (foldersActivity.folders.get(i3).getName().equals(foldersActivity.folderName)) {
                    foldersActivity.selectedIndex = i3;
                }
            }
        }
        // -1 means no row was chosen; the first row is used instead.
        if (foldersActivity.selectedIndex == -1) {
            foldersActivity.selectedIndex = 0;
        }
        foldersActivity.adapter.updateFolders(foldersActivity.folders, foldersActivity.selectedIndex);
    }

    /**
     * On the splash screen: once the consent information is up to date, the form is shown if it
     * is required, and its dismissal continues in SplashConsentCallback.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = (SplashActivity) this.activity;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, new SplashConsentCallback(splashActivity));
    }

    public FoldersResultCallback(Activity activity) {
        this.activity = activity;
    }
}
