/*
 * Shows the save folders found under DCIM/<app_name> and lets the user pick one; the chosen
 * folder's name is stored under "folder_name" in the "MARK_CAMERA_PREFS" preferences and its path
 * is returned in the "path" result extra. On Q and later, the list is built from the file system,
 * while missing folders are created through the first persisted tree permission; with no usable
 * permission, a folder-tree picker is launched. Below Q, folders are made and listed with plain
 * file calls. onCreate, onResume and the init methods share folders, folderName, selectedIndex and
 * selectionPending, then hand the list and index to a fresh adapter through updateFolders. On
 * back, non-pro users with a network may first wait up to seven seconds for an interstitial ad
 * before the screen closes.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.FoldersModel;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;

import app.binding.FoldersBinding;
import app.crop.CropDialogButtonClickListener;
import clicks.ClickHandler;
import dialogs.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the folder list state shared by the init paths, the adapter and the back-press flow; the
 * result launcher is registered in the constructor so it exists before the activity starts.
 */
public class FoldersActivity extends AppCompatActivity {
    public FoldersBinding binding;
    /**
     * Self-reference used where an inner or anonymous class needs the activity as a Context.
     */
    public FoldersActivity activity;
    /**
     * When true, each Q+ path and the legacy path search the rebuilt list for a stored name to
     * pick selectedIndex; the Q+ paths reset it to false afterwards.
     */
    public boolean selectionPending;
    /**
     * Loaded from preferences in onCreate, with the default folder name as fallback;
     * buildFolderList matches entries against it, and branches that show only the default folder
     * overwrite it.
     */
    public String folderName;
    /**
     * Name matched against the rows when selectionPending is set, in the branches that list an
     * existing DCIM/<app_name>.
     */
    public String savedFolderName;
    public ArrayList<FoldersModel> folders;
    public FoldersAdapter adapter;
    /**
     * -1 means no row chosen yet; every path replaces -1 with DEFAULT_INDEX before calling
     * updateFolders.
     */
    public int selectedIndex = -1;
    public BannerAdManager bannerAdLoader;
    /**
     * Polled by the back-press timer; closeScreen and onPause set it back to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Seven-second wait started in onBackPressed; cancelled in closeScreen, onPause and onDestroy
     * so it cannot show an ad or finish the screen later.
     */
    public CountDownTimer countDownTimer;
    public ViewUtils systemBarHelper;


