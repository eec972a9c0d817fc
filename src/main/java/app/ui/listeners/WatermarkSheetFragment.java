/*
 * Edits the watermark template that PreferenceUtility and JsonHelper store under index 4, and
 * shows a live preview of it. onViewCreated loads the saved WaterMark5 and the per-field
 * preferences into fields, then builds eight ItemModel rows (subject, time, date, location, area,
 * personnel, supervisor, note) for AttrAdapter and posts a preview rebuild. Tapping a row reaches
 * onItemClicked, which opens that field's bottom sheet with an OptionListAdapter. Styling
 * callbacks persist their value at once, but the text fields wait for onBackPressedAction. That
 * method saves on a one-thread executor, waits for it, reports -1 or 0 through finishWithResult,
 * then finishes or first shows an interstitial ad.
 */
package app.ui.listeners;

import receivers.ReceiverCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentTemplateBinding;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.TemplatePagerAdapter;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.ui.activities.BackgroundTaskRunnable;
import com.elveren.datetimestamp.ui.activities.DialogDismissClickListener;
import com.elveren.datetimestamp.ui.activities.DismissActionHandler;
import com.elveren.datetimestamp.ui.activities.FolderAndEntrySubmitListener;
import com.elveren.datetimestamp.ui.activities.ItemClickListener2;
import com.elveren.datetimestamp.ui.activities.SwitchingClickListener;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import decor.DividerSetup;
import helpers.SheetHelper;
import dialogs.LoadingDialog;
import preview.PreviewRefreshTask;
import settings.AppSettings;
import config.ConfigStore;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnSizeChangeListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkSheetFragment extends BaseWatermarkFragment<FragmentTemplateBinding>
        implements ColorListener, ActionListener, OnSizeChangeListener, ItemClickListener,
        ColorsListener, FacingListener, DateFormatListener, FlashListener {
    /**
     * Adapter for the main row list, built in onViewCreated over itemModels; the location receiver
     * and onItemToggled refresh rows through it by index.
     */
    public AttrAdapter itemAdapter;
    /**
     * Current preview alpha; reapplied to contentPanel after each color or text-size change and
     * replaced by onOpacityChanged.
     */
    public float alphaFactor = 1.0f;
    /**
     * Color position last reported by onColorChanged, written to preferences as the watermark
     * color position.
     */
    public int positionIndex;
    /**
     * Holds a color code: loaded from the stored temp color and replaced in onColorChanged.
     */
    public String locationCode;
    /**
     * Loaded from the stored watermark position and replaced by onPositionChanged with the newly
     * selected position.
     */
    public int subjectIndex;
    /**
     * Loaded from the stored watermark position; onOpacityChanged compares it with the stored
     * position to decide whether to raise AppSettings.positionChanged.
     */
    public int personnelIndex;
    /**
     * Index into the template's date format list; onPositionSelected sets it, the date row reads
     * it, and only the back save persists it.
     */
    public int dateFormatIndex;
    /**
     * Context from onAttach, used for every preference read and write, so it must be set before
     * onCreate registers the receiver.
     */
    public Context context3;
    /**
     * Loaded from the stored temp size and replaced by onTextSizeChanged, which also persists it.
     */
    public int positionCache;
    public int transparencyCache;
    public AppSettings preferenceHelper;
    /**
     * Copy of personnelIndex taken once at view creation.
     */
    public int savedSizeIndex;
    /**
     * Stored watermark transparency read at view creation; seeds both alphaValue and alphaFactor
     * so the panel starts at the saved alpha.
     */
    public float initialAlpha;
    public WaterMarkView watermarkPreview;
    /**
     * The view renderPreview measures and draws into a bitmap; it must be assigned before
     * renderPreview runs.
     */
    public RelativeLayout previewLayout;
    /**
     * The four-tab styling sheet, built once in onViewCreated; its close and save buttons get
     * listeners that receive this fragment.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View bottomSheetView;
    public int selectedTab = 0;
    /**
     * A new executor is created on every back press and shut down right after its one task is
     * queued.
     */
    public ExecutorService saveExecutor;
    /**
     * Loaded from the stored watermark color position at view creation.
     */
    public int sizeCache;
    /**
     * Raised whenever a stored value is seen to differ; onBackPressedAction turns it into result
     * -1, else 0.
     */
    public boolean changed = false;
    public float alphaValue;
    /**
     * Template object for index 4 loaded in onViewCreated; the sheets remove blank entries from
     * the lists its getters return, and the back save writes the whole object.
     */
    public WaterMark5 watermarkData;
    public JsonHelper jsonHelper;
    /**
     * Tab pages in the same order as the tabs added in onViewCreated, so tab index and page index
     * match.
     */
    public ArrayList<Fragment> tabFragments;
    public TemplatePagerAdapter pagerAdapter;
    public PreviewSizeUtils utilHelper;
    /**
     * Type of the option sheet opened last; each OptionListAdapter gets it and uses it to pick
     * which of its lists to show.
     */
    public String sheetType = "subject";
    public String subjectValue;
    public String noteValue;
    public String supervisorValue;
    public String personnelValue;
    public String locationValue;
    public String addressValue;
    public String areaValue;
    /**
     * 0 means the automatic location; the receiver only accepts updates then, and the location
     * sheet opens on its automatic tab.
     */
    public int locationMode;
    /**
     * Receives location updates broadcast to this fragment; registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            WatermarkSheetFragment fragment = WatermarkSheetFragment.this;
            // In custom location mode the broadcast is ignored, so a location the user chose is
            // not overwritten.
            if (fragment.locationMode == 0) {
                fragment.addressValue = intent.getStringExtra("address");
                intent.getStringExtra("locationCode");
                intent.getStringExtra("altitude");
                WatermarkSheetFragment.this.areaValue = intent.getStringExtra("area");
                // Rows 3 and 4 are Location and Area, in the order onViewCreated adds them; each
                // is updated and refreshed before a single preview rebuild.
                WatermarkSheetFragment.this.itemModels.get(3).setValue(WatermarkSheetFragment.this.addressValue);
                WatermarkSheetFragment.this.itemAdapter.updateItems(WatermarkSheetFragment.this.itemModels, 3);
                EventUtils.refreshItem(WatermarkSheetFragment.this.itemAdapter, 3);
                WatermarkSheetFragment.this.itemModels.get(4).setValue(WatermarkSheetFragment.this.areaValue);
                WatermarkSheetFragment.this.itemAdapter.updateItems(WatermarkSheetFragment.this.itemModels, 4);
                EventUtils.refreshItem(WatermarkSheetFragment.this.itemAdapter, 4);
                WatermarkSheetFragment.this.refreshPreview();
            }
        }
    };

    public String prevLocationValue;
    /** The last custom location left in the location sheet, which its delete button keeps. */
    public String defaultLocation;
    /**
     * Non-null once an ad is ready; the ad timer polls it, and onStop and finishEditing drop it.
     */
    public InterstitialAd interstitialAd;
    /**
     * The edit fields below point at the field of whichever option sheet was opened last;
     * onItemClick copies a tapped option into them.
     */
    public AppCompatEditText subjectEditText;
    public AppCompatEditText personnelEditText;
    public AppCompatEditText supervisorEditText;
    public AppCompatEditText noteEditText;
    /**
     * Shared by the location and area sheets: each one reassigns it when it opens.
     */
    public AppCompatEditText locationEditText;
    /**
     * Set when any option sheet opens; onItemClick ignores option taps until it is true.
     */
    public boolean sheetOpen;
    public String subjectCache;
    public String noteCache;
    /**
     * Area name loaded from preferences; the area sheet prefills from it and the back save
     * compares and writes it, not areaValue.
     */
    public String areaValueCache;
    /**
     * Seven-second poll for a loaded ad; cancelled in finishEditing, onStop, onDestroy and when an
     * ad is shown.
     */
    public CountDownTimer adTimer;
    public static ConfigStore sharedPrefs;
    /**
     * 0 is the automatic area; other values mean a custom one. Kept equal to AppSettings.areaMode.
     */
    public int areaMode;

    /**
     * Saves all fields, then leaves the screen, possibly through an ad. The save must run before
     * the result is chosen because the comparisons inside it are what raise changed.
     */
    @Override
    public final void onBackPressedAction() {
        // Each comparison below reads the stored value before the write that replaces it, so
        // changed is raised only on a real difference. Example: stored date position 0 and
        // dateFormatIndex 2 raise it; equal values leave it as it was.
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                if (PreferenceUtility.getDatePosition(WatermarkSheetFragment.this.context3) != WatermarkSheetFragment.this.dateFormatIndex)
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setDatePosition(WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.dateFormatIndex);
                // The time format is written but not compared here, so this save alone never
                // raises changed for a time format switch.
                PreferenceUtility.setTimeFormat(WatermarkSheetFragment.this.context3, AppSettings.timeFormat);
                // The stored string is on the left of equals, so a null field simply counts as a
                // difference.
                if (!PreferenceUtility.getSubjectName(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.subjectValue))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setSubjectName(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.subjectValue);

                if (!PreferenceUtility.getNoteText(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.noteValue))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setNoteText(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.noteValue);

                if (!PreferenceUtility.getSupervisorName(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.supervisorValue))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setSupervisorName(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.supervisorValue);

                if (!PreferenceUtility.getPersonnelName(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.personnelValue))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setPersonnelName(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.personnelValue);

                // Enabled flags are written without a comparison; onItemToggled already raised
                // changed when a toggle differed from the stored status.
                PreferenceUtility.setItemsStatus(WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.itemModels,4);

                if (!PreferenceUtility.getLocationName(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.locationValue))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setLocationName(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.locationValue);


                // Both AppSettings.locationType and the preference are updated, so code that reads
                // the static sees the new mode at once.
                if (PreferenceUtility.getLocationType(WatermarkSheetFragment.this.context3 ) != WatermarkSheetFragment.this.locationMode)
                    WatermarkSheetFragment.this.changed = true;
                AppSettings.locationType = WatermarkSheetFragment.this.locationMode;
                PreferenceUtility.setLocationType(WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.locationMode);


                // The area mode is compared and saved the same way, keeping the field, the
                // preference and AppSettings.areaMode equal.
                if (PreferenceUtility.getAreaType(WatermarkSheetFragment.this.context3) != WatermarkSheetFragment.this.areaMode)
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setAreaType(WatermarkSheetFragment.this.context3 , WatermarkSheetFragment.this.areaMode);
                AppSettings.areaMode = WatermarkSheetFragment.this.areaMode;


                if (!PreferenceUtility.getAreaName(WatermarkSheetFragment.this.context3,4).equals(WatermarkSheetFragment.this.areaValueCache))
                    WatermarkSheetFragment.this.changed = true;
                PreferenceUtility.setAreaName(4,WatermarkSheetFragment.this.context3, WatermarkSheetFragment.this.areaValueCache);
                // Written last, so the saved template includes any list edits made while the
                // sheets were open.
                JsonHelper.saveWatermark(WatermarkSheetFragment.this.context3, 4, WatermarkSheetFragment.this.watermarkData);
            }
        });
        // shutdown lets the queued task finish but accepts no more; awaitTermination then blocks
        // this thread for up to 10 seconds. On a timeout the result is taken from whatever changed
        // holds at that moment.
        this.saveExecutor.shutdown();
        // The result below reads the flag that the save sets, so the save is waited for.
        try {
            this.saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt status that catching InterruptedException clears, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
        }
        // -1 matches Activity.RESULT_OK and 0 RESULT_CANCELED, so the caller only sees success
        // when some value changed.
        finishWithResult(changed ? -1 : 0);

        // Offline or pro users leave at once. Everyone else gets a loading dialog, one ad load if
        // none is held, and the timer that shows the ad or leaves.
        if (!NetworkUtils.isNetworkAvailable() || PreferenceUtility.isPro(getActivity())) {
            finishEditing();
        } else {
            Context context = this.context3;
            LoadingDialog.show(context, context.getString(R.string.please_wait));
            // A load is only issued when no ad is already held, and llMain is re-enabled before
            // the request.
            if (interstitialAd == null) {
                if (getView() != null) {
                    ViewUtils.setEnabledRecursive(getView().findViewById(R.id.llMain), Boolean.valueOf(true));
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                Context context2 = this.context3;
                // The ad unit id comes from string resources; the callback gets this fragment so
                // it can store a loaded ad.
                InterstitialAd.load(context2, context2.getResources().getString(R.string.interstitial_ad_save_temp), adRequest, new AdLoadCallback3(this));
            }
            // The timer starts even when no load was issued here, so an ad loaded earlier is
            // picked up on the first tick.
            registeradtimerListener();
        }
    }

    /**
     * Polls once a second for a loaded ad and shows it as soon as it appears. Example: if the ad
     * arrives at 2.4 s, the tick near 3 s shows it and cancels the countdown.
     */
    private void registeradtimerListener() {
        // Total wait and tick interval in milliseconds: 7000 / 1000 gives about seven checks.
        final long firstMillisecond = 7000;
        final long lastMillisecond = 1000;

        // Waits up to seven seconds for the interstitial to load before leaving the screen
        adTimer = new CountDownTimer(firstMillisecond, lastMillisecond) {
            @Override
            public final void onFinish() {
                Log.i("TAG_Ads", "conitnue....tem 5: on finish: ");
                // At the end of the wait a late ad is still shown; without one the screen is left
                // via finishEditing.
                if (WatermarkSheetFragment.this.interstitialAd != null) {
                    if (WatermarkSheetFragment.this.interstitialAd != null) {
                        if (adTimer != null) {
                            // Cancelling here stops any further ticks from showing the same ad
                            // again.
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                        return;
                    }
                    return;
                }
                finishEditing();
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                Log.i("TAG_Ads", "conitnue....tem 5: onTick: " + millisUntilFinished + "      " + WatermarkSheetFragment.this.interstitialAd);
                // Showing from a tick cancels the timer first, so onFinish cannot also run and
                // call finishEditing.
                if (WatermarkSheetFragment.this.interstitialAd != null) {
                    if (adTimer != null) {
                        adTimer.cancel();
                    }
                    LoadingDialog.dismiss();
                    interstitialAd.show(getActivity());
                }
            }
        }.start();
    }

    /**
     * Reads every stored value into fields, builds the row list and the styling sheet, and posts
     * the first preview. binding must already exist, which onCreate guarantees.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Value shown for the area row when custom area mode has no selected item; unlike the
        // location row, the area row never falls back to the automatic value.
        String subjectValue1 = "-";
        jsonHelper = new JsonHelper();
        // Must load before the rows are built, since every row title and value below comes from
        // this object.
        this.watermarkData = (WaterMark5) JsonHelper.loadWatermark(this.context3, 4);
        this.subjectValue =
                PreferenceUtility.getSubjectName(this.context3,4);
        this.dateFormatIndex =
                PreferenceUtility.getDatePosition(this.context3);
        this.noteValue =
                PreferenceUtility.getNoteText(this.context3,4);
        this.supervisorValue =
                PreferenceUtility.getSupervisorName(this.context3,4);
        this.personnelValue =
                PreferenceUtility.getPersonnelName(this.context3,4);
        this.locationValue =
                PreferenceUtility.getLocationName(this.context3,4);



        this.sizeCache =
                PreferenceUtility.getWatermarkColorPosition(this.context3);
        // Mode values are copied both into the AppSettings statics and into fields; the back save
        // later compares the fields against preferences.
        AppSettings.locationType =
                PreferenceUtility.getLocationType(context3);
        locationMode = AppSettings.locationType;
        AppSettings.areaMode =
                PreferenceUtility.getAreaType(context3);
        areaMode = AppSettings.areaMode;


        areaValueCache =
                PreferenceUtility.getAreaName(this.context3,4);
        // subjectIndex and personnelIndex both start from the stored watermark position.
        this.subjectIndex =
                PreferenceUtility.getWatermarkPosition(this.context3);
        this.personnelIndex =
                PreferenceUtility.getWatermarkPosition(this.context3);
        // positionCache and transparencyCache both start from the stored temp size.
        this.positionCache =
                PreferenceUtility.getTempSize(this.context3);
        this.transparencyCache =
                PreferenceUtility.getTempSize(this.context3);
        this.locationCode =
                PreferenceUtility.getTempColor(this.context3);
        // The stored transparency is applied to the panel before the first preview so it never
        // flashes at full alpha.
        this.initialAlpha = PreferenceUtility.getWatermarkTransparency(this.context3);
        this.alphaValue = this.initialAlpha;
        this.binding.contentPanel.setAlpha(this.alphaValue);
        this.alphaFactor = this.initialAlpha;
        this.savedSizeIndex = this.personnelIndex;
        // 12 selects the 12-hour pattern below; any other stored value gives the 24-hour one.
        AppSettings.timeFormat =
                PreferenceUtility.getTimeFormat(this.context3);
        // The row list is laid out inside a parent, so fixed size and no nested scrolling keep the
        // outer container scrolling.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context3, 1, false);
        binding.itemList.setLayoutManager(linearLayoutManager);
        // Only entries 4 to 7 of the stored status list are read, so it needs at least eight
        // entries or get throws.
        ArrayList<ItemModel> list = PreferenceUtility.getItemsStatus(this.context3,4);
        this.itemModels = new ArrayList<>();
        // Rows 0 to 3 are always enabled and mandatory. The subject row shows the last item marked
        // selected, since later matches overwrite earlier ones; with none selected the value stays
        // null.
        ItemModel itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(timeIconIds[0]);
        itemModel.setTitle(this.watermarkData.getSubjectData().getSubjectTitle());
        String wmValue = null;

        for (int i=0;i<this.watermarkData.getSubjectData().getSubjectsList().size();i++) {

            if (this.watermarkData.getSubjectData().getSubjectsList().get(i).isSelected()) {
                wmValue = this.watermarkData.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }

        itemModel.setValue(wmValue);
        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(timeIconIds[1]);
        itemModel.setTitle("Time Format");
        if (AppSettings.timeFormat == 12){
            wmValue = "hh:mm a";

        }else {
            wmValue = "HH:mm";

        }

        // The row shows the current time rendered with the chosen pattern rather than the pattern
        // itself.
        itemModel.setValue(WaterMarkView.formatCurrentTime(wmValue));

        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(timeIconIds[2]);
        itemModel.setTitle("Date Format");
        // dateFormatIndex must lie within the template's date format list or get throws; the row
        // shows the current date in that format.
        wmValue = ((DateFormatItem) this.watermarkData.getDateFormatData().getDateFormatsList().get(dateFormatIndex)).formatStr;

        itemModel.setValue(WaterMarkView.formatCurrentTime(wmValue));

        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(timeIconIds[3]);
        itemModel.setTitle("Location");
        // Type 0 shows the automatic location; otherwise the last selected custom item, with "-"
        // if none is selected.
        if (AppSettings.locationType == 0) {
            itemModel.setValue(PreferenceUtility.getAutoLocation(context3));
        }else {
            String customLocation = "-";
            for (int i = 0; i < this.watermarkData.getLocationData().getCustomLocationItems().size(); i++) {
                if (this.watermarkData.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    customLocation = this.watermarkData.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            // Falls back to the automatic location when no usable custom one is selected
            if ("".equals(customLocation) || "-".equals(customLocation)) {
                customLocation = PreferenceUtility.getAutoLocation(context3);
            }
            itemModel.setValue(customLocation);
        }
        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        // Rows 4 to 7 are optional and start with the enabled flag stored for their index.
        itemModel.setEnabled(list.get(4).isEnabled());
        itemModel.setMandatory(false);
        itemModel.setIcon_image(timeIconIds[4]);
        itemModel.setTitle("Area");
        // Area mode 0 shows the automatic area; otherwise the last selected custom area, or "-"
        // from subjectValue1.
        if (AppSettings.areaMode == 0) {
            itemModel.setValue(PreferenceUtility.getAutoArea(context3));
        }else {
            for (int i = 0; i < this.watermarkData.getAreaData().getCustomAreaItems().size(); i++) {
                if (this.watermarkData.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    subjectValue1 = this.watermarkData.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }

            itemModel.setValue(subjectValue1);
        }
        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(list.get(5).isEnabled());
        itemModel.setMandatory(false);
        itemModel.setIcon_image(timeIconIds[5]);
        itemModel.setTitle(this.watermarkData.getPersonnelData().getPersonnelTitle());
        // Reset so a leftover date pattern is not shown when no personnel item is selected.
        wmValue = null;
        for (int i=0;i<this.watermarkData.getPersonnelData().getPersonnelList().size();i++) {

            if (this.watermarkData.getPersonnelData().getPersonnelList().get(i).isSelected()) {
                wmValue = this.watermarkData.getPersonnelData().getPersonnelList().get(i).getPersonnelStr();
            }
        }

        itemModel.setValue(wmValue);
        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(list.get(6).isEnabled());
        itemModel.setMandatory(false);
        itemModel.setIcon_image(timeIconIds[6]);
        itemModel.setTitle(this.watermarkData.getSupervisorData().getSupervisorTitle());
        wmValue = null;
        for (int i=0;i<this.watermarkData.getSupervisorData().getSupervisorList().size();i++) {

            if (this.watermarkData.getSupervisorData().getSupervisorList().get(i).isSelected()) {
                wmValue = this.watermarkData.getSupervisorData().getSupervisorList().get(i).getSupervisorStr();
            }
        }

        itemModel.setValue(wmValue);
        this.itemModels.add(itemModel);

        itemModel = new ItemModel();
        itemModel.setEnabled(list.get(7).isEnabled());
        itemModel.setMandatory(false);
        itemModel.setIcon_image(timeIconIds[7]);
        itemModel.setTitle(this.watermarkData.getNoteData().getNoteTitle());

        // An empty note list gives a null value directly; otherwise the last selected note wins.
        if (this.watermarkData.getNoteData().getNoteList().size()>0) {
            wmValue = null;
            for (int i=0;i<this.watermarkData.getNoteData().getNoteList().size();i++) {
                if (this.watermarkData.getNoteData().getNoteList().get(i).isSelected()) {
                    wmValue = this.watermarkData.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
            itemModel.setValue(wmValue);
        }else
            itemModel.setValue(null);
        this.itemModels.add(itemModel);


        // The fragment is both the row click listener and the toggle listener, so onItemClicked
        // and onItemToggled receive row events.
        itemAdapter = new AttrAdapter(this.context3, this.itemModels);

        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);
        // The first preview is posted only after every row is in itemModels, since the rebuild
        // reads them.
        refreshPreview();
        // The styling sheet below is created once per view and reused each time it is opened.
        binding.closeButton.setOnClickListener(new DispatchClickListener(0,this));


        ViewPager2 viewPagerText;
        TabLayout itemInteractionListenerText;
        bottomSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3, R.style.BottomSheetDialogThemeD);
        bottomSheetView = LayoutInflater.from(this.context3).inflate(R.layout.bottom_sheet_text_parent, null);

        // The visibility toggle in the shared sheet layout is hidden for this screen.
        bottomSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);

        itemInteractionListenerText = bottomSheetView.findViewById(R.id.tabLayoutBottomText);
        viewPagerText = bottomSheetView.findViewById(R.id.viewPagerText);

        // Tabs are added as color, size, position, transparency, and pages below in the same
        // order, which the two-way sync relies on.
        TabLayout.Tab tabColorText = itemInteractionListenerText.newTab();
        TabLayout.Tab sizeTabText = itemInteractionListenerText.newTab();
        TabLayout.Tab positionTabText = itemInteractionListenerText.newTab();
        TabLayout.Tab transparencyTabText = itemInteractionListenerText.newTab();


        tabColorText.setText(R.string.color);
        itemInteractionListenerText.addTab(tabColorText);
        sizeTabText.setText(R.string.size);
        itemInteractionListenerText.addTab(sizeTabText);
        positionTabText.setText(R.string.position);
        itemInteractionListenerText.addTab(positionTabText);
        transparencyTabText.setText(R.string.transparency);
        itemInteractionListenerText.addTab(transparencyTabText);

        tabFragments = new ArrayList<Fragment>();
        ColorsFragment colorsFragmentText = ColorsFragment.newInstance(WatermarkSheetFragment.this);
        tabFragments.add(colorsFragmentText);

        TextStyleFragment fontsFragmentText = TextStyleFragment.newInstance(WatermarkSheetFragment.this);
        tabFragments.add(fontsFragmentText);

        PositionFragment sizeFragmentText = PositionFragment.newInstance(WatermarkSheetFragment.this);
        tabFragments.add(sizeFragmentText);

        OpacityFragment opacityFragmentText = OpacityFragment.newInstance(WatermarkSheetFragment.this);
        tabFragments.add(opacityFragmentText);

        // The pager adapter is tied to the activity, and its page list is set directly to
        // tabFragments.
        FragmentActivity fragmentManagerText = requireActivity();
        pagerAdapter = new TemplatePagerAdapter(fragmentManagerText);
        pagerAdapter.fragments = tabFragments;


        // Pull the tabs closer together
        View firstChildText = itemInteractionListenerText.getChildAt(0);
        if (firstChildText instanceof ViewGroup) {
            ViewGroup viewGroupText = (ViewGroup) firstChildText;
            int tabCountText = viewGroupText.getChildCount();
            // Zeroes each tab's minimum width and side padding, then uses pixel margins to pull
            // them together. With four tabs: tab 0 gets end -16; tab 1 gets start and end -16; tab
            // 2 gets start -16 and end 16; tab 3 gets end 16. Only views with margin params are
            // changed.
            for (int i = 0; i < tabCountText; i++) {
                View tabViewText = viewGroupText.getChildAt(i);
                tabViewText.setMinimumWidth(0);
                tabViewText.setPadding(0, tabViewText.getPaddingTop(), 0, tabViewText.getPaddingBottom());
                if (tabViewText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParamsText = (ViewGroup.MarginLayoutParams) tabViewText.getLayoutParams();
                    if (i == 0) {

                        layoutParamsText.setMarginStart(0);
                        layoutParamsText.setMarginEnd(-16);

                    } else if (i == tabCountText - 1) {
                        layoutParamsText.setMarginStart(0);
                        layoutParamsText.setMarginEnd(16);
                    } else {
                        layoutParamsText.setMarginStart(-16);
                        if (i == tabCountText - 2) {
                            layoutParamsText.setMarginEnd(16);
                        } else {
                            layoutParamsText.setMarginEnd(-16);
                        }
                    }
                }
            }

            // Margins changed after layout only take effect on a new layout pass.
            itemInteractionListenerText.requestLayout();
        }


        // 0 is horizontal; an offscreen limit of 2 keeps pages near the current tab alive so
        // switching does not recreate them.
        viewPagerText.setOrientation(0);
        viewPagerText.setOffscreenPageLimit(2);

        viewPagerText.setAdapter(pagerAdapter);



        // The tab listener moves the pager and the page callback moves the tab, so either can
        // drive the other.
        itemInteractionListenerText.addOnTabSelectedListener(new TabToPagerListener(viewPagerText));



        viewPagerText.registerOnPageChangeCallback(new TabPageChangeListener4(itemInteractionListenerText));

        ImageView closeTextSheet = bottomSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView imgSaveText = bottomSheetView.findViewById(R.id.img_save_final);

        // Close and save listeners get this fragment so they can act on the sheet and on the
        // fields.
        closeTextSheet.setOnClickListener(new DialogCancelClickListener(WatermarkSheetFragment.this));

        imgSaveText.setOnClickListener(new ResetClickListener(WatermarkSheetFragment.this));

        // The settings button is what leads to the styling sheet built above.
        binding.settingsButton.setOnClickListener(new ShowSheetClickListener2(WatermarkSheetFragment.this));
    }

    /**
     * Lists the saved values of one field inside its bottom sheet. Only the list matching
     * optionType is read; the caller must set it before the first layout, since getItemCount uses
     * its size. The row at selectedPosition is drawn in the selected color and the rest in the
     * unselected color.
     */
    public final class OptionListAdapter extends RecyclerView.Adapter {
        public ItemClickListener itemClickListener;
        public ArrayList<WaterMark5.SubjectData.SubjectItem> subjectItems;
        public ArrayList<WaterMark5.PersonnelData.PersonnelItem> personnelItems;
        public ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisorItems;
        public ArrayList<WaterMark5.NoteData.NoteItem> noteItems;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        /**
         * Index of the highlighted row; the sheets set it to the matching saved value, or 0 when
         * none matches.
         */
        public int selectedPosition = 0;
        /**
         * Outer fragment reference, reachable by the click listeners through the holder's adapter.
         */
        public final WatermarkSheetFragment fragment = WatermarkSheetFragment.this;
        /**
         * One of subject, personnel, supervisor, note, location or area; any other value gives an
         * empty list.
         */
        public String optionType;
        public Context context;

        public OptionListAdapter(Context context, String optionType) {
            this.context = context;
            this.optionType = optionType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {

            // Every option type shares the item_subjects row layout, one text and one delete icon.
            return new OptionViewHolder(LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.item_subjects, recyclerView, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;


            if (optionType.equals("subject")) {
                String mSubjectValue = subjectItems.get(position).getSubjectStr();
                // Compared with the holder's adapter position, so only the row at selectedPosition
                // is drawn as selected.
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mSubjectValue);
                // Each type binds its own click and delete handlers; the holder is passed so a
                // handler can reach the item, the adapter and the fragment.
                optionViewHolder.itemView.setOnClickListener(new DispatchClickListener(1,optionViewHolder));
                optionViewHolder.closeImage.setOnClickListener(new app.ui.listeners.ItemClickListener(1,optionViewHolder));
            } else if (optionType.equals("personnel")) {
                String mSubjectValue = personnelItems.get(position).getPersonnelStr();
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mSubjectValue);
                optionViewHolder.itemView.setOnClickListener(new SwitchingClickListener(1,optionViewHolder));
                optionViewHolder.closeImage.setOnClickListener(new ActionClickListener(1,optionViewHolder));

            } else if (optionType.equals("supervisor")) {
                String mSubjectValue = supervisorItems.get(position).getSupervisorStr();
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mSubjectValue);
                optionViewHolder.itemView.setOnClickListener(new ClearTextClickListener3(5,optionViewHolder));
                optionViewHolder.closeImage.setOnClickListener(new ItemClickListener2(1,optionViewHolder));

            } else if (optionType.equals("note")) {
                String mSubjectValue = noteItems.get(position).getNoteStr();
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mSubjectValue);
                optionViewHolder.itemView.setOnClickListener(new ListClickListener(2,optionViewHolder));
                optionViewHolder.closeImage.setOnClickListener(new RemoveItemClickListener(3,optionViewHolder));

            } else if (optionType.equals("location")) {
                String mLocationValue = locationItems.get(position).getLocationStr();
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mLocationValue);
                // Location and area rows share the same click and delete handler classes; the
                // holder's adapter type tells them apart.
                optionViewHolder.itemView.setOnClickListener(new ItemActionClickListener(optionViewHolder,2));
                optionViewHolder.closeImage.setOnClickListener(new LocationRemoveClickListener(3,optionViewHolder));

            }else if (optionType.equals("area")) {
                String mLocationValue = areaItems.get(position).getAreaStr();
                if (selectedPosition == optionViewHolder.getAdapterPosition()) {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }
                optionViewHolder.textView.setText(mLocationValue);
                optionViewHolder.itemView.setOnClickListener(new ItemActionClickListener(optionViewHolder,2));
                optionViewHolder.closeImage.setOnClickListener(new LocationRemoveClickListener(3,optionViewHolder));

            }
        }


        @Override
        public int getItemCount() {

            // A type with no list set would throw when its size is read, so each sheet sets its
            // list before the adapter lays out.
            switch (optionType) {
                case "subject":
                    return subjectItems.size();
                case "personnel":
                    return personnelItems.size();
                case "supervisor":
                    return supervisorItems.size();
                case "note":
                    return noteItems.size();
                case "location":
                    return locationItems.size();
                case "area":
                    return areaItems.size();
            }
            return 0;
        }

        /**
         * Keeps the outer adapter so listeners given only this holder can still reach the list and
         * the fragment.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            public final OptionListAdapter adapter = OptionListAdapter.this;
            public TextView textView;
            public ImageView closeImage;

            public OptionViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txt_subject);
                closeImage = itemView.findViewById(R.id.img_close_sub);
            }
        }
    }

    /**
     * Opens the bottom sheet for the tapped row, whose position matches the order onViewCreated
     * builds. Every tap also posts a one-second delayed task holding this fragment on the main
     * looper.
     */
    @Override
    public final void onItemClicked(int position) {

        new Handler(Looper.getMainLooper())
                .postDelayed(new BackgroundTaskRunnable(3,this), 1000);
        int i;
        switch (position) {

            // Subject sheet: an edit field, a list of saved subjects and save and close buttons.
            case 0:
                View subjectBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_subject, null);

                BottomSheetDialog subjectSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                // SheetHelper shows the dialog with this view; state 3 is expanded, and skipping
                // the collapsed state lets a drag dismiss it in one step.
                SheetHelper.show(subjectSheetDialog, subjectBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                sheetType =  "subject";
                ImageView imgSaveSubject = subjectBottomSheetView.findViewById(R.id.img_save_final);
                subjectEditText = subjectBottomSheetView.findViewById(R.id.edt_subject_title);
                RecyclerView subjectList = subjectBottomSheetView.findViewById(R.id.rv_subject_list);

                LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(context3, 1, false);

                subjectList.setLayoutManager(subjectLayoutManager);

                DividerItemDecoration subjectDividerDecoration = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, subjectDividerDecoration, subjectList, subjectDividerDecoration, false);
                ImageView clearSubjectText = subjectBottomSheetView.findViewById(R.id.clear_text);
                ImageView closeSubjectSheet = subjectBottomSheetView.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark5.SubjectData.SubjectItem> subjectItems = watermarkData.getSubjectData().getSubjectsList();
                int size = subjectItems.size();
                // Blank entries are removed walking backwards so each removal does not shift items
                // still to be checked. Example: ["A", "", "B", ""] loses index 3, then index 1,
                // leaving ["A", "B"].
                for(i = size - 1; i>=0; i--){
                    if(TextUtils.isEmpty(subjectItems.get(i).getSubjectStr())){
                        subjectItems.remove(i);
                    }
                }
                // The field is prefilled only when saved subjects exist and a current value is
                // set; otherwise it starts empty.
                subjectEditText.setText(subjectItems.size() > 0 && !TextUtils.isEmpty(subjectValue) ? subjectValue : "");

                closeSubjectSheet.setOnClickListener(new SubjectNoteClickListener(this,subjectSheetDialog,0));

                clearSubjectText.setOnClickListener(new ClearTextClickListener12(subjectEditText,0));


                OptionListAdapter subjectOptionAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                subjectList.setAdapter(subjectOptionAdapter);
                // The highlight goes to the last subject equal to subjectValue, or 0 when none
                // matches.
                if (subjectItems.size() > 0) {
                    int subject_pos = 0;
                    for (i=0;i<subjectItems.size();i++) {
                        if (subjectValue.equals(subjectItems.get(i).getSubjectStr())) {
                            subject_pos = i;
                        }
                    }
                    subjectOptionAdapter.subjectItems = subjectItems;
                    subjectOptionAdapter.selectedPosition = subject_pos;
                    subjectOptionAdapter.notifyItemChanged(subject_pos);
                }else {
                    // With no saved subjects the adapter gets an empty list, so getItemCount
                    // returns 0 rather than throwing.
                    subjectOptionAdapter.subjectItems = new ArrayList<WaterMark5.SubjectData.SubjectItem>();
                    subjectOptionAdapter.selectedPosition = 0;
                    subjectOptionAdapter.notifyItemChanged(0);
                }
                // The fragment becomes the option listener, so taps reach onItemClick and fill
                // subjectEditText.
                subjectOptionAdapter.itemClickListener = this;
                // The save handler receives the edit field and dialog, so it reads the typed text
                // when pressed.
                imgSaveSubject.setOnClickListener(new SubjectSaveClickListener(this,subjectEditText,subjectSheetDialog,0));
                break;

            // Time format sheet with a 24-hour and a 12-hour choice; the check mark and text
            // colors start from AppSettings.timeFormat.
            case 1:
                View itemBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_timeformat, null);
                BottomSheetDialog timeSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                timeSheetDialog.setContentView(itemBottomSheetView);
                timeSheetDialog.show();

                RelativeLayout rlTimeFormat24 = itemBottomSheetView.findViewById(R.id.rl_time_24);
                RelativeLayout rlTimeFormat12 = itemBottomSheetView.findViewById(R.id.rl_time_12);
                TextView txt24 = itemBottomSheetView.findViewById(R.id.txt_24);
                TextView txt12 = itemBottomSheetView.findViewById(R.id.txt_12);
                ImageView iTime24 = itemBottomSheetView.findViewById(R.id.img_24);
                ImageView iTime12 = itemBottomSheetView.findViewById(R.id.img_12);
                ImageView imgSave = itemBottomSheetView.findViewById(R.id.img_save_sheet);
                ImageView imgClose = itemBottomSheetView.findViewById(R.id.img_close_sheet);

                if (AppSettings.timeFormat == 12) {
                    iTime24.setVisibility(View.GONE);
                    iTime12.setVisibility(View.VISIBLE);
                    txt24.setTextColor(ContextCompat.getColor(WatermarkSheetFragment.this.context3, R.color.unselected));
                    txt12.setTextColor(ContextCompat.getColor(WatermarkSheetFragment.this.context3, R.color.selected));
                } else {
                    iTime24.setVisibility(View.VISIBLE);
                    iTime12.setVisibility(View.GONE);
                    txt24.setTextColor(ContextCompat.getColor(WatermarkSheetFragment.this.context3, R.color.selected));
                    txt12.setTextColor(ContextCompat.getColor(WatermarkSheetFragment.this.context3, R.color.unselected));
                }

                // Both toggle listeners get all four views so either choice can swap the check
                // marks and colors.
                rlTimeFormat24.setOnClickListener(new SelectionToggleListener(this,iTime24,iTime12,txt24,txt12));

                rlTimeFormat12.setOnClickListener(new ToggleSelectionListener(this,iTime24,iTime12,txt24,txt12));

                imgClose.setOnClickListener(new ClearTextClickListener9(timeSheetDialog,3));


                // Save reads which check mark is visible, which is why the 24-hour image is
                // passed.
                imgSave.setOnClickListener(new DialogActionListener(this,iTime24,timeSheetDialog,1));

                break;

            // Date format sheet. loadDateFormats must run first because the adapter is filled from
            // dateFormats.
            case 2:
                loadDateFormats();
                View mBottomSheetViewTimeFormat = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog dateSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                dateSheetDialog.setContentView(mBottomSheetViewTimeFormat);
                dateSheetDialog.show();
                // 3 is the expanded state; skipping the collapsed state keeps the sheet from
                // stopping halfway.
                dateSheetDialog.getBehavior().setState(3);
                dateSheetDialog.getBehavior().setSkipCollapsed(true);
                RecyclerView dateFromatList = mBottomSheetViewTimeFormat.findViewById(R.id.rv_formats);
                ImageView imgSave2 = mBottomSheetViewTimeFormat.findViewById(R.id.img_save_final);
                ImageView imgClose2 = mBottomSheetViewTimeFormat.findViewById(R.id.img_close_sheet);

                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) dateFromatList.getItemAnimator();

                if (itemAnimator != null) {
                    // Without change animations, notifyItemChanged redraws the rows in place
                    // instead of crossfading them.
                    itemAnimator.setSupportsChangeAnimations(false);
                }

                dateFromatList.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context3, 1, false);

                DividerItemDecoration dateFormatDivider = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                dateFormatDivider.setDrawable(ContextCompat.getDrawable(WatermarkSheetFragment.this.context3, R.drawable.item_divider));
                dateFromatList.addItemDecoration(dateFormatDivider);
                dateFromatList.setLayoutManager(linearLayoutManager);

                DateFormatAdapter adapter = new DateFormatAdapter(WatermarkSheetFragment.this.context3);
                adapter.callback = this;
                // The adapter starts at dateFormatIndex; picks come back through
                // onPositionSelected, which only updates the field until the back save.
                adapter.setFormats(dateFormats, dateFormatIndex);

                dateFromatList.setAdapter(adapter);
                imgClose2.setOnClickListener(new DialogDismissClickListener(dateSheetDialog,1));
                // The dismiss listener gets this fragment, so closing the sheet by any route runs
                // the same reset.
                dateSheetDialog.setOnDismissListener(new ModeResetListener(this));
                imgSave2.setOnClickListener(new SaveItemClickListener(this,dateSheetDialog,0));
                break;

            // Location sheet with a custom tab and an automatic tab, each with its own pager view.
            case 3:
                View locationBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottom_sheet_location, null);

                BottomSheetDialog locationSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.LocationSheetDialogTheme);
                SheetHelper.show(locationSheetDialog, locationBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                sheetType =  "location";
                TabLayout mTabLayout = locationBottomSheetView.findViewById(R.id.tabLayoutLocation);
                ImageView imgSave3 = locationBottomSheetView.findViewById(R.id.img_save_final);
                ImageView imgClose3 = locationBottomSheetView.findViewById(R.id.img_close_sheet);

                locationEditText = locationBottomSheetView.findViewById(R.id.edt_location_title);
                ImageView clearSubject = locationBottomSheetView.findViewById(R.id.clear_text);
                TextView locationText = locationBottomSheetView.findViewById(R.id.txt_automatic_location);

                // The automatic tab shows the location last stored by the automatic path.
                String autoLocationValue = PreferenceUtility.getAutoLocation(this.context3);

                locationText.setText(autoLocationValue);
                RecyclerView locationList = locationBottomSheetView.findViewById(R.id.rv_location_list);

                DividerItemDecoration locationGetItemSheet = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, locationGetItemSheet, locationList, locationGetItemSheet, 1, false);



                // Tab 0 is custom and tab 1 automatic; showFirstPager is used for custom and
                // showSecondPager for automatic.
                TabLayout.Tab customLocationTab = mTabLayout.newTab();
                TabLayout.Tab automaticLocationTab = mTabLayout.newTab();
                customLocationTab.setText(R.string.custom_location);
                mTabLayout.addTab(customLocationTab);
                automaticLocationTab.setText(R.string.automatic_location);
                mTabLayout.addTab(automaticLocationTab);


                mTabLayout.addOnTabSelectedListener(new WatermarkTabListener(this,locationBottomSheetView));

                // Mode 0 opens on the automatic tab; visibility is also set directly so the right
                // pager shows either way.
                if (locationMode == 0) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(1), true);
                    showSecondPager(locationBottomSheetView);
                } else {
                    mTabLayout.selectTab(mTabLayout.getTabAt(0), true);
                    showFirstPager(locationBottomSheetView);
                }

                ArrayList<LocationData.CustomLocationItem> locationItems = watermarkData.getLocationData().getCustomLocationItems();

                for(i = locationItems.size()-1; i>=0; i--){
                    if(TextUtils.isEmpty(locationItems.get(i).getLocationStr())){
                        locationItems.remove(i);
                    }
                }
                // Prefilled with locationValue only when saved locations exist and a value is set.
                locationEditText.setText(locationItems.size() > 0 && !TextUtils.isEmpty(locationValue) ? locationValue : "");

                OptionListAdapter locationAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                locationList.setAdapter(locationAdapter);

                if (locationItems.size() > 0) {
                    // The highlight goes to the last saved location equal to locationValue, or 0.
                    int position1 = 0;
                    for (i=0;i<locationItems.size();i++) {
                        if (locationValue.equals(locationItems.get(i).getLocationStr()))
                            position1 = i;
                    }
                    locationAdapter.locationItems = locationItems;
                    locationAdapter.selectedPosition = position1;
                    locationAdapter.notifyItemChanged(position1);
                }else {
                    locationAdapter.locationItems = new ArrayList<LocationData.CustomLocationItem>();
                    locationAdapter.selectedPosition = 0;
                    locationAdapter.notifyItemChanged(0);
                }
                locationAdapter.itemClickListener = this;

                // Close and save get the tab layout, so they can tell which tab was active when
                // pressed.
                imgClose3.setOnClickListener(new LocationAddClickListener(this,mTabLayout,locationSheetDialog));
                clearSubject.setOnClickListener(new DeleteItemClickListener(1,locationEditText));

                locationSheetDialog.setOnDismissListener(new DismissActionHandler(1,this));
                imgSave3.setOnClickListener(new LocationSelectClickListener(this,mTabLayout,locationEditText,locationSheetDialog));
                break;

            // Area sheet, built like the location sheet but over area items and areaValueCache; it
            // reuses locationEditText.
            case 4:
                View areaBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottom_sheet_area, null);

                BottomSheetDialog areaSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.LocationSheetDialogTheme);
                SheetHelper.show(areaSheetDialog, areaBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                sheetType =  "area";
                TabLayout mTabLayout4Area = areaBottomSheetView.findViewById(R.id.tabLayoutLocation);
                ImageView imgSave4Area = areaBottomSheetView.findViewById(R.id.img_save_final);
                ImageView imgClose4Area = areaBottomSheetView.findViewById(R.id.img_close_sheet);

                locationEditText = areaBottomSheetView.findViewById(R.id.edt_location_title);
                ImageView clearAreaText = areaBottomSheetView.findViewById(R.id.clear_text);
                TextView autoAreaText = areaBottomSheetView.findViewById(R.id.txt_automatic_location);

                String autoAreaValue = PreferenceUtility.getAutoArea(this.context3);


                autoAreaText.setText(autoAreaValue);
                RecyclerView areaList = areaBottomSheetView.findViewById(R.id.rv_location_list);

                DividerItemDecoration areaDivider = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, areaDivider, areaList, areaDivider, 1, false);




                ArrayList<AreaData.CustomAreaItem> areaItems = watermarkData.getAreaData().getCustomAreaItems();

                for(i = areaItems.size()-1; i>=0; i--){
                    if(TextUtils.isEmpty(areaItems.get(i).getAreaStr())){
                        areaItems.remove(i);
                    }
                }
                // Prefilled from areaValueCache, the value the back save writes, when saved areas
                // exist.
                locationEditText.setText(areaItems.size() > 0 && !TextUtils.isEmpty(areaValueCache) ? areaValueCache : "");

                OptionListAdapter areaAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                areaList.setAdapter(areaAdapter);

                if (areaItems.size() > 0) {
                    int areaPosition = 0;
                    for (i=0;i<areaItems.size();i++) {
                        if (areaValueCache.equals(areaItems.get(i).getAreaStr()))
                            areaPosition = i;
                    }
                    areaAdapter.areaItems = areaItems;
                    areaAdapter.selectedPosition = areaPosition;
                    areaAdapter.notifyItemChanged(areaPosition);
                }else {
                    areaAdapter.areaItems = new ArrayList<AreaData.CustomAreaItem>();
                    areaAdapter.selectedPosition = 0;
                    areaAdapter.notifyItemChanged(0);
                }
                areaAdapter.itemClickListener = this;

                imgClose4Area.setOnClickListener(new AreaApplyClickListener(1,locationEditText,areaSheetDialog,mTabLayout4Area,this) );
                clearAreaText.setOnClickListener(new ClearTextClickListener5(locationEditText,2));

                areaSheetDialog.setOnDismissListener(new DismissListener(this,1));
                imgSave4Area.setOnClickListener(new AreaConfirmClickListener(1, locationEditText, areaSheetDialog, mTabLayout4Area, this));

                // Tabs are added after the buttons are wired; as in the location sheet, tab 0 is
                // custom and tab 1 automatic.
                TabLayout.Tab customAreaTab = mTabLayout4Area.newTab();
                TabLayout.Tab automaticAreaTab = mTabLayout4Area.newTab();
                customAreaTab.setText(R.string.custom_area);
                mTabLayout4Area.addTab(customAreaTab);
                automaticAreaTab.setText(R.string.automatic_area);
                mTabLayout4Area.addTab(automaticAreaTab);


                mTabLayout4Area.addOnTabSelectedListener(new TabCategoryListener(this,areaBottomSheetView));

                // Area mode 0 opens on the automatic tab, any other value on the custom tab.
                if (areaMode == 0) {
                    mTabLayout4Area.selectTab(mTabLayout4Area.getTabAt(1), true);
                    showSecondPager(areaBottomSheetView);
                } else {
                    mTabLayout4Area.selectTab(mTabLayout4Area.getTabAt(0), true);
                    showFirstPager(areaBottomSheetView);
                }
                break;

            // Personnel sheet, the same pattern as the subject sheet over the personnel list and
            // personnelValue.
            case 5:
                // bottom sheet for personnel
                View personnelBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_personnel, null);

                BottomSheetDialog personnelSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                SheetHelper.show(personnelSheetDialog, personnelBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                sheetType =  "personnel";
                ImageView imgSavePersonnel = personnelBottomSheetView.findViewById(R.id.img_save_final);
                personnelEditText = personnelBottomSheetView.findViewById(R.id.edt_personnel_value);
                RecyclerView personnelList = personnelBottomSheetView.findViewById(R.id.rv_subject_list);

                LinearLayoutManager personnelLayoutManager = new LinearLayoutManager(context3, 1, false);

                personnelList.setLayoutManager(personnelLayoutManager);
                DividerItemDecoration personnelPriData = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, personnelPriData, personnelList, personnelPriData, false);

                ImageView clearPersonnelText = personnelBottomSheetView.findViewById(R.id.clear_text_personnel_value);
                ImageView closePersonnelSheet = personnelBottomSheetView.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark5.PersonnelData.PersonnelItem> personnelItems = watermarkData.getPersonnelData().getPersonnelList();

                // Blank personnel entries are removed back to front, as in the subject sheet.
                for(i = personnelItems.size()-1; i>=0; i--){
                    if(TextUtils.isEmpty(personnelItems.get(i).getPersonnelStr())){
                        personnelItems.remove(i);
                    }
                }
                personnelEditText.setText(personnelItems.size() > 0 && !TextUtils.isEmpty(personnelValue) ? personnelValue : "");
                closePersonnelSheet.setOnClickListener(new MultiActionListener(this,personnelSheetDialog,3));
                clearPersonnelText.setOnClickListener(new FieldClickListener(2,personnelEditText));


                OptionListAdapter personnelOptionAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                personnelList.setAdapter(personnelOptionAdapter);
                if (personnelItems.size() > 0) {
                    // Highlight follows the last entry equal to personnelValue, or 0.
                    int subject_pos = 0;
                    for (i=0;i<personnelItems.size();i++) {
                        if (personnelValue.equals(personnelItems.get(i).getPersonnelStr())) {
                            subject_pos = i;
                        }
                    }
                    personnelOptionAdapter.personnelItems = personnelItems;
                    personnelOptionAdapter.selectedPosition = subject_pos;
                    personnelOptionAdapter.notifyItemChanged(subject_pos);
                }else {
                    personnelOptionAdapter.personnelItems = new ArrayList<WaterMark5.PersonnelData.PersonnelItem>();
                    personnelOptionAdapter.selectedPosition = 0;
                    personnelOptionAdapter.notifyItemChanged(0);
                }
                personnelOptionAdapter.itemClickListener = this;
                imgSavePersonnel.setOnClickListener(new ItemSaveClickListener(this,personnelEditText,personnelSheetDialog,1));
                break;

            // Supervisor sheet, the same pattern over the supervisor list and supervisorValue.
            case 6:
                // bottom sheet for supervisor
                View supervisorBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_supervisor, null);

                BottomSheetDialog supervisorSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                SheetHelper.show(supervisorSheetDialog, supervisorBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                sheetType =  "supervisor";
                ImageView imgSaveSupervisor = supervisorBottomSheetView.findViewById(R.id.img_save_final);
                supervisorEditText = supervisorBottomSheetView.findViewById(R.id.edt_supervisor_value);
                ImageView clearSupervisorText = supervisorBottomSheetView.findViewById(R.id.clear_text_supervisor_value);
                RecyclerView supervisorList = supervisorBottomSheetView.findViewById(R.id.rv_subject_list);

                LinearLayoutManager supervisorLayoutManager = new LinearLayoutManager(context3, 1, false);

                supervisorList.setLayoutManager(supervisorLayoutManager);
                DividerItemDecoration supervisorPriData = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, supervisorPriData, supervisorList, supervisorPriData, false);
                ImageView closeSupervisorSheet = supervisorBottomSheetView.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisorItems = watermarkData.getSupervisorData().getSupervisorList();

                // Blank supervisor entries are removed back to front before the list is shown.
                for(i = supervisorItems.size()-1; i>=0; i--){

                    if(TextUtils.isEmpty(supervisorItems.get(i).getSupervisorStr())){
                        supervisorItems.remove(i);
                    }
                }

                supervisorEditText.setText(supervisorItems.size() > 0 && !TextUtils.isEmpty(supervisorValue) ? supervisorValue : "");
                closeSupervisorSheet.setOnClickListener(new SheetCloseClickListener(this,supervisorSheetDialog,3));
                clearSupervisorText.setOnClickListener(new ClearTextClickListener5(supervisorEditText,2));

                OptionListAdapter supervisorOptionAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                supervisorList.setAdapter(supervisorOptionAdapter);
                if (supervisorItems.size() > 0) {
                    // Highlight follows the last entry equal to supervisorValue, or 0.
                    int supervisorPosition = 0;
                    for (i=0;i<supervisorItems.size();i++) {
                        if (supervisorValue.equals(supervisorItems.get(i).getSupervisorStr())) {
                            supervisorPosition = i;
                        }
                    }
                    supervisorOptionAdapter.supervisorItems = supervisorItems;
                    supervisorOptionAdapter.selectedPosition = supervisorPosition;
                    supervisorOptionAdapter.notifyItemChanged(supervisorPosition);
                }else {
                    supervisorOptionAdapter.supervisorItems = new ArrayList<WaterMark5.SupervisorData.SupervisorItem>();
                    supervisorOptionAdapter.selectedPosition = 0;
                    supervisorOptionAdapter.notifyItemChanged(0);
                }
                supervisorOptionAdapter.itemClickListener = this;

                imgSaveSupervisor.setOnClickListener(new FolderAndEntrySubmitListener(this,supervisorEditText,supervisorSheetDialog,2));
                break;

            // Note sheet, the same pattern over the note list and noteValue.
            case 7:
                // bottom sheet for note
                View noteBottomSheetView = LayoutInflater.from(WatermarkSheetFragment.this.context3).inflate(R.layout.bottomsheet_note, null);

                BottomSheetDialog noteSheetDialog = new BottomSheetDialog(WatermarkSheetFragment.this.context3,R.style.BottomSheetDialogTheme);
                SheetHelper.show(noteSheetDialog, noteBottomSheetView, false, 3).setSkipCollapsed(true);
                sheetType =  "note";
                sheetOpen = true;
                ImageView imgSaveNote = noteBottomSheetView.findViewById(R.id.img_save_final);
                noteEditText = noteBottomSheetView.findViewById(R.id.edt_note_value);
                RecyclerView noteList = noteBottomSheetView.findViewById(R.id.rv_subject_list);

                DividerItemDecoration noteDivider = new DividerItemDecoration(WatermarkSheetFragment.this.context3, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(WatermarkSheetFragment.this.context3, R.drawable.item_divider, noteDivider, noteList, noteDivider, 1, false);

                ImageView clearNoteText = noteBottomSheetView.findViewById(R.id.clear_text_note_value);
                ImageView closeNoteSheet = noteBottomSheetView.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark5.NoteData.NoteItem> noteItems = watermarkData.getNoteData().getNoteList();

                // Blank notes are removed back to front before the list is shown.
                for(i = noteItems.size()-1; i>=0; i--){
                    if(TextUtils.isEmpty(noteItems.get(i).getNoteStr())){
                        noteItems.remove(i);
                    }
                }
                noteEditText.setText(noteItems.size() > 0 && !TextUtils.isEmpty(noteValue) ? noteValue : "");

                closeNoteSheet.setOnClickListener(new SelectItemClickListener(this,noteSheetDialog,0));

                clearNoteText.setOnClickListener(new ClearTextListener(noteEditText,1));

                OptionListAdapter noteOptionAdapter = new OptionListAdapter(WatermarkSheetFragment.this.context3, sheetType);
                noteList.setAdapter(noteOptionAdapter);
                if (noteItems.size() > 0) {
                    // Highlight follows the last note equal to noteValue, or 0.
                    int notePosition = 0;
                    for (i=0;i<noteItems.size();i++) {
                        if (noteValue.equals(noteItems.get(i).getNoteStr())) {
                            notePosition = i;
                        }
                    }
                    noteOptionAdapter.noteItems = noteItems;
                    noteOptionAdapter.selectedPosition = notePosition;
                    noteOptionAdapter.notifyItemChanged(notePosition);
                }else {
                    noteOptionAdapter.noteItems = new ArrayList<WaterMark5.NoteData.NoteItem>();
                    noteOptionAdapter.selectedPosition = 0;
                    noteOptionAdapter.notifyItemChanged(0);
                }
                noteOptionAdapter.itemClickListener = this;

                imgSaveNote.setOnClickListener(new SaveEntryClickListener(this, noteEditText, noteSheetDialog, 2));
                break;
        }
    }

    /**
     * Leaves the screen: stops the ad timer, hides the loading dialog and drops any ad, so nothing
     * fires after finish.
     */
    public final void finishEditing() {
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
     * Posting queues the rebuild behind the current main-thread message, so callers return before
     * PreviewRefreshTask runs.
     */
    public final void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new PreviewRefreshTask(1,this));
    }

    @Override
    public final void onOpacityChanged(float level) {
        // The new alpha is applied to the panel and stored. AppSettings.positionChanged is raised
        // only when personnelIndex differs from the stored watermark position, and the alpha itself
        // does not set it. The temp config is then saved as JSON and -1 (RESULT_OK) is set on the
        // activity requireActivity() returns. Any failure at that last step is printed and ignored.
        this.alphaFactor = level;

        // The panel shows the new alpha right away and the preference keeps it for the next
        // screen.
        binding.contentPanel.setAlpha(level);
        PreferenceUtility.markFirstTimeDone(this.context3);
        PreferenceUtility.setWatermarkTransparency(this.context3, level);
        if (this.personnelIndex != PreferenceUtility.getWatermarkPosition(this.context3)) {
            AppSettings.positionChanged = true;
        }
        // tempConfig is stored as JSON under the temp key on every opacity change.
        String tempConfigJson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(this.context3, tempConfigJson);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets context3 and the helpers before onCreate, which needs the context to register the
     * receiver.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context3 = context;
        this.preferenceHelper = new AppSettings();
        this.utilHelper = new PreviewSizeUtils();
    }

    /**
     * Registers the location receiver on every SDK level, through ReceiverCompat from API 26 on.
     * The binding is inflated here, so it exists before onViewCreated reads it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(context3, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context3.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }


    /**
     * Stops the ad timer and unregisters the receiver registered in onCreate, so each instance
     * registers and unregisters once.
     */
    @Override
    public final void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        context3.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Cancelling the timer keeps a stopped screen from being finished by a late tick; dropping the
     * ad and dialog means a pending ad is not shown when the user returns.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Acts only when the new position differs from the stored one. Example: stored 2 and selected
     * 2 do nothing; selected 3 raises both flags, saves 3, stores the temp config and sets
     * RESULT_OK.
     */
    @Override
    public final void onPositionChanged(int selectedPosition, final AnchorPosition anchorPosition) {
        this.subjectIndex = selectedPosition;

        if (selectedPosition != PreferenceUtility.getWatermarkPosition(this.context3)) {
            AppSettings.positionChanged = true;
            changed = true;
            PreferenceUtility.markFirstTimeDone(this.context3);
            PreferenceUtility.setWatermarkPosition(this.context3,selectedPosition);
            String tempConfigJson = new Gson().toJson(tempConfig);
            PreferenceUtility.setTempKey(this.context3, tempConfigJson);
            try {
                requireActivity().setResult(-1);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPositionSelected(int position) {
        // Only the field changes here; the date position is persisted by the back save.
        this.dateFormatIndex = position;
    }

    @Override
    public final void onItemToggled(int position, boolean enable) {
        // changed is only raised here, never cleared, so earlier changes are kept.
        if (PreferenceUtility.getItemsStatus(this.context3,4).get(position).isEnabled() != enable) {
            changed = true;
        }
        this.itemModels.get(position).setEnabled(enable);
        // Passing a non-null payload makes RecyclerView use the payload form of onBindViewHolder
        // for this row.
        this.itemAdapter.notifyItemChanged(position, new Object());
        refreshPreview();
    }

    /**
     * Raises changed on every call, even when the same color is chosen again.
     */
    @Override
    public final void onColorChanged(String colorCode, int selectedPosition) {

        changed = true;

        this.positionIndex = selectedPosition;
        this.locationCode = colorCode;

        refreshPreview();

        // The alpha is reapplied after the rebuild is posted, and color, color position and temp
        // config are stored at once.
        binding.contentPanel.setAlpha(this.alphaFactor);
        PreferenceUtility.setTempColor(this.context3, colorCode);
        PreferenceUtility.markFirstTimeDone(this.context3);
        PreferenceUtility.setWatermarkColorPosition(this.context3, this.positionIndex);
        String tempConfigJson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(this.context3, tempConfigJson);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Draws previewLayout into a bitmap and shows it inside contentPanel through a CameraHelper.
     * Display sizes passed straight to measure act as UNSPECIFIED measure specs, so the view takes
     * the size it wants. The bitmap then has exactly that measured size.
     */
    public final void renderPreview(WaterMarkView waterMarkView) {
        Context context = this.context3;
        View view = this.previewLayout;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),  Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(bitmap));
        CameraHelper cameraHelper = new CameraHelper(this.context3);
        cameraHelper.setBitmap(bitmap);

        // Old preview views are removed first, so each rebuild leaves one CameraHelper in the
        // panel.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }

        binding.contentPanel.addView(cameraHelper);


        ((RelativeLayout.LayoutParams) cameraHelper.getLayoutParams()).addRule(14);
        LinearLayout.LayoutParams previewParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // Preview height is panel padding plus bitmap height. Example: padding 8 and 8 with a
        // 120-pixel bitmap gives 136.
        previewParams.height = binding.contentPanel.getPaddingTop() + binding.contentPanel.getPaddingBottom() + bitmap.getHeight();
        binding.watermarkPreview.setLayoutParams(previewParams);
        // The watermark view is centered and given the bitmap's width.
        RelativeLayout.LayoutParams markParams = (RelativeLayout.LayoutParams) waterMarkView.getLayoutParams();
        markParams.addRule(14);
        markParams.width = bitmap.getWidth();
    }

    /**
     * The value is the new text size despite the parameter name; it is stored as the temp size,
     * with the temp config and RESULT_OK, like the other style changes.
     */
    @Override
    public final void onTextSizeChanged(int newColor) {
        this.positionCache = newColor;
        refreshPreview();
        binding.contentPanel.setAlpha(this.alphaFactor);
        PreferenceUtility.markFirstTimeDone(this.context3);
        PreferenceUtility.setTempSize(this.context3, positionCache);
        String tempConfigJson = new Gson().toJson(tempConfig);
        PreferenceUtility.setTempKey(this.context3, tempConfigJson);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Copies a tapped option into the edit field of the open sheet; location and area share
     * locationEditText, and any other type is ignored.
     */
    @Override
    public final void onItemClick(String text, String str_type) {

        if (sheetOpen) {
            switch (str_type) {

                case "supervisor":
                    supervisorEditText.setText(text);
                    break;
                case "location":
                case "area":
                    locationEditText.setText(text);
                    break;
                case "note":
                    noteEditText.setText(text);
                    break;
                case "personnel":
                    personnelEditText.setText(text);
                    break;
                case "subject":
                    subjectEditText.setText(text);
                    break;
            }
        }
    }

    /**
     * 0 is VISIBLE and 8 is GONE; this shows the custom pager and hides the automatic one.
     */
    public final void showFirstPager(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(0);
        view.findViewById(R.id.ll_pager2).setVisibility(8);
    }

    /**
     * Shows the automatic pager and hides the custom one.
     */
    public final void showSecondPager(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(8);
        view.findViewById(R.id.ll_pager2).setVisibility(0);
    }
}
