package app.ui.listeners;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.watermark.view.WaterMarkView;

/**
 * Drives a template editor as a user does: the camera's template data is set up, the editor is
 * started with the camera's intent, rows, sheet buttons and list entries are tapped, and what the
 * camera would show afterwards is read back.
 */
final class EditorDriver {
    final ActivityController<EditTemplateFieldActivityData> controller;
    final EditTemplateFieldActivityData activity;
    final int position;

    private EditorDriver(int position) throws Exception {
        this.position = position;
        Device.grantAll();
        // The camera writes every template's defaults and row flags before any editor opens.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).get();
        camera.context = camera;
        camera.activity = camera;
        new WatermarkSetupTask(camera).run();
        // The extras that EditFieldClickListener puts on the intent.
        Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", position);
        intent.putExtra("azimuth", "45° NE");
        controller = Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup();
        activity = controller.get();
        Device.wait(1);
    }

    static EditorDriver open(int position) throws Exception {
        return new EditorDriver(position);
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F fragment() {
        F fragment = (F) activity.getSupportFragmentManager().findFragmentByTag("Temp" + (position + 1));
        assertNotNull(fragment);
        return fragment;
    }

    RecyclerView rows() {
        return ((BaseWatermarkFragment<?>) fragment()).binding.itemList;
    }

    /** The row's holder, scrolled into view. */
    RecyclerView.ViewHolder row(int index) {
        RecyclerView list = rows();
        list.scrollToPosition(index);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("row " + index, holder);
        return holder;
    }

    String rowValue(int index) {
        return ((TextView) row(index).itemView.findViewById(R.id.value_attr)).getText().toString();
    }

    /** Taps a row of the editor's list, which opens that row's sheet. */
    Dialog tapRow(int index) throws InterruptedException {
        row(index).itemView.performClick();
        // The sheets are built on a later turn of the main thread.
        Device.wait(1);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row's on/off button. */
    void toggleRow(int index) throws InterruptedException {
        row(index).itemView.findViewById(R.id.add_attr).performClick();
        Device.wait(0);
    }

    void idle() throws InterruptedException {
        Device.wait(0);
    }

    static void tap(Dialog sheet, int id) throws InterruptedException {
        View view = sheet.findViewById(id);
        assertNotNull(view);
        view.performClick();
        Device.wait(0);
    }

    static void type(Dialog sheet, int id, String text) {
        ((EditText) sheet.findViewById(id)).setText(text);
    }

    static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** The holder of a sheet's history list entry. */
    static RecyclerView.ViewHolder entry(Dialog sheet, int listId, int index) {
        RecyclerView list = sheet.findViewById(listId);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("entry " + index, holder);
        return holder;
    }

    static ArrayList<String> entries(Dialog sheet, int listId) {
        RecyclerView list = sheet.findViewById(listId);
        layout(list);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.txt_subject)).getText().toString());
        }
        return texts;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Leaves with the editor's close button: the save, then the interstitial (a user who is
     * online and not pro gets one), whose dismissal finishes the screen.
     */
    void saveAndLeave() throws InterruptedException {
        ((BaseWatermarkFragment<?>) fragment()).binding.closeButton.performClick();
        Device.wait(3);
        assertTrue("the interstitial was shown and dismissed", adShown());
        assertTrue(activity.isFinishing());
    }

    Object saved() {
        return JsonHelper.loadWatermark(activity, position);
    }

    /** The texts the camera's WaterMarkView shows for the saved template, in layout order. */
    ArrayList<String> shown(int templateLayout) {
        WaterMarkView view = new WaterMarkView(Device.app());
        view.setTemplateView(templateLayout);
        view.setTextValues(saved());
        ArrayList<String> texts = new ArrayList<>();
        for (Object text : WaterMarkView.collectTextViews(view.getTemplateView())) {
            texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    /** The app's ad callback logged the dismissal. */
    private static boolean adShown() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG_Ads")) {
            if (item.msg.contains("dismiss")) {
                return true;
            }
        }
        return false;
    }

    /** The gallery answers the editor's image request with a picture the user took. */
    void pickImage() throws Exception {
        File picture = new File(activity.getCacheDir(), "site.png");
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf((Activity) activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Device.wait(1);
    }

    int resultCode() {
        return shadowOf((Activity) activity).getResultCode();
    }
}
