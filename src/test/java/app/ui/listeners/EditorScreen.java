package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.binding.FragmentTemplateBinding;
import app.watermark.view.WaterMarkView;

/**
 * Test helper: a template editor as the camera opens it, after the camera's start-up has written
 * the twelve default templates, and what a user does on it: taps on rows, sheet buttons and list
 * entries, typing, and leaving through the interstitial; then what was saved and what the
 * camera's stamp shows.
 */
public final class EditorScreen {
    public final EditTemplateFieldActivityData activity;
    final int position;

    private EditorScreen(EditTemplateFieldActivityData activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The camera's first start (its setup task writes every template's defaults and row flags),
     * then the tile's ✎ with the extras EditFieldClickListener puts on the intent. The device is
     * on Wi-Fi with GPS on, so the editors ask for their interstitial and find a position.
     */
    public static EditorScreen open(int tempPosition) throws Exception {
        Device.grantAll();
        Device.gpsOn();
        onWifi();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).get();
        camera.context = camera;
        camera.activity = camera;
        new WatermarkSetupTask(camera).run();
        Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", tempPosition);
        intent.putExtra("azimuth", "135° SE");
        EditorScreen screen = new EditorScreen(
                Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup().get(), tempPosition);
        Device.wait(1);
        return screen;
    }

    private static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    /** The template's editor, which the screen tags with the one-based template number. */
    @SuppressWarnings("unchecked")
    public <F extends Fragment> F fragment() {
        F fragment = (F) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertNotNull(fragment);
        assertEquals("Temp" + (position + 1), fragment.getTag());
        return fragment;
    }

    FragmentTemplateBinding binding() {
        return ((BaseWatermarkFragment<?>) fragment()).binding;
    }

    /** A tap, a second after the last one (the app's click handlers drop quicker taps), and what it sets going. */
    static void click(View view) throws InterruptedException {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        Device.wait(1);
    }

    /** A tap on a view of a sheet. */
    static void click(Dialog sheet, int id) throws InterruptedException {
        click(sheet.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the editor's list (an AttrAdapter row). */
    public View row(int index) {
        return item(binding().itemList, index);
    }

    /** Taps a row of the editor's list; answers the sheet it opens. */
    Dialog tapRow(int index) throws InterruptedException {
        click(row(index));
        return sheet();
    }

    /** Types a place on the location sheet's Custom tab, opened from the row, and saves it. */
    void saveCustomPlace(int row, String place) throws InterruptedException {
        Dialog sheet = tapRow(row);
        ((TabLayout) sheet.findViewById(R.id.tabLayoutLocation)).getTabAt(0).select();
        type(sheet, R.id.edt_location_title, place);
        click(sheet, R.id.img_save_final);
    }

    /** The row's +/− switch. */
    void switchRow(int index) throws InterruptedException {
        click(row(index).findViewById(R.id.add_attr));
    }

    String rowValue(int index) {
        return ((TextView) row(index).findViewById(R.id.value_attr)).getText().toString();
    }

    /** The latest sheet or dialog. */
    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog sheet, int id, String text) {
        EditText field = sheet.findViewById(id);
        field.setText(text);
    }

    static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /**
     * The row at index of a list (the editor's rows; a sheet's history, formats, colours, logos;
     * the crop shapes), laid out on a 720 px wide screen.
     */
    public static View item(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("row " + index, holder);
        return holder.itemView;
    }

    /** The texts of a sheet's history list, newest first. */
    static List<String> history(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(list, i).findViewById(R.id.txt_subject)).getText().toString());
        }
        return texts;
    }

    /**
     * The sheet's image button, and the gallery's answer: a picture of the given size. Answers the
     * crop dialog that follows.
     */
    DialogFragment pickImage(Dialog sheet, int width, int height) throws Exception {
        File picture = new File(Device.app().getCacheDir(), "picked" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the size the device's gallery gives that picture
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(picture), width, height);
        click(sheet, R.id.edt_image);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Device.wait(1);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CropDialogFrag");
    }

    /** Back as the user presses it, and a second for what it sets going. */
    void back() throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        Device.wait(1);
    }

    /** Leaves with back, through the interstitial. */
    void leave(Supplier<InterstitialAd> heldAd, Class<?> dismissCallback) throws InterruptedException {
        leave(() -> activity.getOnBackPressedDispatcher().onBackPressed(), heldAd, dismissCallback);
    }

    /** Leaves with the editor's ✕, through the interstitial. */
    void close(Supplier<InterstitialAd> heldAd, Class<?> dismissCallback) throws InterruptedException {
        leave(() -> binding().closeButton.performClick(), heldAd, dismissCallback);
    }

    /**
     * The press (a second after the last tap): the editor saves, shows its please-wait dialog and
     * asks for an interstitial (a user who is online and not pro gets one). The ad stand-in fills
     * it, the editor holds it with its dismiss callback while the screen is open and shows it; the
     * dismissal, which the callback logs, finishes the screen well before the editor's 7 s wait
     * runs out.
     */
    private void leave(Runnable press, Supplier<InterstitialAd> heldAd, Class<?> dismissCallback) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        press.run();
        assertTrue("please-wait dialog", sheet().isShowing() && sheet().findViewById(R.id.loading_message) != null);
        boolean held = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 3000;
        while (!activity.isFinishing() && SystemClock.uptimeMillis() < end) {
            // one queued task at a time, so the ad is seen between its load and the finish
            if (looper.isIdle()) {
                looper.idleFor(Duration.ofMillis(50));
            } else {
                looper.runOneTask();
            }
            InterstitialAd ad = heldAd.get();
            held |= !activity.isFinishing() && ad != null && dismissCallback.isInstance(ad.getFullScreenContentCallback());
        }
        assertTrue("interstitial held with " + dismissCallback.getSimpleName(), held);
        assertTrue("finished within 3 s", activity.isFinishing());
        assertTrue("the interstitial was shown and dismissed", dismissLogged());
        Device.wait(1);
    }

    /** The app's ad callback logged the dismissal. */
    private static boolean dismissLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG_Ads")) {
            if (item.msg.contains("dismiss")) {
                return true;
            }
        }
        return false;
    }

    int resultCode() {
        return shadowOf(activity).getResultCode();
    }

    /** The template as the editor saved it. */
    Object saved() {
        return JsonHelper.loadWatermark(activity, position);
    }

    /** The stamp the camera builds from a template. */
    public static WaterMarkView stamp(Object template, int layout) {
        WaterMarkView stamp = new WaterMarkView(Device.app());
        stamp.setTemplateView(layout);
        stamp.setTextValues(template);
        return stamp;
    }

    /** The texts of a watermark view, in layout order. */
    static List<String> texts(WaterMarkView view) {
        List<String> texts = new ArrayList<>();
        for (Object text : WaterMarkView.collectTextViews(view.getTemplateView())) {
            texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    /** The texts a camera stamp of this layout shows for a template. */
    static List<String> shownBy(int layout, Object template) {
        return texts(stamp(template, layout));
    }

    /** Whether a text of the stamp reads the given text and is not hidden. */
    static boolean shows(WaterMarkView stamp, String text) {
        for (Object view : WaterMarkView.collectTextViews(stamp.getTemplateView())) {
            TextView textView = (TextView) view;
            if (text.contentEquals(textView.getText())) {
                for (View v = textView; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.getVisibility() != View.VISIBLE) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
