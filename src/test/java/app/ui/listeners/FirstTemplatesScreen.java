package app.ui.listeners;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.watermark.view.WaterMarkView;

/**
 * Test helper: the template editor screen as the camera opens it, after the camera's start-up
 * has written the twelve default templates, and the taps a user makes on it.
 */
public final class FirstTemplatesScreen {
    public final EditTemplateFieldActivityData activity;

    private FirstTemplatesScreen(EditTemplateFieldActivityData activity) {
        this.activity = activity;
    }

    /** The camera's start-up task writes the default templates and their rows; then the ✎ intent. */
    public static FirstTemplatesScreen open(int tempPosition) throws Exception {
        Device.grantAll();
        Device.gpsOn();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).get();
        camera.context = camera;
        camera.activity = camera;
        new WatermarkSetupTask(camera).run();
        Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", tempPosition);
        intent.putExtra("azimuth", "135° SE");
        FirstTemplatesScreen screen = new FirstTemplatesScreen(
                Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup().get());
        Device.wait(1);
        return screen;
    }

    @SuppressWarnings("unchecked")
    public <F extends Fragment> F editor() {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Taps the row of the editor's list (the AttrAdapter row). */
    void tapRow(int position) throws InterruptedException {
        row(position).performClick();
        Device.wait(1);
    }

    public View row(int position) {
        RecyclerView list = editor().getView().findViewById(R.id.rv_items);
        return holder(list, position).itemView;
    }

    /** The row of a list laid out on a 720 px wide screen. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        EditText field = dialog.findViewById(id);
        field.setText(text);
    }

    static void click(Dialog dialog, int id) throws InterruptedException {
        dialog.findViewById(id).performClick();
        Device.wait(1);
    }

    /** The stamp the camera builds from a saved template. */
    public static WaterMarkView stamp(Object template, int layout) {
        WaterMarkView stamp = new WaterMarkView(Device.app());
        stamp.setTemplateView(layout);
        stamp.setTextValues(template);
        return stamp;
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

    /** Back as the user presses it. */
    public void back() throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        Device.wait(1);
    }

    /**
     * Leaves with the editor's ✕ (or back, when none is given) and lets the save-and-leave run its
     * course; answers whether an interstitial was held (loaded, then shown by the editor's timer)
     * while the screen was still open, and the screen finished before the editor's 7 s wait ran
     * out, that is, through the ad's dismiss.
     */
    public boolean leaveThroughAd(View close, BooleanSupplier adHeld) throws InterruptedException {
        if (close != null) {
            close.performClick();
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
        boolean held = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 6000;
        while (!finished() && SystemClock.uptimeMillis() < end) {
            // one queued task at a time, so the ad is seen between its load and the finish
            if (looper.isIdle()) {
                looper.idleFor(Duration.ofMillis(50));
            } else {
                looper.runOneTask();
            }
            held |= !finished() && adHeld.getAsBoolean();
        }
        Device.wait(1);
        return held && finished();
    }

    boolean finished() {
        return activity.isFinishing();
    }

    int resultCode() {
        return shadowOf(activity).getResultCode();
    }
}
