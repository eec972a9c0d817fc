/*
 * Works the style sheet of the first template's editor tab by tab and checks what is stored when
 * the sheet is saved or closed. openStyleSheet opens the sheet with the settings button and gives
 * it a fixed size. page then selects a tab, lays the sheet out again so ViewPager2 builds that
 * page's fragment, and checks the pager followed. Saving must store colour, size, position and
 * opacity and end the screen with RESULT_OK. Closing must bring back the stored opacity.
 */
package ui.stamp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.ui.listeners.EditorScreen;
import app.ui.listeners.WatermarkEditFragment2;
import app.watermark.view.WaterMarkView;
import palette.ColorsFactory;

/** The style sheet's four tabs, opened with ⚙ in template 1's editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StyleTabsTest {

    @Test
    public void colourSizePositionAndOpacityAreStoredOnTheTickAndTheStampTakesTheColour() throws Exception {
        // Index 0 is the first template, whose watermark JSON is loaded again at the end.
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        View sheet = openStyleSheet(editor);

        ColorsFragment colours = (ColorsFragment) editor.sheetPagerAdapter.getFragment(0);
        // Picks the fourth colour of the list; its code and position 3 are the stored values
        // checked after saving.
        EditorScreen.item(colours.colorsList, 3).performClick();
        page(sheet, 1);
        TextStyleFragment size = (TextStyleFragment) editor.sheetPagerAdapter.getFragment(1);
        // The large size is stored as 2, and the top-right corner below is stored as position 1.
        size.getView().findViewById(R.id.rl_large).performClick();
        page(sheet, 2);
        PositionFragment position = (PositionFragment) editor.sheetPagerAdapter.getFragment(2);
        position.getView().findViewById(R.id.rl_top_right).performClick();
        page(sheet, 3);
        OpacityFragment opacity = (OpacityFragment) editor.sheetPagerAdapter.getFragment(3);
        ((Slider) opacity.getView().findViewById(R.id.slider_transparency)).setValue(0.5f);
        assertEquals("50%", ((TextView) opacity.getView().findViewById(R.id.txt_transparency)).getText().toString());

        sheet.findViewById(R.id.img_save_final).performClick();
        // The stored values are read only after the saved sheet's queued work has had a second to
        // run.
        Device.wait(1);

        // The expected colour is computed the same way as the list's entry at position 3, not
        // written out.
        String colour = ColorsFactory.createColors(3).get(3).getColorCode();
        assertEquals(colour, PreferenceUtility.getTempColor(Device.app()));
        assertEquals(3, PreferenceUtility.getWatermarkColorPosition(Device.app()));
        assertEquals(2, PreferenceUtility.getTempSize(Device.app()));
        assertEquals(1, PreferenceUtility.getWatermarkPosition(Device.app()));
        assertEquals(0.5f, PreferenceUtility.getWatermarkTransparency(Device.app()), 0.001f);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen.activity).getResultCode());
        // A fresh stamp of template 0 given the stored colour must paint its title in that colour,
        // which ties the saved value to what is drawn.
        WaterMarkView stamp = EditorScreen.stamp(JsonHelper.loadWatermark(Device.app(), 0), R.layout.watermark_field1);
        stamp.setColorCode(PreferenceUtility.getTempColor(Device.app()));
        assertEquals(android.graphics.Color.parseColor(colour),
                ((TextView) stamp.getTemplateView().findViewById(R.id.txt_watermark_title)).getCurrentTextColor());
    }

    @Test
    public void closingTheSheetPutsTheStoredOpacityBack() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        View sheet = openStyleSheet(editor);
        page(sheet, 3);
        OpacityFragment opacity = (OpacityFragment) editor.sheetPagerAdapter.getFragment(3);
        Slider slider = opacity.getView().findViewById(R.id.slider_transparency);
        slider.setValue(0.3f);
        // The slider previews opacity at once on contentPanel, before anything is stored.
        assertEquals(0.3f, editor.binding.contentPanel.getAlpha(), 0.001f);

        sheet.findViewById(R.id.img_close_sheet_text).performClick();
        Device.wait(1);

        // Closing without saving leaves the stored opacity at its 1.0 default and brings back both
        // the preview alpha and the slider to match.
        assertEquals(1.0f, PreferenceUtility.getWatermarkTransparency(Device.app()), 0.001f);
        assertEquals(1.0f, editor.binding.contentPanel.getAlpha(), 0.001f);
        assertEquals(1.0f, slider.getValue(), 0.001f);
    }

    static View openStyleSheet(WatermarkEditFragment2 editor) throws InterruptedException {
        editor.binding.settingsButton.performClick();
        Device.wait(1);
        View sheet = editor.sheetView;
        // 720 by 1200 pixels is 360 by 600 dp at xhdpi's factor of two, matching the configured
        // screen width. A sheet that is never measured and laid out has no size, and ViewPager2
        // adds its pages only on layout.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 1200);
        Device.wait(1);
        return sheet;
    }

    static void page(View sheet, int tab) throws InterruptedException {
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutBottomText);
        // Selecting the tab alone is not checked; the relayout below lets the pager settle, and
        // getCurrentItem must then equal the tab.
        tabs.selectTab(tabs.getTabAt(tab));
        ViewPager2 pager = sheet.findViewById(R.id.viewPagerText);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 1200);
        Device.wait(1);
        assertEquals(tab, pager.getCurrentItem());
    }
}
