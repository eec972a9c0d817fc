package app.ui.listeners;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the template editor screen as the camera opens it, after the camera's start-up
 * has written the twelve default templates, and the taps a user makes on it.
 */
public final class FirstTemplatesScreen {
    final ActivityController<EditTemplateFieldActivityData> controller;
    public final EditTemplateFieldActivityData activity;

    private FirstTemplatesScreen(ActivityController<EditTemplateFieldActivityData> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** The camera's start-up task writes the default templates and their rows; then the ✎ intent. */
    public static FirstTemplatesScreen open(int tempPosition) throws Exception {
        Device.grantAll();
        Device.gpsOn();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).get();
        camera.context = camera;
        camera.activity = camera;
        new WatermarkSetupTask(camera).run();
        return start(tempPosition);
    }

    /** The ✎ intent again, over what earlier editing left. */
    public static FirstTemplatesScreen start(int tempPosition) throws Exception {
        Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", tempPosition);
        intent.putExtra("azimuth", "135° SE");
        FirstTemplatesScreen screen = new FirstTemplatesScreen(
                Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup());
        Device.wait(1);
        return screen;
    }

    @SuppressWarnings("unchecked")
    public <F extends Fragment> F editor() {
        return (F) activity.getSupportFragmentManager().findFragmentById(com.elveren.datetimestamp.R.id.frameLayout);
    }

    /** Taps the row of the editor's list (the AttrAdapter row). */
    void tapRow(int position) throws InterruptedException {
        row(position).performClick();
        Device.wait(1);
    }

    public View row(int position) {
        RecyclerView list = editor().getView().findViewById(com.elveren.datetimestamp.R.id.rv_items);
        return holder(list, position).itemView;
    }

    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    static <V extends View> V in(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    static void type(Dialog dialog, int id, String text) {
        EditText field = dialog.findViewById(id);
        field.setText(text);
    }

    static void click(Dialog dialog, int id) throws InterruptedException {
        dialog.findViewById(id).performClick();
        Device.wait(1);
    }

    /** Whether any text of the stamp reads the given text. */
    static boolean shows(app.watermark.view.WaterMarkView stamp, String text) {
        for (Object view : app.watermark.view.WaterMarkView.collectTextViews(stamp.getTemplateView())) {
            android.widget.TextView textView = (android.widget.TextView) view;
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

    /** The stamp the camera builds from a saved template. */
    public static app.watermark.view.WaterMarkView stamp(Object template, int layout) {
        app.watermark.view.WaterMarkView stamp = new app.watermark.view.WaterMarkView(Device.app());
        stamp.setTemplateView(layout);
        stamp.setTextValues(template);
        return stamp;
    }

    /** Back as the user presses it. */
    public void back() throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        Device.wait(1);
    }

    /**
     * Leaves with back and lets the save-and-leave run its course; answers whether an interstitial
     * was held (loaded, then shown by the editor's timer) while the screen was still open, and
     * the screen finished before the editor's 7 s wait ran out, that is, through the ad's dismiss.
     */
    public boolean leaveThroughAd(java.util.function.BooleanSupplier adHeld) throws InterruptedException {
        activity.getOnBackPressedDispatcher().onBackPressed();
        boolean held = false;
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + 6000;
        while (!finished() && android.os.SystemClock.uptimeMillis() < end) {
            // one queued task at a time, so the ad is seen between its load and the finish
            if (looper.isIdle()) {
                looper.idleFor(java.time.Duration.ofMillis(50));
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
