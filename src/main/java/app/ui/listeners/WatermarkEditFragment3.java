/*
 * Edits the watermark stored in template slot 7 and lets the user restyle its text. onViewCreated
 * loads the WaterMark8 data and saved preferences, then builds one row per field in itemModels for
 * AttrAdapter. A row click, routed to onItemClicked, opens a bottom sheet for that field, and the
 * inner ItemAdapter lists earlier entries, whose taps come back through onItemClick into the edit
 * field the open sheet registered. Style callbacks write their preference at once, while field
 * values, row states and the watermark JSON are written by onBackPressedAction on a worker thread.
 * That method waits for the save, sets the activity result from hasChanges, and may show an
 * interstitial ad before finishEditing closes the host activity.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import receivers.ReceiverCompat;
import itemstate.ItemStateHelper;
import decor.DividerSetup;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.PermissionDismissListener;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.ui.activities.MultiActionClickListener2;
import com.elveren.datetimestamp.ui.activities.ViewUpdateRunnable;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import app.binding.FragmentTemplateBinding;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.MenuClickListener;
import app.camera.ui.TemplatePagerAdapter;
import app.crop.CropDialogClickListener;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnSizeChangeListener;
import config.ConfigStore;
import settings.AppSettings;
import dialogs.LoadingDialog;
import tasks.UiTaskRunnable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkEditFragment3 extends BaseWatermarkFragment<FragmentTemplateBinding> implements
        ColorListener, ActionListener, OnSizeChangeListener, ItemClickListener, ColorsListener, FacingListener, DateFormatListener, FlashListener {

    public static ConfigStore sharedHelper;

    public AppCompatEditText noteEdit;
    public int selectedIndex = 0;
    /**
     * currentSheetType names the list sheet opened most recently ("subject", "location", "person"
     * or "note"); it becomes the listType of that sheet's ItemAdapter and, through it, the type
     * onItemClick switches on.
     */
    public String subjectValue, noteValue, locationValue, addressValue, detailValue, salespersonValue, currentSheetType = "subject";
    /**
     * Loaded from slot 7 in onViewCreated. The sheets prune its lists in place, and
     * onBackPressedAction saves the whole object back to slot 7.
     */
    public WaterMark8 watermarkData;
    /**
     * Set true by the compare steps in onBackPressedAction and by the style and toggle callbacks;
     * nothing in this class sets it back to false. onBackPressedAction turns it into the result
     * code.
     */
    public boolean hasChanges = false;
    public String locationText;
    /**
     * The last custom place, kept when its deletion is refused. Closing the location sheet seeds
     * an empty place list with it.
     */
    public String locationCache;
    /**
     * 0 selects the automatic location: only then does addressReceiver update the Location row,
     * and the location sheet opens on its second (automatic) tab. Any other value opens the custom
     * tab.
     */
    public int locationMode;
    public AttrAdapter itemAdapter;
    public AppSettings settingsHolder;
    public PreviewSizeUtils deviceInfo;
    public Context appContext;
    /**
     * Index into the watermark's date format list. It is read once here, changed only in memory by
     * onPositionSelected, and written to preferences on back press.
     */
    public int dateFormatIndex;
    public JsonHelper jsonHelper;
    /**
     * colorValue holds the value reported through onPositionChanged, textStyle the index from
     * onColorChanged, and textColorIndex the value from onTextSizeChanged; each callback persists
     * its own value.
     */
    public int colorValue, textShadowIndex, textStyle, sizeValue, textColorIndex;
    public String fontName;
    public RelativeLayout previewLayout;
    public WaterMarkView watermarkPreview;
    /**
     * Guards onItemClick. It is set true by the subject, location, salesperson and note sheets,
     * which are also the only code here that assigns the subjectEdit, locationEdit and noteEdit
     * fields that onItemClick writes to.
     */
    public boolean isEditingText;
    /**
     * Registered in onCreate and unregistered in onDestroy. In automatic mode (locationMode 0) it
     * copies the intent's "address" extra into the Location row, which is index 3, and redraws the
     * preview. In custom mode the broadcast is ignored.
     */
    public BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (locationMode == 0) {
                addressValue = intent.getStringExtra("address");
                itemModels.get(3).setValue(addressValue);
                // The adapter is given the changed list and index 3 before EventUtils refreshes
                // that row.
                itemAdapter.updateItems(itemModels, 3);
                EventUtils.refreshItem(itemAdapter, 3);
                refreshPreview();
            }
        }
    };
    public TemplatePagerAdapter textPagerAdapter;
    public ArrayList<Fragment> textPages;
    public BottomSheetDialog textSheet;
    public View textSheetView;
    public int lastSizeValue;
    public InterstitialAd interstitialAd;
    /**
     * textAlpha is the live opacity applied to contentPanel. defaultAlpha is the saved
     * transparency read at start, and both it and textAlpha start from that value.
     */
    public float textAlpha = 1f;
    public float alphaValue;
    public float defaultAlpha;
    /**
     * Created anew on each back press and shut down straight after its one save task is queued.
     */
    public ExecutorService saveExecutor;
    public String tempText;
    /**
     * Countdown that polls for a loaded interstitial ad. It is cancelled in onDestroy,
     * onDestroyView and finishEditing, so a finish or ad show can't fire after the fragment is
     * gone.
     */
    public CountDownTimer adTimer;
    public AppCompatEditText subjectEdit, locationEdit;
    public int fontIndex;

    public WatermarkEditFragment3() {
        new Handler();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        settingsHolder = new AppSettings();
        deviceInfo = new PreviewSizeUtils();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Android O and later registration goes through ReceiverCompat; older releases call
        // registerReceiver directly. Both listen for the same action string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(appContext, addressReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            appContext.registerReceiver(addressReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }

        // The binding is created here, so it already exists when onViewCreated starts using
        // binding.itemList and binding.contentPanel.
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        appContext.unregisterReceiver(addressReceiver);
        super.onDestroy();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // Slot 7 is used throughout this class, for the watermark JSON and for the subject, note,
        // location and row-state preferences.
        watermarkData = (WaterMark8) JsonHelper.loadWatermark(appContext, 7);

        this.subjectValue = PreferenceUtility.getSubjectName(appContext, 7);
        this.dateFormatIndex = PreferenceUtility.getDatePosition(appContext);
        this.salespersonValue = PreferenceUtility.getSalespersonName(appContext);
        this.noteValue = PreferenceUtility.getNoteText(appContext, 7);
        this.locationValue = PreferenceUtility.getLocationName(appContext, 7);
        locationMode = PreferenceUtility.getLocationType(appContext);
        colorValue = PreferenceUtility.getWatermarkPosition(appContext);
        sizeValue = PreferenceUtility.getWatermarkPosition(appContext);
        // The static copy is what the Location row below checks, and other classes reading
        // AppSettings.locationType see the same mode.
        AppSettings.locationType = locationMode;
        textColorIndex = PreferenceUtility.getTempSize(appContext);
        textShadowIndex = PreferenceUtility.getTempSize(appContext);
        fontName = PreferenceUtility.getTempColor(appContext);
        defaultAlpha = PreferenceUtility.getWatermarkTransparency(appContext);
        alphaValue = defaultAlpha;
        // Applies the saved transparency to the preview panel before the first redraw.
        binding.contentPanel.setAlpha(alphaValue);
        fontIndex = PreferenceUtility.getWatermarkColorPosition(appContext);
        textAlpha = defaultAlpha;
        lastSizeValue = sizeValue;

        // The row list keeps a fixed size and does no nested scrolling of its own.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);


        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, 1, false);
        binding.itemList.setLayoutManager(layoutManager);

        Context context = appContext;
        // Saved enabled flags per row. Indexes 1, 2, 4 and 6 to 10 are read below, so the saved
        // list must hold at least eleven entries or get throws IndexOutOfBoundsException.
        ArrayList<ItemModel> saved = PreferenceUtility.getItemsStatus(context, 7);
        itemModels = new ArrayList<>();

        // Row 0, the subject, is built enabled and mandatory, so it can't be switched off.
        ItemModel item = new ItemModel();
        item.setEnabled(true);
        item.setMandatory(true);
        item.setIcon_image(customerIconIds[0]);
        item.setTitle(watermarkData.getSubjectData().getSubjectTitle());
        String selectedSubject = null;
        // The loop keeps overwriting, so if several subjects are marked selected the last one
        // wins. If none is selected the row value stays null.
        for (int i = 0; i < watermarkData.getSubjectData().getSubjectsList().size(); i++) {
            if (watermarkData.getSubjectData().getSubjectsList().get(i).isSelected()) {
                selectedSubject = watermarkData.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        item.setValue(selectedSubject);
        // addRow's returned model is the one filled in for the next row.
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(1).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[1], item, "Customer Details");
        item.setValue(watermarkData.getCustomerDetailsData().getCustomerDetailsValue());
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(2).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[2], item, "Customer ID");
        item.setValue(watermarkData.getCustomerIdData().getCustomerIdValue());
        // The two calls with the extra true, true arguments come before the Location and Date
        // Format rows, and those rows set no enabled or mandatory flag here.
        item = SheetHelper.addRow(itemModels, item, true, true);

        ItemStateHelper.setIconAndTitle(customerIconIds[3], item, "Location");
        // In automatic mode the row shows the saved automatic address. In custom mode it shows the
        // last selected custom place, and falls back to the automatic address when the result is
        // empty or "-". For example, a custom list with nothing selected keeps "-" and so shows
        // the automatic address.
        if (AppSettings.locationType == 0) {
            item.setValue(PreferenceUtility.getAutoLocation(appContext));
        } else {
            String location = "-";
            for (int i = 0; i < watermarkData.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermarkData.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    location = watermarkData.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            if ("".equals(location) || "-".equals(location)) {
                item.setValue(PreferenceUtility.getAutoLocation(appContext));
            } else {
                item.setValue(location);
            }
        }
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(4).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[4], item, "Sales status");
        item.setValue(watermarkData.getSalesStatusData().getSalesStatusValue());
        item = SheetHelper.addRow(itemModels, item, true, true);

        ItemStateHelper.setIconAndTitle(customerIconIds[5], item, "Date Format");
        // dateFormatIndex must be a valid index into the format list. The row shows the current
        // time rendered in that format, not the pattern itself.
        String format = watermarkData.getDateFormatData().getDateFormatsList().get(dateFormatIndex).formatStr;
        item.setValue(WaterMarkView.formatCurrentTime(format));
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(6).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[6], item, "Product details");
        item.setValue(watermarkData.getProductDetailsData().getProductDetailsValue());
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(7).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[7], item, "Product code");
        item.setValue(watermarkData.getProductCodeData().getProductCodeValue());
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(8).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[8], item, "Salesperson details");
        String selectedSalesperson = null;
        for (int i = 0; i < watermarkData.getSalesPersonDetailsData().getSalesPersonList().size(); i++) {
            if (watermarkData.getSalesPersonDetailsData().getSalesPersonList().get(i).isSelected()) {
                selectedSalesperson = watermarkData.getSalesPersonDetailsData().getSalesPersonList().get(i).getSalesPersonsStr();
            }
        }
        item.setValue(selectedSalesperson);
        item = SheetHelper.addRow(itemModels, item);

        item.setEnabled(saved.get(9).isEnabled());
        item.setMandatory(false);
        ItemStateHelper.setIconAndTitle(customerIconIds[9], item, "Salesperson position");
        item.setValue(watermarkData.getSalesPersonPositionData().getSalesPersonPositionValue());
        item = SheetHelper.addRow(itemModels, item);

        // The note row is the last one, at index 10. It is added with itemModels.add, not addRow,
        // so no further model is produced.
        item.setEnabled(saved.get(10).isEnabled());
        item.setMandatory(false);
        item.setIcon_image(customerIconIds[10]);
        item.setTitle(watermarkData.getNoteData().getNoteTitle());
        String selectedNote = null;
        // Same rule as the subject row: the last selected note wins, and the value is null when no
        // note is selected or the list is empty.
        if (watermarkData.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermarkData.getNoteData().getNoteList().size(); i++) {
                if (watermarkData.getNoteData().getNoteList().get(i).isSelected()) {
                    selectedNote = watermarkData.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        item.setValue(selectedNote);
        itemModels.add(item);

        // The fragment receives both the adapter's row clicks (onItemClicked) and its toggle
        // callbacks.
        itemAdapter = new AttrAdapter(context, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);

        // First draw of the preview, once itemModels is complete.
        refreshPreview();

        binding.closeButton.setOnClickListener(new MenuClickListener(2, this));
        // Text Sheet
        textSheet = new BottomSheetDialog(appContext,
                R.style.BottomSheetDialogThemeD);
        // The text-style sheet is built once per view and reused each time the settings button
        // opens it.
        textSheetView = LayoutInflater.from(appContext).inflate(R.layout.bottom_sheet_text_parent, null);

        // The visibility icon of this shared layout is hidden in this screen.
        textSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);

        TabLayout tabLayout = textSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager = textSheetView.findViewById(R.id.viewPagerText);

        // Tab order must match page order: Color to ColorsFragment, Size to TextStyleFragment,
        // Position to PositionFragment and Transparency to OpacityFragment, because the two sync
        // listeners map tabs and pages by index.
        TabLayout.Tab tabColors = tabLayout.newTab();
        TabLayout.Tab tabStyle = tabLayout.newTab();
        TabLayout.Tab tabShadow = tabLayout.newTab();
        TabLayout.Tab tabBg = tabLayout.newTab();

        tabColors.setText(R.string.color);
        tabLayout.addTab(tabColors);

        tabStyle.setText(R.string.size);
        tabLayout.addTab(tabStyle);

        tabShadow.setText(R.string.position);
        tabLayout.addTab(tabShadow);

        tabBg.setText(R.string.transparency);
        tabLayout.addTab(tabBg);

        textPages = new ArrayList<>();
        // Each page is created with this fragment as its listener, so its changes arrive through
        // the style callbacks further down.
        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        textPages.add(colorsFragment);
        TextStyleFragment textStyleFragment = TextStyleFragment.newInstance(this);
        textPages.add(textStyleFragment);
        PositionFragment positionFragment = PositionFragment.newInstance(this);
        textPages.add(positionFragment);
        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        textPages.add(opacityFragment);

        FragmentActivity fragmentManager = requireActivity();
        // The pager adapter is built on the host activity, not on this fragment, and given the
        // four page fragments directly.
        textPagerAdapter = new TemplatePagerAdapter(fragmentManager);
        textPagerAdapter.fragments = textPages;

        // Pull the tabs closer together by trimming their padding and margins
        View tabView = tabLayout.getChildAt(0);
        if (tabView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) tabView;
            int tabCount = viewGroup.getChildCount();

            // For four tabs: tab 0 gets margins start 0 and end -16, tab 1 gets -16 and -16, tab 2
            // (second to last) gets -16 and 16, and tab 3 gets 0 and 16. The values are raw
            // pixels, not dp.
            for (int i = 0; i < tabCount; i++) {
                View child = viewGroup.getChildAt(i);

                // Dropping the minimum width and side padding lets the tabs shrink to their text,
                // and the negative margins then overlap the gaps.
                child.setMinimumWidth(0);
                child.setPadding(0, child.getPaddingTop(), 0, child.getPaddingBottom());

                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                    if (i == 0) {
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(-16);
                    } else if (i == tabCount - 1) {
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(16);
                    } else {
                        layoutParams.setMarginStart(-16);
                        if (i == tabCount - 2) {
                            layoutParams.setMarginEnd(16);
                        } else {
                            layoutParams.setMarginEnd(-16);
                        }
                    }
                }
            }
            // Margin changes made in place only take effect after a new layout pass.
            tabLayout.requestLayout();
        }

        // Orientation 0 is horizontal paging. Keeping two pages alive on each side means, for
        // example, that pages 1 and 2 stay built while page 0 is shown.
        viewPager.setOrientation(0);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(textPagerAdapter);
        // The two listeners keep tab and page selection in step in both directions.
        tabLayout.addOnTabSelectedListener(new TabPagerSyncListener2(viewPager));
        viewPager.registerOnPageChangeCallback(new TabSelectOnPageListener(tabLayout));

        ImageView closeTextSheet = textSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView closeTextSheet1 = textSheetView.findViewById(R.id.img_save_final);
        // The close icon and the save icon get different listeners, so closing and committing the
        // style can behave differently.
        closeTextSheet.setOnClickListener(new OverlayDismissClickListener(this));
        closeTextSheet1.setOnClickListener(new CommitStyleAction(this));

        binding.settingsButton.setOnClickListener(new OpenSheetClickListener(this));
    }

    /**
     * Posting to the main looper lets any thread call this. Even on the main thread, the redraw
     * done by UiTaskRunnable with code 4 runs only after the current call returns, so field
     * updates made just before the call are visible to it.
     */
    public void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(4, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adTimer != null) {
            adTimer.cancel();
        }
        this.interstitialAd = null;
        LoadingDialog.dismiss();
    }


    /// Item Selected
    @Override
    public void onItemClicked(final int itemType) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Every click, whatever its type, also schedules ViewUpdateRunnable with code 1 one second
        // later.
        handler.postDelayed(new ViewUpdateRunnable(1, this), 1000);

        if (itemType == 0) {
            View sheetView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_subject, null);
            BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                    com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, the sheet
            // opens full and hides without stopping half way.
            SheetHelper.show(sheet, sheetView, false, 3).setSkipCollapsed(true);

            // Both fields are set before the adapter is built: the adapter takes currentSheetType
            // as its list type, and onItemClick needs the flag to route taps into subjectEdit.
            isEditingText = true;
            currentSheetType = "subject";
            ImageView subjectSave2 = sheetView.findViewById(R.id.img_save_final);

            AppCompatEditText subjectEdit2 = sheetView.findViewById(R.id.edt_subject_title);
            subjectEdit = subjectEdit2;

            RecyclerView subjectList = sheetView.findViewById(R.id.rv_subject_list);
            subjectList.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            Context context = appContext;
            DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, dividerDecoration,
                    subjectList, dividerDecoration, false);

            ImageView subjectClearText2 = sheetView.findViewById(R.id.clear_text);
            ImageView subjectCloseSubSheet2 = sheetView.findViewById(R.id.img_close_sheet);

            ArrayList<WaterMark8.SubjectData.SubjectItem> subjectItems = watermarkData.getSubjectData().getSubjectsList();
            // Walking backwards lets remove(i) drop empty entries without shifting the ones still
            // to be checked. The removal changes watermarkData itself, so the pruned list is what
            // gets saved.
            for (int i = subjectItems.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(subjectItems.get(i).getSubjectStr())) {
                    subjectItems.remove(i);
                }
            }

            String subjectText = "";
            // The field is filled only when stored subjects exist and subjectValue is non-empty.
            // For example, with an empty subject list the field opens blank even if subjectValue
            // holds text.
            if (subjectItems.size() > 0 && !TextUtils.isEmpty(subjectValue)) {
                subjectText = subjectValue;
            }
            subjectEdit2.setText(subjectText);

            subjectCloseSubSheet2.setOnClickListener(new SubjectDepartmentSaveListener(this, sheet, 0));
            subjectClearText2.setOnClickListener(new ClearEditListener(subjectEdit2, 0));

            ItemAdapter itemAdapter2 = new ItemAdapter(appContext, currentSheetType);
            subjectList.setAdapter(itemAdapter2);

            if (subjectItems.size() > 0) {
                int selectedIndex2 = 0;
                for (int i = 0; i < subjectItems.size(); i++) {
                    // The last matching entry becomes the highlighted row. If nothing matches, row
                    // 0 stays highlighted.
                    if (subjectValue.equals(subjectItems.get(i).getSubjectStr())) {
                        selectedIndex2 = i;
                    }
                }
                itemAdapter2.subjects = subjectItems;
                itemAdapter2.selectedPosition = selectedIndex2;
                itemAdapter2.notifyItemChanged(selectedIndex2, new Object());
            } else {
                itemAdapter2.subjects = new ArrayList<>();
                itemAdapter2.selectedPosition = 0;
                itemAdapter2.notifyItemChanged(0, new Object());
            }

            itemAdapter2.itemListener = this;
            // The save listener is given this sheet's edit field and the sheet, plus code 0 that
            // sets its behavior.
            subjectSave2.setOnClickListener(new InputConfirmListener(this, subjectEdit2, sheet, 0));

        } else if (itemType == 1) {
            showFieldEditor(1);

        } else if (itemType == 2) {
            showFieldEditor(2);

        } else if (itemType == 3) {
            View sheetView = LayoutInflater.from(appContext)
                    .inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_location, null);

            BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                    com.elveren.datetimestamp.R.style.LocationSheetDialogTheme);
            SheetHelper.show(sheet, sheetView, false, 3).setSkipCollapsed(true);

            isEditingText = true;
            // Routes recent-place taps from this sheet's ItemAdapter into locationEdit.
            currentSheetType = "location";

            TabLayout locationTabs = sheetView.findViewById(R.id.tabLayoutLocation);
            ImageView locationSave2 = sheetView.findViewById(R.id.img_save_final);
            ImageView locationCloseSheet2 = sheetView.findViewById(R.id.img_close_sheet);

            AppCompatEditText locationEdit2 = sheetView.findViewById(R.id.edt_location_title);
            locationEdit = locationEdit2;

            AppCompatImageView locationClearText2 = sheetView.findViewById(R.id.clear_text);
            ((TextView) sheetView.findViewById(com.elveren.datetimestamp.R.id.txt_automatic_location))
                    .setText(PreferenceUtility.getAutoLocation(appContext));

            RecyclerView subjectList = sheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            Context context = appContext;
            DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, dividerDecoration,
                    subjectList, dividerDecoration, 1, false);

            TabLayout.Tab tabCustom = locationTabs.newTab();
            TabLayout.Tab tabAuto = locationTabs.newTab();
            tabCustom.setText(com.elveren.datetimestamp.R.string.custom_location);
            locationTabs.addTab(tabCustom);
            tabAuto.setText(com.elveren.datetimestamp.R.string.automatic_location);
            locationTabs.addTab(tabAuto);

            // The listener is given the sheet view so it can switch between the custom and
            // automatic panes as tabs change.
            locationTabs.addOnTabSelectedListener(new PagerTabSwitchListener(this, sheetView));

            // Automatic mode opens on tab 1 with the custom pane (ll_pager) hidden. Any other mode
            // opens on tab 0 with the automatic pane (ll_pager2) hidden.
            if (locationMode == 0) {
                locationTabs.selectTab(locationTabs.getTabAt(1), true);
                sheetView.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                sheetView.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
            } else {
                locationTabs.selectTab(locationTabs.getTabAt(0), true);
                sheetView.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                sheetView.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
            }

            ArrayList<LocationData.CustomLocationItem> locationItems = watermarkData.getLocationData().getCustomLocationItems();
            // Same backwards pruning as the subject sheet; it removes empty places from the saved
            // watermark data.
            for (int i = locationItems.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(locationItems.get(i).getLocationStr())) {
                    locationItems.remove(i);
                }
            }

            String locationText = "";
            // As with subjects, the field is filled only when places exist and locationValue is
            // non-empty.
            if (locationItems.size() > 0 && !TextUtils.isEmpty(locationValue)) {
                locationText = locationValue;
            }
            locationEdit2.setText(locationText);

            ItemAdapter itemAdapter2 = new ItemAdapter(appContext, currentSheetType);
            subjectList.setAdapter(itemAdapter2);

            if (locationItems.size() > 0) {
                int selectedLocationIndex = 0;
                for (int i = 0; i < locationItems.size(); i++) {
                    // The last place whose text equals locationValue is highlighted, else the
                    // first.
                    if (locationValue.equals(locationItems.get(i).getLocationStr())) {
                        selectedLocationIndex = i;
                    }
                }
                itemAdapter2.locations = locationItems;
                itemAdapter2.selectedPosition = selectedLocationIndex;
                itemAdapter2.notifyItemChanged(selectedLocationIndex, new Object());
            } else {
                itemAdapter2.locations = new ArrayList<>();
                itemAdapter2.selectedPosition = 0;
                itemAdapter2.notifyItemChanged(0, new Object());
            }

            itemAdapter2.itemListener = this;

            // The close and save listeners both get the tab layout, so they can tell which mode is
            // active. The dismiss listener with code 2 handles the sheet closing by any route.
            locationCloseSheet2.setOnClickListener(new AddLocationClickListener(this, locationTabs, sheet));
            locationClearText2.setOnClickListener(new ClearFieldClickListener(locationEdit2, 1));
            sheet.setOnDismissListener(new PermissionDismissListener(2, this));
            locationSave2.setOnClickListener(new LocationSaveClickListener(this, locationTabs, locationEdit2, sheet));

        } else if (itemType == 4) {
            showFieldEditor(4);

        } else if (itemType == 5) {
            // Fills dateFormats, which setFormats below reads, so this call must come first.
            loadDateFormats();

            View sheetView = LayoutInflater.from(appContext)
                    .inflate(com.elveren.datetimestamp.R.layout.bottomsheet_dateformat, null);
            BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                    com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
            sheet.setContentView(sheetView);
            sheet.show();
            // Same expanded, skip-collapsed setup as the other sheets, done inline here.
            sheet.getBehavior().setState(3);
            sheet.getBehavior().setSkipCollapsed(true);

            RecyclerView dateList = sheetView.findViewById(R.id.rv_formats);
            ImageView dateSave2 = sheetView.findViewById(R.id.img_save_final);
            ImageView closeDateSheet2 = sheetView.findViewById(R.id.img_close_sheet);

            // With change animations off, moving the selection redraws the rows without a
            // crossfade flicker.
            SimpleItemAnimator animator = (SimpleItemAnimator) dateList.getItemAnimator();
            if (animator != null) {
                animator.setSupportsChangeAnimations(false);
            }

            dateList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, 1, false);
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            Context context = appContext;
            dividerDecoration.setDrawable(ContextCompat.getDrawable(context,
                    com.elveren.datetimestamp.R.drawable.item_divider));
            dateList.addItemDecoration(dividerDecoration);
            dateList.setLayoutManager(layoutManager);

            DateFormatAdapter dateFormatAdapter = new DateFormatAdapter(appContext);
            // Picks arrive through onPositionSelected, which only updates dateFormatIndex in
            // memory; the save listener and back press take it from there.
            dateFormatAdapter.callback = this;
            dateFormatAdapter.setFormats(dateFormats, dateFormatIndex);
            dateList.setAdapter(dateFormatAdapter);

            closeDateSheet2.setOnClickListener(new MultiActionClickListener2(4, sheet));
            sheet.setOnDismissListener(new DialogDismissListener2(this, 1));
            dateSave2.setOnClickListener(new DateFormatClickListener2(this, sheet));

        } else if (itemType == 6) {
            showFieldEditor(6);

        } else if (itemType == 7) {
            showFieldEditor(7);

        } else if (itemType == 8) {
            View sheetView = LayoutInflater.from(appContext)
                    .inflate(com.elveren.datetimestamp.R.layout.bottomsheet_common, null);
            BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                    com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
            SheetHelper.show(sheet, sheetView, false, 3).setSkipCollapsed(true);

            isEditingText = true;
            // The salesperson sheet reuses the common layout and stores its edit field in
            // subjectEdit, which is why onItemClick sends both "subject" and "person" taps to that
            // field.
            currentSheetType = "person";

            ImageView personSave2 = sheetView.findViewById(R.id.img_save_final);
            AppCompatEditText personEdit2 = sheetView.findViewById(R.id.edt_subject_title);
            subjectEdit = personEdit2;

            ((TextView) sheetView.findViewById(R.id.txt_title))
                    .setText(appContext.getResources().getString(R.string.salesperson));
            ((TextView) sheetView.findViewById(R.id.txt_sub_title))
                    .setText(appContext.getResources().getString(R.string.salesperson));
            ((TextView) sheetView.findViewById(R.id.txt_recent_sub))
                    .setText(appContext.getResources().getString(R.string.recent_use_salesperson));

            RecyclerView personList = sheetView.findViewById(R.id.rv_subject_list);
            personList.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
            personList.setNestedScrollingEnabled(false);

            ImageView personClearText2 = sheetView.findViewById(R.id.clear_text);
            ImageView personCloseSheet2 = sheetView.findViewById(R.id.img_close_sheet);

            ArrayList<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> personItems =
                    watermarkData.getSalesPersonDetailsData().getSalesPersonList();
            // Empty salesperson entries are pruned in place, the same way as subjects.
            for (int i = personItems.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(personItems.get(i).getSalesPersonsStr())) {
                    personItems.remove(i);
                }
            }

            String personText = "";
            // Prefill and highlight follow the same rules as the subject sheet, using
            // salespersonValue.
            if (personItems.size() > 0 && !TextUtils.isEmpty(salespersonValue)) {
                personText = salespersonValue;
            }
            personEdit2.setText(personText);

            personCloseSheet2.setOnClickListener(new SelectItemClickListener(this, sheet, 1));
            personClearText2.setOnClickListener(new ClearTextListener(personEdit2, 2));

            ItemAdapter itemAdapter2 = new ItemAdapter(appContext, currentSheetType);
            personList.setAdapter(itemAdapter2);

            if (personItems.size() > 0) {
                int selectedPersonIndex = 0;
                for (int i = 0; i < personItems.size(); i++) {
                    if (salespersonValue.equals(personItems.get(i).getSalesPersonsStr())) {
                        selectedPersonIndex = i;
                    }
                }
                itemAdapter2.salesPersons = personItems;
                itemAdapter2.selectedPosition = selectedPersonIndex;
                itemAdapter2.notifyItemChanged(selectedPersonIndex, new Object());
            } else {
                itemAdapter2.salesPersons = new ArrayList<>();
                itemAdapter2.selectedPosition = 0;
                itemAdapter2.notifyItemChanged(0, new Object());
            }

            itemAdapter2.itemListener = this;
            // Code 3 tells the shared save listener which field this sheet edits.
            personSave2.setOnClickListener(new SaveEntryClickListener(this, personEdit2, sheet, 3));

        } else if (itemType == 9) {
            showFieldEditor(9);

        } else if (itemType == 10) {
            View sheetView = LayoutInflater.from(appContext)
                    .inflate(com.elveren.datetimestamp.R.layout.bottomsheet_note, null);
            BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                    com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
            SheetHelper.show(sheet, sheetView, false, 3).setSkipCollapsed(true);

            // Routes note taps from the list into noteEdit through onItemClick.
            currentSheetType = "note";
            isEditingText = true;

            ImageView noteSave2 = sheetView.findViewById(R.id.img_save_final);
            AppCompatEditText noteEdit2 = sheetView.findViewById(R.id.edt_note_value);
            noteEdit = noteEdit2;

            RecyclerView noteList = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            Context context = appContext;
            DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, dividerDecoration,
                    noteList, dividerDecoration, 1, false);

            ImageView noteClearText2 = sheetView.findViewById(R.id.clear_text_note_value);
            ImageView noteCloseSheet2 = sheetView.findViewById(R.id.img_close_sheet);

            ArrayList<WaterMark8.NoteData.NoteItem> noteItems = watermarkData.getNoteData().getNoteList();
            // Empty notes are pruned from the saved list in place.
            for (int i = noteItems.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(noteItems.get(i).getNoteStr())) {
                    noteItems.remove(i);
                }
            }

            String noteText = "";
            // The note field is filled only when stored notes exist and noteValue is non-empty.
            // The highlighted note is the last exact match, or the first note.
            if (noteItems.size() > 0 && !TextUtils.isEmpty(noteValue)) {
                noteText = noteValue;
            }
            noteEdit2.setText(noteText);

            noteCloseSheet2.setOnClickListener(new SubjectNoteClickListener(this, sheet, 1));
            noteClearText2.setOnClickListener(new ClearTextClickListener12(noteEdit2, 1));

            ItemAdapter itemAdapter2 = new ItemAdapter(appContext, currentSheetType);
            noteList.setAdapter(itemAdapter2);

            if (noteItems.size() > 0) {
                int selectedNoteIndex = 0;
                for (int i = 0; i < noteItems.size(); i++) {
                    if (noteValue.equals(noteItems.get(i).getNoteStr())) {
                        selectedNoteIndex = i;
                    }
                }
                itemAdapter2.notes = noteItems;
                itemAdapter2.selectedPosition = selectedNoteIndex;
                itemAdapter2.notifyItemChanged(selectedNoteIndex, new Object());
            } else {
                itemAdapter2.notes = new ArrayList<>();
                itemAdapter2.selectedPosition = 0;
                itemAdapter2.notifyItemChanged(0, new Object());
            }

            itemAdapter2.itemListener = this;
            // The note save listener is given the edit field and the sheet to close.
            noteSave2.setOnClickListener(new NoteEntrySaveListener(this, noteEdit2, sheet));
        }
    }

    public void showFieldEditor(int whichField) {
        // One plain text editor serves six single-value fields. whichField picks the source value
        // and the titles, and the same code reaches ConfirmClickListener so the saved text goes
        // back to the right field.
        View sheetView = LayoutInflater.from(appContext)
                .inflate(R.layout.bottomsheet_name, null);
        BottomSheetDialog sheet = new BottomSheetDialog(appContext,
                R.style.BottomSheetDialogTheme);
        sheet.setContentView(sheetView);
        sheet.show();
        sheet.getBehavior().setState(3);
        sheet.getBehavior().setSkipCollapsed(true);

        ImageView nameSave = sheetView.findViewById(R.id.img_save_final);
        TextView titleText = sheetView.findViewById(R.id.txt_title);
        TextView subTitleText = sheetView.findViewById(R.id.txt_hint);
        RelativeLayout recentLayout = sheetView.findViewById(R.id.rl_recent);
        AppCompatEditText nameEdit = sheetView.findViewById(R.id.edt_subject_title);
        ImageView clearText = sheetView.findViewById(R.id.clear_text);
        ImageView nameCloseSheet = sheetView.findViewById(R.id.img_close_sheet);

        // detailValue is shared with the field's save path and holds the value of the field opened
        // most recently.
        if (whichField == 1) {
            detailValue = watermarkData.getCustomerDetailsData().getCustomerDetailsValue();
            titleText.setText(appContext.getResources().getString(R.string.customer_details));
            subTitleText.setText(appContext.getResources().getString(R.string.customer_details));
        } else if (whichField == 2) {
            detailValue = watermarkData.getCustomerIdData().getCustomerIdValue();
            titleText.setText(appContext.getResources().getString(R.string.customer_id));
            subTitleText.setText(appContext.getResources().getString(R.string.customer_id));
        } else if (whichField == 4) {
            detailValue = watermarkData.getSalesStatusData().getSalesStatusValue();
            titleText.setText(appContext.getResources().getString(R.string.sales_status));
            subTitleText.setText(appContext.getResources().getString(R.string.sales_status));
        } else if (whichField == 6) {
            detailValue = watermarkData.getProductDetailsData().getProductDetailsValue();
            titleText.setText(appContext.getResources().getString(R.string.product_details));
            subTitleText.setText(appContext.getResources().getString(R.string.product_details));
        } else if (whichField == 7) {
            detailValue = watermarkData.getProductCodeData().getProductCodeValue();
            titleText.setText(appContext.getResources().getString(R.string.product_code));
            subTitleText.setText(appContext.getResources().getString(R.string.product_code));
        } else if (whichField == 9) {
            detailValue = watermarkData.getSalesPersonPositionData().getSalesPersonPositionValue();
            titleText.setText(appContext.getResources().getString(R.string.salesperson_position));
            subTitleText.setText(appContext.getResources().getString(R.string.salesperson_position));
        }

        // Only known fields fill the editor
        if (whichField == 1 || whichField == 2 || whichField == 4 || whichField == 6 || whichField == 7
                || whichField == 9) {
            recentLayout.setVisibility(View.GONE);
            nameEdit.setText(detailValue);
        }

        nameCloseSheet.setOnClickListener(new DismissClickListener2(sheet, 1));
        clearText.setOnClickListener(new CropDialogClickListener(3, nameEdit));
        nameSave.setOnClickListener(new ConfirmClickListener(this, nameEdit, whichField, sheet));
    }

    @Override
    public void onBackPressedAction() {
        // The save runs on a single worker thread, and this method then waits for it below.
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String currentSubject = PreferenceUtility.getSubjectName(appContext, 7);
                if (!currentSubject.equals(subjectValue)) {
                    hasChanges = true;
                }
                PreferenceUtility.setSubjectName(7, appContext, subjectValue);

                int savedDateIndex = PreferenceUtility.getDatePosition(appContext);
                if (savedDateIndex != dateFormatIndex) {
                    hasChanges = true;
                }
                PreferenceUtility.setDatePosition(appContext, dateFormatIndex);

                String currentSalesperson = PreferenceUtility.getSalespersonName(appContext);
                if (!currentSalesperson.equals(salespersonValue)) {
                    hasChanges = true;
                }

                Context context = appContext;
                // The salesperson name is written directly under key "spdata_name_7" in the
                // "MARK_CAMERA_PREFS" file. Mode 0 is Context.MODE_PRIVATE.
                String key = "spdata_name_7";
                String value = salespersonValue;
                SharedPreferences sharedPrefs = context.getSharedPreferences("MARK_CAMERA_PREFS", 0);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(key, value).apply();
                editor.apply();

                String currentNote = PreferenceUtility.getNoteText(appContext, 7);
                if (!currentNote.equals(noteValue)) {
                    hasChanges = true;
                }
                PreferenceUtility.setNoteText(7, appContext, noteValue);
                PreferenceUtility.setItemsStatus(appContext, itemModels, 7);

                String currentLocation = PreferenceUtility.getLocationName(appContext, 7);
                if (!currentLocation.equals(locationValue)) {
                    hasChanges = true;
                }
                PreferenceUtility.setLocationName(7, appContext, locationValue);

                int savedLocationType = PreferenceUtility.getLocationType(appContext);
                if (savedLocationType != locationMode) {
                    hasChanges = true;
                }
                // The static AppSettings copy and the preference are both updated, so readers of
                // either see the new mode.
                AppSettings.locationType = locationMode;
                PreferenceUtility.setLocationType(appContext, locationMode);
                JsonHelper helper = jsonHelper;
                Context ctx = appContext;
                WaterMark8 wm = watermarkData;
                helper.getClass();
                // Writes the whole watermark object, including the lists the sheets pruned, back
                // to slot 7.
                JsonHelper.saveWatermark(ctx, 7, wm);
            }
        });
        // shutdown lets the queued task run to the end and accepts no more. awaitTermination then
        // blocks this thread for up to ten seconds; if it times out, the result below is read
        // before the task has finished its comparisons.
        saveExecutor.shutdown();
        // The result below depends on the comparisons made in the save task, so it is awaited.
        try {
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // -1 is Activity.RESULT_OK, sent when anything changed, and 0 is RESULT_CANCELED.
        int hasChange = 0;
        if (hasChanges) {
            hasChange = -1;
        }

        finishWithResult(hasChange);
        // The ad path runs only when the network is up and the user is not pro. Otherwise the
        // activity finishes at once.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            Context context = appContext;
            LoadingDialog.show(context, context.getString(R.string.please_wait));
            // A new load starts only when no ad is held yet. The timer below checks interstitialAd
            // every tick, so the ad shows as soon as the field is set.
            if (this.interstitialAd == null) {
                if (getView() != null) {
                    ViewUtils.setEnabledRecursive(
                            getView().findViewById(R.id.llMain),
                            Boolean.TRUE);
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                Context context2 = appContext;
                InterstitialAd.load(context2,
                        context2.getResources().getString(R.string.interstitial_ad_save_temp), adRequest, new ItemEightAdCallback(this));
            }
            // Runs for seven seconds, ticking about once a second. The first tick that finds an ad
            // cancels the timer, hides the dialog and shows the ad. If no ad has arrived after
            // seven seconds, onFinish calls finishEditing. Once an ad is shown, this timer does
            // not call finishEditing.
            CountDownTimer timer = new CountDownTimer(7000, 1000) {
                @Override
                public void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 8: on finish: ");
                    if (interstitialAd != null) {
                        if (interstitialAd != null) {
                            if (adTimer != null) {
                                adTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            interstitialAd.show(getActivity());
                        }
                    } else {
                        finishEditing();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("TAG_Ads", "conitnue....tem 8: onTick: " + millisUntilFinished + "      " + interstitialAd);
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                    }
                }

            };
            adTimer = timer;
            timer.start();

        } else {
            finishEditing();
        }
    }

    /**
     * Stops the ad wait and dialog and drops the ad reference before finishing the host activity,
     * so a pending tick can't show an ad after the finish.
     */
    public void finishEditing() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        getActivity().finish();
    }


    public void captureWatermarkPreview(WaterMarkView watermark) {
        // appContext must be an Activity for the window manager cast, and previewLayout must
        // already be set. The layout is measured and laid out at the screen's pixel size so it can
        // be drawn off screen.
        Context context = appContext;
        View view = previewLayout;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(metrics.widthPixels, metrics.heightPixels);
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        view.buildDrawingCache();

        // The bitmap takes the measured size of the layout, and drawing the view into the canvas
        // captures its current look.
        Bitmap viewBitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        view.draw(canvas);

        CameraHelper cameraHelper = new CameraHelper(appContext);
        cameraHelper.setBitmap(viewBitmap);

        // Any earlier capture is removed first, so the panel holds only the new CameraHelper view.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }
        binding.contentPanel.addView(cameraHelper);

        RelativeLayout.LayoutParams cameraParams = (RelativeLayout.LayoutParams) cameraHelper.getLayoutParams();
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL. The cast assumes contentPanel is a
        // RelativeLayout, so its children get RelativeLayout params.
        cameraParams.addRule(14);

        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The container height is the bitmap height plus the panel's top and bottom padding; a 300
        // pixel bitmap with 16 pixels of padding on each side gives 332.
        int totalHeight = viewBitmap.getHeight() + binding.contentPanel.getPaddingTop();
        containerParams.height = totalHeight + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(containerParams);

        // The watermark view is centred and given the bitmap width. Its params are changed in
        // place, so the change shows on the next layout pass.
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) watermark.getLayoutParams();
        previewParams.addRule(14);
        previewParams.width = viewBitmap.getWidth();
    }

    @Override
    public void onTextSizeChanged(int newTextSize) {
        textColorIndex = newTextSize;
        refreshPreview();
        binding.contentPanel.setAlpha(textAlpha);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setTempSize(appContext, this.textColorIndex);
        String json = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);
        // requireActivity throws IllegalStateException when the fragment is detached. The catch
        // keeps a late callback from crashing.
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorChanged(String newFont, int fontIndex) {
        hasChanges = true;
        textStyle = fontIndex;
        fontName = newFont;
        refreshPreview();
        binding.contentPanel.setAlpha(textAlpha);
        PreferenceUtility.setTempColor(appContext, fontName);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setWatermarkColorPosition(appContext, textStyle);
        String json = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositionChanged(int newColor, AnchorPosition position) {
        colorValue = newColor;
        if (newColor != PreferenceUtility.getWatermarkPosition(appContext)) {
            AppSettings.positionChanged = true;
            hasChanges = true;
            PreferenceUtility.markFirstTimeDone(appContext);
            PreferenceUtility.setWatermarkPosition(appContext, colorValue);
            String json = new Gson().toJson(tempConfig);
            PreferenceUtility.setTempKey(appContext, json);
            try {
                requireActivity().setResult(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemToggled(int position, boolean isActive) {
        // The previous state is read from preferences, not from the row, so the comparison is
        // always against the last saved state. position must be within that saved list.
        boolean wasActive = PreferenceUtility.getItemsStatus(appContext, 7).get(position).isEnabled();
        // The flag is only raised, so toggling a row back to its saved state keeps earlier changes.
        hasChanges = hasChanges || wasActive != isActive;

        itemModels.get(position).setEnabled(isActive);
        // The payload object makes RecyclerView rebind only that row, not the whole list.
        itemAdapter.notifyItemChanged(position, new Object());
        refreshPreview();
    }

    @Override
    public void onPositionSelected(int newFormatIndex) {
        // Only kept in memory; the date format sheet's save path and onBackPressedAction act on
        // it.
        dateFormatIndex = newFormatIndex;
    }


    @Override
    public void onOpacityChanged(float newAlpha) {
        textAlpha = newAlpha;
        binding.contentPanel.setAlpha(textAlpha);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setWatermarkTransparency(appContext, textAlpha);
        String json = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(String newValue, String type) {
        if (isEditingText) {
            switch (type) {
                case "subject":
                case "person":
                    subjectEdit.setText(newValue);
                    break;
                case "location":
                    locationEdit.setText(newValue);
                    break;
                case "note":
                    noteEdit.setText(newValue);
                    break;
            }
        }
    }

    /**
     * Lists one of four entry lists, chosen by listType. Only the list matching listType needs to
     * be set; the others may stay null. An unknown type shows zero rows.
     */
    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ItemClickListener itemListener;
        public Context context;
        public ArrayList<WaterMark8.SubjectData.SubjectItem> subjects;
        public ArrayList<WaterMark8.NoteData.NoteItem> notes;
        public ArrayList<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> salesPersons;
        public ArrayList<LocationData.CustomLocationItem> locations;
        public int selectedPosition = 0;
        public String listType;

        @Override
        public final int getItemCount() {
            if (listType.equals("subject")) {
                return subjects.size();
            } else if (listType.equals("note")) {
                return notes.size();
            } else if (listType.equals("location")) {
                return locations.size();
            } else if (listType.equals("person")) {
                return salesPersons.size();
            }
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.item_subjects, recyclerView, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            String displayText = null;

            if (listType.equals("subject")) {
                displayText = subjects.get(position).getSubjectStr();
            } else if (listType.equals("note")) {
                displayText = notes.get(position).getNoteStr();
            } else if (listType.equals("person")) {
                displayText = salesPersons.get(position).getSalesPersonsStr();
            } else if (listType.equals("location")) {
                displayText = locations.get(position).getLocationStr();
            } else {
                return;
            }

            // selectedPosition is set by the fragment when the sheet opens. Matching rows use the
            // selected color and all others the unselected color, so a rebind clears a stale
            // highlight.
            if (selectedPosition == viewHolder.getAdapterPosition()) {
                viewHolder.nameText.setTextColor(
                        ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.selected));
            } else {
                viewHolder.nameText.setTextColor(
                        ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.unselected));
            }

            viewHolder.nameText.setText(displayText);
            // The row tap and the delete icon each get a listener that holds the view holder, from
            // which the adapter and fragment can be reached.
            viewHolder.itemView.setOnClickListener(new ItemSelectClickListener(viewHolder, 2));
            viewHolder.closeButton.setOnClickListener(
                    new WatermarkItemClickListener(viewHolder, 2));
        }

        /**
         * Holds the entry text and its delete icon. The adapter reference gives listeners that
         * only hold the view holder a way to reach the adapter's lists and selection.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView closeButton;
            public final ItemAdapter adapter = ItemAdapter.this;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.nameText = itemView.findViewById(
                        com.elveren.datetimestamp.R.id.txt_subject);
                this.closeButton = itemView.findViewById(R.id.img_close_sub);
            }
        }

        /**
         * Lets code holding only the adapter reach the fragment's state and callbacks.
         */
        public final WatermarkEditFragment3 fragment = WatermarkEditFragment3.this;

        /**
         * All four lists start null. The fragment assigns the one matching type right after
         * setAdapter and before the list is first laid out.
         */
        public ItemAdapter(Context context, String type) {
            this.context = context;
            this.listType = type;
        }
    }
}
