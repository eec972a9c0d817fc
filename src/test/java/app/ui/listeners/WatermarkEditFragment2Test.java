package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.watermark.view.WaterMarkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Template 1 (site basic) through its editor, temp_position 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment2Test {

    @Test
    public void aTypedSubjectIsSavedOnLeavingAndTheCameraWatermarkShowsIt() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();

        screen.tapRow(1);
        Dialog sheet = FirstTemplatesScreen.sheet();
        FirstTemplatesScreen.type(sheet, R.id.edt_subject_title, "  Bridge inspection ");
        FirstTemplatesScreen.click(sheet, R.id.img_save_final);
        assertEquals("Bridge inspection", editor.itemModels.get(1).getValue());

        screen.back();
        Device.wait(3);

        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals("Bridge inspection", saved.getSubjectData().getSubjectsList().get(0).getSubjectStr());
        assertTrue(saved.getSubjectData().getSubjectsList().get(0).isSelected());
        assertEquals("Bridge inspection", PreferenceUtility.getSubjectName(Device.app(), 0));
        WaterMarkView camera = new WaterMarkView(Device.app());
        camera.setTemplateView(R.layout.watermark_field1);
        camera.setTextValues(saved);
        assertEquals("Bridge inspection", ((TextView) camera.getTemplateView().findViewById(R.id.txt_watermark_title)).getText().toString());
        System.out.println("DBG finished=" + screen.finished() + " result=" + screen.resultCode());
    }
}