    /**
     * Rebuilds the list on each resume, for example after the folder picker returns. Unlike
     * initFolders, when the default folder is missing and no tree permission is persisted, no
     * picker is launched here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only the first persisted permission is used; its URI is the tree in which missing
            // folders are created.
            List<UriPermission> perms = getContentResolver().getPersistedUriPermissions();
            // The existence of DCIM/<app_name>/<default_folder> decides the branch: missing means
            // create it through the tree, present means list its parent.
            File folder = new File(appFolder(this), getResources().getString(R.string.default_folder));

            if (!folder.exists()) {
                if (perms.size() > 0) {
                    if (perms.get(0).getUri() != null) {
                        // The folder is made as a child of the granted tree's root document, so it
                        // appears there rather than at a computed file path.
                        createFolderDocument(perms.get(0).getUri(),getResources().getString(R.string.default_folder));
                        folders = new ArrayList<>();
                        folderName = getResources().getString(R.string.default_folder);
                        selectedIndex = 0;
                        folders = new ArrayList<>();
                        FoldersModel folder1 = new FoldersModel();
                        folder1.setName(folderName);
                        // In this branch the row's path is the bare folder name, not an absolute
                        // path; onBackPressed returns whatever path the selected row holds.
                        folder1.setPath(folderName);
                        folders.add(folder1);

                        // A new adapter replaces the previous one on each pass; it gets its list
                        // only when updateFolders runs below.
                        adapter = new FoldersAdapter();
                        binding.folderList.setAdapter(adapter);

                        if (selectionPending) {
                            for (int i = 0; i < folders.size(); i++) {
                                // Searches for folderName, which was just set to the default name,
                                // so with the single row the index stays 0.
                                if (folders.get(i).getName().equals(folderName)) {
                                    selectedIndex = i;
                                }
                            }
                        }
                        // Example: if no row matched, -1 becomes DEFAULT_INDEX, so the first row
                        // carries the checkmark.
                        selectedIndex = (selectedIndex != -1) ? selectedIndex : DEFAULT_INDEX;
                        selectionPending = false;
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            File rootFolder = appFolder(this);
                            // DCIM/<app_name> is created before the picker launches, so the
                            // initial location exists.
                            if (!rootFolder.exists()) {
                                createAppDirectory();
                            }
                            Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                            String scheme = uri.toString();
                            // Turns the initial root URI into a document URI and appends the
                            // encoded path DCIM/<app_name> so the picker opens at the app folder.
                            // For example, a URI ending in /root/primary becomes one ending in
                            // /document/primary%3ADCIM%2F<app_name, URL-encoded>.
                            scheme = scheme.replace("/root/", "/document/");
                            scheme += "%3ADCIM%2F" + Uri.encode(getString(R.string.app_name));
                            uri = Uri.parse(scheme);
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                            // The picked tree is delivered to FoldersResultCallback, which is
                            // registered in the constructor.
                            folderPickerLauncher.launch(intent);
                         }
                    }
                    // Runs after either inner branch; in the picker branch it passes whatever
                    // folders and selectedIndex earlier passes left.
                    adapter.updateFolders(folders, selectedIndex);
                }
            } else {
                // Lists DCIM/<app_name>. With more than one entry, every entry, files included,
                // becomes a row. With one entry, or a null listing, only the default folder is
                // shown.
                File[] content = folder.getParentFile().listFiles();
                // The threshold is more than one entry. Example: DCIM/<app_name> holding the
                // default folder and "Trips" gives two rows; holding only the default folder falls
                // to the single-row branch.
                if (content != null && content.length > 1) {
                    // buildFolderList also sets selectedIndex and folderName when an entry's name
                    // equals the saved folderName.
                    folders = buildFolderList(content, folderName);
                } else {
                    // Same path as folder above; it is recreated through the tree only if it no
                    // longer exists.
                    File newFolder = new File(folder.getParentFile(), getResources().getString(R.string.default_folder));
                    if (!newFolder.exists()) {
                        createFolderDocument(perms.get(0).getUri(),getResources().getString(R.string.default_folder));
                    }
                    folderName = getResources().getString(R.string.default_folder);
                    selectedIndex = 0;
                    folders = new ArrayList<>();
                    FoldersModel folder1 = new FoldersModel();
                    folder1.setName(folderName);
                    // Here the path is absolute, unlike the row built when the folder had to be
                    // created.
                    folder1.setPath(newFolder.getAbsolutePath());
                    folders.add(folder1);
                }
                adapter = new FoldersAdapter();
                binding.folderList.setAdapter(adapter);

                if (selectionPending) {
                    for (int i = 0; i < folders.size(); i++) {
                        // Matches savedFolderName rather than folderName, so a stored choice can
                        // override the index buildFolderList set.
                        if (folders.get(i).getName().equals(savedFolderName)) {
                            selectedIndex = i;
                        }
                    }
                }
                selectedIndex = (selectedIndex != -1) ? selectedIndex : DEFAULT_INDEX;
                selectionPending = false;
                for (int i = 0; i < folders.size(); i++) {
                }
                adapter.updateFolders(folders, selectedIndex);
            }
        } else {
            initFoldersLegacy();
        }

        // Re-enables the view tree that onBackPressed disables while an interstitial loads, so
        // returning from the ad leaves the screen usable.
        systemBarHelper.setEnabledRecursive(binding.root, true);
        // The banner loads only with a network connection and for users who are not pro.
        if(NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(this)) {
            bannerAdLoader.loadBanner(this,binding.bannerContainer,getString(R.string.banner_id_details));
        }
    }


    /**
     * Started with ACTION_OPEN_DOCUMENT_TREE intents from onResume and initFolders.
     */
    public ActivityResultLauncher<Intent> folderPickerLauncher;

