/*
 * Edits one stored watermark template, loading it and its saved values under the key 6, showing
 * them as toggleable rows in a RecyclerView and opening a bottom sheet per row to edit that field.
 * Colour, size, position and transparency come back through callbacks from the four pages of a
 * tabbed style sheet, and each callback writes to preferences at once and marks the activity
 * result OK. Field text gathered in the saved* fields, row toggles, location mode and the model
 * itself are written only in onBackPressedAction, on a single-thread executor the UI thread waits
 * for before finishing. A receiver registered in onCreate and unregistered in onDestroy copies
 * automatic-location broadcasts into the location row while automatic mode is on. Preview redraws
 * always go through refreshPreview, which posts to the main looper.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.ui.activities.ActionClickListener;
import com.elveren.datetimestamp.ui.activities.BottomSheetDismissListener;
import com.elveren.datetimestamp.ui.activities.DeferredActionRunnable;
import com.elveren.datetimestamp.ui.activities.LogoSheetRunnable;
import com.elveren.datetimestamp.ui.activities.UiWorkRunnable;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import app.binding.FragmentTemplateBinding;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import config.ConfigStore;
import androidx.activity.result.contract.ActivityResultContracts;
import app.crop.CropDialogFragment;
import itemstate.ItemStateHelper;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnPositionChangeListener;
import listeners.OnSizeChangeListener;
import receivers.ReceiverCompat;
import androidx.core.content.ContextCompat;
import app.results.LauncherCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DividerItemDecoration;
import helpers.SheetHelper;
import settings.AppSettings;
import tasks.TaskRunner;
import dialogs.LoadingDialog;
import decor.DividerSetup;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkEditFragment5 extends BaseWatermarkFragment<FragmentTemplateBinding>
        implements ColorListener, OnPositionChangeListener,
        ActionListener, OnSizeChangeListener, ItemClickListener, CropDialogFragment.CropCallback, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    public static ConfigStore sharedHelper;
    public String remainingLocation;
    /**
     * Created once in onViewCreated for the style sheet; textSheetView is the inflated tabbed
     * content that goes with it.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View textSheetView;
    /**
     * Four pages in the same order as the style tabs (colour, size, position, transparency); the
     * pager and tab listeners sync by index, so the two orders must match.
     */
    public ArrayList<Fragment> fragmentList;
    public TemplatePagerAdapter pagerAdapter;
    public String fontName;
    /**
     * Latest position chosen in the position page; savedPositionIndex keeps the value read at
     * load.
     */
    public int positionIndex;
    public int savedPositionIndex;
    /**
     * Colour index last reported by onColorChanged and written as the watermark colour position.
     */
    public int fontIndex;
    public int sizeValue;
    public int savedSizeProgress;
    /**
     * Despite its name, loaded from the stored watermark colour position in onViewCreated.
     */
    public int savedPaddingIndex;
    /**
     * Seven-second countdown that waits for an interstitial after back press; onStop, onDestroy
     * and closeEditor all cancel it so it can't fire after the screen is gone.
     */
    public CountDownTimer count;
    /**
     * A fresh executor is made on every back press and shut down right after its one save task is
     * queued.
     */
    public ExecutorService saveExecutor;
    public JsonHelper jsonHelper;
    public BitmapHelper bitmapHelper;
    public ImageFileUtils imageFileUtils;
    public Context context;
    public LogoAdapter logoAdapter;
    public AppSettings appSettings;
    public ImageView previewImage;
    public PreviewSizeUtils previewSizeUtils;
    public AttrAdapter itemAdapter;
    public ViewUtils viewUtils;
    /**
     * Input of the subject sheet; onItemClick writes a tapped recent entry into it.
     */
    public AppCompatEditText subjectInput;
    public AppCompatEditText noteValue;
    public int index;
    /**
     * Shared input of the company, transport, vehicle and generic option sheets, so it always
     * points at whichever of those was opened last.
     */
    public AppCompatEditText optionInput;
    public InterstitialAd mInterstitialAd;
    /**
     * Set when a field sheet opens; onItemClick copies a tapped list entry into an input only
     * while this is true.
     */
    public boolean editingActive;
    /**
     * Template model loaded with key 6; sheets prune empty entries from its lists, and the whole
     * model is saved on back press.
     */
    public WaterMark7 watermark;
    /**
     * Index into the date format list, used both to format the date row and to preselect the
     * format sheet; stored on back press.
     */
    public int dateTimeFormat;
    /**
     * These five values are compared with the stored ones on back press, and any difference raises
     * settingsChanged before they are written.
     */
    public String savedSubject;
    public String savedNote;
    public String savedCompany;
    public String savedTransport;
    public String savedVehicle;
    /**
     * Filled only by showOptionSheet for types 5 to 7; for other types the values from the
     * previous call stay.
     */
    public String sheetTitle;
    public String sheetValue;
    public WaterMarkView previewHolder;
    public RelativeLayout captureLayout;
    public boolean imageLoaded;
    public Uri logoUri;
    public Bitmap logoBitmap;
    public float transparency;
    public float savedTransparency;
    public String addressText;
    public String savedLocation;
    public String noteSelect;
    public int locationMode; // 0 = automatic, otherwise custom
    public AppCompatEditText locationInput;
    /**
     * Key of the open list sheet; it matches the keys in onItemClick and OptionAdapter.forId.
     */
    public String sheetType = "subject";
    public Bitmap previewBitmap = null;
    public int mSelectedItem = 0;
    /**
     * Decides the finish result on back press: RESULT_OK when true, RESULT_CANCELED otherwise.
     */
    public boolean settingsChanged = false;
    /**
     * Kept so colour and size changes can reapply the current transparency to the content panel.
     */
    public float currentAlpha = 1.0F;
    /**
     * Registered in the constructor, since activity-result launchers must be registered before the
     * fragment is created.
     */
    public ActivityResultLauncher<String> locationLauncher;
    public BroadcastReceiver locationReceiver;

    /**
     * Shared sheet for rows 5, 6 and 7, which read their title and value from the vehicle number,
     * goods details and transport status data of the model. Other type values leave the layout's
     * own title, hint and recent row untouched.
     */
    public final void showOptionSheet(int type) {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_name, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        // SET CONTENT
        dialog.setContentView(sheetView);

        // SHOW
        dialog.show();

        // State 3 is the expanded state of the bottom sheet behaviour; with skip-collapsed on,
        // dragging down hides the sheet instead of stopping half open.
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setSkipCollapsed(true);

        // FIND VIEWS
        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        // The title and hint both show the field title, so the empty input is labelled with the
        // same text.
        TextView txtTitle = sheetView.findViewById(R.id.txt_title);
        TextView txtHint = sheetView.findViewById(R.id.txt_hint);
        RelativeLayout rlRecent = sheetView.findViewById(R.id.rl_recent);

        // RECYCLER SETUP
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                1,
                false
        );


        // EDITTEXT + BUTTONS
        optionInput = sheetView.findViewById(R.id.edt_subject_title);
        ImageView clear_text = sheetView.findViewById(R.id.clear_text);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // ===== DYNAMIC TEXT BASED ON TYPE =====
        switch (type) {

            // Each case replaces both sheetTitle and sheetValue, so the preload below always shows
            // the pair for the chosen type.
            case 5:
                sheetTitle = watermark.getVehicleNoData().getVehicleNoTitle();
                sheetValue = watermark.getVehicleNoData().getVehicleNoValue();
                break;

            case 6:
                sheetTitle = watermark.getGoodsDetailsData().getGoodsDetailsTitle();
                sheetValue = watermark.getGoodsDetailsData().getGoodsDetailsValue();
                break;

            case 7:
                sheetTitle = watermark.getTransportStatusData().getTransportStatusTitle();
                sheetValue = watermark.getTransportStatusData().getTransportStatusValue();
                break;
        }

        // The guard matches the three cases above; for any other type sheetTitle and sheetValue
        // could still hold a previous type's values.
        if (type == 5 || type == 6 || type == 7) {
            txtTitle.setText(sheetTitle);
            txtHint.setText(sheetTitle);
            // Hide recent row
            rlRecent.setVisibility(View.GONE);

            // Preloading value in EditText
            optionInput.setText(sheetValue);
        }

        // The close and save listeners both receive the type, so one sheet layout serves all three
        // fields.
        imgCloseSheet.setOnClickListener(new WaterMarkValueClickListener(this, dialog, type));


        clear_text.setOnClickListener(new ClearTextListener3(optionInput, 1));

        // SAVE BUTTON
        imgSaveFinal.setOnClickListener(new InputConfirmClickListener(this, optionInput, dialog, type));
    }


    /**
     * Cancels the ad countdown and unregisters the location receiver that onCreate registered,
     * keeping the two calls paired across the lifecycle.
     */
    @Override
    public final void onDestroy() {
        if (count != null) {
            count.cancel();
        }
        context.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Ends the editor: the countdown is cancelled first so its onFinish can't call back in, then
     * the loading dialog is closed, the ad dropped and the host activity finished.
     */
    public final void closeEditor() {
        if (count != null) {
            count.cancel();
        }
        LoadingDialog.dismiss();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        getActivity().finish();

    }

    /**
     * Leaving the screen drops any loaded ad and stops the countdown, so no interstitial appears
     * after the fragment stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (count != null) {
            count.cancel();
        }
        mInterstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Loads the selected stored logo into the given watermark view, then renders captureLayout
     * off-screen into a bitmap and shows that bitmap through a CameraHelper in contentPanel. The
     * preview container's height and the watermark view's width are then sized to the snapshot.
     */
    public final void captureWatermark(WaterMarkView waterMarkView) {
        logoUris = PreferenceUtility.getLogoModels(context);
        if (logoUris.size() > 0) {
            try {
                // The last selected logo wins. If none is selected, logoBitmap is null, which
                // throws inside the try, so the logo step is skipped and the capture continues.
                logoBitmap = null;
                for (int i = 0; i < logoUris.size(); i++) {
                    if (logoUris.get(i).isSelected()) {
                        // The selected logo is stored as a file path, so it is wrapped in a file
                        // Uri before loading.
                        logoBitmap = imageFileUtils.loadBitmap(context, Uri.fromFile(new File(logoUris.get(i).getLogoUri())));
                    }
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                // The logo is resized to a 150 dp bound via dpToPx before being set, matching the
                // size used by onLogoSelected.
                waterMarkView.setLogo(bitmapHelper.resize(logoBitmap, viewUtils.dpToPx(150)));
            } catch (Exception e) {
                Log.e("TAG_ERROR", "ERROE::   setWatermarkValues:  e:  " + e.getMessage());
            }
        }

        // Prepare layout to capture
        RelativeLayout dvParent = captureLayout;
        // Screen size in pixels, used to measure and lay out the capture layout before drawing.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // -2 is WRAP_CONTENT for both dimensions, so the layout's measured size follows its
        // content.
        dvParent.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // Plain pixel counts passed as measure specs carry mode bits of zero, which is the
        // UNSPECIFIED mode, so children measure to their wanted size; layout then gives the view
        // the full screen bounds.
        dvParent.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        dvParent.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        dvParent.buildDrawingCache();

        // The bitmap takes the measured size, not the screen size passed to layout, so the
        // snapshot is only as big as the content.
        Bitmap bitmap = Bitmap.createBitmap(dvParent.getMeasuredWidth(), dvParent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dvParent.draw(canvas);

        CameraHelper cameraHelper = new CameraHelper(context);
        cameraHelper.setBitmap(bitmap);
        // Removes any earlier snapshot so contentPanel only ever holds the newest CameraHelper.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }
        binding.contentPanel.addView(cameraHelper);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraHelper.getLayoutParams();
        layoutParams.addRule(14); // Center horizontally
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // Height covers the snapshot plus the panel's vertical padding; for example a 400 px
        // bitmap with 16 px padding top and bottom gives 432 px.
        layoutParams2.height = binding.contentPanel.getPaddingTop() + bitmap.getHeight() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) waterMarkView.getLayoutParams();
        layoutParams1.addRule(14); // Center horizontally
        layoutParams1.width = bitmap.getWidth();
    }

    /**
     * Builds the whole editor: loads template 6 and saved values, creates the field rows and their
     * adapter, then the tabbed style sheet with its four pages and buttons. binding must already
     * exist, which onCreate ensures.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // The loader returns a general type, and this screen always casts it to WaterMark7 for key
        // 6.
        watermark = (WaterMark7) JsonHelper.loadWatermark(context, 6);
        savedSubject = PreferenceUtility.getSubjectName(context, 6);
        dateTimeFormat = PreferenceUtility.getDatePosition(context);
        savedNote = PreferenceUtility.getNoteText(context, 6);
        savedCompany = PreferenceUtility.getCompanyName(context);
        savedTransport = PreferenceUtility.getTransportName(context);
        savedVehicle = PreferenceUtility.getVehicleName(context);
        savedLocation = PreferenceUtility.getLocationName(context, 6);

        savedPaddingIndex = PreferenceUtility.getWatermarkColorPosition(context);
        // Position is read twice so positionIndex can change with the user while
        // savedPositionIndex keeps the value from load.
        positionIndex = PreferenceUtility.getWatermarkPosition(context);
        savedPositionIndex = PreferenceUtility.getWatermarkPosition(context);

        // The chained assignment writes the stored location mode into both the static
        // AppSettings.locationType and this fragment's locationMode.
        AppSettings.locationType = locationMode = PreferenceUtility.getLocationType(context);

        sizeValue = PreferenceUtility.getTempSize(context);
        savedSizeProgress = PreferenceUtility.getTempSize(context);

        fontName = PreferenceUtility.getTempColor(context);
        // One stored alpha seeds four places: transparency, savedTransparency, the panel's visible
        // alpha and currentAlpha, which later callbacks reapply.
        float alpha = PreferenceUtility.getWatermarkTransparency(context);
        transparency = alpha;
        savedTransparency = alpha;
        binding.contentPanel.setAlpha(alpha);
        currentAlpha = transparency;

        index = savedPositionIndex;

        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Stored per-row states for key 6, indexed by row; entries 1 to 7 and 10 are read below,
        // so the stored list needs at least 11 entries.
        ArrayList<ItemModel> itemModelsSelect = PreferenceUtility.getItemsStatus(context, 6);
        itemModels = new ArrayList<>();
        String outPut;

        // The subject row is forced enabled and mandatory rather than copied from stored states,
        // so it is always part of the watermark.
        ItemModel itemModel0 = new ItemModel();
        itemModel0.setEnabled(true);
        itemModel0.setMandatory(true);
        itemModel0.setIcon_image(companyIconIds[0]);
        itemModel0.setTitle(watermark.getSubjectData().getSubjectTitle());
        outPut = null;

        // If several subjects are marked selected, the last one wins; if none is, the row value
        // stays null. For example, selections at 1 and 3 give item 3's text.
        for (int i = 0; i < watermark.getSubjectData().getSubjectsList().size(); i++) {
            if (watermark.getSubjectData().getSubjectsList().get(i).isSelected()) {
                outPut = watermark.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        itemModel0.setValue(outPut);
        itemModels.add(itemModel0);

        ItemModel itemModel1 = new ItemModel();
        itemModel1.setImage(true);
        // Each later row copies its toggle state from the stored list at the same index, then gets
        // its icon from companyIconIds at that index and its title from the model.
        ItemStateHelper.copyState(itemModelsSelect.get(1), itemModel1, false);
        ItemStateHelper.setIconAndTitle(companyIconIds[1], itemModel1, "Logo");
        ItemModel itemModel2 = SheetHelper.addRow(itemModels, itemModel1);
        ItemStateHelper.copyState(itemModelsSelect.get(2), itemModel2, false);
        itemModel2.setIcon_image(companyIconIds[2]);
        itemModel2.setTitle(watermark.getCompanyNameData().getCompanyNameTitle());
        outPut = null;

        for (int i = 0; i < watermark.getCompanyNameData().getCompanyNameList().size(); i++) {
            if (watermark.getCompanyNameData().getCompanyNameList().get(i).isSelected()) {
                outPut = watermark.getCompanyNameData().getCompanyNameList().get(i).getNameStr();
            }
        }
        itemModel2.setValue(outPut);

        ItemModel itemModel3 = SheetHelper.addRow(itemModels, itemModel2);
        ItemStateHelper.copyState(itemModelsSelect.get(3), itemModel3, false);
        itemModel3.setIcon_image(companyIconIds[3]);
        itemModel3.setTitle(watermark.getTransportModeData().getTransportModeTitle());
        outPut = null;

        for (int i = 0; i < watermark.getTransportModeData().getTransportModeList().size(); i++) {
            if (watermark.getTransportModeData().getTransportModeList().get(i).isSelected()) {
                outPut = watermark.getTransportModeData().getTransportModeList().get(i).getModeStr();
            }
        }
        itemModel3.setValue(outPut);

        ItemModel itemModel4 = SheetHelper.addRow(itemModels, itemModel3);
        ItemStateHelper.copyState(itemModelsSelect.get(4), itemModel4, false);
        itemModel4.setIcon_image(companyIconIds[4]);
        itemModel4.setTitle(watermark.getVehicleNameData().getVehicleNameTitle());
        outPut = null;

        for (int i = 0; i < watermark.getVehicleNameData().getVehicleNameList().size(); i++) {
            if (watermark.getVehicleNameData().getVehicleNameList().get(i).isSelected()) {
                outPut = watermark.getVehicleNameData().getVehicleNameList().get(i).getNameStr();
            }
        }
        itemModel4.setValue(outPut);

        ItemModel itemModel5 = SheetHelper.addRow(itemModels, itemModel4);
        ItemStateHelper.copyState(itemModelsSelect.get(5), itemModel5, false);
        itemModel5.setIcon_image(companyIconIds[5]);
        itemModel5.setTitle(watermark.getVehicleNoData().getVehicleNoTitle());
        // Rows 5, 6 and 7 take a single stored value from the model instead of picking a selected
        // entry from a list.
        itemModel5.setValue(watermark.getVehicleNoData().getVehicleNoValue());

        ItemModel itemModel6 = SheetHelper.addRow(itemModels, itemModel5);
        ItemStateHelper.copyState(itemModelsSelect.get(6), itemModel6, false);
        itemModel6.setIcon_image(companyIconIds[6]);
        itemModel6.setTitle(watermark.getGoodsDetailsData().getGoodsDetailsTitle());
        itemModel6.setValue(watermark.getGoodsDetailsData().getGoodsDetailsValue());

        ItemModel itemModel7 = SheetHelper.addRow(itemModels, itemModel6);
        ItemStateHelper.copyState(itemModelsSelect.get(7), itemModel7, false);
        itemModel7.setIcon_image(companyIconIds[7]);
        itemModel7.setTitle(watermark.getTransportStatusData().getTransportStatusTitle());
        itemModel7.setValue(watermark.getTransportStatusData().getTransportStatusValue());

        // The date and location rows are added with two extra flags and, unlike the other rows,
        // copy no stored state.
        ItemModel itemModelDate = SheetHelper.addRow(itemModels, itemModel7, true, true);
        ItemStateHelper.setIconAndTitle(companyIconIds[8], itemModelDate, "Date Format");
        // dateTimeFormat must be a valid index into the model's date format list; the row shows
        // the current time in that format, not the pattern itself.
        String outPutValue = watermark.getDateFormatData().getDateFormatsList().get(dateTimeFormat).formatStr;
        String formattedDate = WaterMarkView.formatCurrentTime(outPutValue);
        itemModelDate.setValue(formattedDate);

        ItemModel itemModelLocation = SheetHelper.addRow(itemModels, itemModelDate, true, true);
        ItemStateHelper.setIconAndTitle(companyIconIds[9], itemModelLocation, "Location");

        // Automatic mode shows the stored automatic address; custom mode shows the last selected
        // custom location.
        if (AppSettings.locationType == 0) {
            itemModelLocation.setValue(PreferenceUtility.getAutoLocation(context));
        } else {
            String locationStr = "-";
            for (int i = 0; i < watermark.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermark.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    locationStr = watermark.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            // An empty string or the "-" default, which is what remains when nothing is selected,
            // falls back to the automatic address, so the row never shows a bare dash.
            if (Objects.equals(locationStr, "") || Objects.equals(locationStr, "-")) {
                locationStr = PreferenceUtility.getAutoLocation(context);
            }
            itemModelLocation.setValue(locationStr);
        }

        ItemModel itemModel10 = SheetHelper.addRow(itemModels, itemModelLocation);
        ItemStateHelper.copyState(itemModelsSelect.get(10), itemModel10, false);
        itemModel10.setIcon_image(companyIconIds[10]);
        itemModel10.setTitle(watermark.getNoteData().getNoteTitle());

        outPut = watermark.getNoteData().getNoteList().size() > 0 ? null : null;

        for (int i = 0; i < watermark.getNoteData().getNoteList().size(); i++) {
            if (watermark.getNoteData().getNoteList().get(i).isSelected()) {
                outPut = watermark.getNoteData().getNoteList().get(i).getNoteStr();
            }
        }
        itemModel10.setValue(outPut);

        // The note row is added to the list directly, after the chain of addRow calls.
        itemModels.add(itemModel10);
        itemAdapter = new AttrAdapter(context, itemModels);
        // The adapter reports both row taps (onItemClicked) and switch changes (onItemToggled)
        // back to this fragment.
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);
        ArrayList<LogoUri> logoUriList = logoModel.getLogoList();
        // The first preview render is posted here, after the row list it reads from has been
        // built.
        refreshPreview();
        logoAdapter = new LogoAdapter(context, logoUriList);
        // The logo adapter reports picks through onLogoSelected.
        logoAdapter.callback = this;
        binding.closeButton.setOnClickListener(new ActionClickListener(2, this));
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogThemeD);
        textSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_text_parent, null);
        // The style sheet hides its visibility toggle on this screen.
        textSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);

        TabLayout tabLayout = textSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPagerText2 = textSheetView.findViewById(R.id.viewPagerText);

        // --- Tab labels ---
        TabLayout.Tab tabColor = tabLayout.newTab();
        // Tabs are added in the same order as fragmentList below, because the two sync listeners
        // map tab index to page index directly.
        TabLayout.Tab tabSize = tabLayout.newTab();
        TabLayout.Tab tabPosition = tabLayout.newTab();
        TabLayout.Tab tabTransparency = tabLayout.newTab();

        // Set tab texts
        tabColor.setText(R.string.color);
        tabLayout.addTab(tabColor);

        tabSize.setText(R.string.size);
        tabLayout.addTab(tabSize);

        tabPosition.setText(R.string.position);
        tabLayout.addTab(tabPosition);

        tabTransparency.setText(R.string.transparency);
        tabLayout.addTab(tabTransparency);

        // --- Fragments setup ---
        fragmentList = new ArrayList<>();
        // Create fragment instances
        ColorsFragment colorsFrag = ColorsFragment.newInstance(this);
        fragmentList.add(colorsFrag);

        // The size tab is backed by TextStyleFragment, whose callback is onTextSizeChanged.
        TextStyleFragment textStyleFrag = TextStyleFragment.newInstance(this);
        fragmentList.add(textStyleFrag);
        PositionFragment positionFrag = PositionFragment.newInstance(this);
        fragmentList.add(positionFrag);

        OpacityFragment opacityFrag = OpacityFragment.newInstance(this);
        fragmentList.add(opacityFrag);

        FragmentActivity activity = requireActivity();
        pagerAdapter = new TemplatePagerAdapter(activity);

        pagerAdapter.fragments = fragmentList;
        // Tab views are reached through the tab layout's first child; the instanceof check skips
        // the margin tweak if that child is not a ViewGroup.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabGroup = (ViewGroup) tabStrip;
            int tabCount = tabGroup.getChildCount();

            // Margins are in pixels. With the four tabs here: tab 0 gets end -16, tab 1 gets start
            // -16 and end -16, tab 2 (the one before last) gets start -16 and end +16, and tab 3
            // gets start 0 and end +16, pulling the inner tabs closer together.
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabGroup.getChildAt(i);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                    // First tab
                    if (i == 0) {
                        margins.setMarginStart(0); // No negative start margin
                        margins.setMarginEnd(-16); // Negative margin
                    }
                    // Last tab
                    else if (i == tabCount - 1) {
                        margins.setMarginStart(0);
                        margins.setMarginEnd(16); // Positive margin
                    }
                    else {
                        margins.setMarginStart(-16); // Negative margin
                        if (i == tabCount - 2){
                            margins.setMarginEnd(16); // Positive margin
                        }else{
                            margins.setMarginEnd(-16); // Negative margin
                        }
                    }
                }
            }
            // A new layout pass is requested because the margin and padding changes don't apply
            // until then.
            tabLayout.requestLayout();
        }
        viewPagerText2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to two pages alive on each side of the current one, so with four pages, moving
        // between neighbours doesn't rebuild a page.
        viewPagerText2.setOffscreenPageLimit(2);
        viewPagerText2.setAdapter(pagerAdapter);
        // Tab taps move the pager and pager swipes select the tab; both listeners are needed to
        // keep the two in step.
        tabLayout.addOnTabSelectedListener(new PagerTabSelectedListener(viewPagerText2));
        viewPagerText2.registerOnPageChangeCallback(new TabSyncPageListener(tabLayout));

        View imgVisibleText = textSheetView.findViewById(R.id.img_close_sheet_text);
        // The sheet's close icon is handled by DismissAlphaClickListener, which receives this
        // fragment.
        imgVisibleText.setOnClickListener(new DismissAlphaClickListener(this));

        ImageView imgSaveFinal = textSheetView.findViewById(R.id.img_save_final);
        imgSaveFinal.setOnClickListener(new TextSheetSaveClickListener(this));
        // The settings button opens the style sheet through BottomSheetOpenClickListener.
        binding.settingsButton.setOnClickListener(new BottomSheetOpenClickListener(this));

    }

    /**
     * Posting to the main looper means the preview is rebuilt after the current callback returns,
     * and callers on other threads, such as the location receiver, hand the work to the UI thread.
     */
    public final void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new UiWorkRunnable(2, this));
    }

    /**
     * Called by the transparency page: applies the alpha to the content panel right away, stores
     * it, rewrites the temp config JSON and marks the activity result OK.
     */
    @Override
    public final void onOpacityChanged(float alpha) {
        transparency = alpha;

        currentAlpha = alpha;  // store current value
        binding.contentPanel.setAlpha(alpha);
        PreferenceUtility.markFirstTimeDone(context);

        PreferenceUtility.setWatermarkTransparency(context, alpha);

        // tempConfig is serialised with Gson and stored under the temp key, so it is rewritten on
        // every style callback.
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);


        // requireActivity throws when the fragment is detached; the catch keeps a late callback
        // from crashing the editor.
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the date format adapter; it only records the index, which the format sheet's save
     * and back press act on.
     */
    @Override
    public final void onPositionSelected(int position) {
        dateTimeFormat = position;
    }

    /**
     * Called by the colour page: records the colour name and index, redraws, then persists both
     * and the temp config.
     */
    @Override
    public final void onColorChanged(String fontName, int index) {
        settingsChanged = true;
        fontIndex = index;
        this.fontName = fontName;
        refreshPreview();

        // refreshPreview is posted, so the alpha is reapplied here at once to keep the panel's
        // transparency as the user set it.
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.setTempColor(context, fontName);

        PreferenceUtility.markFirstTimeDone(context);

        PreferenceUtility.setWatermarkColorPosition(context, fontIndex);

        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);


        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the colour callback, for text size: redraw, reapply alpha, store the size and
     * temp config.
     */
    @Override
    public final void onTextSizeChanged(int size) {
        sizeValue = size;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setTempSize(context, sizeValue);

        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);


        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Persists only when the new position differs from the stored one; for example stored 2 and
     * new 2 changes positionIndex and nothing else.
     */
    @Override
    public final void onPositionChanged(int position, AnchorPosition anchor) {
        positionIndex = position;

        if (position != PreferenceUtility.getWatermarkPosition(context)) {
            // Sets the shared position-changed flag in AppSettings as well as this screen's own
            // flag.
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(context);

            PreferenceUtility.setWatermarkPosition(context, positionIndex);

            Gson gson = new Gson();
            String json = gson.toJson(tempConfig);
            PreferenceUtility.setTempKey(context, json);


            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onLogoSelected(Uri imagePath) {
        // The change flag is raised only for a different Uri, so picking the same logo again
        // doesn't count as an edit.
        if (!Objects.equals(logoUri, imagePath)) {
            settingsChanged = true;
        }
        logoUri = imagePath;
        try {
            imageLoaded = true;
            // imagePath is read as a plain file path through toString and re-wrapped as a file Uri
            // before loading; any failure is only logged.
            Bitmap bitmap = imageFileUtils.loadBitmap(context, Uri.fromFile(new File(imagePath.toString())));
            bitmap = bitmapHelper.resize(bitmap, viewUtils.dpToPx(150));
            Glide.with(context).load(bitmap).into(previewImage);

        } catch (Exception e) {
            Log.e("TAG_ERROR", "onLogoSelected:  e:  " + e.getMessage());
        }
    }

    /**
     * Copies a tapped list entry into the input of the open sheet; fieldName picks the input, and
     * names not listed are ignored.
     */
    @Override
    public final void onItemClick(String editText, String fieldName) {
        if (editingActive) {
            switch (fieldName) {
                // Company, vehicle and transport sheets all share optionInput, so these three
                // cases write to the same field.
                case "company_name":
                    optionInput.setText(editText);
                    break;
                case "vehicle_name":
                    optionInput.setText(editText);
                    break;
                case "subject":
                    subjectInput.setText(editText);
                    break;
                case "location":
                    locationInput.setText(editText);
                    break;
                case "note":
                    noteValue.setText(editText);
                    break;
                case "transport_mode":
                    optionInput.setText(editText);
                    break;
            }

        }
    }

    /**
     * Opens the subject sheet: prunes empty subjects, prefills the saved subject, lists the
     * remaining entries with the saved one highlighted, and wires close, clear and save.
     */
    private void showSubjectSheet() {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_subject, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);
        editingActive = true;
        sheetType = "subject";
        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        subjectInput = sheetView.findViewById(R.id.edt_subject_title);
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                false
        );

        ImageView clear_text = sheetView.findViewById(R.id.clear_text);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        ArrayList<WaterMark7.SubjectData.SubjectItem> subjectItems = watermark.getSubjectData().getSubjectsList();
        // Iterating from the end keeps removals from shifting entries not yet checked; ["A", "",
        // "B"] becomes ["A", "B"].
        for (int i = subjectItems.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(subjectItems.get(i).getSubjectStr())) {
                subjectItems.remove(i);
            }
        }
        String key = sheetType;
        // The saved subject is prefilled only when at least one non-empty subject remains and the
        // saved text isn't empty; otherwise the input starts blank.
        subjectInput.setText(subjectItems.size() > 0 ? (!TextUtils.isEmpty(savedSubject) ? savedSubject : "") : "");
        imgCloseSheet.setOnClickListener(new SelectionConfirmListener2(this, dialog, 2));
        clear_text.setOnClickListener(new ClearTextClickListener2(subjectInput, 3));
        // The adapter's key must match the list assigned below, because forId decides which list
        // getItemCount and onBindViewHolder read.
        OptionAdapter optListAdp = new OptionAdapter(context, key);

        rvList.setAdapter(optListAdp);
        if (subjectItems.size() > 0) {
            int pos = 0;
            // The last entry equal to the saved subject is highlighted; when none matches,
            // position 0 stays highlighted.
            for (int i = 0; i < subjectItems.size(); i++) {
                if (savedSubject.equals(subjectItems.get(i).getSubjectStr())) {
                    pos = i;
                }
            }
            optListAdp.subjects = subjectItems;
            optListAdp.selectedPosition = pos;
            optListAdp.notifyItemChanged(pos);

        } else {
            // An empty list is assigned rather than leaving it null, because getItemCount calls
            // size() on the list chosen by forId.
            optListAdp.subjects = new ArrayList<>();
            optListAdp.selectedPosition = 0;
            optListAdp.notifyItemChanged(0);
        }
        optListAdp.listener = this;
        // The save listener receives the input, dialog and code 2 and handles the entered subject.
        imgSaveFinal.setOnClickListener(new SaveMultiFieldClickListener(this, subjectInput, dialog, 2));
    }

    /**
     * Company-name sheet; it follows the same prune, prefill, highlight and wire steps as the
     * subject sheet, using optionInput and savedCompany.
     */
    private void showCompanyNameSheet() {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_subject, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);

        editingActive = true;
        sheetType = "company_name";

        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);

        // Title
        ((TextView) sheetView.findViewById(R.id.txt_sub_title))
                .setText(context.getResources().getString(R.string.company_name));

        ((TextView) sheetView.findViewById(R.id.txt_recent_sub))
                .setText(context.getResources().getString(R.string.recent_use_company_name));

        ((TextView) sheetView.findViewById(R.id.txt_title))
                .setText(context.getResources().getString(R.string.company_name));

        // Input
        optionInput = sheetView.findViewById(R.id.edt_subject_title);

        // RecyclerView
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                false
        );

        ImageView clear_text = sheetView.findViewById(R.id.clear_text);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // Remove empty items
        ArrayList<WaterMark7.CompanyNameData.CompanyNameItem> companyNameList =
                watermark.getCompanyNameData().getCompanyNameList();

        // Empty names are pruned from the end backwards so the remaining indices stay valid during
        // removal.
        for (int i = companyNameList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(companyNameList.get(i).getNameStr())) {
                companyNameList.remove(i);
            }
        }

        // Prefill rule: savedCompany only when names remain and it is non-empty, otherwise blank.
        optionInput.setText(
                companyNameList.size() > 0
                        ? (!TextUtils.isEmpty(savedCompany) ? savedCompany : "")
                        : ""
        );

        // Close uses WatermarkSheetClickListener with code 3, and save uses
        // MultiConfirmClickListener, both receiving this fragment.
        imgCloseSheet.setOnClickListener(new WatermarkSheetClickListener(this, dialog, 3));

        clear_text.setOnClickListener(new ClearTextClickListener3(3, optionInput));

        OptionAdapter optListAdp = new OptionAdapter(context, sheetType);
        rvList.setAdapter(optListAdp);

        // Highlights the last name equal to savedCompany, or row 0 when none matches.
        if (companyNameList.size() > 0) {
            int pos = 0;
            for (int i = 0; i < companyNameList.size(); i++) {
                if (savedCompany.equals(companyNameList.get(i).getNameStr())) {
                    pos = i;
                }
            }
            optListAdp.companyNames = companyNameList;
            optListAdp.selectedPosition = pos;
            optListAdp.notifyItemChanged(pos);
        } else {
            optListAdp.companyNames = new ArrayList<>();
            optListAdp.selectedPosition = 0;
            optListAdp.notifyItemChanged(0);
        }

        optListAdp.listener = this;

        imgSaveFinal.setOnClickListener(
                new MultiConfirmClickListener(this, optionInput, dialog, 3)
        );
    }

    /**
     * Transport-mode sheet using the common layout; same steps as the company sheet, with
     * savedTransport.
     */
    private void showTransportSheet() {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_common, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);

        editingActive = true;
        sheetType = "transport_mode";

        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        optionInput = sheetView.findViewById(R.id.edt_subject_title);

        // Titles
        ((TextView) sheetView.findViewById(R.id.txt_title))
                .setText(context.getResources().getString(R.string.transport_mode));

        ((TextView) sheetView.findViewById(R.id.txt_sub_title))
                .setText(context.getResources().getString(R.string.transport_mode));

        ((TextView) sheetView.findViewById(R.id.txt_recent_sub))
                .setText(context.getResources().getString(R.string.recent_use_transport_mode));

        // RecyclerView
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                false
        );

        ImageView clear_text = sheetView.findViewById(R.id.clear_text);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // Remove empty items
        ArrayList<WaterMark7.TransportModeData.TransportModeItem> transportList =
                watermark.getTransportModeData().getTransportModeList();

        // Empty modes are dropped, walking from the end so removals don't skip entries.
        for (int i = transportList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(transportList.get(i).getModeStr())) {
                transportList.remove(i);
            }
        }

        optionInput.setText(
                transportList.size() > 0
                        ? (!TextUtils.isEmpty(savedTransport) ? savedTransport : "")
                        : ""
        );

        imgCloseSheet.setOnClickListener(new ModeInputClickListener(this, dialog, 1));

        clear_text.setOnClickListener(new ClearTextListener2(optionInput, 1));

        OptionAdapter optListAdp = new OptionAdapter(context, sheetType);
        rvList.setAdapter(optListAdp);

        if (transportList.size() > 0) {

            int pos = 0;

            for (int i = 0; i < transportList.size(); i++) {
                // Objects.equals tolerates a null savedTransport, which then simply matches no
                // entry and leaves row 0 highlighted.
                if (Objects.equals(savedTransport, transportList.get(i).getModeStr())) {
                    pos = i;
                }
            }

            optListAdp.transportModes = transportList;
            optListAdp.selectedPosition = pos;
            optListAdp.notifyItemChanged(pos);

        } else {
            optListAdp.transportModes = new ArrayList<>();
            optListAdp.selectedPosition = 0;
            optListAdp.notifyItemChanged(0);
        }

        optListAdp.listener = this;

        // Save goes through AddItemClickListener2 with code 2, which receives the input and
        // dialog.
        imgSaveFinal.setOnClickListener(
                new AddItemClickListener2(this, optionInput, dialog, 2)
        );
    }

    /**
     * Vehicle-name sheet; same steps as the transport sheet, with savedVehicle and its own close
     * and save listeners.
     */
    private void showVehicleNameSheet() {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_common, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);

        editingActive = true;
        sheetType = "vehicle_name";

        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        optionInput = sheetView.findViewById(R.id.edt_subject_title);

        // Titles
        ((TextView) sheetView.findViewById(R.id.txt_title))
                .setText(context.getResources().getString(R.string.vehicle));

        ((TextView) sheetView.findViewById(R.id.txt_sub_title))
                .setText(context.getResources().getString(R.string.vehicle));

        ((TextView) sheetView.findViewById(R.id.txt_recent_sub))
                .setText(context.getResources().getString(R.string.recent_use_vehicle_name));

        // RecyclerView
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                false
        );

        ImageView clear_text = sheetView.findViewById(R.id.clear_text);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // Remove empty items
        ArrayList<WaterMark7.VehicleNameData.VehicleNameItem> vehicleList =
                watermark.getVehicleNameData().getVehicleNameList();

        // Removes entries with empty names, walking backwards so indices stay valid.
        for (int i = vehicleList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(vehicleList.get(i).getNameStr())) {
                vehicleList.remove(i);
            }
        }

        optionInput.setText(
                vehicleList.size() > 0
                        ? (!TextUtils.isEmpty(savedVehicle) ? savedVehicle : "")
                        : ""
        );

        imgCloseSheet.setOnClickListener(new ApplySelectionClickListener(this, dialog, 2));

        clear_text.setOnClickListener(new ClearTextClickListener3(3, optionInput));

        OptionAdapter optListAdp = new OptionAdapter(context, sheetType);
        rvList.setAdapter(optListAdp);

        if (vehicleList.size() > 0) {

            int pos = 0;

            // The last vehicle name equal to savedVehicle becomes the highlighted row; row 0 is
            // the default.
            for (int i = 0; i < vehicleList.size(); i++) {
                if (savedVehicle.equals(vehicleList.get(i).getNameStr())) {
                    pos = i;
                }
            }

            optListAdp.vehicleNames = vehicleList;
            optListAdp.selectedPosition = pos;
            optListAdp.notifyItemChanged(pos);

        } else {
            optListAdp.vehicleNames = new ArrayList<>();
            optListAdp.selectedPosition = 0;
            optListAdp.notifyItemChanged(0);
        }

        optListAdp.listener = this;

        imgSaveFinal.setOnClickListener(
                new VehicleNameAddClickListener(this, optionInput, dialog)
        );
    }

    /**
     * Shows the date format list with the current dateTimeFormat selected and scrolled into view;
     * closing the sheet runs ResetStateOnDismissListener.
     */
    private void showDateFormatSheet() {

        // Fills dateFormats before the adapter is given it below.
        loadDateFormats();

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_dateformat,
                null);

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        dialog.setContentView(sheetView);
        dialog.show();

        dialog.getBehavior().setState(3);
        dialog.getBehavior().setSkipCollapsed(true);

        RecyclerView rvList = sheetView.findViewById(R.id.rv_formats);
        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // Without change animations, moving the selection rebinds rows in place instead of
        // cross-fading them.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvList.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        rvList.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.item_divider
        ));

        rvList.addItemDecoration(dividerItemDecoration);
        rvList.setLayoutManager(linearLayoutManager);

        DateFormatAdapter sheetAdapter = new DateFormatAdapter(context);
        sheetAdapter.callback = this;

        // The adapter gets the format list and the selected index together, so it can mark that
        // row when it binds.
        sheetAdapter.setFormats(dateFormats, dateTimeFormat);
        rvList.setAdapter(sheetAdapter);

        // Scrolls so the selected format is on screen when the sheet opens.
        rvList.scrollToPosition(dateTimeFormat);

        imgCloseSheet.setOnClickListener(new BottomSheetDismissListener(dialog, 2));
        dialog.setOnDismissListener(new ResetStateOnDismissListener(this));
        // Save runs LogoOptionListener with code 1, which receives this fragment and the dialog.
        imgSaveFinal.setOnClickListener(new LogoOptionListener(this, dialog, 1));
    }

    /**
     * Location sheet with custom and automatic tabs; the tab matching locationMode is shown, and
     * the custom list is pruned, prefilled and highlighted like the other list sheets.
     */
    private void showLocationSheet() {

        View sheetView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_location, null);

        // The location sheet uses its own dialog theme, unlike the other sheets.
        BottomSheetDialog dialog =
                new BottomSheetDialog(context, R.style.LocationSheetDialogTheme);

        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);

        editingActive = true;
        sheetType = "location";

        TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutLocation);
        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        locationInput = sheetView.findViewById(R.id.edt_location_title);
        ImageView clear_text = sheetView.findViewById(R.id.clear_text);

        // Automatic location text
        ((TextView) sheetView.findViewById(R.id.txt_automatic_location))
                .setText(PreferenceUtility.getAutoLocation(context));

        // RecyclerView
        RecyclerView rvList = sheetView.findViewById(R.id.rv_location_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                1,
                false
        );

        // Add Tabs
        TabLayout.Tab tabCustom = tabLayout.newTab();
        // The custom tab is index 0 and the automatic tab index 1; the selection below depends on
        // this order.
        TabLayout.Tab tabAuto = tabLayout.newTab();

        tabCustom.setText(R.string.custom_location);
        tabLayout.addTab(tabCustom);

        tabAuto.setText(R.string.automatic_location);
        tabLayout.addTab(tabAuto);

        // Add tab listener
        tabLayout.addOnTabSelectedListener(new TabSwitchListener5(this, sheetView));

        // Tab selection based on mode
        if (locationMode == 0) {
            // Mode 0 selects the automatic tab. The pane visibility is set here directly as well,
            // so the two panes match the mode whatever the tab listener does on this first
            // selection.
            tabLayout.selectTab(tabLayout.getTabAt(1), true);
            sheetView.findViewById(R.id.ll_pager).setVisibility(View.GONE);
            sheetView.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);

        } else {
            tabLayout.selectTab(tabLayout.getTabAt(0), true);
            sheetView.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
            sheetView.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
        }

        // Custom locations list cleanup
        ArrayList<LocationData.CustomLocationItem> customLocations =
                watermark.getLocationData().getCustomLocationItems();

        // Empty custom locations are removed from the end backwards so the list only holds usable
        // entries.
        for (int i = customLocations.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(customLocations.get(i).getLocationStr())) {
                customLocations.remove(i);
            }
        }

        // Unlike the other sheets this prefills savedLocation directly, still only when custom
        // entries remain and it is non-empty.
        locationInput.setText(
                customLocations.size() > 0 && !TextUtils.isEmpty(savedLocation)
                        ? savedLocation
                        : ""
        );

        OptionAdapter adapter = new OptionAdapter(context, sheetType);
        rvList.setAdapter(adapter);

        // The last custom location equal to savedLocation is highlighted, or row 0 when none
        // matches.
        if (customLocations.size() > 0) {
            int pos = 0;

            for (int i = 0; i < customLocations.size(); i++) {
                if (savedLocation.equals(customLocations.get(i).getLocationStr())) {
                    pos = i;
                }
            }

            adapter.locations = customLocations;
            adapter.selectedPosition = pos;

            adapter.notifyItemChanged(pos);

        } else {
            adapter.locations = new ArrayList<>();
            adapter.selectedPosition = 0;
            adapter.notifyItemChanged(0);
        }

        adapter.listener = this;

        // Close and save both receive the tab layout, so they can tell which tab (custom or
        // automatic) was active.
        imgCloseSheet.setOnClickListener(
                new EmptyLocationClickListener(this, tabLayout, dialog)
        );

        clear_text.setOnClickListener(
                new ResetTextClickListener(locationInput, 2)
        );

        // A dismiss listener with code 0 runs however the sheet is closed, including swipes and
        // back.
        dialog.setOnDismissListener(new DialogDismissListener2(this, 0));

        imgSaveFinal.setOnClickListener(
                new LocationConfirmClickListener2(
                        this,
                        tabLayout,
                        locationInput,
                        dialog
                )
        );
    }

    /**
     * Note sheet: prunes empty notes, prefills the first remaining note, and lists all notes with
     * savedNote highlighted.
     */
    private void showNoteSheet() {

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_note, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);

        SheetHelper.show(dialog, sheetView, false, 3).setSkipCollapsed(true);

        sheetType = "note";
        editingActive = true;

        ImageView imgSaveFinal = sheetView.findViewById(R.id.img_save_final);
        AppCompatEditText edtNoteValue = sheetView.findViewById(R.id.edt_note_value);
        // The field keeps the reference so onItemClick can write a tapped note into this input.
        noteValue = edtNoteValue; // Save reference for later use

        // RecyclerView setup
        RecyclerView rvList = sheetView.findViewById(R.id.rv_subject_list);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        DividerSetup.attach(
                context,
                R.drawable.item_divider,
                dividerItemDecoration,
                rvList,
                dividerItemDecoration,
                false
        );

        ImageView clearNoteText = sheetView.findViewById(R.id.clear_text_note_value);
        ImageView btnClose = sheetView.findViewById(R.id.img_close_sheet);

        ArrayList<WaterMark7.NoteData.NoteItem> noteList = watermark.getNoteData().getNoteList();

        // Empty notes are removed from the end backwards, keeping unchecked indices stable.
        for (int i = noteList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(noteList.get(i).getNoteStr())) {
                noteList.remove(i);
            }
        }

        // The prefill is the first remaining note, not savedNote; after pruning, that note is
        // never empty.
        edtNoteValue.setText(noteList.size() > 0 && !TextUtils.isEmpty(noteList.get(0).getNoteStr())
                ? noteList.get(0).getNoteStr() : "");

        // Close receives the pruned note list together with the dialog.
        btnClose.setOnClickListener(new SaveDialogClickListener(this, noteList, dialog, 1));
        clearNoteText.setOnClickListener(new ClearFieldClickListener2(edtNoteValue, 2));

        OptionAdapter adapter = new OptionAdapter(context, sheetType);
        rvList.setAdapter(adapter);

        if (noteList.size() > 0) {
            int selectedIndex = 0;
            for (int i = 0; i < noteList.size(); i++) {
                // Highlights the last note equal to savedNote, or row 0 when none matches.
                if (savedNote.equals(noteList.get(i).getNoteStr())) {
                    selectedIndex = i;
                }
            }
            adapter.notes = noteList;
            adapter.selectedPosition = selectedIndex;
            adapter.notifyItemChanged(selectedIndex);

        } else {
            adapter.notes = new ArrayList<>();
            adapter.selectedPosition = 0;
            adapter.notifyItemChanged(0);
        }

        adapter.listener = this;
        // Save receives the input and the note list, so it can work with both the typed text and
        // the entries.
        imgSaveFinal.setOnClickListener(new NoteSaveClickListener(this, edtNoteValue, noteList, dialog));
    }

    /**
     * Dispatches a row tap to its sheet by row index; 1 (logo) runs through TaskRunner, and 5 to 7
     * share showOptionSheet. Indices outside 0 to 10 open nothing.
     */
    @Override
    public final void onItemClicked(int idx) {
        // Every tap, whatever the index, also schedules a DeferredActionRunnable on the main
        // thread one second later.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(1, this), 1000L);
        switch (idx) {
            case 0:
                showSubjectSheet();
                break;

            case 1:
                TaskRunner.run(new LogoSheetRunnable(1, this));
                break;

            case 2:
                showCompanyNameSheet();
                break;

            case 3:
                showTransportSheet();
                break;

            case 4:
                showVehicleNameSheet();
                break;

            case 5:
                showOptionSheet(5);
                break;

            case 6:
                showOptionSheet(6);
                break;

            case 7:
                showOptionSheet(7);
                break;

            case 8:
                showDateFormatSheet();
                break;

            case 9:
                showLocationSheet();
                break;

            case 10:
                showNoteSheet();
                break;

        }
    }

    /**
     * Registers the result launcher and builds the location receiver at construction time, before
     * any lifecycle call.
     */
    public WatermarkEditFragment5() {
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        locationLauncher = registerForActivityResult(contract, new LauncherCallback(this));
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored in custom mode, so a custom location isn't overwritten by
                // automatic updates.
                if (locationMode == 0) {
                    addressText = intent.getStringExtra("address");
                    // Row 9 is the location row; the new address is written to the model, handed
                    // to the adapter and redrawn, then the preview refresh is posted.
                    itemModels.get(9).setValue(addressText);
                    itemAdapter.updateItems(itemModels, 9);
                    EventUtils.refreshItem(itemAdapter, 9);
                    refreshPreview();
                }
            }
        };
    }

    /**
     * Keeps the context and creates the helper objects; onCreate and onViewCreated both rely on
     * these being set first.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        bitmapHelper = new BitmapHelper();
        imageFileUtils = new ImageFileUtils();
        appSettings = new AppSettings();
        previewSizeUtils = new PreviewSizeUtils();
        viewUtils = new ViewUtils();
    }

    /**
     * Registers the location receiver for the action shown below and inflates binding here, before
     * onViewCreated reads its views.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // From API 26, registration goes through ReceiverCompat; older devices register
        // directly. Both paths use the same action string, which the location broadcast must
        // match.
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(context, locationReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context.registerReceiver(locationReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    /**
     * Saves every edited value on a background thread, waits for that save, finishes with a result
     * from settingsChanged, then either closes at once or waits up to seven seconds to show an
     * interstitial.
     */
    @Override
    public final void onBackPressedAction() {
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // Each value is compared with the stored one before it is overwritten; for example
                // a stored date position of 3 and a dateTimeFormat of 5 raises settingsChanged.
                if (PreferenceUtility.getDatePosition(context) != dateTimeFormat) {
                    settingsChanged = true;
                }
                PreferenceUtility.setDatePosition(context, dateTimeFormat);
                if (!PreferenceUtility.getSubjectName(context, 6).equals(savedSubject)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setSubjectName(6, context, savedSubject);
                if (!PreferenceUtility.getCompanyName(context).equals(savedCompany)) {
                    settingsChanged = true;
                }
                // Mode 0 is MODE_PRIVATE; the company, vehicle and transport names are written
                // straight to this preferences file under keys ending in _6.
                SharedPreferences.Editor editor = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                editor.putString("company_name_6", savedCompany).apply();
                editor.apply();
                if (!PreferenceUtility.getVehicleName(context).equals(savedVehicle)) {
                    settingsChanged = true;
                }
                SharedPreferences.Editor editor1 = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                editor1.putString("vehicle_name_6", savedVehicle).apply();
                editor1.apply();
                if (!PreferenceUtility.getTransportName(context).equals(savedTransport)) {
                    settingsChanged = true;
                }
                SharedPreferences.Editor editor2 = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                editor2.putString("transport_name_6", savedTransport).apply();
                editor2.apply();
                if (!PreferenceUtility.getNoteText(context, 6).equals(savedNote)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setNoteText(6, context, savedNote);

                // Row switch states are stored under key 6, which onViewCreated reads back by row
                // index next time.
                PreferenceUtility.setItemsStatus(context, itemModels, 6);

                if (!PreferenceUtility.getLocationName(context, 6).equals(savedLocation)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setLocationName(6, context, savedLocation);
                // The location mode goes both to the static AppSettings.locationType and to
                // preferences, keeping the two in step.
                int mode = locationMode;
                if (PreferenceUtility.getLocationType(context) != mode) {
                    settingsChanged = true;
                }
                AppSettings.locationType = mode;
                PreferenceUtility.setLocationType(context, mode);

                // The model is saved last, including any entries the sheets pruned from its lists.
                jsonHelper.saveWatermark(context, 6, watermark);
            }
        });
        // shutdown lets the queued task finish; awaitTermination then blocks for up to ten
        // seconds, and if that runs out the result uses whatever the flag holds at that point.
        saveExecutor.shutdown();
        // The result below reads the flag that the save sets, so the save is waited for.
        try {
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        }

        finishWithResult(settingsChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);

        // The ad path runs only with a network and for non-pro users; otherwise the editor closes
        // at once.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            LoadingDialog.show(context, context.getString(R.string.please_wait));
            // A new ad is requested only when none is loaded; AdLoadCallback4 receives the load
            // result with this fragment.
            if (mInterstitialAd == null) {
                if (getView() != null) {
                    // Re-enables the main layout's views recursively before the load starts.
                    viewUtils.setEnabledRecursive(getView().findViewById(R.id.llMain), true);
                }
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(
                        context,
                        context.getResources().getString(R.string.interstitial_ad_save_temp),
                        adRequest,
                        new AdLoadCallback4(this));
            }
            // The timer ticks once a second for seven seconds. The first tick that finds a loaded
            // ad cancels the timer, closes the loading dialog and shows the ad; if none arrives,
            // onFinish closes the editor.
            count = new CountDownTimer(7000L, 1000L) {
                @Override
                public final void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 7: on finish: ");
                    // When the ad arrives only at the end, it is shown here and closeEditor is not
                    // called from this branch.
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd != null) {
                            if (count != null) {
                                count.cancel();
                            }
                            LoadingDialog.dismiss();
                            mInterstitialAd.show(getActivity());
                        }
                    } else {
                        closeEditor();
                    }
                }

                @Override
                public final void onTick(long l) {
                    // Logs each tick with the time left and the current ad reference.
                    Log.i("TAG_Ads", "conitnue....tem 7: onTick: " + l + "      " + mInterstitialAd);
                    if (mInterstitialAd != null) {
                        if (count != null) {
                            count.cancel();
                        }
                        LoadingDialog.dismiss();
                        mInterstitialAd.show(getActivity());
                    }
                }
            }.start();
        } else {
            closeEditor();
        }
    }

    /**
     * Called when a row's switch changes: compares it with the stored state, then updates the row
     * model, its view and the preview.
     */
    @Override
    public final void onItemToggled(int position, boolean isChecked) {
        // The flag is accumulated, so once any toggle differs from the saved list it stays raised
        // for the rest of the session.
        settingsChanged = settingsChanged || PreferenceUtility.getItemsStatus(context, 6).get(position).isEnabled() != isChecked;
        // Only the in-memory row changes here; the state is persisted on back press through
        // setItemsStatus.
        itemModels.get(position).setEnabled(isChecked);
        // A non-null payload lets the default item animator rebind the same holder instead of
        // cross-fading a new one, so the switch doesn't flicker.
        itemAdapter.notifyItemChanged(position, new Object());
        refreshPreview();
    }

    /**
     * Keeps the cropped bitmap in previewBitmap and shows it in the preview image with Glide.
     */
    @Override
    public final void onCropped(Bitmap bitmap) {
        previewBitmap = bitmap;
        Glide.with(context).load(bitmap).into(previewImage);
    }

    /**
     * One adapter class serves every list sheet; forId picks which of the six lists backs it, and
     * each sheet assigns only that list, so the others stay null.
     */
    public final class OptionAdapter extends RecyclerView.Adapter {
        public ArrayList<WaterMark7.SubjectData.SubjectItem> subjects;
        public ArrayList<WaterMark7.CompanyNameData.CompanyNameItem> companyNames;
        public ArrayList<WaterMark7.VehicleNameData.VehicleNameItem> vehicleNames;
        public ArrayList<WaterMark7.TransportModeData.TransportModeItem> transportModes;
        public ArrayList<WaterMark7.NoteData.NoteItem> notes;
        public ArrayList<LocationData.CustomLocationItem> locations;
        public ItemClickListener listener;
        /**
         * Row drawn in the selected colour; each sheet sets it to the saved entry's index or 0.
         */
        public int selectedPosition = 0;
        /**
         * Reference to the enclosing fragment, available to code that gets this adapter.
         */
        public final WatermarkEditFragment5 fragment = WatermarkEditFragment5.this;
        public Context context;
        /**
         * Key fixed at construction; it must be one of the six values in the switches below, or
         * the adapter reports no items.
         */
        public String forId;

        // holder method of recycler view
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position_) {
            OptionHolder viewHolder = (OptionHolder) holder;
            String value;
            // forId chooses the list and the text getter; an unknown key returns before anything
            // is bound.
            switch (forId) {
                case "vehicle_name":
                    value = vehicleNames.get(position_).getNameStr();
                    break;
                case "subject":
                    value = subjects.get(position_).getSubjectStr();
                    break;
                case "note":
                    value = notes.get(position_).getNoteStr();
                    break;
                case "company_name":
                    value = companyNames.get(position_).getNameStr();
                    break;
                case "location":
                    value = locations.get(position_).getLocationStr();
                    break;
                case "transport_mode":
                    value = transportModes.get(position_).getModeStr();
                    break;
                default:
                    return;
            }

            // The row text is coloured selected when the holder's adapter position equals
            // selectedPosition, so changing the selection needs those rows rebound.
            viewHolder.txt.setTextColor(selectedPosition == viewHolder.getAdapterPosition()
                    ? ContextCompat.getColor(context, R.color.selected)
                    : ContextCompat.getColor(context, R.color.unselected));
            viewHolder.txt.setText(value);
            // The row tap goes to an ItemClickListener built with the holder and code 1, and the
            // remove icon to an ActionClickListener with code 3.
            viewHolder.itemView.setOnClickListener(new com.elveren.datetimestamp.ui.activities.ItemClickListener(viewHolder, 1));

            viewHolder.imgClose.setOnClickListener(new ActionClickListener(3, viewHolder));

        }

        // recycler view constructor
        public OptionAdapter(Context context, String forId) {
            this.context = context;
            this.forId = forId;
        }

        /**
         * Count comes from the same list that onBindViewHolder reads, chosen by forId; that list
         * must be non-null, which the sheets ensure by assigning an empty list when nothing
         * remains.
         */
        @Override
        public final int getItemCount() {
            switch (forId) {
                case "vehicle_name":
                    return vehicleNames.size();
                case "subject":
                    return subjects.size();
                case "note":
                    return notes.size();
                case "company_name":
                    return companyNames.size();
                case "location":
                    return locations.size();
                case "transport_mode":
                    return transportModes.size();
                default:
                    return 0;
            }
        }

        // this method returning the holder
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // return the object of class
            return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subjects, parent, false));
        }

        /**
         * Holds the text view and remove icon from the item_subjects row; every list sheet uses
         * this one layout.
         */
        public final class OptionHolder extends RecyclerView.ViewHolder {
            /**
             * Both fields refer to the owning adapter, so listeners that receive the holder can
             * reach the adapter's lists and selection.
             */
            public final OptionAdapter adapter = OptionAdapter.this;
            public final OptionAdapter outer = OptionAdapter.this;
            public TextView txt;
            public ImageView imgClose;

            public OptionHolder(View view) {
                super(view);
                txt = view.findViewById(R.id.txt_subject);
                imgClose = view.findViewById(R.id.img_close_sub);
            }
        }
    }
}
