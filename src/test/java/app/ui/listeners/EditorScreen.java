package app.ui.listeners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.binding.FragmentTemplateBinding;
import app.watermark.view.WaterMarkView;

/**
 * Test helper for the editors of templates 8-12: the template data the camera writes on its first
 * start, the editor started with the camera's intent, and a user's taps on rows and sheets.
 */
final class EditorScreen {
    final EditTemplateFieldActivityData activity;

    private EditorScreen(EditTemplateFieldActivityData activity) {
        this.activity = activity;
    }

    /** The camera's first start (its setup task writes every template), then the tile's ✎. */
    static EditorScreen open(int tempPosition) throws Exception {
        Device.grantAll();
        Device.gpsOn();
        onWifi();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).get();
        camera.context = camera;
        camera.activity = camera;
        new WatermarkSetupTask(camera).run();
        Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", tempPosition);
        intent.putExtra("azimuth", "45° NE");
        EditorScreen screen = new EditorScreen(Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup().get());
        Device.wait(1);
        return screen;
    }

    /** The device is on Wi-Fi, so the editors ask for their interstitial. */
    static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F fragment() {
        return (F) activity.getSupportFragmentManager().findFragmentById(com.elveren.datetimestamp.R.id.frameLayout);
    }

    FragmentTemplateBinding binding() {
        return ((com.elveren.datetimestamp.helpers.BaseWatermarkFragment<?>) fragment()).binding;
    }

    /** A tap, a second after the last one (the app's click handlers drop quicker taps). */
    static void click(View view) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int index) {
        RecyclerView list = binding().itemList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    void tapRow(int index) throws InterruptedException {
        click(row(index));
    }

    /** The row's +/− switch. */
    void switchRow(int index) throws InterruptedException {
        click(row(index).findViewById(com.elveren.datetimestamp.R.id.add_attr));
    }

    String rowValue(int index) {
        return ((TextView) row(index).findViewById(com.elveren.datetimestamp.R.id.value_attr)).getText().toString();
    }

    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V inSheet(int id) {
        return (V) sheet().findViewById(id);
    }

    static void type(int editId, String text) {
        EditText edit = inSheet(editId);
        edit.setText(text);
    }

    static void clickInSheet(int id) throws InterruptedException {
        click(inSheet(id));
    }

    /** The row at index of a sheet's list (history entries, formats, colours). */
    static View historyRow(int listId, int index) {
        RecyclerView list = inSheet(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    static List<String> history(int listId) {
        RecyclerView list = inSheet(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) historyRow(listId, i).findViewById(com.elveren.datetimestamp.R.id.txt_subject)).getText().toString());
        }
        return texts;
    }

    /**
     * Back: the editor saves, then asks for an interstitial. The ad stand-in fills it, the editor
     * holds it with its dismiss callback and shows it; its dismissal closes the screen.
     */
    void leave(Supplier<InterstitialAd> heldAd, Class<?> dismissCallback) throws InterruptedException {
        leave(() -> activity.getOnBackPressedDispatcher().onBackPressed(), heldAd, dismissCallback);
    }

    /** The same, leaving by the given press (back, or the editor's ✕). */
    void leave(Runnable press, Supplier<InterstitialAd> heldAd, Class<?> dismissCallback) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        press.run();
        assertTrue("please-wait dialog", sheet().isShowing() && sheet().findViewById(com.elveren.datetimestamp.R.id.loading_message) != null);
        boolean held = false;
        for (int task = 0; task < 50 && !activity.isFinishing(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            InterstitialAd ad = heldAd.get();
            held |= ad != null && dismissCallback.isInstance(ad.getFullScreenContentCallback());
        }
        assertTrue("interstitial held with " + dismissCallback.getSimpleName(), held);
        assertTrue(activity.isFinishing());
        Device.wait(1);
    }

    int resultCode() {
        return shadowOf(activity).getResultCode();
    }

    static SharedPreferences prefs() {
        return Device.app().getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE);
    }

    /** The texts a camera watermark of this layout shows for a template model. */
    static List<String> shownBy(int layout, Object template) {
        WaterMarkView view = new WaterMarkView(Device.app());
        view.setTemplateView(layout);
        view.setTextValues(template);
        return texts(view);
    }

    static List<String> texts(WaterMarkView view) {
        List<String> texts = new ArrayList<>();
        for (Object text : WaterMarkView.collectTextViews(view.getTemplateView())) {
            texts.add(((TextView) text).getText().toString().trim());
        }
        return texts;
    }
}
