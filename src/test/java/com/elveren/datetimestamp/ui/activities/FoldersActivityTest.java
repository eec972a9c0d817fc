/*
 * Robolectric tests for the save-folder screen. Folders under FoldersActivity.appFolder are made
 * on disk before the screen opens, and rows are found by their title in folderList. Taps then
 * check what is created, listed, selected, stored in preferences and returned as the activity
 * result. addFolder drives the add sheet, the newest dialog, through its title field and save
 * icon. One test registers a primary storage volume and a small ContentProvider under the
 * documents authority, so that the screen's document-tree picker and its folder creation can run
 * end to end.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/** The save-folder screen, opened with the intent the camera's folder button uses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FoldersActivityTest {
    /**
     * Authority of the platform's external storage documents provider; the test provider is
     * registered under it, and tree URIs are built with it.
     */
    private static final String EXTERNAL_STORAGE = "com.android.externalstorage.documents";

    private final Context app = Device.app();

    /** The root of the primary storage volume, where DCIM lies. */
    private static File root() {
        // DCIM's parent is the volume root, so folders the provider makes under root() land next
        // to DCIM.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
    }

    private FoldersActivity open() {
        return Robolectric.buildActivity(FoldersActivity.class, new Intent(app, FoldersActivity.class)).setup().get();
    }

    /** Folders the camera's saves made: DCIM/<app name>/<default folder>, and others. */
    private File saved(String name) {
        // mkdirs makes appFolder and the named folder if they are missing; its result is ignored,
        // so a folder that already exists is fine.
        File folder = new File(FoldersActivity.appFolder(app), name);
        folder.mkdirs();
        return folder;
    }

    private TextView row(FoldersActivity screen, String name) {
        // Only rows currently attached as children of folderList are searched, so a row scrolled
        // out of view is not found and ends in the AssertionError.
        for (int i = 0; i < screen.binding.folderList.getChildCount(); i++) {
            TextView title = screen.binding.folderList.getChildAt(i).findViewById(R.id.textTitle);
            if (title.getText().toString().equals(name)) {
                return title;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private Dialog addFolder(FoldersActivity screen, String name) {
        // The add button opens the sheet as the latest dialog. The sheet is returned so a test can
        // check whether saving closed it.
        screen.binding.addButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_folder_title)).setText(name);
        sheet.findViewById(R.id.img_save_folder_sheet).performClick();
        return sheet;
    }

    @Test
    public void chosenFolderIsSavedAndItsPathGoesBackAfterTheAd() throws Exception {
        // The default folder exists before the screen opens; in the last test, where no folder
        // exists yet, the screen goes to the document picker instead.
        saved(app.getString(R.string.default_folder));
        File trips = saved("Trips");
        FoldersActivity screen = open();
        // A user without premium has the banner.
        assertSame(screen.binding.bannerContainer, screen.bannerAdLoader.adView.getParent());

        ((View) row(screen, "Trips").getParent()).performClick();
        // The row's title sits inside the clickable row, so the title's parent is clicked above;
        // closeButton then reports the choice.
        screen.binding.closeButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(trips.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("path"));
        assertEquals("Trips", app.getSharedPreferences(PreferenceUtility.PREF_NAME, 0).getString("folder_name", null));
        // A user without premium sees the interstitial; closing it closes the screen.
        Device.wait(3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addedFolderIsCreatedListedAndChosen() throws Exception {
        saved(app.getString(R.string.default_folder));
        FoldersActivity screen = open();

        // "My Trip-2" is stored as "MyTrip2": the space and the hyphen are dropped from the name.
        Dialog sheet = addFolder(screen, "My Trip-2");

        assertTrue(new File(FoldersActivity.appFolder(app), "MyTrip2").isDirectory());
        assertFalse(sheet.isShowing());
        Device.wait(1);
        // The new folder becomes the adapter's selected item, found through selectedPosition.
        assertEquals("MyTrip2", screen.adapter.folders.get(screen.adapter.selectedPosition).getName());
        row(screen, "MyTrip2");
    }

    @Test
    public void emptyFolderNameIsRefusedAndTheSheetStays() {
        saved(app.getString(R.string.default_folder));
        FoldersActivity screen = open();
        // This folder count must stay the same after each refused name.
        String[] before = FoldersActivity.appFolder(app).list();

        // Spaces only, and signs only, which leave nothing of the name.
        for (String name : new String[]{"   ", "---"}) {
            // The stripping that turns "My Trip-2" into "MyTrip2" leaves nothing of these names,
            // so both hit the empty-name check.
            Dialog sheet = addFolder(screen, name);

            assertEquals("Folder name can't be empty", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isShowing());
            // Equal counts show that no folder was made; list() is not null here because saved()
            // created appFolder.
            assertEquals(before.length, FoldersActivity.appFolder(app).list().length);
        }
    }

    @Test
    public void withNoFolderYetTheUserPicksTheRootThroughTheDocumentPicker() throws Exception {
        // A phone's primary storage volume and its documents provider.
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // The volume is primary and emulated and has root() as its directory, so a document id for
        // DCIM can be written as primary:DCIM.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", root(),
                "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // Registering the provider under the documents authority lets DocumentsContract calls on
        // tree URIs reach its call method.
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, EXTERNAL_STORAGE);
        FoldersActivity screen = open();

        // With no folder yet, the screen starts ACTION_OPEN_DOCUMENT_TREE for a result as soon as
        // it opens.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri start = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        assertEquals("primary:DCIM/" + app.getString(R.string.app_name), DocumentsContract.getDocumentId(start));

        // The user's pick is modelled as the tree rooted at the same document the picker was
        // pointed at.
        Uri tree = DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE, DocumentsContract.getDocumentId(start));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));

        // The screen keeps a persisted permission on the granted tree.
        assertEquals(tree, screen.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        String name = app.getString(R.string.default_folder);
        // The default folder is made through that tree, via the provider's call, and then
        // selected.
        assertTrue(new File(FoldersActivity.appFolder(app), name).isDirectory());
        assertEquals(name, screen.adapter.folders.get(screen.adapter.selectedPosition).getName());
    }

    /** What the phone's external storage documents provider does for a folder made through a tree. */
    public static final class ExternalStorageDocuments extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Builds the child's document id as the parent id, a slash and the display name:
            // parent primary:DCIM/App and name Photos give primary:DCIM/App/Photos. The part after
            // the first colon is made as a directory under root(), and the child's document URI is
            // returned under "uri".
            Uri parent = extras.getParcelable("uri");
            String parentId = DocumentsContract.getDocumentId(parent);
            String childId = parentId + "/" + extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            new File(root(), childId.substring(childId.indexOf(':') + 1)).mkdirs();
            Bundle out = new Bundle();
            out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, childId));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The folder flow in these tests reaches only call; the other operations return null
            // or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