    /**
     * Registration happens during construction because the Activity Result API requires launchers
     * to be registered before the activity is started.
     */
    public FoldersActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        folderPickerLauncher = registerForActivityResult(contract, new FoldersResultCallback(this));
    }

    /**
     * Shared exit path: cancels the ad wait, hides the loading dialog, drops the ad and finishes.
     * Any result must already be set, as onBackPressed does before calling it.
     */
    public final void closeScreen(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        finish();
    }

    /**
     * Resolves the tree URI to the document id of its root, builds that root's document URI and
     * creates a directory named folderName inside it. An IOException from the provider is
     * swallowed, so on failure no folder appears and the caller carries on with its list.
     */
    public final void createFolderDocument(Uri pickedFolderUri, String folderName) {
        ContentResolver resolver = getContentResolver();
        String docId = DocumentsContract.getTreeDocumentId(pickedFolderUri);
        Uri folderUri = DocumentsContract.buildDocumentUriUsingTree(pickedFolderUri, docId);
        try {
            DocumentsContract.createDocument(resolver,folderUri,DocumentsContract.Document.MIME_TYPE_DIR,folderName);
        } catch (IOException e) {
        }
    }

    /**
     * Inflates the layout, checks the required views, wires the list and buttons, then builds the
     * folder list once for the running release.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemBarHelper = new ViewUtils();
        ViewUtils.applyLightStatusBar(getWindow().getDecorView(), FoldersActivity.this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_folders, null, false);
        // Binds the layout's views by hand; the id of the first missing view is reported.
        int missingId = R.id.banner_container;
        RelativeLayout bannerContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.banner_container);
        if (bannerContainer != null) {
            missingId = R.id.img_close;
            AppCompatImageView closeButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_close);
            if (closeButton != null) {
                missingId = R.id.img_save_folder;
                if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_save_folder) != null) {
                    // The inflated root is the RelativeLayout itself; it becomes the binding root
                    // and the content view.
                    RelativeLayout root = (RelativeLayout) rootView;
                    RelativeLayout addButton = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rl_add_btn);
                    if (addButton != null) {
                        // rl_toolbar, img_save_folder and txt_title are only checked for presence;
                        // the binding keeps the root, banner container, close button, add button
                        // and list.
                        if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rl_toolbar) != null) {
                            RecyclerView folderList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_folders);
                            if (folderList != null) {
                                if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_title) != null) {
                                    binding = new FoldersBinding(root, bannerContainer, closeButton, addButton, folderList);
                                    setContentView(root);
                                    activity = FoldersActivity.this;
                                    bannerAdLoader = new BannerAdManager();

                                    // Must be read before initFolders or initFoldersLegacy, since
                                    // buildFolderList selects the row whose name equals
                                    // folderName.
                                    folderName = (getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE)).getString("folder_name", getResources().getString(R.string.default_folder));

                                    binding.folderList.setHasFixedSize(true);
                                    // Orientation 1 is vertical, not reversed.
                                    binding.folderList.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                    DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                                    itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
                                    binding.folderList.addItemDecoration(itemDecoration);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        initFolders();
                                    } else {
                                        initFoldersLegacy();
                                    }

                                    binding.closeButton.setOnClickListener(new FolderClickListener(0,this));

                                    // Opens a bottom sheet in which the user types a new folder
                                    // title.
                                    binding.addButton.setOnClickListener(new ClickHandler() {
                                        @Override
                                        public final void handleClick(View v) {

                                            View view = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_folder, null);
                                            final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);

                                            dialog.setCancelable(true);
                                            dialog.setContentView(view);
                                            dialog.show();
                                            // State 3 is STATE_EXPANDED; with skipCollapsed, the
                                            // sheet opens fully and hides without stopping at a
                                            // collapsed height.
                                            dialog.getBehavior().setState(3);
                                            dialog.getBehavior().setSkipCollapsed(true);
                                            final EditText folderTitleEditText = view.findViewById(R.id.edt_folder_title);
                                            ImageView saveFolderBtn = view.findViewById(R.id.img_save_folder_sheet);
                                            ImageView closeSheetBtn = view.findViewById(R.id.img_close_sheet);
                                            ImageView clearInputBtn = view.findViewById(R.id.clear_text);

                                            // The clear button acts on the title field.
                                            clearInputBtn.setOnClickListener(new CropDialogButtonClickListener(1, folderTitleEditText));
                                            saveFolderBtn.setOnClickListener(new FolderAndEntrySubmitListener(activity, folderTitleEditText, dialog, 0));
                                            closeSheetBtn.setOnClickListener(new DialogDismissClickListener(dialog, 0));

                                        }
                                    });
                                    // Reached only when every required view was found; it skips
                                    // the exception below.
                                    return;
                                }
                                missingId = R.id.txt_title;
                            } else {
                                missingId = R.id.rv_folders;
                            }
                        } else {
                            missingId = R.id.rl_toolbar;
                        }
                    } else {
                        missingId = R.id.rl_add_btn;
                    }
                }
            }
        }
        // missingId holds the id of the first view found missing, and its resource name goes into
        // the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }




    /**
     * Renders each folder as a title and path row and shows a checkmark on selectedPosition only;
     * folders is the activity's list, passed by reference through updateFolders.
     */
    public final class FoldersAdapter extends RecyclerView.Adapter {
        /**
         * Starts at the first row until updateFolders sets the real index.
         */
        public int selectedPosition = DEFAULT_INDEX;
        public ArrayList<FoldersModel> folders;
        public final FoldersActivity host = FoldersActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView can add it
            // itself.
            View v = LayoutInflater.from(activity).inflate(R.layout.item_folders, parent, false);
            return new FolderViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FolderViewHolder holder = (FolderViewHolder) viewHolder;
            FoldersModel item = folders.get(i);
            holder.titleText.setText(item.getName());
            holder.pathText.setText(item.getPath());
            // Only the row at selectedPosition shows the check icon; every other rebound row hides
            // it, so views reused from a selected row do not keep a stale checkmark.
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            // Each bind installs a fresh handler bound to this holder and its row's model.
            holder.itemView.setOnClickListener(new MultiActionClickListener(0,holder,item));
        }

        @Override
        public final int getItemCount() {
            return folders.size();
        }

        /**
         * Replaces both the list reference and the selection, then notifies just the selected row
         * with a non-null payload. Each init path sets a new adapter right before this call, so
         * the first layout binds all visible rows anyway.
         */
        public final void updateFolders(ArrayList<FoldersModel> folders,int selectedIndex) {
            this.folders = folders;
            this.selectedPosition = selectedIndex;
            notifyItemChanged(selectedIndex, new Object());
        }

        /**
         * Caches the title, path and checkmark views of one row so binding avoids repeated
         * lookups.
         */
        public final class FolderViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView pathText;
            public ImageView checkIcon;
            public final FoldersAdapter adapter = FoldersAdapter.this;

            public FolderViewHolder(View v) {
                super(v);
                titleText = v.findViewById(R.id.textTitle);
                pathText = v.findViewById(R.id.textPath);
                checkIcon = v.findViewById(R.id.check_btn);
            }


        }
    }

    /**
     * Saves and returns the selected folder before any ad flow, so the result is in place however
     * the screen then closes. super.onBackPressed is not called; the screen ends through
     * closeScreen or the ad flow.
     */
    @Override
    public final void onBackPressed() {
        // Example: with rows [default, "Trips"] and selectedPosition 1, "Trips" is stored and
        // Trips' path is put in the result.
        String selectedFolderName = adapter.folders.get(adapter.selectedPosition).getName();
        SharedPreferences sharedPreferences = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("folder_name", selectedFolderName).apply();
        editor.apply();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("path", adapter.folders.get(adapter.selectedPosition).getPath());
        setResult(RESULT_OK, returnIntent);
        if (NetworkUtils.isNetworkAvailable()) {
            if(!PreferenceUtility.isPro(FoldersActivity.this)) {
                LoadingDialog.show(FoldersActivity.this, getString(R.string.please_wait));
                if (interstitialAd == null) {
                    // Blocks input on the screen while the ad loads; onResume turns it back on.
                    systemBarHelper.setEnabledRecursive(findViewById(R.id.llMain),false );
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A load starts only when no ad is held yet; the timer below polls for the
                    // result.
                    InterstitialAd.load(getApplicationContext(),
                            getString(R.string.interstitial_ad_save_folder), adRequest,
                            new FolderAdCallback(this));
                }

                 // Polls about once per second for up to seven seconds; at the first tick that
                 // finds an ad, the timer stops, the dialog closes and the ad is shown.
                 countDownTimer = new CountDownTimer(7000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (interstitialAd != null) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            interstitialAd.show(FoldersActivity.this);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (interstitialAd != null) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            interstitialAd.show(FoldersActivity.this);
                        } else {
                            // No ad arrived within seven seconds, so the screen closes without
                            // one.
                            closeScreen();
                        }
                    }
                }.start();
            }else{
                // Pro users, and users with no network, close at once with the result already set.
                closeScreen();
            }
        } else {
            closeScreen();
        }
    }




    /**
     * DCIM/<app_name>: where the camera saves and the save folders are listed and created.
     */
    public static File appFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getString(R.string.app_name));
    }

    /**
     * Creates DCIM/<app_name> and any missing parents. A failed mkdirs is not reported.
     */
    public final void createAppDirectory() {
        File folder = appFolder(this);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * First-time setup on Q and later. Same branches as onResume, except that with no persisted
     * permission it launches the picker from the primary storage volume's own tree intent.
     */
    public final void initFolders() {
        List<UriPermission> perms = getContentResolver().getPersistedUriPermissions();
        File folder = new File(appFolder(this), getResources().getString(R.string.default_folder));
        if (!folder.exists()) {
            if (perms.size() > 0) {
                if (perms.get(0).getUri() != null) {
                    createFolderDocument(perms.get(0).getUri(),getResources().getString(R.string.default_folder));
                    folders = new ArrayList<>();
                    folderName = getResources().getString(R.string.default_folder);
                    selectedIndex = 0;
                    folders = new ArrayList<>();
                    FoldersModel folder1 = new FoldersModel();
                    folder1.setName(folderName);
                    folder1.setPath(folderName);
                    folders.add(folder1);
                    adapter = new FoldersAdapter();
                    binding.folderList.setAdapter(adapter);
                    if (selectionPending) {
                        for (int i = 0; i < folders.size(); i++) {
                            if (folders.get(i).getName().equals(folderName)) {
                                selectedIndex = i;
                            }
                        }
                    }
                    selectedIndex = (selectedIndex != -1) ? selectedIndex : DEFAULT_INDEX;
                    selectionPending = false;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        File folder2 = appFolder(this);
                        if (!folder2.exists()) {
                            createAppDirectory();
                        }
                        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                        String scheme = uri.toString();
                        scheme = scheme.replace("/root/", "/document/");
                        scheme += "%3ADCIM%2F" + Uri.encode(getString(R.string.app_name));
                        uri = Uri.parse(scheme);
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        // The picked tree is delivered to FoldersResultCallback, which is
                        // registered in the constructor.
                        folderPickerLauncher.launch(intent);
                    }
                }
                // Runs only in the branch with at least one persisted permission; the
                // no-permission branch below leaves the list empty until the picker result
                // arrives.
                adapter.updateFolders(folders, selectedIndex);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
                    // The volume's tree intent carries an initial URI for the volume's root, which
                    // the rewrite below turns into the DCIM/<app_name> document.
                    Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    File folder2 = appFolder(this);
                    if (!folder2.exists()) {
                        // Creates DCIM/<app_name> so the location the picker opens at exists.
                        createAppDirectory();
                    }
                    Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                    String scheme = uri.toString();
                    // Same rewrite as above: a URI ending in /root/primary becomes one ending in
                    // /document/primary%3ADCIM%2F<app_name, URL-encoded>.
                    scheme = scheme.replace("/root/", "/document/");
                    scheme += "%3ADCIM%2F" + Uri.encode(getString(R.string.app_name));
                    uri = Uri.parse(scheme);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                    folderPickerLauncher.launch(intent);
                }
            }
        } else {
            // Lists DCIM/<app_name>. With more than one entry, every entry, files included,
            // becomes a row. With one entry, or a null listing, only the default folder is shown.
            File[] content = folder.getParentFile().listFiles();
            if (content != null && content.length > 1) {
                // As in onResume, selectedIndex and folderName follow any entry named like the
                // saved folder.
                folders = buildFolderList(content, folderName);
            } else {
                File newFolder = new File(folder.getParentFile(), getResources().getString(R.string.default_folder));
                if (!newFolder.exists()) {
                    // Recreated through the first tree permission only if the default folder has
                    // gone.
                    createFolderDocument(perms.get(0).getUri(),getResources().getString(R.string.default_folder));
                }
                folderName = getResources().getString(R.string.default_folder);
                selectedIndex = 0;
                folders = new ArrayList<>();
                FoldersModel folder1 = new FoldersModel();
                folder1.setName(folderName);
                folder1.setPath(newFolder.getAbsolutePath());
                folders.add(folder1);
            }
            adapter = new FoldersAdapter();
            binding.folderList.setAdapter(adapter);

            if (selectionPending) {
                for (int i = 0; i < folders.size(); i++) {
                    // A stored name, if any, overrides the index chosen by buildFolderList.
                    if (folders.get(i).getName().equals(savedFolderName)) {
                        selectedIndex = i;
                    }
                }
            }
            selectedIndex = (selectedIndex != -1) ? selectedIndex : DEFAULT_INDEX;
            for (int i = 0; i < folders.size(); i++) {
            }
            adapter.updateFolders(folders, selectedIndex);
            // Cleared after the adapter update, so a later resume does not search for the stored
            // name again.
            selectionPending = false;
        }
    }

    /**
     * Handles releases below Q with direct file access. DCIM/<app_name> and the default folder
     * are created when absent.
     */
    public final void initFoldersLegacy() {
        File folder = appFolder(this);
        if (!folder.exists()) {
            // First run: the app folder and the default folder are created, and that one folder is
            // the only row, selected.
            folder.mkdirs();
           File newFolder = new File(folder, getResources().getString(R.string.default_folder));
           newFolder.mkdirs();
           folderName = getResources().getString(R.string.default_folder);
           selectedIndex = DEFAULT_INDEX;
           folders = new ArrayList<>();
           FoldersModel folder1 = new FoldersModel();
           folder1.setName(folderName);
           folder1.setPath(newFolder.getAbsolutePath());
           folders.add(folder1);
        } else {
            File[] content = folder.listFiles();
            if (content != null && content.length > 1) {
                // With more than one entry, every entry becomes a row; otherwise only the default
                // folder is shown, created first if needed.
                folders = buildFolderList(content, folderName);
            } else {
                File newFolder = new File(folder, getResources().getString(R.string.default_folder));
                if (!newFolder.exists()) {
                    newFolder.mkdirs();
                }
                folderName = getResources().getString(R.string.default_folder);
                selectedIndex = DEFAULT_INDEX;
                folders = new ArrayList<>();
                FoldersModel folder1 = new FoldersModel();
                folder1.setName(folderName);
                folder1.setPath(newFolder.getAbsolutePath());
                folders.add(folder1);
            }
        }
        adapter = new FoldersAdapter();
        binding.folderList.setAdapter(adapter);
        if (selectionPending) {
            for (int i = 0; i < folders.size(); i++) {
                // Matches the stored name, as the Q+ listing branches do.
                if (folders.get(i).getName().equals(savedFolderName)) {
                    selectedIndex = i;
                }
            }
        }
        // Example: no match and no earlier index gives -1, which becomes DEFAULT_INDEX 0.
        selectedIndex = (selectedIndex != -1) ? selectedIndex : DEFAULT_INDEX;
        adapter.updateFolders(folders, selectedIndex);
    }

    /**
     * Makes one row per entry in array order, files included, with name and absolute path. An
     * entry named prevFolderName sets folderName and selectedIndex to that entry and marks it
     * checked; without a match both keep their earlier values. Since File.listFiles guarantees no
     * order, the index is only meaningful for this array. Example: input [Default, Trips] with
     * prevFolderName "Trips" sets selectedIndex 1.
     */
    public final ArrayList<FoldersModel> buildFolderList(File[] input, String prevFolderName) {
        ArrayList<FoldersModel> output = new ArrayList<>();
        for (int i = 0; i < input.length; i++) {
            File file = input[i];
            FoldersModel folder = new FoldersModel();
            folder.setName(file.getName());
            folder.setPath(file.getAbsolutePath());

            if (file.getName().equals(prevFolderName)) {

                folderName = file.getName();
                selectedIndex = i;
                folder.setChecked(true);
            }
            output.add(folder);
        }
        return output;
    }


    /**
     * Leaving the screen abandons any ad wait: the timer stops, the ad reference is dropped and
     * the dialog closes, so the next back press starts the flow over.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Stops the ad wait and releases the banner's AdView before the activity is torn down; the
     * field is nulled so the view is not destroyed twice.
     */
    @Override
    public final void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (bannerAdLoader.adView != null) {
            bannerAdLoader.adView.destroy();
            bannerAdLoader.adView = null;
        }
        super.onDestroy();
    }

    /**
     * Fallback selection: the first row.
     */
    public static final int DEFAULT_INDEX = 0;
}
