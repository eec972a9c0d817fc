/*
 * Fragment that edits watermark template 8: it reads the stored template and per-template
 * preferences, shows them as nine attribute rows, and redraws a watermark preview as the user
 * changes them. Tapping a row opens a bottom sheet for that attribute (subject, logo, name,
 * department, in/out time, date format, location or note), and the settings button opens a
 * four-tab style sheet whose tabs report color, size, position and transparency back through the
 * listener callbacks here. Edits are held in fields and in the loaded WaterMark9 until
 * onBackPressedAction writes them all on a worker thread and sets the activity result. After that,
 * the activity finishes at once or waits up to seven seconds for an interstitial ad. A location
 * broadcast registered in onCreate and removed in onDestroy updates the Location row while
 * automatic location is in use.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import receivers.ReceiverCompat;
import tasks.TaskRunner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import app.binding.FragmentTemplateBinding;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import config.ConfigStore;
import app.crop.CropDialogFragment;
import dialogs.LoadingDialog;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnPositionChangeListener;
import listeners.OnSizeChangeListener;
import settings.AppSettings;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.CallbackHandler;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.ui.activities.ActionClickListener;
import com.elveren.datetimestamp.ui.activities.DeferredActionRunnable;
import com.elveren.datetimestamp.ui.activities.ItemActionClickListener;
import com.elveren.datetimestamp.ui.activities.LogoSheetRunnable;
import com.elveren.datetimestamp.ui.activities.TemplateRunnable;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkEditFragment6 extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, OnPositionChangeListener, ActionListener, OnSizeChangeListener, ItemClickListener, CropDialogFragment.CropCallback, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    public static ConfigStore sharedCallback;
    /**
     * Context captured in onAttach; every preference read and write, layout inflation and dialog
     * in this fragment goes through it, so it is usable only from onAttach onward.
     */
    public Context context8;
    /** The same context as context8, under the name the sheet listeners read. */
    public Context appContext;
    public PreviewSizeUtils sizeHelper;
    public BitmapHelper imageHelper;
    public ImageFileUtils imageLoader;
    public AppSettings preferenceHelper;
    public ViewUtils dimensionHelper;
    public RelativeLayout previewLayout;
    /**
     * Opacity applied to contentPanel. It starts fully opaque, is replaced by the stored
     * transparency in onViewCreated and by every onOpacityChanged call, and is reapplied by the
     * size and color callbacks after they request a redraw.
     */
    public float currentAlpha = 1.0f;

    // keeps track of which attribute is being edited
    public String currentType = "subject";
    /**
     * Working indices for the editor. dateFormatIndex selects an entry of the template's date
     * format list and is what the date sheet updates. locationMode 0 selects automatic location,
     * which decides both the Location row value and whether the location broadcast may change it.
     */
    public int colorIndex, fontSizeIndex, positionIndex, transparencyIndex, watermarkPosition, savedWatermarkPosition, dateFormatIndex,
            pendingValue = 0, locationMode;
    public LogoAdapter logoAdapter;
    public AttrAdapter itemAdapter;
    /**
     * Template model loaded under key 8. Its subject, name, department, note and custom-location
     * lists feed both the row values and the history lists in the sheets, and the whole object is
     * saved back in onBackPressedAction.
     */
    public WaterMark9 watermarkData;
    public JsonHelper jsonHelper;
    /**
     * Values committed from the text sheets. onBackPressedAction compares each one with the stored
     * preference to decide whether anything changed, then stores it.
     */
    public String savedSubject, savedNote, fontName, locationText, savedLocation,
            savedName, addressText, savedDepartment, savedAddress;
    /**
     * savedAlpha is the transparency read at start-up; alphaValue starts as a copy of it.
     */
    public float savedAlpha, alphaValue;
    public Uri photoUri;
    public WaterMarkView logoItem;
    /**
     * Timer and ad used only by the back-press flow; onDestroyView and finishWithAd cancel the
     * timer and drop the ad reference.
     */
    public CountDownTimer adCountDownTimer;
    public InterstitialAd interstitialAd;
    public Bitmap selectedBitmap = null;
    public boolean photoPicked;
    /**
     * Style sheet dialog built once in onViewCreated and reused each time the settings button
     * opens it.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Set to true when an attribute sheet opens; onItemClick ignores history taps while it is
     * false.
     */
    public boolean sheetOpen;
    /**
     * Edit fields of the most recently opened sheet of each kind, kept so onItemClick can fill
     * them. The name and department sheets both store their field in nameEdit.
     */
    public AppCompatEditText subjectEdit, nameEdit, locationEdit, noteEdit;
    /**
     * Decides the activity result in onBackPressedAction: true gives RESULT_OK (-1), false gives
     * RESULT_CANCELED (0). It is set by the style callbacks, by onItemToggled and by the save
     * comparisons.
     */
    public boolean settingsChanged = false;
    public ExecutorService saveExecutor;
    /**
     * Style tab fragments in the same order as the tabs: color, size, position, transparency.
     */
    public ArrayList<Fragment> fragmentTabs;
    public TemplatePagerAdapter tabPagerAdapter;
    public ImageView previewImageView;
    public View bottomTextSheetView;
    public int savedDateFormatIndex;
    /**
     * The text size and position last committed from the style sheet; closing the sheet puts them
     * back into its tabs.
     */
    public int savedPositionIndex, savedColorIndex;
    public Bitmap logoBitmap;

    /**
     * Stops what the back-press flow may still have running. Cancelling the timer keeps its
     * callbacks from showing an ad or finishing the activity after the view is gone. The loading
     * dialog is dismissed because the timer callbacks that would otherwise close it will no longer
     * fire.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // cancel ad timers and dismiss dialogs
        if (adCountDownTimer != null) adCountDownTimer.cancel();
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Restores the template's state into fields, builds the attribute rows and wires the style
     * sheet. It relies on binding having been inflated in onCreate and on context8 having been set
     * in onAttach.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // LOAD DATA
        watermarkData = (WaterMark9) JsonHelper.loadWatermark(context8, 8);
        savedSubject = (PreferenceUtility.getSubjectName(context8, 8));
        savedNote = (PreferenceUtility.getNoteText(context8, 8));
        dateFormatIndex = (PreferenceUtility.getDatePosition(context8));
        savedLocation = (PreferenceUtility.getLocationName(context8, 8));
        AppSettings.locationType = locationMode = PreferenceUtility.getLocationType(context8);
        savedName = (PreferenceUtility.getNamesName(context8, 8));
        // A stored "-" means no name, so the name value becomes empty instead.
        if (savedName.equals("-")) savedName = "";
        savedDepartment = PreferenceUtility.getDepartmentName(context8, 8);
        watermarkPosition = (PreferenceUtility.getWatermarkPosition(context8));
        savedWatermarkPosition = (PreferenceUtility.getWatermarkPosition(context8));
        positionIndex = (PreferenceUtility.getTempSize(context8));
        transparencyIndex = (PreferenceUtility.getTempSize(context8));
        fontName = PreferenceUtility.getTempColor(context8);
        colorIndex = (PreferenceUtility.getWatermarkColorPosition(context8));
        savedAlpha = PreferenceUtility.getWatermarkTransparency(context8);
        alphaValue = savedAlpha;

        // The stored transparency is applied before any redraw is posted, so the first preview
        // already uses it.
        binding.contentPanel.setAlpha(savedAlpha);
        currentAlpha = savedAlpha;
        savedDateFormatIndex = savedWatermarkPosition;
        // Snapshot of the committed style values, which the style sheet's close button uses to
        // restore its tabs.
        savedPositionIndex = positionIndex;
        savedColorIndex = colorIndex;
        // The time format must be read before the rows are built, because the In Time row's
        // pattern depends on it.
        AppSettings.timeFormat = PreferenceUtility.getTimeFormat(context8);

        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
        LinearLayoutManager layoutManageritemList = new LinearLayoutManager(context8, 1, false);
        binding.itemList.setLayoutManager(layoutManageritemList);

        // Stored enabled flags for template 8. Indexes 1 to 5 and 8 are read, so the list must
        // hold at least nine entries. Rows 0, 6 and 7 ignore it and are always enabled and
        // mandatory.
        ArrayList<ItemModel> itemVisible = PreferenceUtility.getItemsStatus(context8, 8);

        // Rows are added in a fixed order, and that position is the index used by onItemClicked,
        // onItemToggled and the location receiver: 0 subject, 1 logo, 2 name, 3 department, 4 in
        // time, 5 out time, 6 date format, 7 location, 8 note. departmentIconIds must therefore
        // supply at least nine icons.
        itemModels = new ArrayList<>();
        int i;
        ItemModel itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(departmentIconIds[0]);
        itemModel.setTitle(watermarkData.getSubjectData().getSubjectTitle());
        String subjectString = null;
        // The last entry flagged as selected wins, and the value stays null when none is flagged.
        // For example, with A selected and B selected, the row shows B. The name, department and
        // note loops below follow the same rule.
        for (i = 0; i < watermarkData.getSubjectData().getSubjectsList().size(); i++) {
            if (watermarkData.getSubjectData().getSubjectsList().get(i).isSelected()) {
                subjectString = watermarkData.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        itemModel.setValue(subjectString);
        itemModels.add(itemModel);

        ItemModel itemModel1 = new ItemModel();
        // The logo row is marked as an image row and gets no text value.
        itemModel1.setImage(true);
        itemModel1.setEnabled(itemVisible.get(1).isEnabled());
        itemModel1.setMandatory(false);
        itemModel1.setIcon_image(departmentIconIds[1]);
        itemModel1.setTitle("Logo");
        itemModels.add(itemModel1);

        ItemModel itemModel2 = new ItemModel();
        itemModel2.setEnabled(itemVisible.get(2).isEnabled());
        itemModel2.setMandatory(false);
        itemModel2.setIcon_image(departmentIconIds[2]);
        itemModel2.setTitle("Name");
        String nameString = null;
        for (i = 0; i < watermarkData.getNameData().getNameList().size(); i++) {
            if (watermarkData.getNameData().getNameList().get(i).isSelected()) {
                nameString = watermarkData.getNameData().getNameList().get(i).getNameStr();

            }
        }
        itemModel2.setValue(nameString);
        itemModels.add(itemModel2);

        ItemModel itemModel3 = new ItemModel();
        itemModel3.setEnabled(itemVisible.get(3).isEnabled());
        itemModel3.setMandatory(false);
        itemModel3.setIcon_image(departmentIconIds[3]);
        itemModel3.setTitle("Department");
        String departmentString = null;
        for (i = 0; i < watermarkData.getDepartmentData().getDepartmentList().size(); i++) {
            if (watermarkData.getDepartmentData().getDepartmentList().get(i).isSelected()) {
                departmentString = watermarkData.getDepartmentData().getDepartmentList().get(i).getDepartmentStr();
            }
        }
        itemModel3.setValue(departmentString);
        itemModels.add(itemModel3);


        ItemModel itemTime = new ItemModel();
        itemTime.setEnabled(itemVisible.get(4).isEnabled());
        itemTime.setMandatory(false);

        itemTime.setIcon_image(departmentIconIds[4]);
        itemTime.setTitle("In Time");
        // A 12-hour setting gives the pattern with hour 01–12 and an am/pm marker; any other value
        // gives the 00–23 hour pattern.
        String tString = AppSettings.timeFormat == 12 ? "hh:mm a" : "HH:mm";
        String formatInDate = WaterMarkView.formatCurrentTime(tString);
        itemTime.setValue(formatInDate);
        itemModels.add(itemTime);

        ItemModel itemModelOut = new ItemModel();

        itemModelOut.setEnabled(itemVisible.get(5).isEnabled());
        itemModelOut.setIcon_image(departmentIconIds[5]);
        itemModelOut.setMandatory(false);
        itemModelOut.setTitle("Out Time");
        // The Out Time row shows the string stored in the template as it is, without formatting it
        // here.
        String saved = watermarkData.getTimeFormatDataOut().getTimeFormatValue();
        itemModelOut.setValue(saved);
        itemModels.add(itemModelOut);


        ItemModel itemModel4 = new ItemModel();
        itemModel4.setEnabled(true);
        itemModel4.setMandatory(true);
        itemModel4.setIcon_image(departmentIconIds[6]);
        itemModel4.setTitle("Date Format");
        // dateFormatIndex must be a valid index into the template's date format list, or get
        // throws before the row exists.
        String dateFormatString = watermarkData.getDateFormatData().getDateFormatsList().get(dateFormatIndex).formatStr;
        String formatText = WaterMarkView.formatCurrentTime(dateFormatString);
        itemModel4.setValue(formatText);
        itemModels.add(itemModel4);

        ItemModel itemModel5 = new ItemModel();
        itemModel5.setEnabled(true);
        itemModel5.setMandatory(true);
        itemModel5.setIcon_image(departmentIconIds[7]);
        itemModel5.setTitle("Location");
        // In mode 0 the automatic location is shown. Otherwise the last selected custom location
        // is used, with a fallback to the automatic one when the result is "" or "-". Because "-"
        // is also the starting value, having no selected entry falls back the same way.
        if (AppSettings.locationType == 0) {
            itemModel5.setValue(PreferenceUtility.getAutoLocation(context8));
        } else {
            String string = "-";
            for (i = 0; i < watermarkData.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermarkData.getLocationData().getCustomLocationItems().get(i).isSelected())
                    string = watermarkData.getLocationData().getCustomLocationItems().get(i).getLocationStr();
            }
            itemModel5.setValue(("".equals(string) || "-".equals(string)) ? PreferenceUtility.getAutoLocation(context8) : string);
        }

        itemModels.add(itemModel5);

        ItemModel itemModel6 = new ItemModel();
        itemModel6.setEnabled(itemVisible.get(8).isEnabled());
        itemModel6.setMandatory(false);
        itemModel6.setIcon_image(departmentIconIds[8]);
        itemModel6.setTitle(watermarkData.getNoteData().getNoteTitle());
        String valueString = null;
        if (watermarkData.getNoteData().getNoteList().size() > 0)
            for (i = 0; i < watermarkData.getNoteData().getNoteList().size(); i++) {
                if (watermarkData.getNoteData().getNoteList().get(i).isSelected()) {
                    valueString = watermarkData.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        itemModel6.setValue(valueString);
        itemModels.add(itemModel6);
        // The fragment is both listeners of the row adapter: row taps reach onItemClicked and
        // switch changes reach onItemToggled, each with the row index.
        itemAdapter = new AttrAdapter(context8, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);

        // PREPARE PREVIEW AND ADAPTERS
        ArrayList<LogoUri> logoList = logoModel.getLogoList();
        // The redraw is posted, so it runs after onViewCreated returns, once the rows and adapters
        // below exist.
        refreshPreview();
        logoAdapter = new LogoAdapter(context8, logoList);
        logoAdapter.callback = this;
        binding.closeButton.setOnClickListener(new ActionClickListener(4, this));
        bottomSheet = new BottomSheetDialog(context8, R.style.BottomSheetDialogThemeD);
        bottomTextSheetView = LayoutInflater.from(context8).inflate(R.layout.bottom_sheet_text_parent, null);
        // The visibility control of the shared sheet layout is hidden in this style sheet.
        bottomTextSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayout = bottomTextSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager = bottomTextSheetView.findViewById(R.id.viewPagerText);
        TabLayout.Tab colorTabsheet = tabLayout.newTab();
        TabLayout.Tab sizeTabsheet = tabLayout.newTab();
        TabLayout.Tab positionTabsheet = tabLayout.newTab();
        TabLayout.Tab transparencyTabsheet = tabLayout.newTab();

        colorTabsheet.setText(R.string.color);
        tabLayout.addTab(colorTabsheet);
        sizeTabsheet.setText(R.string.size);
        tabLayout.addTab(sizeTabsheet);
        positionTabsheet.setText(R.string.position);
        tabLayout.addTab(positionTabsheet);
        transparencyTabsheet.setText(R.string.transparency);
        tabLayout.addTab(transparencyTabsheet);
        fragmentTabs = new ArrayList<>();

        // Fragment order must match the tab order above, because a pager page index and its tab
        // index are treated as the same thing.
        ColorsFragment colorFragment = ColorsFragment.newInstance(this);

        fragmentTabs.add(colorFragment);


        TextStyleFragment fontSize = TextStyleFragment.newInstance(this);
        fragmentTabs.add(fontSize);

        PositionFragment positionFragment = PositionFragment.newInstance(this);

        fragmentTabs.add(positionFragment);
        OpacityFragment tweenFragment = OpacityFragment.newInstance(this);
        fragmentTabs.add(tweenFragment);
        tabPagerAdapter = new TemplatePagerAdapter(requireActivity());
        tabPagerAdapter.fragments = fragmentTabs;

        // When the TabLayout's first child is a ViewGroup, it is treated as the row of tab views.
        // Minimum width and side padding are removed, and pixel margins pull neighbours together.
        // With four tabs: tab 0 end -16; tab 1 start -16, end -16; tab 2 start -16, end 16; tab 3
        // start 0, end 16.
        View childView = tabLayout.getChildAt(0);
        if (childView instanceof ViewGroup) {
            ViewGroup childTabViewGroup = (ViewGroup) childView;
            int numTabs = childTabViewGroup.getChildCount();
            for (int j = 0; j < numTabs; j++) {
                View tabView = childTabViewGroup.getChildAt(j);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutMarginParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (j == 0) {
                        layoutMarginParams.setMarginStart(0);
                        layoutMarginParams.setMarginEnd(-16);
                    } else if (j == numTabs - 1) {
                        layoutMarginParams.setMarginStart(0);
                        layoutMarginParams.setMarginEnd(16);
                    } else {
                        layoutMarginParams.setMarginStart(-16);
                        if (j == numTabs - 2) {
                            layoutMarginParams.setMarginEnd(16);
                        } else {
                            layoutMarginParams.setMarginEnd(-16);
                        }
                    }
                }
            }
            // The margins were changed on the existing params objects without calling
            // setLayoutParams, so a new layout pass must be requested for them to apply.
            tabLayout.requestLayout();
        }
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // An offscreen limit of 2 keeps the neighbouring tab pages created, so with four tabs
        // switching rarely recreates a page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabPagerAdapter);
        // The tab listener gets the pager and the page callback gets the tab layout, linking tab
        // selection and paging in both directions.
        tabLayout.addOnTabSelectedListener(new PagerTabListener2(viewPager));
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener2(tabLayout));
        ImageView closeBottomSheet = bottomTextSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView saveBottomSheet = bottomTextSheetView.findViewById(R.id.img_save_final);
        // The close and save buttons of the style sheet each get a listener holding this fragment.
        closeBottomSheet.setOnClickListener(new OpacityResetClickListener(this));
        saveBottomSheet.setOnClickListener(new ResetClickAction(this));
        binding.settingsButton.setOnClickListener(new SheetShowAction(this));
    }

    /**
     * Records the picked logo URI and sets photoPicked before loading. The URI string is used as a
     * file path, and the bitmap is scaled against 150 dp in pixels and shown in previewImageView
     * via Glide. Any failure is only logged, and photoUri and photoPicked stay set.
     */
    @Override
    public final void onLogoSelected(Uri uri) {
        photoUri = uri;
        try {
            photoPicked = true;
            String imagePath = uri.toString();
            File file2 = new File(imagePath);
            Uri uri2 = Uri.fromFile(file2);
            Bitmap bitmap = ImageFileUtils.loadBitmap(context8, uri2);
            bitmap = BitmapHelper.resize(bitmap, dimensionHelper.dpToPx(150));
            com.bumptech.glide.Glide.with(context8).load(bitmap).into(previewImageView);
        } catch (Exception exception) {
            Log.e("TAG_ERROR", "ERROE::   onBindViewHolder:9:   " + exception.getMessage());

        }

    }

    /**
     * Opens the editor for the tapped row index. Every tap, whatever the index, also schedules
     * DeferredActionRunnable one second later on the main thread. Indexes outside 0–8 do nothing
     * beyond that.
     */
    @Override
    public final void onItemClicked(int index18) {
        int num;
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(2, this), 1000);
        switch (index18) {
            case 0: {
                View subjectSheetView = LayoutInflater.from(context8).
                        inflate(R.layout.bottomsheet_subject, null);
                BottomSheetDialog bottomSheetDialogSub = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialogSub.setContentView(subjectSheetView);
                bottomSheetDialogSub.show();
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skip-collapsed set, dragging
                // down from expanded hides the sheet instead of stopping at the collapsed height.
                bottomSheetDialogSub.getBehavior().setState(3);
                bottomSheetDialogSub.getBehavior().setSkipCollapsed(true);
                // sheetOpen and currentType are set before the adapter is built, because
                // ItemAdapter picks its list by currentType and onItemClick routes taps by the
                // same key.
                sheetOpen = true;
                currentType = "subject";
                ImageView saveBtn = subjectSheetView.findViewById(R.id.img_save_final);
                AppCompatEditText subTitle = subjectSheetView.findViewById(R.id.edt_subject_title);
                subjectEdit = subTitle;
                RecyclerView recyclerViewSub = subjectSheetView.findViewById(R.id.rv_subject_list);
                DividerItemDecoration decorationsub = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                decorationsub.setDrawable(ContextCompat.getDrawable(context8, R.drawable.item_divider));
                recyclerViewSub.addItemDecoration(decorationsub);
                recyclerViewSub.setLayoutManager(new LinearLayoutManager(context8, 1, false));
                ImageView clearText = subjectSheetView.findViewById(R.id.clear_text);
                ImageView closeSheet = subjectSheetView.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark9.SubjectData.SubjectItem> subjectList = watermarkData.getSubjectData().getSubjectsList();

                // Blank entries are removed, iterating backwards so each removal only shifts
                // entries already visited. For example, ["A", "", "B"] loses index 1 and becomes
                // ["A", "B"]. This edits the list the template getter returned.
                for (int i = subjectList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(subjectList.get(i).getSubjectStr())) {
                        subjectList.remove(i);
                    }
                }
                // The field is prefilled only when the history is non-empty and a saved subject
                // exists. A saved subject with an empty history therefore opens blank.
                subTitle.setText(
                        subjectList.size() > 0 &&
                                !TextUtils.isEmpty(savedSubject) ? savedSubject : "");

                closeSheet.setOnClickListener(new NameOrSubjectSaveListener(this, bottomSheetDialogSub, 1));
                clearText.setOnClickListener(new ClearEditListener(subTitle, 3));
                // The highlighted row is the last index whose text equals the saved value, or 0
                // when none matches. With ["A", "B"] and saved "B", index 1 is highlighted. The
                // name, department, location and note sheets use the same rule.
                int selectedPos = 0;
                ItemAdapter adapter = new ItemAdapter(context8, currentType);
                recyclerViewSub.setAdapter(adapter);
                if (subjectList.size() > 0) {
                    for (num = 0; num < subjectList.size(); num++) {
                        if (savedSubject.equals(subjectList.get(num).getSubjectStr())) {
                            selectedPos = num;
                        }
                    }
                    adapter.subjectList = subjectList;
                    adapter.selectedPosition = selectedPos;
                    adapter.notifyItemChanged(selectedPos);
                } else {
                    adapter.subjectList = new ArrayList<>();
                    adapter.selectedPosition = selectedPos;
                    adapter.notifyItemChanged(selectedPos);
                }
                adapter.itemListener = this;

                // The save listener gets the edit field and the dialog so it can read the text and
                // close the sheet.
                saveBtn.setOnClickListener(new SaveDialogClickListener(this, subTitle, bottomSheetDialogSub, 2));
                return;
            }
            case 1:
                // The logo editor is started through TaskRunner with LogoSheetRunnable instead of
                // being built inline.
                TaskRunner.run(new LogoSheetRunnable(2, this));
                return;
            case 2: {
                // The name and department sheets share the bottomsheet_name layout; the hint,
                // title and list label texts are set per attribute after inflation.
                View nameSheetView = LayoutInflater.from(context8).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog bottomSheetDialogName = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialogName.setContentView(nameSheetView);

                bottomSheetDialogName.show();
                bottomSheetDialogName.getBehavior().setState(3);
                bottomSheetDialogName.getBehavior().setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "name";
                RecyclerView recyclerViewNames;
                TextView headerText;
                TextView textView;
                ImageView saveBtnName = nameSheetView.findViewById(R.id.img_save_final);
                AppCompatEditText namesTitle = nameSheetView.findViewById(R.id.edt_subject_title);
                nameEdit = namesTitle;
                recyclerViewNames = nameSheetView.findViewById(R.id.rv_subject_list);
                DividerItemDecoration decorationnames = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                decorationnames.setDrawable(ContextCompat.getDrawable(context8, R.drawable.item_divider));
                recyclerViewNames.addItemDecoration(decorationnames);
                recyclerViewNames.setLayoutManager(new LinearLayoutManager(context8, 1, false));
                headerText = (TextView) nameSheetView.findViewById(R.id.txt_hint);
                textView = (TextView) nameSheetView.findViewById(R.id.txt_title);

                TextView listLabelText = nameSheetView.findViewById(R.id.txt_recent_name);

                ImageView clearText = nameSheetView.findViewById(R.id.clear_text);
                ImageView closeSheet = nameSheetView.findViewById(R.id.img_close_sheet);

                int selectedPos = 0;
                ArrayList<WaterMark9.NameData.NameItem> namesList = watermarkData.getNameData().getNameList();

                for (int i = namesList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(namesList.get(i).getNameStr())) {
                        namesList.remove(i);
                    }
                }
                namesTitle.setText(
                        namesList.size() > 0 &&
                                !TextUtils.isEmpty(savedName) ? savedName : "");


                headerText.setText(context8.getResources().getString(R.string.name));
                textView.setText(context8.getResources().getString(R.string.name));

                listLabelText.setText(context8.getResources().getString(R.string.recent_used_name));

                ItemAdapter adapterName = new ItemAdapter(context8, currentType);
                recyclerViewNames.setAdapter(adapterName);
                if (namesList.size() > 0) {

                    for (num = 0; num < namesList.size(); num++) {
                        if (savedName.equals(namesList.get(num).getNameStr())) {
                            selectedPos = num;
                        }
                    }
                    adapterName.nameList = namesList;
                    adapterName.selectedPosition = selectedPos;
                    adapterName.notifyItemChanged(selectedPos);
                } else {
                    adapterName.nameList = new ArrayList<>();
                    adapterName.selectedPosition = selectedPos;
                    adapterName.notifyItemChanged(selectedPos);
                }
                adapterName.itemListener = this;
                closeSheet.setOnClickListener(new WatermarkSheetClickListener(this, bottomSheetDialogName, 4));
                clearText.setOnClickListener(new ClearTextClickListener3(4, namesTitle));
                saveBtnName.setOnClickListener(new NameInputConfirmListener(this, namesTitle, bottomSheetDialogName));
                return;
            }

            case 3: {
                View departmentSheetView = LayoutInflater.from(context8).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog bottomSheetDialogDepartments = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialogDepartments.setContentView(departmentSheetView);
                bottomSheetDialogDepartments.show();
                bottomSheetDialogDepartments.getBehavior().setState(3);
                bottomSheetDialogDepartments.getBehavior().setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "department";
                RecyclerView recyclerViewDepartments;
                ImageView saveBtnDepartments = departmentSheetView.findViewById(R.id.img_save_final);
                AppCompatEditText departmentTitle = departmentSheetView.findViewById(R.id.edt_subject_title);
                // The department field is also stored in nameEdit, which is why onItemClick sends
                // both "name" and "department" taps to that field.
                nameEdit = departmentTitle;
                recyclerViewDepartments = departmentSheetView.findViewById(R.id.rv_subject_list);
                DividerItemDecoration decorationDepartments = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                decorationDepartments.setDrawable(ContextCompat.getDrawable(context8, R.drawable.item_divider));
                recyclerViewDepartments.addItemDecoration(decorationDepartments);
                recyclerViewDepartments.setLayoutManager(new LinearLayoutManager(context8, 1, false));
                TextView hintText;
                TextView listTitle;
                hintText = (TextView) departmentSheetView.findViewById(R.id.txt_hint);
                listTitle = (TextView) departmentSheetView.findViewById(R.id.txt_title);
                TextView departmentListLabel = departmentSheetView.findViewById(R.id.txt_recent_name);

                ImageView clearText = departmentSheetView.findViewById(R.id.clear_text);
                ImageView closeSheet = departmentSheetView.findViewById(R.id.img_close_sheet);
                int selectedPos = 0;
                ArrayList<WaterMark9.DepartmentData.DepartmentItem> departmentList = watermarkData.getDepartmentData().getDepartmentList();

                for (int i = departmentList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(departmentList.get(i).getDepartmentStr())) {
                        departmentList.remove(i);
                    }
                }
                departmentTitle.setText(
                        departmentList.size() > 0 &&
                                !TextUtils.isEmpty(savedDepartment) ? savedDepartment : "");


                hintText.setText(context8.getResources().getString(R.string.department));
                listTitle.setText(context8.getResources().getString(R.string.department));

                departmentListLabel.setText(context8.getResources().getString(R.string.recent_used_department));

                ItemAdapter adapterDepartment = new ItemAdapter(context8, currentType);
                recyclerViewDepartments.setAdapter(adapterDepartment);
                if (departmentList.size() > 0) {
                    for (int i = 0; i < departmentList.size(); i++) {
                        if (savedDepartment.equals(departmentList.get(i).getDepartmentStr())) {
                            selectedPos = i;
                        }
                    }
                    adapterDepartment.departmentList = departmentList;
                    adapterDepartment.selectedPosition = selectedPos;
                    adapterDepartment.notifyItemChanged(selectedPos);
                } else {
                    adapterDepartment.departmentList = new ArrayList<>();
                    adapterDepartment.selectedPosition = selectedPos;
                    adapterDepartment.notifyItemChanged(selectedPos);
                }
                adapterDepartment.itemListener = this;

                closeSheet.setOnClickListener(new SubjectDepartmentSaveListener(this, bottomSheetDialogDepartments, 1));
                clearText.setOnClickListener(new ClearEditListener(departmentTitle, 1));
                saveBtnDepartments.setOnClickListener(new InputConfirmListener(this, departmentTitle, bottomSheetDialogDepartments, 1));
                return;
            }

            case 4:
                // In Time and Out Time share one time-format sheet; the row index is passed along
                // as saveIndex.
                showTimeFormatSheet(4);
                return;

            case 5:
                showTimeFormatSheet(5);
                return;

            case 6: {
                // loadDateFormats must fill dateFormats before the adapter receives the list and
                // the current index. This sheet leaves sheetOpen and currentType alone, because
                // its list is not a history list routed through onItemClick.
                loadDateFormats();
                View dateSheetView = LayoutInflater.from(context8).
                        inflate(R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialog2.setContentView(dateSheetView);
                bottomSheetDialog2.show();
                bottomSheetDialog2.getBehavior().setState(3);
                bottomSheetDialog2.getBehavior().setSkipCollapsed(true);

                RecyclerView dateRecyclerView = dateSheetView.findViewById(R.id.rv_formats);
                ImageView saveBtn2 = dateSheetView.findViewById(R.id.img_save_final);
                ImageView closeSheet = dateSheetView.findViewById(R.id.img_close_sheet);
                dateRecyclerView.setHasFixedSize(true);
                LinearLayoutManager itemsLayoutManager = new LinearLayoutManager(context8, 1, false);
                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                Drawable verticalDivider2 = ContextCompat.getDrawable(context8, R.drawable.item_divider);
                dividerItemDecoration2.setDrawable(verticalDivider2);
                dateRecyclerView.addItemDecoration(dividerItemDecoration2);
                dateRecyclerView.setLayoutManager(itemsLayoutManager);
                DateFormatAdapter adapter2 = new DateFormatAdapter(context8);
                adapter2.callback = this;
                // The adapter reports a choice through onPositionSelected, which only updates
                // dateFormatIndex; the value is stored on back press.
                adapter2.setFormats(dateFormats, dateFormatIndex);
                dateRecyclerView.setAdapter(adapter2);
                closeSheet.setOnClickListener(new DismissClickListener(bottomSheetDialog2, 1));

                bottomSheetDialog2.setOnDismissListener(new ModeDismissListener(this, 4));
                saveBtn2.setOnClickListener(new OptionSelectClickListener(this, bottomSheetDialog2, 2));
                return;
            }

            case 7: {
                View locationSheetView = LayoutInflater.from(context8).inflate(R.layout.bottom_sheet_location, null);
                BottomSheetDialog bottomSheetDialogLocation = new BottomSheetDialog(context8, R.style.LocationSheetDialogTheme);
                bottomSheetDialogLocation.setContentView(locationSheetView);
                bottomSheetDialogLocation.show();
                bottomSheetDialogLocation.getBehavior().setState(3);
                bottomSheetDialogLocation.getBehavior().setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "location";
                // Tab 0 is the custom-location tab and tab 1 is the automatic one, matching the
                // locationMode values used below.
                TabLayout locationTabsheet = locationSheetView.findViewById(R.id.tabLayoutLocation);
                ImageView placeBtnLocation = locationSheetView.findViewById(R.id.img_save_final);
                ImageView closeSheetLocation = locationSheetView.findViewById(R.id.img_close_sheet);
                locationEdit = (AppCompatEditText) locationSheetView.findViewById(R.id.edt_location_title);
                AppCompatImageView clearText = locationSheetView.findViewById(R.id.clear_text);
                TextView automaticLocationText = locationSheetView.findViewById(R.id.txt_automatic_location);
                automaticLocationText.setText(PreferenceUtility.getAutoLocation(context8));
                RecyclerView recyclerViewLocations;
                int selectedPos = 0;
                recyclerViewLocations = locationSheetView.findViewById(R.id.rv_location_list);
                DividerItemDecoration decorationlocations = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                decorationlocations.setDrawable(ContextCompat.getDrawable(context8, R.drawable.item_divider));
                recyclerViewLocations.addItemDecoration(decorationlocations);
                recyclerViewLocations.setLayoutManager(new LinearLayoutManager(context8, 1, false));
                TabLayout.Tab customTab = locationTabsheet.newTab();
                TabLayout.Tab autoTab = locationTabsheet.newTab();
                customTab.setText(R.string.custom_location);
                locationTabsheet.addTab(customTab);
                autoTab.setText(R.string.automatic_location);
                locationTabsheet.addTab(autoTab);

                locationTabsheet.addOnTabSelectedListener(new TabVisibilityListener(this, locationSheetView));

                // Mode 0 opens the automatic tab and shows the ll_pager2 panel, while any other
                // mode opens the custom tab with ll_pager. The panels are also switched directly
                // here, not only through the tab listener.
                if (locationMode == 0) {
                    locationTabsheet.selectTab(locationTabsheet.getTabAt(1), true);
                    locationSheetView.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                    locationSheetView.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
                } else {
                    locationTabsheet.selectTab(locationTabsheet.getTabAt(0), true);
                    locationSheetView.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                    locationSheetView.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
                }

                ArrayList<LocationData.CustomLocationItem> locationList = watermarkData.getLocationData().getCustomLocationItems();

                for (int i = locationList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(locationList.get(i).getLocationStr())) {
                        locationList.remove(i);
                    }
                }
                locationEdit.setText(
                        locationList.size() > 0 &&
                                !TextUtils.isEmpty(savedLocation) ? savedLocation : "");

                ItemAdapter adapterLocation = new ItemAdapter(context8, currentType);
                recyclerViewLocations.setAdapter(adapterLocation);
                if (locationList.size() > 0) {
                    // Locations found
                    for (num = 0; num < locationList.size(); num++) {
                        if (savedLocation.equals(locationList.get(num).getLocationStr())) {
                            selectedPos = num;
                        }
                    }
                    adapterLocation.locationList = locationList;
                    adapterLocation.selectedPosition = selectedPos;
                    adapterLocation.notifyItemChanged(selectedPos);
                } else {
                    // No locations found
                    adapterLocation.locationList = new ArrayList<>();
                    adapterLocation.selectedPosition = selectedPos;
                    adapterLocation.notifyItemChanged(selectedPos);
                }

                adapterLocation.itemListener = this;


                // The close and place listeners get row index 7 and the location tab layout, so
                // they can tell which tab is active when the sheet closes.
                closeSheetLocation.setOnClickListener(new LocationConfirmClickListener(this, 7, locationTabsheet, bottomSheetDialogLocation, 1));
                clearText.setOnClickListener(new ClearTextClickListener(locationEdit, 4));

                // Dismissing the location sheet by any route also reaches a listener holding this
                // fragment.
                bottomSheetDialogLocation.setOnDismissListener(new DismissSaveListener(this, 2));
                placeBtnLocation.setOnClickListener(new SaveOptionClickListener(7, 2, locationEdit,
                        bottomSheetDialogLocation, locationTabsheet, this));
                return;
            }

            case 8: {
                View noteSheetView = LayoutInflater.from(context8).inflate(R.layout.bottomsheet_note, null);
                BottomSheetDialog bottomSheetDialogNote = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
                bottomSheetDialogNote.setContentView(noteSheetView);

                bottomSheetDialogNote.show();
                bottomSheetDialogNote.getBehavior().setState(3);
                bottomSheetDialogNote.getBehavior().setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "note";
                RecyclerView recyclerView;
                ImageView saveBtnNote = noteSheetView.findViewById(R.id.img_save_final);
                AppCompatEditText baseNote = noteSheetView.findViewById(R.id.edt_note_value);
                noteEdit = baseNote;
                recyclerView = noteSheetView.findViewById(R.id.rv_subject_list);
                DividerItemDecoration decorationNote = new DividerItemDecoration(context8, DividerItemDecoration.VERTICAL);
                decorationNote.setDrawable(ContextCompat.getDrawable(context8, R.drawable.item_divider));
                recyclerView.addItemDecoration(decorationNote);
                recyclerView.setLayoutManager(new LinearLayoutManager(context8, 1, false));
                ImageView clearText = noteSheetView.findViewById(R.id.clear_text_note_value);
                ImageView closeSheet = noteSheetView.findViewById(R.id.img_close_sheet);

                ArrayList<WaterMark9.NoteData.NoteItem> baseNotes = watermarkData.getNoteData().getNoteList();
                int selectedPos = 0;

                for (int i = baseNotes.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(baseNotes.get(i).getNoteStr())) {
                        baseNotes.remove(i);
                    }
                }
                baseNote.setText(
                        baseNotes.size() > 0 &&
                                !TextUtils.isEmpty(savedNote) ? savedNote : "");

                // The note sheet keeps its own edit field in noteEdit, which onItemClick fills for
                // "note" taps.
                closeSheet.setOnClickListener(new SaveItemClickListener(this, bottomSheetDialogNote, 2));
                clearText.setOnClickListener(new ClearTextListener4(baseNote, 1));

                ItemAdapter adapterNote = new ItemAdapter(context8, currentType);
                recyclerView.setAdapter(adapterNote);
                if (baseNotes.size() > 0) {

                    for (num = 0; num < baseNotes.size(); num++) {
                        if (savedNote.equals(baseNotes.get(num).getNoteStr())) {
                            selectedPos = num;
                        }
                    }
                    adapterNote.noteList = baseNotes;
                    adapterNote.selectedPosition = selectedPos;
                    adapterNote.notifyItemChanged(selectedPos);
                } else {
                    adapterNote.noteList = new ArrayList<>();
                    adapterNote.selectedPosition = selectedPos;
                    adapterNote.notifyItemChanged(selectedPos);
                }
                adapterNote.itemListener = this;
                saveBtnNote.setOnClickListener(new ConfirmInputClickListener(this, baseNote, bottomSheetDialogNote, 1));
                return;
            }

            default:
        }
    }

    /**
     * Shows a 12/24-hour chooser with the current AppSettings.timeFormat marked by a visible check
     * icon and the selected text color. Unlike the attribute sheets it is not forced to the
     * expanded state. saveIndex (4 or 5) is handed to the confirm listener so it knows which row
     * it serves.
     */
    public final void showTimeFormatSheet(int saveIndex) {
        View dateSheetView = LayoutInflater.from(context8).
                inflate(R.layout.bottomsheet_timeformat, null);
        BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(context8, R.style.BottomSheetDialogTheme);
        bottomSheetDialog2.setContentView(dateSheetView);
        bottomSheetDialog2.show();

        RelativeLayout timeFormat24 = dateSheetView.findViewById(R.id.rl_time_24);
        RelativeLayout timeFormat12 = dateSheetView.findViewById(R.id.rl_time_12);
        TextView format24Text = dateSheetView.findViewById(R.id.txt_24);
        TextView format12Text = dateSheetView.findViewById(R.id.txt_12);
        ImageView format24Selected = dateSheetView.findViewById(R.id.img_24);
        ImageView format12Selected = dateSheetView.findViewById(R.id.img_12);
        ImageView confirmBtn = dateSheetView.findViewById(R.id.img_save_sheet);
        ImageView closeSheet = dateSheetView.findViewById(R.id.img_close_sheet);
        if (AppSettings.timeFormat == 12) {
            format24Selected.setVisibility(View.GONE);
            format12Selected.setVisibility(View.VISIBLE);
            format24Text.setTextColor(ContextCompat.getColor(context8, R.color.unselected));
            format12Text.setTextColor(ContextCompat.getColor(context8, R.color.selected));

        } else {
            format24Selected.setVisibility(View.VISIBLE);
            format12Selected.setVisibility(View.GONE);
            format24Text.setTextColor(ContextCompat.getColor(context8, R.color.selected));
            format12Text.setTextColor(ContextCompat.getColor(context8, R.color.unselected));
        }

        // Both rows get the two icons and the two labels, so either click can swap which option
        // looks selected.
        timeFormat24.setOnClickListener(new TabColorListener(this, format24Selected, format12Selected, format24Text, format12Text));
        timeFormat12.setOnClickListener(new ToggleTextColorClickListener(this, format24Selected, format12Selected, format24Text, format12Text));

        closeSheet.setOnClickListener(new ToggleClickListener(1, bottomSheetDialog2));

        confirmBtn.setOnClickListener(new TimeFormatClickListener(this, format24Selected, saveIndex, bottomSheetDialog2));
    }

    /**
     * Stores every edit, sets the activity result from settingsChanged, then finishes the activity
     * either at once or after the interstitial flow.
     */
    @Override
    public final void onBackPressedAction() {

        // A new single-thread executor is created on each back press and runs exactly one save
        // task.
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(() -> {
            PreferenceUtility.setTimeFormat(context8, AppSettings.timeFormat);
            // Each comparison runs against the stored value before the matching setter overwrites
            // it, so any difference sets settingsChanged. For example, stored date position 2 and
            // dateFormatIndex 3 set it to true.
            if (PreferenceUtility.getDatePosition(context8) != dateFormatIndex)
                settingsChanged = true;
            PreferenceUtility.setDatePosition(context8, dateFormatIndex);
            if (!PreferenceUtility.getSubjectName(context8, 8).equals(savedSubject))
                settingsChanged = true;
            PreferenceUtility.setSubjectName(8, context8, savedSubject);
            if (!PreferenceUtility.getNoteText(context8, 8).equals(savedNote))
                settingsChanged = true;
            PreferenceUtility.setNoteText(8, context8, savedNote);
            if (!PreferenceUtility.getNamesName(context8, 8).equals(savedName))
                settingsChanged = true;
            PreferenceUtility.setNamesName(8, context8, savedName);
            if (!PreferenceUtility.getDepartmentName(context8, 8).equals(savedDepartment))
                settingsChanged = true;
            PreferenceUtility.setDepartmentName(8, context8, savedDepartment);
            // Row flags are stored without comparison here, because onItemToggled already flagged
            // their changes.
            PreferenceUtility.setItemsStatus(context8, itemModels, 8);
            if (!PreferenceUtility.getLocationName(context8, 8).equals(savedLocation))
                settingsChanged = true;
            PreferenceUtility.setLocationName(8, context8, savedLocation);
            if (PreferenceUtility.getLocationType(context8) != locationMode)
                settingsChanged = true;
            // The in-memory AppSettings copy is updated together with the preference so other
            // readers see the new mode.
            AppSettings.locationType = locationMode;
            PreferenceUtility.setLocationType(context8, locationMode);
            jsonHelper.saveWatermark(context8, 8, watermarkData);

        });
        // shutdown() lets the queued save task run to completion but does not wait for it. The
        // code below waits for it (awaitTermination).
        saveExecutor.shutdown();
        // The result below depends on the comparisons made in the save task, so it is awaited.
        try {
            // Waits at most 10 seconds for the save task. If the wait is interrupted, the
            // interrupt status is restored and the result is still set.
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
        if (settingsChanged) {
            finishWithResult(-1);
        } else {
            finishWithResult(0);
        }
        // The ad path runs only when the network is available and the user is not pro; every other
        // case finishes immediately through finishWithAd.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PreferenceUtility.isPro(getActivity())) {
                LoadingDialog.show(context8, context8.getString(R.string.please_wait));

                // A new ad is requested only when none is held. The result of the load goes to
                // AdHolder, and the timer below watches interstitialAd for it.
                if (interstitialAd == null) {
                    if (getView() != null) {
                        // Views under llMain are enabled again while the ad request is pending.
                        dimensionHelper.setEnabledRecursive(getView().findViewById(R.id.llMain), true);
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(
                            context8, context8.getResources().getString(R.string.interstitial_ad_save_temp), adRequest,
                            new AdHolder(this));
                }
                // Counts down 7 seconds, ticking about once per second. The first tick that finds
                // interstitialAd set cancels the timer, closes the loading dialog and shows the
                // ad. For example, an ad that arrives 2.5 s in is shown at the next tick, about 3
                // s in.
                adCountDownTimer = new CountDownTimer(7000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        Log.i("TAG_Ads", "conitnue....tem 9: onTick: " + millisUntilFinished + "      " + interstitialAd);
                        if (interstitialAd != null) {
                            if (adCountDownTimer != null) adCountDownTimer.cancel();
                            LoadingDialog.dismiss();
                            interstitialAd.show(getActivity());
                        }
                    }

                    // At the end of the 7 seconds the ad is shown if it arrived after the last
                    // tick; otherwise the activity finishes without one.
                    public void onFinish() {
                        Log.i("TAG_Ads", "conitnue....tem 9: on finish: ");
                        if (interstitialAd != null) {
                            if (interstitialAd != null) {
                                if (adCountDownTimer != null) adCountDownTimer.cancel();
                                LoadingDialog.dismiss();
                                interstitialAd.show(getActivity());
                            }
                        } else {
                            finishWithAd();
                        }
                    }
                }.start();

            } else {
                finishWithAd();
            }
        } else {
            finishWithAd();
        }

    }

    /**
     * Runs before onCreate, which needs context8 to register the location receiver, so the context
     * and helper objects are set up here first.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context8 = context;
        this.appContext = context;
        this.imageHelper = new BitmapHelper();
        this.imageLoader = new ImageFileUtils();
        this.preferenceHelper = new AppSettings();
        this.sizeHelper = new PreviewSizeUtils();
        this.dimensionHelper = new ViewUtils();
    }


    /**
     * Gives stampLayout the selected logo, then draws previewLayout off-screen at display size
     * into a bitmap. That bitmap replaces the content of contentPanel, and the preview container
     * is resized to its height.
     */
    public final void applyLogoToWatermark(WaterMarkView stampLayout) {
        logoUris = PreferenceUtility.getLogoModels(context8);
        if (logoUris.size() > 0) {
            try {
                this.logoBitmap = null;
                // The last selected logo entry wins. If none is selected, logoBitmap stays null,
                // the calls that follow throw, and the empty catch leaves stampLayout's logo
                // unchanged.
                for (int j = 0; j < logoUris.size(); j++) {
                    if (logoUris.get(j).isSelected()) {
                        String str = logoUris.get(j).getLogoUri();
                        File f = new File(str);
                        Uri imageUri = Uri.fromFile(f);
                        this.logoBitmap = ImageFileUtils.loadBitmap(context8, imageUri);
                    }
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                this.logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                Bitmap resized = BitmapHelper.resize(this.logoBitmap, dimensionHelper.dpToPx(150));
                stampLayout.setLogo(resized);
            } catch (Exception e) {

            }

        }

        // The cast requires context8 to be an Activity; its display metrics give the size in which
        // previewLayout is measured and laid out.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context8).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        previewLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        previewLayout.measure(displaymetrics.widthPixels, displaymetrics.heightPixels);
        previewLayout.layout(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels);
        previewLayout.buildDrawingCache();

        // The snapshot uses the measured size at 4 bytes per pixel in ARGB_8888. For example, 1080
        // × 400 takes 1,728,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(previewLayout.getMeasuredWidth(), previewLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        previewLayout.draw(canvas);

        CameraHelper cameraPreview = new CameraHelper(context8);
        cameraPreview.setBitmap(bitmap);


        // Earlier snapshots are removed so contentPanel holds only the new one.
        if (binding.contentPanel.getChildCount() > 0) {

            binding.contentPanel.removeAllViews();
        }

        binding.contentPanel.addView(cameraPreview);
        // getLayoutParams is non-null here only because addView gave the view its parent's default
        // params. The cast requires contentPanel to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParamstempCanvas = (RelativeLayout.LayoutParams) cameraPreview.getLayoutParams();
        layoutParamstempCanvas.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The preview container is made exactly tall enough for the snapshot plus contentPanel's
        // vertical padding. For example, a 400 px bitmap with 24 px top and 24 px bottom gives
        // 448.
        int layoutHeight = bitmap.getHeight() + binding.contentPanel.getPaddingTop() + binding.contentPanel.getPaddingBottom();
        layoutParams.height = layoutHeight;
        binding.watermarkPreview.setLayoutParams(layoutParams);
        // stampLayout is centred and given the snapshot's width.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) stampLayout.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.width = bitmap.getWidth();

    }

    /**
     * Stores the size choice in positionIndex and as the temp size. refreshPreview only posts the
     * redraw, so the setAlpha call runs before that redraw happens.
     */
    @Override
    public final void onTextSizeChanged(int i) {
        positionIndex = i;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context8);
        PreferenceUtility.setTempSize(context8, positionIndex);
        // tempConfig is serialized with Gson and stored under the temp key. The opacity, position
        // and color callbacks store the same snapshot.
        Gson gson = new Gson();
        String draftData = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context8, draftData);
        // requireActivity throws IllegalStateException when the fragment is detached; it is caught
        // and printed so the preferences above stay written.
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opacity only changes contentPanel's alpha, so no redraw is requested; the value is stored at
     * once instead of waiting for back press.
     */
    @Override
    public final void onOpacityChanged(float transparency) {
        currentAlpha = transparency;
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context8);
        PreferenceUtility.setWatermarkTransparency(context8, transparency);
        Gson gson = new Gson();
        String draftData = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context8, draftData);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the receiver for the location-updated action. From API 26 registration goes
     * through ReceiverCompat, otherwise directly on context8. The binding is inflated here so
     * onViewCreated can use it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(context8, locationReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context8.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }


    /**
     * Unregisters the receiver registered in onCreate. The two must stay paired, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
        }
        context8.unregisterReceiver(locationReceiver);
    }

    /**
     * Acts only when the new position differs from the stored one. For example, stored 2 and i 2
     * change nothing, while i 3 stores 3, sets both change flags and writes the snapshot.
     */
    @Override
    public final void onPositionChanged(int i, AnchorPosition anchorPosition) {
        watermarkPosition = i;
        if (watermarkPosition != PreferenceUtility.getWatermarkPosition(context8)) {
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(context8);
            PreferenceUtility.setWatermarkPosition(context8, watermarkPosition);
            Gson gson = new Gson();
            String draftData = gson.toJson(tempConfig);
            PreferenceUtility.setTempKey(context8, draftData);
            try {
                requireActivity().setResult(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //-----------callback of cropdialog-----------
    @Override
    public final void onCropped(Bitmap bitmap321) {
        selectedBitmap = bitmap321;
        com.bumptech.glide.Glide.with(context8).load(bitmap321).into(previewImageView);
    }

    /**
     * Called by the date format adapter; it only records the chosen index, which
     * onBackPressedAction stores.
     */
    @Override
    public final void onPositionSelected(int newSize) {
        dateFormatIndex = newSize;
    }

    /**
     * Copies a tapped history entry into the open sheet's edit field. The key is the sheet type
     * the ItemAdapter was built with, and unknown keys are ignored.
     */
    @Override
    public final void onItemClick(String text, String key) {
        if (sheetOpen) {
            switch (key) {
                case "subject":
                    subjectEdit.setText(text);
                    break;
                case "name":
                case "department":
                    nameEdit.setText(text);
                    break;
                case "note":
                    noteEdit.setText(text);
                    break;
                case "location":
                    locationEdit.setText(text);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The parameter fontName shadows the field, so this.fontName is needed to update it. Any color
     * callback flags a change, even if it matches the stored value.
     */
    @Override
    public final void onColorChanged(String fontName, int fontFamilyIndex) {
        settingsChanged = true;
        fontSizeIndex = fontFamilyIndex;
        this.fontName = fontName;

        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.setTempColor(context8, fontName);
        PreferenceUtility.markFirstTimeDone(context8);
        PreferenceUtility.setWatermarkColorPosition(context8, fontSizeIndex);
        Gson gson = new Gson();
        String draftData = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context8, draftData);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onItemToggled(int index, boolean isChecked) {

        // The comparison uses the stored flags for template 8, not the current rows, so toggling a
        // row off and back on sets no flag on its own.
        ArrayList<ItemModel> item = PreferenceUtility.getItemsStatus(context8, 8);

        // This is ORed, not assigned, so a later toggle that matches the stored state keeps a
        // change flagged by an earlier one.
        settingsChanged |= item.get(index).isEnabled() != isChecked;


        // In Time and Out Time are mutually exclusive. A row can be switched on only while the
        // other is off; otherwise it is forced off. For example, with Out Time enabled, turning In
        // Time on leaves it false.
        if (index == 4) {  // In Time
            if (!itemModels.get(5).isEnabled()) {
                itemModels.get(4).setEnabled(isChecked);
            } else {
                itemModels.get(4).setEnabled(false);
            }
        } else if (index == 5) {  // Out Time
            if (!itemModels.get(4).isEnabled()) {
                itemModels.get(5).setEnabled(isChecked);
            } else {
                itemModels.get(5).setEnabled(false);
            }
        } else {
            itemModels.get(index).setEnabled(isChecked);
        }


        // A non-null payload marks this as a partial change, so RecyclerView's default animator
        // can rebind the same holder instead of cross-fading a new one.
        itemAdapter.notifyItemChanged(index, new Object());
        refreshPreview();
    }


    /**
     * Ends the back-press flow: the timer is stopped, the loading dialog closed and the ad
     * dropped, then the host activity is finished.
     */
    public final void finishWithAd() {
        if (adCountDownTimer != null) adCountDownTimer.cancel();
        LoadingDialog.dismiss();
        if (interstitialAd != null) interstitialAd = null;
        getActivity().finish();
    }

    /**
     * Posts the preview redraw to the main looper, so it runs after the current callback returns
     * even on the main thread. Each call posts a separate redraw.
     */
    public final void refreshPreview() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new TemplateRunnable(1, this));
    }


    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. GetContent takes a MIME type string, and its result goes to
     * CallbackHandler.
     */
    public ActivityResultLauncher<String> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackHandler(this));

    /**
     * Updates the Location row (index 7) from the broadcast's "address" extra, but only in
     * automatic mode 0, so a custom location is never overwritten. A missing extra gives a null
     * value.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (locationMode == 0) {

                locationText = intent.getStringExtra("address");
                itemModels.get(7).setValue(locationText);
                itemAdapter.updateItems(itemModels, 7);
                EventUtils.refreshItem(itemAdapter, 7);
                refreshPreview();
            }
        }
    };

    /**
     * History list for one attribute sheet. sheetType chooses which of the five lists is read, and
     * only that list needs to be set. Each sheet in onItemClicked sets exactly the matching one.
     */
    public final class ItemAdapter extends RecyclerView.Adapter {
        public final WatermarkEditFragment6 fragment = WatermarkEditFragment6.this;
        public String sheetType;
        /**
         * Index of the entry drawn in the selected color; the others use the unselected color.
         */
        public int selectedPosition = 0;
        public Context c;
        public ArrayList<WaterMark9.SubjectData.SubjectItem> subjectList;
        public ArrayList<WaterMark9.NameData.NameItem> nameList;
        public ArrayList<WaterMark9.DepartmentData.DepartmentItem> departmentList;
        public ArrayList<WaterMark9.NoteData.NoteItem> noteList;
        public ArrayList<LocationData.CustomLocationItem> locationList;
        public ItemClickListener itemListener;

        /** The same context as c, under the name the history-list listeners read. */
        public Context context;

        public ItemAdapter(Context c, String sheetType) {
            this.c = c;
            this.context = c;
            this.sheetType = sheetType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All five sheet types share the item_subjects row layout.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subjects, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            String currentItem = "";
            if (sheetType.equals("subject")) {
                currentItem = subjectList.get(position).getSubjectStr();
            } else if (sheetType.equals("note")) {
                currentItem = noteList.get(position).getNoteStr();
            } else if (sheetType.equals("name")) {
                currentItem = nameList.get(position).getNameStr();
            } else if (sheetType.equals("department")) {
                currentItem = departmentList.get(position).getDepartmentStr();
            } else {
                if (sheetType.equals("location")) {
                    currentItem = locationList.get(position).getLocationStr();
                } else {
                    return;
                }
            }

            // The adapter position of the holder, not the bound position, is compared so the
            // highlight matches where the row sits now.
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.subjectText.setTextColor(ContextCompat.getColor(c, R.color.selected));
            } else {
                holder.subjectText.setTextColor(ContextCompat.getColor(c, R.color.unselected));
            }
            holder.subjectText.setText(currentItem);
            // New listeners are made on every bind and hold the holder, so they can read its
            // current position when clicked.
            holder.itemView.setOnClickListener(new ItemActionClickListener(4, holder));
            holder.closeIcon.setOnClickListener(new DeleteItemClickListener(2, holder));
        }

        /**
         * Only the list for the current sheetType is read, so the others may stay null; an unknown
         * type reports 0 rows.
         */
        @Override
        public final int getItemCount() {
            if (sheetType.equals("subject")) {
                return subjectList.size();
            } else if (sheetType.equals("note")) {
                return noteList.size();
            } else if (sheetType.equals("name")) {
                return nameList.size();
            } else if (sheetType.equals("location")) {
                return locationList.size();
            } else if (sheetType.equals("department")) {
                return departmentList.size();
            }
            return 0;
        }


        public final class ItemViewHolder extends RecyclerView.ViewHolder {


            /**
             * Gives the click listeners that hold a view holder a route back to its adapter and
             * its lists.
             */
            public final ItemAdapter adapter = ItemAdapter.this;
            public TextView subjectText;
            public ImageView closeIcon;

            public ItemViewHolder(View itemView) {
                super(itemView);
                subjectText = (TextView) itemView.findViewById(R.id.txt_subject);
                closeIcon = (ImageView) itemView.findViewById(R.id.img_close_sub);
            }
        }
    }
}
