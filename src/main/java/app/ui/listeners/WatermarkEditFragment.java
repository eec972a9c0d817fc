/*
 * Edits watermark template slot 1. onViewCreated loads the WaterMark2 model and the stored
 * settings into a list of rows, from the logo through the note, shown by an AttrAdapter, and
 * refreshPreview rebuilds the on-screen preview from them. Tapping a row opens a bottom sheet
 * whose list and edit box work directly on the model's item lists. A broadcast receiver pushes
 * location and weather values into fixed rows as they arrive. The style handlers store color,
 * size, position and opacity at once. The other values stay in fields until onBackPressedAction
 * saves them on a worker thread, sets the activity result from settingsChanged and finishes,
 * possibly after an interstitial ad.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.ui.activities.ActionClickListener;
import com.elveren.datetimestamp.ui.activities.FolderClickListener;
import com.elveren.datetimestamp.ui.activities.InputDialogSubmitListener;
import com.elveren.datetimestamp.ui.activities.PurchaseResultHandler;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import tasks.DelayedExitTask;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import androidx.core.content.ContextCompat;
import config.ConfigStore;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.crop.CropDialogFragment;
import app.crop.CropDialogClickListener;
import app.binding.FragmentTemplateBinding;
import decor.DividerSetup;
import dialogs.LoadingDialog;
import itemstate.ItemStateHelper;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnPositionChangeListener;
import listeners.OnSizeChangeListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import receivers.ReceiverCompat;
import settings.AppSettings;
import tasks.TaskRunner;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the callback interfaces of its own list adapters, style pages, crop dialog and
 * pickers, so each of those calls back into this fragment. Every handler works on the shared
 * fields below rather than on values passed between calls, so the order in which sheets open and
 * save matters to what ends up stored.
 */
public class WatermarkEditFragment extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, OnPositionChangeListener,
        ActionListener, OnSizeChangeListener, ItemClickListener, CropDialogFragment.CropCallback, ColorsListener,
        FacingListener, DateFormatListener, FlashListener {

    public static ConfigStore configStore;
    /**
     * Placeholder for a value that is not known yet. The azimuth row and model entry always get
     * it, and a custom location equal to it counts as unset and falls back to the automatic
     * location.
     */
    public static String noValue = "-";
    /**
     * Last bitmap delivered by onCropped, which also draws it into logoView.
     */
    public Bitmap coverBitmap = null;
    /**
     * Last Uri passed to onLogoSelected; onLogoSelected compares the next pick against it to
     * decide whether the pick counts as a change.
     */
    public Uri logoUri;
    public ImageView logoView;
    /**
     * Weather and location texts start at the placeholder and are overwritten by the receiver from
     * the broadcast extras; a missing extra is read as null.
     */
    public String addressText = "-";
    public String altitudeText = "-";
    public String coordinatesText = "-";
    public String temperatureText = "-";
    public String windText = "-";
    public String airQualityText = "-";
    public String pm25Text = "-";
    public String weatherImageText = "-";
    /**
     * Sheet values loaded for slot 1 in onViewCreated. onBackPressedAction compares each one with
     * the stored value before writing it, so they are the edited state, not the saved one.
     */
    public String subjectValue;
    public String noteValue;
    public String contractorName;
    public String supervisorValue;
    public String workerValue;
    public String locationValue;
    public String locationCode;
    public String areaLabel;
    public String areaCode;
    public String areaValue;
    /**
     * True for Celsius. It picks the unit suffix in the receiver and the marked row in the
     * temperature sheet, and it is written to the "temp_celsius" key when leaving.
     */
    public boolean celsius;
    /**
     * Set to true by onLogoSelected before the picked file is loaded, even if the load then fails.
     */
    public boolean hasImage;
    /**
     * Rebuilt by applyWatermarkImage from the stored logo list; it stays null when no stored logo
     * is flagged selected.
     */
    public Bitmap logoBitmap;
    /**
     * Model for slot 1 loaded by JsonHelper. The sheets prune and select entries in its lists in
     * place, the receiver replaces its weather entries, and onBackPressedAction writes the whole
     * object back.
     */
    public WaterMark2 waterMark;
    /** The same model and context under the names the sheet handlers use. */
    public WaterMark2 watermark;
    /**
     * Set in onAttach. onCreate registers the receiver with it and onDestroy unregisters with it,
     * so the two must see the same context.
     */
    public Context context2;
    public Context appContext;
    /** The automatic location and area texts the sheet save handlers last stored. */
    public String extraText, automaticArea;
    /**
     * Watermark position chosen on the position page; it is stored at once, but only when it
     * differs from the stored position.
     */
    public int selectedIndex;
    /**
     * Position index as loaded; initialIndex is given the same value.
     */
    public int savedPositionIndex;

    /**
     * Layout that applyWatermarkImage measures and draws offscreen into the preview bitmap; it
     * must be assigned before that method runs.
     */
    public RelativeLayout watermarkContainer;
    /**
     * Receives wind, weather image, air quality, PM2.5 and altitude strings from the receiver; it
     * must be set before the first broadcast arrives.
     */
    public WaterMarkView weatherView;
    public int initialIndex;
    public int savedSizeIndex;
    public AttrAdapter itemAdapter;
    /**
     * Edit boxes of the sheet last opened, reassigned each time a sheet opens. The location and
     * area sheets both bind their box to locationEdit.
     */
    public AppCompatEditText subjectEdit, contractorEdit, supervisorEdit, workerEdit, noteEdit, locationEdit;
    /**
     * dateFormatIndex indexes the model's date format list. For locationMode and areaMode, 0
     * selects the automatic tab, and the receiver writes the broadcast address only when
     * locationMode is 0.
     */
    public int dateFormatIndex, locationMode, areaMode;
    /**
     * Set to true when any sheet opens; onItemClick ignores list taps while it is false.
     */
    public boolean sheetOpen;
    /**
     * Only ever ORed with new mismatches or set to true, so once true it stays true. It decides
     * between RESULT_OK and RESULT_CANCELED when leaving.
     */
    public boolean settingsChanged = false;
    /**
     * Style sheet with color, size, position and transparency pages, built once in onViewCreated.
     */
    public View textSheetView;
    public BottomSheetDialog bottomSheet;
    public LogoAdapter logoAdapter;
    public int colorIndex, savedColorIndex, sizeIndex;
    /**
     * Color string loaded with getTempColor and replaced by onColorChanged, which also stores it.
     */
    public String textFont;
    /**
     * Type of the pick-list sheet last opened; each new SheetAdapter takes it as its sheetType.
     */
    public String currentType = "subject";
    /**
     * All three start at the stored transparency. onOpacityChanged updates initialAlpha and
     * currentAlpha, and the color and size handlers reapply currentAlpha to contentPanel after
     * requesting a refresh.
     */
    public float initialAlpha, overlayAlpha;
    public float currentAlpha = 1f;
    /**
     * Style pages in the same order as the style tabs: color, size, position, transparency.
     */
    public ArrayList<Fragment> tabFragments;
    public TemplatePagerAdapter textPagerAdapter;
    public JsonHelper jsonHelper;
    /**
     * A fresh single-thread executor is made for each back press and shut down right after its one
     * task is queued.
     */
    public ExecutorService saveExecutor;
    public BitmapHelper bitmapHelper;
    public ImageFileUtils fileHelper;
    public AppSettings prefsHelper;
    public PreviewSizeUtils colorHelper;
    public ViewUtils dimenHelper;
    /**
     * Polled once a second by adTimer. The timer shows it as soon as it is non-null, and it is
     * cleared in finishWithoutAds and onDestroyView.
     */
    public InterstitialAd interstitialAd;
    /**
     * Started by onBackPressedAction and cancelled in onDestroy, onDestroyView, finishWithoutAds,
     * and by itself once an ad is shown.
     */
    public CountDownTimer adTimer;
    public int selectedItem = 0;

    public ActivityResultLauncher<String> pickImageLauncher;

    /**
     * Copies the location and weather extras into the text fields, the weather view, the list rows
     * and the model, then requests one preview refresh. Rows are addressed by fixed index: 3
     * location, 5 altitude, 7 coordinates, 8 temperature, 9 wind, 10 air quality and 11 PM2.5,
     * matching the order in which onViewCreated builds them.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            altitudeText = intent.getStringExtra("altitude");
            coordinatesText = intent.getStringExtra("coordinates");
            temperatureText = intent.getStringExtra("temperature");
            windText = intent.getStringExtra("wind_speed");
            weatherImageText = intent.getStringExtra("img_weather");
            airQualityText = intent.getStringExtra("air_quality");
            pm25Text = intent.getStringExtra("pm_2_5");

            weatherView.setWindSpeed(windText);
            weatherView.setWeatherImage(weatherImageText);
            weatherView.setAirQuality(airQualityText);
            weatherView.setPM_2_5(pm25Text);
            weatherView.setAltitude(altitudeText);
            // Each row takes the same four steps: set its value, hand the list to the adapter,
            // refresh that position, then rebuild the model entry with the row's current mandatory
            // and enabled flags, so a toggle already made in the list is kept in the model.
            itemModels.get(7).setValue(coordinatesText);
            itemAdapter.updateItems(itemModels, 7);
            EventUtils.refreshItem(itemAdapter, 7);
            waterMark.setCoordinatesData(new WaterMark2.CoordinatesData(itemModels.get(7).isMandatory(), itemModels.get(7).isEnabled(), coordinatesText));

            // Temperature with its unit
            String temp = celsius ? temperatureText + " °C" : temperatureText + " °F";
            itemModels.get(8).setValue(temp);
            itemAdapter.updateItems(itemModels, 8);
            EventUtils.refreshItem(itemAdapter, 8);
            waterMark.setTempData(new WaterMark2.TempData(itemModels.get(8).isMandatory(), itemModels.get(8).isEnabled(), temp));

            itemModels.get(9).setValue(windText);
            itemAdapter.updateItems(itemModels, 9);
            EventUtils.refreshItem(itemAdapter, 9);
            waterMark.setWindData(new WaterMark2.WindData(itemModels.get(9).isMandatory(), itemModels.get(9).isEnabled(), windText));

            itemModels.get(10).setValue(airQualityText);
            itemAdapter.updateItems(itemModels, 10);
            EventUtils.refreshItem(itemAdapter, 10);
            waterMark.setAirQData(new WaterMark2.AirQData(itemModels.get(10).isMandatory(), itemModels.get(10).isEnabled(), airQualityText));

            itemModels.get(11).setValue(pm25Text);
            itemAdapter.updateItems(itemModels, 11);
            EventUtils.refreshItem(itemAdapter, 11);
            waterMark.setPm25Data(new WaterMark2.PM25Data(itemModels.get(11).isMandatory(), itemModels.get(11).isEnabled(), pm25Text));

            itemModels.get(5).setValue(altitudeText);
            itemAdapter.updateItems(itemModels, 5);
            EventUtils.refreshItem(itemAdapter, 5);
            // Altitude and azimuth entries are fetched, changed and set back rather than rebuilt,
            // so their other fields keep their values. The azimuth is reset to the placeholder on
            // every broadcast.
            WaterMark2.AltitudeData alt = waterMark.getAltitudeData();
            alt.setAltitudeStr(altitudeText);
            waterMark.setAltitudeData(alt);

            WaterMark2.AzimuthData azi = waterMark.getAzimuthData();
            azi.setAzimuthStr(noValue);
            waterMark.setAzimuthData(azi);

            // Only in automatic location mode does the broadcast address replace the location row.
            // In custom mode the chosen custom location stays in the row.
            if (locationMode == 0) {
                addressText = intent.getStringExtra("address");
                intent.getStringExtra("locationCode");
                intent.getStringExtra("area");
                itemModels.get(3).setValue(addressText);
                itemAdapter.updateItems(itemModels, 3);
                EventUtils.refreshItem(itemAdapter, 3);
            }
            // A single refresh after all rows are updated, posted to the main looper.
            refreshPreview();
        }
    };

    /**
     * Registers the image picker here because an activity-result launcher has to be registered
     * before the fragment is created. The GetContent result goes to a PurchaseResultHandler that
     * is given this fragment.
     */
    public WatermarkEditFragment() {
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        pickImageLauncher = registerForActivityResult(contract, new PurchaseResultHandler(2, this));
        new Handler();
    }

    /**
     * Inside a location or area sheet view, shows the automatic panel ll_pager2 and hides the
     * custom panel ll_pager.
     */
    public final void showAutomaticPanel(View view) {
        view.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(View.GONE);
        view.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showAutomaticPanel: the custom panel is shown and the automatic one hidden.
     */
    public final void showCustomPanel(View view) {
        view.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(View.VISIBLE);
        view.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(View.GONE);
    }

    // ---------- Lifecycle ----------
    @Override
    public final void onCreate(Bundle b) {
        // context2 is already set here because onAttach runs before onCreate. The receiver is
        // registered here and removed in onDestroy, so it outlives a view recreation. The binding
        // is inflated here so that it exists before onViewCreated uses it.
        super.onCreate(b);
        // From API 26 on, registration goes through ReceiverCompat; older versions use the plain
        // registerReceiver with the same action filter.
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(context2, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context2.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    /**
     * Cancels the ad timer so that its finish step cannot finish the activity after destruction,
     * then unregisters the receiver with the same context2 used in onCreate.
     */
    @Override
    public final void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        context2.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Released along with the view: the pending ad timer, any loaded ad, and the loading dialog
     * shown while waiting for the ad.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Both context fields get the attach context. applyWatermarkImage later casts context2 to
     * Activity, so the host must be an activity.
     */
    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        context2 = c;
        appContext = c;
        bitmapHelper = new BitmapHelper();
        fileHelper = new ImageFileUtils();
        prefsHelper = new AppSettings();
        colorHelper = new PreviewSizeUtils();
        dimenHelper = new ViewUtils();
    }

    // ---------- Init ----------
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Loads slot 1 of the template model and the stored settings, builds the list rows from
        // them, wires the list adapter, requests the first preview, then builds the style sheet
        // with its four tabs. The fields set here are the baseline that onBackPressedAction
        // compares against the stored values.
        jsonHelper = new JsonHelper();
        waterMark = (WaterMark2) JsonHelper.loadWatermark(context2, 1);
        watermark = waterMark;
        subjectValue = PreferenceUtility.getSubjectName(context2, 1);
        dateFormatIndex = PreferenceUtility.getDatePosition(context2);
        noteValue = PreferenceUtility.getNoteText(context2, 1);
        // The contractor name is read straight from the "contractor_name_1" key of
        // MARK_CAMERA_PREFS instead of through PreferenceUtility.
        contractorName = context2.getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE)
                .getString("contractor_name_" + 1, "");
        supervisorValue = PreferenceUtility.getSupervisorName(context2, 1);
        workerValue = PreferenceUtility.getWorkerName(context2);
        locationValue = PreferenceUtility.getLocationName(context2, 1);
        // The chained assignments keep each field and its static AppSettings value in step. The
        // row building below reads the static values.
        locationMode = AppSettings.locationType = PreferenceUtility.getLocationType(context2);
        savedColorIndex = PreferenceUtility.getWatermarkColorPosition(context2);
        areaMode = AppSettings.areaMode = PreferenceUtility.getAreaType(context2);
        areaValue = PreferenceUtility.getAreaName(context2, 1);
        // The working size index and its saved copy both start from the stored size.
        sizeIndex = PreferenceUtility.getTempSize(context2);
        savedSizeIndex = PreferenceUtility.getTempSize(context2);
        textFont = PreferenceUtility.getTempColor(context2);
        // Both alpha fields start at the stored transparency, which is applied to contentPanel
        // immediately so the first preview already uses it.
        overlayAlpha = initialAlpha = PreferenceUtility.getWatermarkTransparency(context2);
        binding.contentPanel.setAlpha(initialAlpha);
        selectedIndex = PreferenceUtility.getWatermarkPosition(context2);
        savedPositionIndex = PreferenceUtility.getWatermarkPosition(context2);
        currentAlpha = overlayAlpha;
        initialIndex = savedPositionIndex;
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        LinearLayoutManager lm = new LinearLayoutManager(context2, 1, false);

        binding.itemList.setLayoutManager(lm);
        Context context = context2;
        // Read before the rows are built because the temperature sheet and the receiver depend on
        // it.
        celsius = PreferenceUtility.isTempCelsius(context);
        // Stored per-row state for slot 1. Rows copy from it by index up to 15, so it must hold at
        // least 16 entries.
        ArrayList<ItemModel> stamp = PreferenceUtility.getItemsStatus(context2, 1);

        itemModels = new ArrayList<>();

        // Row 0 is the logo row, flagged as an image row, taking stored state 0 and icon 0.
        ItemModel item = new ItemModel();
        item.setImage(true);
        ItemStateHelper.copyState(stamp.get(0), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[0], item, "Logo");

        // From here each row uses the same index for its icon and its stored state, from 1 for the
        // subject to 15 for the note. The receiver and onItemClicked address rows by these same
        // indices.
        item = SheetHelper.addRow(itemModels, item, true, true);
        item.setIcon_image(fullIconIds[1]);
        item.setTitle(waterMark.getSubjectData().getSubjectTitle());
        // The last entry flagged selected wins, and with none selected the value stays null. For
        // example, flags false, true, true pick entry 2.
        String subjectStr = null;
        for (int i = 0; i < waterMark.getSubjectData().getSubjectsList().size(); i++) {
            if (waterMark.getSubjectData().getSubjectsList().get(i).isSelected()) {
                subjectStr = waterMark.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        item.setValue(subjectStr);
        item = SheetHelper.addRow(itemModels, item, true, true);
        ItemStateHelper.setIconAndTitle(fullIconIds[2], item, "Date Format");
        // dateFormatIndex must be a valid index into the model's format list. The row shows the
        // current time formatted with the chosen pattern.
        String format = waterMark.getDateFormatData().getDateFormatsList().get(dateFormatIndex).formatStr;
        item.setValue(WaterMarkView.formatCurrentTime(format));
        item = SheetHelper.addRow(itemModels, item, true, true);
        ItemStateHelper.setIconAndTitle(fullIconIds[3], item, "Location");
        // Automatic mode shows the stored automatic location. Custom mode takes the last selected
        // custom entry and falls back to the automatic location when that is empty or "-". For
        // example, no selected entry leaves "-" and so shows the automatic text.
        if (AppSettings.locationType == 0) {
            item.setValue(PreferenceUtility.getAutoLocation(context2));
        } else {
            String locSelected = "-";
            for (int i = 0; i < waterMark.getLocationData().getCustomLocationItems().size(); i++) {
                if (waterMark.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    locSelected = waterMark.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            if (Objects.equals(locSelected, "") || Objects.equals(locSelected, "-")) {
                locSelected = PreferenceUtility.getAutoLocation(context2);
            }
            item.setValue(locSelected);
        }

        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(4), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[4], item, "Area");
        // Area uses the same choice as location but has no fallback: with no selected custom area,
        // the row shows "-".
        if (AppSettings.areaMode == 0) {
            item.setValue(PreferenceUtility.getAutoArea(context2));
        } else {
            String locSelected = "-";
            for (int i = 0; i < waterMark.getAreaData().getCustomAreaItems().size(); i++) {
                if (waterMark.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    locSelected = waterMark.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }
            item.setValue(locSelected);
        }

        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(5), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[5], item, "Altitude");
        // Altitude and coordinates start from the model; the azimuth row always starts at the
        // placeholder.
        item.setValue(waterMark.getAltitudeData().getAltitudeStr());
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(6), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[6], item, "Azimuth");
        item.setValue(noValue);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(7), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[7], item, "Coordinates");
        item.setValue(waterMark.getCoordinatesData().getCoordinatesStr());
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(8), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[8], item, "Temperature");
        // Temperature, wind, air quality and PM2.5 start from their text fields, which hold the
        // placeholder until a broadcast arrives.
        item.setValue(temperatureText);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(9), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[9], item, "Wind force");
        item.setValue(windText);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(10), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[10], item, "Air quality");
        item.setValue(airQualityText);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(11), item, false);
        ItemStateHelper.setIconAndTitle(fullIconIds[11], item, "PM2.5");
        item.setValue(pm25Text);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(12), item, false);
        item.setIcon_image(fullIconIds[12]);
        // Contractor, supervisor, worker and note rows take their titles from the model and pick
        // the last selected entry as their value, null if none is selected.
        item.setTitle(waterMark.getContactorData().getContactorTitle());
        String contractorStr = null;
        for (int i = 0; i < waterMark.getContactorData().getContactorList().size(); i++) {
            if (waterMark.getContactorData().getContactorList().get(i).isSelected()) {
                contractorStr = waterMark.getContactorData().getContactorList().get(i).getContactorStr();
            }
        }
        item.setValue(contractorStr);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(13), item, false);
        item.setIcon_image(fullIconIds[13]);
        item.setTitle(waterMark.getSupervisorData().getSupervisorTitle());
        String supervisorStr = null;
        for (int i = 0; i < waterMark.getSupervisorData().getSupervisorList().size(); i++) {
            if (waterMark.getSupervisorData().getSupervisorList().get(i).isSelected()) {
                supervisorStr = waterMark.getSupervisorData().getSupervisorList().get(i).getSupervisorStr();
            }
        }
        item.setValue(supervisorStr);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(14), item, false);
        item.setIcon_image(fullIconIds[14]);
        item.setTitle(waterMark.getWorkerData().getWorkerTitle());
        String workerStr = null;
        if (waterMark.getWorkerData().getWorkerList().size() > 0) {
            for (int i = 0; i < waterMark.getWorkerData().getWorkerList().size(); i++) {
                if (waterMark.getWorkerData().getWorkerList().get(i).isSelected()) {
                    workerStr = waterMark.getWorkerData().getWorkerList().get(i).getWorkerStr();
                }
            }
        }
        item.setValue(workerStr);
        item = SheetHelper.addRow(itemModels, item);
        ItemStateHelper.copyState(stamp.get(15), item, false);
        item.setIcon_image(fullIconIds[15]);
        item.setTitle(waterMark.getNoteData().getNoteTitle());
        String noteStr = null;
        if (waterMark.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < waterMark.getNoteData().getNoteList().size(); i++) {
                if (waterMark.getNoteData().getNoteList().get(i).isSelected()) {
                    noteStr = waterMark.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        item.setValue(noteStr);
        // The note row is added directly as the last row.
        itemModels.add(item);

        // Both adapter listener fields point at this fragment.
        itemAdapter = new AttrAdapter(context, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);

        // The logo list comes from the base class's logoModel.
        ArrayList<LogoUri> logoPref = logoModel.getLogoList();
        // Posted to the main looper, so the first preview is built after onViewCreated returns.
        refreshPreview();

        logoAdapter = new LogoAdapter(context2, logoPref);
        logoAdapter.callback = this;

        binding.closeButton.setOnClickListener(new ActionClickListener(1, this));

        // The style sheet is built once here and reused every time it is opened.
        bottomSheet = new BottomSheetDialog(context2, com.elveren.datetimestamp.R.style.BottomSheetDialogThemeD);
        textSheetView = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_text_parent, null);

        // The visibility icon of the shared text sheet layout is hidden for this editor.
        textSheetView.findViewById(com.elveren.datetimestamp.R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayout = textSheetView.findViewById(com.elveren.datetimestamp.R.id.tabLayoutBottomText);
        ViewPager2 viewPager = textSheetView.findViewById(com.elveren.datetimestamp.R.id.viewPagerText);

        TabLayout.Tab colorTab = tabLayout.newTab();
        TabLayout.Tab sizeTab = tabLayout.newTab();
        TabLayout.Tab posTab = tabLayout.newTab();
        TabLayout.Tab transTab = tabLayout.newTab();
        colorTab.setText(com.elveren.datetimestamp.R.string.color);
        tabLayout.addTab(colorTab);
        sizeTab.setText(com.elveren.datetimestamp.R.string.size);
        tabLayout.addTab(sizeTab);
        posTab.setText(com.elveren.datetimestamp.R.string.position);
        tabLayout.addTab(posTab);
        transTab.setText(com.elveren.datetimestamp.R.string.transparency);
        tabLayout.addTab(transTab);

        // Page order must match the tab order above. Each page is given this fragment, which
        // implements the style listener interfaces whose handlers follow below.
        tabFragments = new ArrayList<>();

        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        tabFragments.add(colorsFragment);
        TextStyleFragment textStyleFragment = TextStyleFragment.newInstance(this);
        tabFragments.add(textStyleFragment);
        PositionFragment positionFragment = PositionFragment.newInstance(this);
        tabFragments.add(positionFragment);
        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        tabFragments.add(opacityFragment);
        FragmentActivity fragmentActivity = requireActivity();
        // The pager adapter serves the page list set on its fragments field.
        textPagerAdapter = new TemplatePagerAdapter(fragmentActivity);
        textPagerAdapter.fragments = tabFragments;

        // Tighten the spacing between tabs so that all of them fit side by side
        View tabStrip = tabLayout.getChildAt(0);
        // Tightens the tab strip with raw pixel margins. With the four tabs added above, tab 0
        // gets start 0 and end -16, tab 1 gets start -16 and end -16, tab 2 gets start -16 and end
        // 16, and tab 3 gets start 0 and end 16. The negative margins pull neighbours together
        // while the outer edges keep 0 and 16.
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabGroup = (ViewGroup) tabStrip;
            int childCount = tabGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabGroup.getChildAt(i);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i != 0) {
                        if (i == childCount - 1) {
                            marginParams.setMarginStart(0);
                            marginParams.setMarginEnd(16);
                            continue;
                        }
                        marginParams.setMarginStart(-16);
                        if (i == childCount - 2) {
                            marginParams.setMarginEnd(16);
                            continue;
                        }
                    } else {
                        marginParams.setMarginStart(0);
                    }
                    marginParams.setMarginEnd(-16);
                }
            }
            // A layout pass is requested so that the changed margins and paddings take effect.
            tabLayout.requestLayout();
        }

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to two pages on either side alive, so with four pages most stay built while
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(textPagerAdapter);
        // Tab selection drives the pager and page changes drive the tab layout, so each side is
        // updated from the other.
        tabLayout.addOnTabSelectedListener(new TabPagerSyncListener(viewPager));
        viewPager.registerOnPageChangeCallback(new TabSyncPageCallback(tabLayout));

        ImageView imgCloseText = textSheetView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet_text);
        ImageView imgSaveFinal = textSheetView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);

        // The close and save icons of the style sheet get their own handlers, each given this
        // fragment.
        imgCloseText.setOnClickListener(new CancelClickListener2(this));
        imgSaveFinal.setOnClickListener(new ExpandAnimationAction(this));
        // The settings button opens the style sheet through a handler given this fragment.
        binding.settingsButton.setOnClickListener(new BottomSheetOpener(this));
    }

    // ---------- Preview ----------
    public final void refreshPreview() {
        // Posting to the main looper lets the receiver and the handlers request a rebuild from any
        // thread. The rebuild runs after the caller returns, and each call queues its own rebuild.
        new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this, 5));
    }

    /**
     * Renders watermarkContainer offscreen into a bitmap and shows that bitmap as the preview. The
     * selected stored logo is first put into the given view, the container is measured and laid
     * out at screen size and drawn onto an ARGB_8888 canvas, and the result replaces whatever
     * contentPanel held. The preview box is then sized to the bitmap.
     */
    public final void applyWatermarkImage(WaterMarkView watermarkView) {
        logoUris = PreferenceUtility.getLogoModels(context2);
        // With no stored logos the logo step is skipped and the view keeps whatever logo it had.
        if (logoUris.size() > 0) {
            // If no stored logo is flagged selected, logoBitmap stays null. Any load, compress or
            // scale error is swallowed so the rest of the preview is still built.
            try {
                logoBitmap = null;
                // If several logos are flagged selected, the last one in the list is loaded.
                for (int i = 0; i < logoUris.size(); i++) {
                    if (logoUris.get(i).isSelected()) {
                        logoBitmap = ImageFileUtils.loadBitmap(context2, Uri.fromFile(new File(logoUris.get(i).getLogoUri())));
                    }
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                // The logo is scaled against a 150 dp target converted to pixels for the current
                // screen.
                int targetSize = ViewUtils.dpToPx(150);
                Bitmap scaledBitmap = BitmapHelper.resize(logoBitmap, targetSize);
                watermarkView.setLogo(scaledBitmap);
            } catch (Exception e) {
            }
        }

        Context context = context2;

        RelativeLayout layout = watermarkContainer;
        // The default display's metrics give the size used to measure and lay out the container.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Wrap-content parameters let the container's measured size follow its content.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.measure(metrics.widthPixels, metrics.heightPixels);
        layout.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        layout.buildDrawingCache();

        // The bitmap takes the container's measured size, so the preview is exactly as large as
        // the drawn content.
        Bitmap combinedBitmap = Bitmap.createBitmap(
                layout.getMeasuredWidth(),
                layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        layout.draw(canvas);

        // The drawn bitmap is handed to a CameraHelper view, which becomes the only visible
        // preview.
        CameraHelper cameraHelper = new CameraHelper(context2);
        cameraHelper.setBitmap(combinedBitmap);

        // Old children are removed first so that repeated refreshes do not stack previews.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }

        binding.contentPanel.addView(cameraHelper);
        // The new preview view is centred horizontally in contentPanel.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraHelper.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Adjust the height of watermarkPreview to match the combinedBitmap height
        LinearLayout.LayoutParams previewParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // For example, a 300 px bitmap with 16 px top and bottom padding gives a 332 px preview
        // box.
        int bitmapHeight = combinedBitmap.getHeight();

        int paddingTop = binding.contentPanel.getPaddingTop();
        int paddingBottom = binding.contentPanel.getPaddingBottom();
        previewParams.height = bitmapHeight + paddingTop + paddingBottom; // Include padding in the height
        binding.watermarkPreview.setLayoutParams(previewParams);

        // The watermark view is also centred and made as wide as the bitmap.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) watermarkView.getLayoutParams();
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.width = combinedBitmap.getWidth();
    }

    /**
     * Saves the edited values for slot 1 on a single worker thread, waits up to five seconds for
     * it, then reports RESULT_OK if settingsChanged is set and RESULT_CANCELED otherwise. Without
     * a network connection, or for pro users, the activity finishes at once; otherwise a loading
     * dialog is shown while an interstitial ad is awaited for up to seven seconds.
     */
    @Override
    public final void onBackPressedAction() {
        // A new executor per call; its single task runs on a fresh thread.
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(() -> {

            // Each setting follows the same pattern: read the stored value, OR any mismatch into
            // settingsChanged, then write the new value. For example, a stored date position 2
            // against a dateFormatIndex of 4 sets the flag, while equal values leave it as it was.
            int savedDateFormat = PreferenceUtility.getDatePosition(context2);
            int newDateFormat = dateFormatIndex;
            settingsChanged = settingsChanged || savedDateFormat != newDateFormat;
            PreferenceUtility.setDatePosition(context2, newDateFormat);
            String savedSubjectName = PreferenceUtility.getSubjectName(context2, 1);
            settingsChanged = settingsChanged || !savedSubjectName.equals(subjectValue);
            PreferenceUtility.setSubjectName(1, context2, subjectValue);

            String savedNote = PreferenceUtility.getNoteText(context2, 1);
            settingsChanged = settingsChanged || !savedNote.equals(noteValue);
            PreferenceUtility.setNoteText(1, context2, noteValue);
            String savedSupervisor = PreferenceUtility.getSupervisorName(context2, 1);
            settingsChanged = settingsChanged || !savedSupervisor.equals(supervisorValue);
            PreferenceUtility.setSupervisorName(1, context2, supervisorValue);
            String savedWorker = PreferenceUtility.getWorkerName(context2);
            settingsChanged = settingsChanged || !savedWorker.equals(workerValue);
            // The worker name and the temperature unit are written straight to the "worker_name_1"
            // and "temp_celsius" keys of MARK_CAMERA_PREFS.
            SharedPreferences.Editor workerEditor = context2.getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE).edit();
            workerEditor.putString("worker_name_1", workerValue).apply();
            workerEditor.apply();
            boolean savedTempCelsius = PreferenceUtility.isTempCelsius(context2);
            boolean newCelsius = celsius;
            settingsChanged = settingsChanged || savedTempCelsius != newCelsius;
            SharedPreferences.Editor tempEditor = context2.getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE).edit();
            tempEditor.putBoolean("temp_celsius", newCelsius).apply();
            tempEditor.apply();
            // Row states are stored without a comparison here; enable toggles were already counted
            // in onItemToggled.
            PreferenceUtility.setItemsStatus(context2, itemModels, 1);

            String savedLocationSelected = PreferenceUtility.getLocationName(context2, 1);
            settingsChanged = settingsChanged || !savedLocationSelected.equals(locationValue);
            PreferenceUtility.setLocationName(1, context2, locationValue);
            int savedLocationType = PreferenceUtility.getLocationType(context2);
            int newLocationType = locationMode;
            settingsChanged = settingsChanged || savedLocationType != newLocationType;
            // The static mirrors of the location and area modes are updated together with the
            // stored preferences.
            AppSettings.locationType = newLocationType;
            PreferenceUtility.setLocationType(context2, newLocationType);
            int savedAreaType = PreferenceUtility.getAreaType(context2);
            int newAreaType = areaMode;
            settingsChanged = settingsChanged || savedAreaType != newAreaType;
            PreferenceUtility.setAreaType(context2, newAreaType);
            AppSettings.areaMode = areaMode;
            String savedAreaSelected = PreferenceUtility.getAreaName(context2, 1);
            settingsChanged = settingsChanged || !savedAreaSelected.equals(areaValue);
            PreferenceUtility.setAreaName(1, context2, areaValue);

            // Written last, the whole model goes back to slot 1, including the blank entries the
            // sheets pruned.
            JsonHelper.saveWatermark(context2, 1, waterMark);
        });
        saveExecutor.shutdown();
        // The result below reads settingsChanged, which the save sets: it waits for the save.
        try {
            // If five seconds pass before the save ends, the result is taken from the flag as it
            // stands at that moment.
            saveExecutor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The result is set before any ad flow starts, so it holds whichever path finally finishes
        // the activity.
        finishWithResult(settingsChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            Context context = context2;
            LoadingDialog.show(context, context.getString(com.elveren.datetimestamp.R.string.please_wait));
            // A load starts only when no ad is held yet; the views under llMain are switched on
            // recursively just before the request is made.
            if (interstitialAd == null) {
                View rootView = getView();
                if (rootView != null) {
                    ViewUtils.setEnabledRecursive(rootView.findViewById(com.elveren.datetimestamp.R.id.llMain), Boolean.TRUE);
                }
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                Context adContext = context2;
                // Requests an interstitial ad with the unit id from the interstitial_ad_save_temp
                // string, passing a callback that is given this fragment.
                InterstitialAd.load(
                        adContext,
                        adContext.getResources().getString(com.elveren.datetimestamp.R.string.interstitial_ad_save_temp),
                        adRequest,
                        new AdLoadCallback2(this));
            }

            // Polls interstitialAd every second for seven seconds. The first tick that finds an ad
            // cancels the timer, dismisses the dialog and shows the ad. If no ad has arrived by
            // the end, the activity finishes without one.
            adTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("TAG_Ads", "conitnue....tem 2: onTick: " + millisUntilFinished + "      " + interstitialAd);
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                    }
                }

                @Override
                public void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 2: on finish: ");
                    // An ad present only at the end is shown here instead of finishing the
                    // activity.
                    if (interstitialAd != null) {
                        if (interstitialAd != null) {
                            if (adTimer != null) {
                                adTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            interstitialAd.show(getActivity());
                        }

                    } else {
                        finishWithoutAds();
                    }
                }
            }.start();
        } else {
            finishWithoutAds();
        }
    }

    /**
     * Ends the ad wait: stops the timer, closes the loading dialog, drops any held ad and finishes
     * the host activity. getActivity() must still return an activity at this point.
     */
    public final void finishWithoutAds() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        LoadingDialog.dismiss();

        if (interstitialAd != null) {
            interstitialAd = null;
        }
        getActivity().finish();
    }

    /**
     * One adapter class serves every pick-list sheet. sheetType names which of the seven item
     * lists it shows, and only that list is read. onItemClicked creates one adapter per sheet,
     * sets the matching list and selectedPosition, and points listener at this fragment.
     */
    public final class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.ItemViewHolder> {

        /**
         * Row drawn in the selected color; all other rows get the unselected color.
         */
        public int selectedPosition = 0;
        public ArrayList<WaterMark2.SubjectData.SubjectItem> subjectItems;
        public ArrayList<WaterMark2.ContactorData.ContactorItem> contractorItems;
        public ArrayList<WaterMark2.SupervisorData.SupervisorItem> supervisorItems;
        public ArrayList<WaterMark2.WorkerData.WorkerItem> workerItems;
        public ArrayList<WaterMark2.NoteData.NoteItem> noteItems;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        /**
         * One of subject, contractor, supervisor, worker, note, location or area; the list named
         * by it must be set before the RecyclerView asks for a count.
         */
        public String sheetType;
        public Context context;
        public ItemClickListener listener;
        /** The editor that owns this list. */
        public WatermarkEditFragment fragment = WatermarkEditFragment.this;

        public SheetAdapter(Context context2, String type) {
            this.context = context2;
            this.sheetType = type;
        }

        @Override
        public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every sheet type uses the same item_subjects row layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.elveren.datetimestamp.R.layout.item_subjects, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(ItemViewHolder holder, int position) {
            // Takes the row text from the list chosen by sheetType; an unknown type returns before
            // anything is bound. The selected color marks the row whose adapter position equals
            // selectedPosition.
            String text = "";
            if (sheetType.equals("subject")) {
                text = subjectItems.get(position).getSubjectStr();
            } else if (sheetType.equals("contractor")) {
                text = contractorItems.get(position).getContactorStr();
            } else if (sheetType.equals("supervisor")) {
                text = supervisorItems.get(position).getSupervisorStr();
            } else if (sheetType.equals("worker")) {
                text = workerItems.get(position).getWorkerStr();
            } else if (sheetType.equals("note")) {
                text = noteItems.get(position).getNoteStr();
            } else if (sheetType.equals("location")) {
                text = locationItems.get(position).getLocationStr();
            } else if (sheetType.equals("area")) {
                text = areaItems.get(position).getAreaStr();
            } else {
                return;
            }

            if (selectedPosition == holder.getAdapterPosition()) {
                holder.titleView.setTextColor(ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.selected));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.unselected));
            }

            holder.titleView.setText(text);

            // Click handlers for the row and its delete icon are attached again on every bind,
            // each given the holder.
            holder.itemView.setOnClickListener(new FolderClickListener(1, holder));
            holder.deleteView.setOnClickListener(new CropDialogClickListener(1, holder));
        }

        @Override
        public final int getItemCount() {
            // Counts from the same list that bind reads; an unknown type yields 0, so such a sheet
            // shows no rows.
            if (sheetType.equals("subject")) {
                return subjectItems.size();
            } else if (sheetType.equals("contractor")) {
                return contractorItems.size();
            } else if (sheetType.equals("supervisor")) {
                return supervisorItems.size();
            } else if (sheetType.equals("worker")) {
                return workerItems.size();
            } else if (sheetType.equals("note")) {
                return noteItems.size();
            } else if (sheetType.equals("location")) {
                return locationItems.size();
            } else if (sheetType.equals("area")) {
                return areaItems.size();
            }
            return 0;
        }

        /**
         * Holds the row's text view and delete icon, plus a reference back to its adapter.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView deleteView;
            public SheetAdapter adapter = SheetAdapter.this;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(com.elveren.datetimestamp.R.id.txt_subject);
                deleteView = (ImageView) itemView.findViewById(com.elveren.datetimestamp.R.id.img_close_sub);
            }
        }
    }

    /**
     * Copies a tapped list entry into the open sheet's edit box; taps are ignored until a sheet
     * has been opened. Location and area share locationEdit, the box both of those sheets bind,
     * and an unknown type does nothing.
     */
    @Override
    public final void onItemClick(String value, String type) {
        if (sheetOpen) {
            switch (type) {
                case "subject" -> subjectEdit.setText(value);
                case "contractor" -> contractorEdit.setText(value);
                case "supervisor" -> supervisorEdit.setText(value);
                case "worker" -> workerEdit.setText(value);
                case "note" -> noteEdit.setText(value);
                case "location", "area" -> locationEdit.setText(value);
                default -> {
                }
            }
        }
    }

    /**
     * Compares against the stored enabled flag of row p, which is read from the stored states on
     * each toggle. Because the flag only ORs, toggling a row off and back on still leaves
     * settingsChanged true. Passing a payload object makes notifyItemChanged a partial update of
     * that row.
     */
    @Override
    public final void onItemToggled(int p, boolean on) {
        settingsChanged = settingsChanged || PreferenceUtility.getItemsStatus(context2, 1).get(p).isEnabled() != on;
        itemModels.get(p).setEnabled(on);
        itemAdapter.notifyItemChanged(p, new Object());
        refreshPreview();
    }

    /**
     * Stores the style change at once rather than on back press: the color string and index are
     * saved, tempConfig is serialized with Gson into the temp key, and the activity result is set
     * to OK directly. Of the four style handlers, only this one and onPositionChanged set
     * settingsChanged.
     */
    @Override
    public final void onColorChanged(String s, int i) {
        settingsChanged = true;
        colorIndex = i;
        textFont = s;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.setTempColor(context2, s);
        PreferenceUtility.markFirstTimeDone(context2);
        PreferenceUtility.setWatermarkColorPosition(context2, colorIndex);

        String gson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(context2, gson);
        // requireActivity throws when the fragment is detached; the exception is caught and logged
        // so that the stored change still stands.
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the size index the same way as the color handler, refreshes the preview and reapplies
     * the current alpha; settingsChanged is not touched.
     */
    @Override
    public final void onTextSizeChanged(int p) {
        sizeIndex = p;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context2);
        PreferenceUtility.setTempSize(context2, sizeIndex);
        String gson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(context2, gson);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the alpha straight to contentPanel without rebuilding the preview, and stores it.
     * Later color and size changes reapply it through currentAlpha.
     */
    @Override
    public final void onOpacityChanged(float a) {
        initialAlpha = a;
        currentAlpha = a;
        binding.contentPanel.setAlpha(a);
        PreferenceUtility.markFirstTimeDone(context2);
        PreferenceUtility.setWatermarkTransparency(context2, a);
        String gson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(context2, gson);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen index is always kept in selectedIndex, but the stored position, the static
     * positionChanged flag, settingsChanged and the result change only when it differs from the
     * stored position. For example, a stored position 2 with p equal to 2 does nothing more.
     */
    @Override
    public final void onPositionChanged(int p, AnchorPosition a) {
        selectedIndex = p;
        if (selectedIndex != PreferenceUtility.getWatermarkPosition(context2)) {
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(context2);
            PreferenceUtility.setWatermarkPosition(context2, selectedIndex);
            String gson = new Gson().toJson(tempConfig);
            PreferenceUtility.setTempKey(context2, gson);
            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the cropped bitmap and has Glide draw it into logoView; the bitmap is not stored
     * anywhere else here.
     */
    @Override
    public final void onCropped(Bitmap bp) {
        coverBitmap = bp;
        Glide.with(context2)
                .load(coverBitmap)
                .into(logoView);
    }

    /**
     * Records the picked logo, marks hasImage, and shows a copy scaled to 150 dp in logoView.
     */
    @Override
    public final void onLogoSelected(Uri uri) {
        // Compared by value, so picking the same file again as a new Uri object is no change.
        if (!Objects.equals(logoUri, uri)) {
            settingsChanged = true;
        }

        logoUri = uri;
        try {
            hasImage = true;
            // The Uri's string form is used as a file path. Load or scale errors are logged,
            // leaving the previous logo image in place.
            Bitmap bitmap = ImageFileUtils.loadBitmap(context2, Uri.fromFile(new File(uri.toString())));
            int targetSize = ViewUtils.dpToPx(150);
            Bitmap scaledBitmap = BitmapHelper.resize(bitmap, targetSize);
            Glide.with(context2)
                    .load(scaledBitmap)
                    .into(logoView);
        } catch (Exception e) {
            Log.e("TAG_ERROR", "onLogoSelected:  e:  " + e.getMessage());
        }
    }

    /**
     * The date format list reports here. Only the index is recorded; onBackPressedAction compares
     * it with the stored position and saves it.
     */
    @Override
    public final void onPositionSelected(int i) {
        dateFormatIndex = i;
    }

    /**
     * Opens the editor for the tapped row p. Row 0 runs a delayed task, rows 1 and 12 to 15 open
     * text-list sheets, row 2 the date format sheet, rows 3 and 4 the location and area sheets,
     * and row 8 the temperature unit sheet; other rows open nothing. Every tap also schedules a
     * preview refresh one second later.
     */
    @Override
    public final void onItemClicked(int p) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RefreshRunnable(this, 0), 1000);

        switch (p) {
            case 0 -> TaskRunner.run(new DelayedExitTask(2, this));

            case 1 -> {
                // Subject sheet: a list of stored subjects plus an edit box for a new or chosen
                // one.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_subject, null);
                BottomSheetDialog subjectSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(subjectSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "subject";

                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                subjectEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_subject_title);
                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                recyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, itemDecoration,
                        recyclerView, itemDecoration, false);

                ImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);

                // Blank entries are removed from the model's own list, back to front, so each
                // removal leaves the lower indices still to be visited where they are. The pruning
                // is saved with the model on back press. For example, "A", "", "B" becomes "A",
                // "B".
                ArrayList<WaterMark2.SubjectData.SubjectItem> list = waterMark.getSubjectData().getSubjectsList();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getSubjectStr())) {
                        list.remove(j);
                    }
                }

                // After pruning no entry is blank, so this is true whenever the list is non-empty,
                // and the box is then prefilled with the first entry rather than with
                // subjectValue.
                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(list.get(0).getSubjectStr())));
                subjectEdit.setText(hasCustom ? list.get(0).getSubjectStr() : "");

                imgClose.setOnClickListener(new WatermarkSheetClickListener(this, subjectSheet, 0));
                imgClear.setOnClickListener(new ClearTextClickListener5(subjectEdit, 1));
                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                // The highlighted row is the last entry equal to subjectValue, or 0 if none
                // matches; for example, subjectValue "B" in "A", "B" gives 1. An empty list gets
                // an empty adapter list, so the count is 0.
                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        if (subjectValue.equals(list.get(j).getSubjectStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.subjectItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);
                } else {
                    adapter.subjectItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                // Set after the list so that taps on the rows reach onItemClick with the type
                // "subject".
                adapter.listener = this;

                // The save icon gets the edit box and the sheet, with the handler given this
                // fragment.
                imgSaveFinal.setOnClickListener(new MultiConfirmClickListener(this, subjectEdit, subjectSheet, 0));
            }

            case 2 -> {

                // loadDateFormats fills dateFormats before the adapter receives them together with
                // the current index.
                loadDateFormats();

                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog dateSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                dateSheet.setContentView(view);
                dateSheet.show();
                sheetOpen = true;
                dateSheet.getBehavior().setState(3);
                dateSheet.getBehavior().setSkipCollapsed(true);

                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_formats);
                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                // Change animations are switched off for the format list when it has an item
                // animator.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.setSupportsChangeAnimations(false);
                }
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                divider.setDrawable(ContextCompat.getDrawable(context, com.elveren.datetimestamp.R.drawable.item_divider));
                recyclerView.addItemDecoration(divider);
                recyclerView.setLayoutManager(layoutManager);
                DateFormatAdapter dateAdapter = new DateFormatAdapter(context2);
                dateAdapter.callback = this;
                // The adapter is given the formats and the current index, and reports a new choice
                // through its callback to onPositionSelected.
                dateAdapter.setFormats(dateFormats, dateFormatIndex);
                recyclerView.setAdapter(dateAdapter);

                imgClose.setOnClickListener(new LogoPickerClickListener(this, dateSheet, 0));
                // Dismissing the sheet in any way runs the dismiss listener given this fragment.
                dateSheet.setOnDismissListener(new DialogDismissListener3(this, 0));
                imgSaveFinal.setOnClickListener(new MultiActionClickListener(this, dateSheet, 2));
            }
            case 3 -> {
                // Location sheet with a custom tab, backed by the model's custom location list,
                // and an automatic tab showing the stored automatic location.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_location, null);
                BottomSheetDialog locationSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.LocationSheetDialogTheme);
                SheetHelper.show(locationSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "location";

                TabLayout tabLayout = view.findViewById(com.elveren.datetimestamp.R.id.tabLayoutLocation);
                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                locationEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_location_title);
                AppCompatImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                TextView txtAutoLocation = view.findViewById(com.elveren.datetimestamp.R.id.txt_automatic_location);
                txtAutoLocation.setText(PreferenceUtility.getAutoLocation(context2));

                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_location_list);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, 1, false);

                // Tab 0 is custom and tab 1 automatic, and mode 0 opens on the automatic tab. The
                // listener is added before selectTab, so the first selection reaches it as well,
                // and the matching panel is also shown directly.
                TabLayout.Tab customLocationTab = tabLayout.newTab();
                TabLayout.Tab autoLocationTab = tabLayout.newTab();
                customLocationTab.setText(com.elveren.datetimestamp.R.string.custom_location);
                tabLayout.addTab(customLocationTab);
                autoLocationTab.setText(com.elveren.datetimestamp.R.string.automatic_location);
                tabLayout.addTab(autoLocationTab);

                TabSwitchListener2 listener = new TabSwitchListener2(this, view);
                tabLayout.addOnTabSelectedListener(listener);

                if (locationMode == 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(1), true);
                    showAutomaticPanel(view);
                } else {
                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                    showCustomPanel(view);
                }

                ArrayList<LocationData.CustomLocationItem> list = waterMark.getLocationData().getCustomLocationItems();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getLocationStr())) {
                        list.remove(j);
                    }
                }

                // With exactly one entry, the box is filled only when locationValue is non-empty.
                // For example, one entry and an empty locationValue leave the box empty.
                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(locationValue)));
                locationEdit.setText(hasCustom ? locationValue : "");

                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                // The highlighted row is the last entry equal to locationValue, or 0.
                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        if (locationValue.equals(list.get(j).getLocationStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.locationItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.locationItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                // The close and save icons get the tab layout and the sheet, so their handlers can
                // see which tab is current.
                imgClose.setOnClickListener(new LocationConfirmClickListener(this, 3, tabLayout, locationSheet, 0));
                imgClear.setOnClickListener(new ClearTextClickListener5(locationEdit, 1));
                // Dismissing the location sheet in any way runs the dismiss listener given this
                // fragment.
                locationSheet.setOnDismissListener(new ModeDismissListener(this, 6));
                imgSaveFinal.setOnClickListener(new SaveOptionClickListener(3, 0, locationEdit, locationSheet, tabLayout, this));
            }
            case 4 -> {
                // Mirrors the location sheet on the area list and areaValue, reusing the location
                // layout ids and locationEdit. Its tabs are created after the adapter and click
                // listeners, but tab creation, the tab listener and selectTab still come in the
                // same order.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_area, null);
                BottomSheetDialog areaSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.LocationSheetDialogTheme);
                SheetHelper.show(areaSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "area";

                TabLayout tabLayout = view.findViewById(com.elveren.datetimestamp.R.id.tabLayoutLocation);
                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                locationEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_location_title);
                AppCompatImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                TextView txtAutoLocation = view.findViewById(com.elveren.datetimestamp.R.id.txt_automatic_location);
                // The automatic tab shows the stored automatic area.
                txtAutoLocation.setText(PreferenceUtility.getAutoArea(context2));

                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_location_list);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, 1, false);

                ArrayList<AreaData.CustomAreaItem> list = waterMark.getAreaData().getCustomAreaItems();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getAreaStr())) {
                        list.remove(j);
                    }
                }

                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(areaValue)));
                locationEdit.setText(hasCustom ? areaValue : "");

                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        if (areaValue.equals(list.get(j).getAreaStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.areaItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.areaItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                // Both the close and the save icons get the edit box, the sheet and the tab
                // layout.
                imgClose.setOnClickListener(new AreaApplyClickListener(0, locationEdit, areaSheet, tabLayout, this));
                imgClear.setOnClickListener(new ClearTextClickListener5(locationEdit, 1));
                areaSheet.setOnDismissListener(new DismissListener(this, 0));
                imgSaveFinal.setOnClickListener(new AreaConfirmClickListener(0, locationEdit, areaSheet, tabLayout, this));

                TabLayout.Tab customAreaTab = tabLayout.newTab();
                TabLayout.Tab autoAreaTab = tabLayout.newTab();
                customAreaTab.setText(com.elveren.datetimestamp.R.string.custom_area);
                tabLayout.addTab(customAreaTab);
                autoAreaTab.setText(com.elveren.datetimestamp.R.string.automatic_area);
                tabLayout.addTab(autoAreaTab);

                TabSwitchDelegate switchDelegate = new TabSwitchDelegate(this, view);
                tabLayout.addOnTabSelectedListener(switchDelegate);

                // Area mode 0 opens on the automatic tab, any other value on the custom tab.
                if (areaMode == 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(1), true);
                    showAutomaticPanel(view);
                } else {
                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                    showCustomPanel(view);
                }
            }

            case 8 -> {

                // Temperature unit sheet reusing the time format layout: the 24 row stands for
                // Celsius and the 12 row for Fahrenheit, with the texts and title set from
                // resources.
                View sheetView = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_timeformat, null);
                BottomSheetDialog timeSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                timeSheet.setContentView(sheetView);
                timeSheet.show();
                sheetOpen = true;

                RelativeLayout rl24 = sheetView.findViewById(com.elveren.datetimestamp.R.id.rl_time_24);
                RelativeLayout rl12 = sheetView.findViewById(com.elveren.datetimestamp.R.id.rl_time_12);
                TextView txt24 = sheetView.findViewById(com.elveren.datetimestamp.R.id.txt_24);
                TextView txt12 = sheetView.findViewById(com.elveren.datetimestamp.R.id.txt_12);
                ImageView img24 = sheetView.findViewById(com.elveren.datetimestamp.R.id.img_24);
                ImageView img12 = sheetView.findViewById(com.elveren.datetimestamp.R.id.img_12);
                ImageView imgSave = sheetView.findViewById(com.elveren.datetimestamp.R.id.img_save_sheet);
                ImageView imgClose = sheetView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);

                txt24.setText(context2.getResources().getString(com.elveren.datetimestamp.R.string.celsius));
                txt12.setText(context2.getResources().getString(com.elveren.datetimestamp.R.string.fahrenheit));

                TextView txtTitle = sheetView.findViewById(com.elveren.datetimestamp.R.id.txt_title);
                txtTitle.setText(context2.getResources().getString(com.elveren.datetimestamp.R.string.temperature));

                // The check icon and the selected color mark the current unit taken from celsius.
                if (celsius) {
                    img24.setVisibility(View.VISIBLE);
                    img12.setVisibility(View.GONE);
                    txt24.setTextColor(ContextCompat.getColor(context2, com.elveren.datetimestamp.R.color.selected));
                    txt12.setTextColor(ContextCompat.getColor(context2, com.elveren.datetimestamp.R.color.unselected));
                } else {
                    img24.setVisibility(View.GONE);
                    img12.setVisibility(View.VISIBLE);
                    txt24.setTextColor(ContextCompat.getColor(context2, com.elveren.datetimestamp.R.color.unselected));
                    txt12.setTextColor(ContextCompat.getColor(context2, com.elveren.datetimestamp.R.color.selected));
                }

                // Each row's listener gets the other row's icon and text first and its own second,
                // so the same class serves both directions.
                rl24.setOnClickListener(new SelectionClickListener(this, img12, img24, txt12, txt24));
                rl12.setOnClickListener(new SelectionClickListener(this, img24, img12, txt24, txt12));
                imgClose.setOnClickListener(new LogoPickerClickListener(this, timeSheet, 0));
                // The save handler is given the Celsius check icon along with the sheet.
                imgSave.setOnClickListener(new OptionClickListener(this, img24, timeSheet));
            }
            case 12 -> {
                // Contractor sheet: a list of stored contractors plus an edit box.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_contractor, null);
                BottomSheetDialog contractorSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(contractorSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "contractor";

                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                contractorEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_contractor_value);
                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                recyclerView.setLayoutManager(layoutManager);

                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, false);

                ImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text_contractor_value);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                // Blank contractor entries are pruned back to front from the model's own list, as
                // in the subject sheet.
                ArrayList<WaterMark2.ContactorData.ContactorItem> list = waterMark.getContactorData().getContactorList();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getContactorStr())) {
                        list.remove(j);
                    }
                }

                // The prefill uses contractorName, read directly from the "contractor_name_1" key,
                // and the row highlight below matches against it too.
                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(contractorName)));
                contractorEdit.setText(hasCustom ? contractorName : "");

                // The close icon only dismisses the sheet.
                imgClose.setOnClickListener(new DismissClickListener(contractorSheet, 1));
                imgClear.setOnClickListener(new ClearTextClickListener5(contractorEdit, 1));
                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                // The highlighted row is the last entry equal to contractorName, or 0.
                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        if (contractorName.equals(list.get(j).getContactorStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.contractorItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.contractorItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                imgSaveFinal.setOnClickListener(new AddContactorClickListener(this, contractorEdit, contractorSheet));
            }
            case 13 -> {
                // Supervisor sheet, built like the contractor sheet around supervisorValue.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_supervisor, null);
                BottomSheetDialog supervisorSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(supervisorSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "supervisor";

                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                supervisorEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_supervisor_value);
                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                recyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, false);

                ImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text_supervisor_value);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                ArrayList<WaterMark2.SupervisorData.SupervisorItem> list = waterMark.getSupervisorData().getSupervisorList();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getSupervisorStr())) {
                        list.remove(j);
                    }
                }

                // With exactly one entry, the box is filled only when supervisorValue is
                // non-empty.
                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(supervisorValue)));
                supervisorEdit.setText(hasCustom ? supervisorValue : "");

                imgClose.setOnClickListener(new SupervisorClickListener(this, supervisorSheet, 0));
                imgClear.setOnClickListener(new ClearTextClickListener5(supervisorEdit, 1));
                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        // The highlighted row is the last entry equal to supervisorValue, or 0.
                        if (supervisorValue.equals(list.get(j).getSupervisorStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.supervisorItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.supervisorItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                imgSaveFinal.setOnClickListener(new SupervisorAddListener(this, supervisorEdit, supervisorSheet));
            }
            case 14 -> {
                // Worker sheet, built like the supervisor sheet around workerValue.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_worker, null);
                BottomSheetDialog workerSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(workerSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "worker";

                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                workerEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_worker_value);
                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                recyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, false);

                ImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text_worker_value);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);

                ArrayList<WaterMark2.WorkerData.WorkerItem> list = waterMark.getWorkerData().getWorkerList();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getWorkerStr())) {
                        list.remove(j);
                    }
                }

                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(workerValue)));
                workerEdit.setText(hasCustom ? workerValue : "");

                // Here the close icon gets a handler given the edit box and the sheet, and the
                // clear icon a ClearTextListener3.
                imgClose.setOnClickListener(new WorkerSaveClickListener(this, workerEdit, workerSheet));
                imgClear.setOnClickListener(new ClearTextListener3(workerEdit, 0));
                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);

                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        // The highlighted row is the last entry equal to workerValue, or 0.
                        if (workerValue.equals(list.get(j).getWorkerStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.workerItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.workerItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                imgSaveFinal.setOnClickListener(new WorkerSaveListener(this, workerEdit, workerSheet));
            }
            case 15 -> {
                // Note sheet, built like the other text sheets around noteValue.
                View view = LayoutInflater.from(context2).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_note, null);
                BottomSheetDialog noteSheet = new BottomSheetDialog(context2,
                        com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(noteSheet, view, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "note";

                ImageView imgSaveFinal = view.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                noteEdit = (AppCompatEditText) view.findViewById(com.elveren.datetimestamp.R.id.edt_note_value);
                RecyclerView recyclerView = view.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, 1, false);
                recyclerView.setLayoutManager(layoutManager);
                DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
                Context context = context2;
                DividerSetup.attach(context, com.elveren.datetimestamp.R.drawable.item_divider, divider,
                        recyclerView, divider, false);

                ImageView imgClear = view.findViewById(com.elveren.datetimestamp.R.id.clear_text_note_value);
                ImageView imgClose = view.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                ArrayList<WaterMark2.NoteData.NoteItem> list = waterMark.getNoteData().getNoteList();
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(list.get(j).getNoteStr())) {
                        list.remove(j);
                    }
                }

                // The note sheet is prefilled and matched against noteValue. This field is
                // loaded with getNoteText and saved with setNoteName in saveSettings.
                boolean hasCustom = (list.size() > 1 || (list.size() == 1 && !TextUtils.isEmpty(noteValue)));
                noteEdit.setText(hasCustom ? noteValue : "");

                // The close icon gets a handler given the edit box and the sheet, and the clear
                // icon a DeleteItemClickListener.
                imgClose.setOnClickListener(new InputDialogSubmitListener(this, noteEdit, noteSheet, 3));
                imgClear.setOnClickListener(new DeleteItemClickListener(0, noteEdit));
                SheetAdapter adapter = new SheetAdapter(context2, currentType);
                recyclerView.setAdapter(adapter);
                if (list.size() > 0) {
                    int itemPosition = 0;
                    for (int j = 0; j < list.size(); j++) {
                        // The highlighted row is the last entry equal to noteValue, or 0.
                        if (noteValue.equals(list.get(j).getNoteStr())) {
                            itemPosition = j;
                        }
                    }
                    adapter.noteItems = list;
                    adapter.selectedPosition = itemPosition;
                    EventUtils.refreshItem(adapter, itemPosition);

                } else {
                    adapter.noteItems = new ArrayList<>();
                    adapter.selectedPosition = 0;
                    EventUtils.refreshItem(adapter, 0);
                }

                adapter.listener = this;

                imgSaveFinal.setOnClickListener(new SaveNoteClickListener(this, noteEdit, noteSheet));
            }
            // Rows 5 to 7 and 9 to 11 (altitude, azimuth, coordinates and the weather rows) open
            // no editor.
            default -> {
            }
        }
    }
}
