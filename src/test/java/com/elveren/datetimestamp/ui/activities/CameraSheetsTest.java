/*
 * Robolectric tests drive the camera activity's template sheet and style sheet with taps, then
 * check the result in shared preferences, in the stamp views and, once, in a second camera
 * activity built afterwards. openTemplates opens the template sheet, selects a category tab and
 * returns that page's template list, which the template tests click on. background reads a view's
 * solid fill so a test can tell the framed row from the others. The style-sheet tests walk its
 * tabs in the order size, position, opacity, colour, then either save with the centre icon or
 * dismiss with the left icon.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.camera.ui.CategoryAdapter;
import app.camera.ui.TemplateAdapter;
import com.elveren.datetimestamp.utils.AnchorPosition;

/**
 * The camera screen's template sheet (pick a template, open its editor and take its result) and
 * the stamp's style sheet (colour, size, position, opacity, shown or hidden).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CameraSheetsTest {

    /** The template sheet, showing the page of one category (0 field, 1 service, 2 office). */
    static RecyclerView openTemplates(CameraActivity camera, int category) throws Exception {
        CameraScreen.tap(camera, R.id.templates);
        Device.wait(1);
        camera.overlayBinding.tabs.getTabAt(category).select();
        Device.wait(1);
        // The pager's first child is a RecyclerView of pages, and its adapter position equals the
        // category index. If that page is not bound yet, the holder is null and reading list
        // throws NullPointerException.
        RecyclerView pages = (RecyclerView) camera.overlayBinding.pagerBinding.pager.getChildAt(0);
        return ((TemplateAdapter.PageHolder) pages.findViewHolderForAdapterPosition(category)).list;
    }

    /**
     * Gives the fill colour only for a ColorDrawable and 0 for anything else, so a row with no
     * background, or a non-solid one, reads as 0.
     */
    static int background(View view) {
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void aTemplatePickedInTheSheetBecomesTheStampAndStaysChosen() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // Category 1 is the service page.
        RecyclerView service = openTemplates(camera, 1);

        // Adapter position 2 is the third row on the service page.
        service.findViewHolderForAdapterPosition(2).itemView.performClick();
        Device.wait(2);

        // The third service template is template 6 (watermark_service3, the one with a vehicle row).
        assertEquals(6, CameraScreen.prefs().getInt("temp_pos", -1));
        // category_position keeps the tab the template was picked from, here 1.
        assertEquals(1, CameraScreen.prefs().getInt("category_position", -1));
        assertNotNull(camera.locationViewOne.getTemplateView().findViewById(R.id.rl_vehicle));
        assertNotNull(camera.bitmapSink);
        // The sheet frames the chosen template.
        int selected = ContextCompat.getColor(camera, R.color.selected);
        // The chosen row is filled with the selected colour, while row 0 has no solid fill and
        // reads as 0.
        assertEquals(selected, background(service.findViewHolderForAdapterPosition(2).itemView));
        assertEquals(0, background(service.findViewHolderForAdapterPosition(0).itemView));

        // The next start opens with it.
        CameraActivity again = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The second activity starts from the same preferences, so locationMode and
        // selectedCategoryPosition come back as the saved 6 and 1.
        assertEquals(6, again.locationMode);
        assertEquals(1, again.selectedCategoryPosition);
    }

    @Test
    public void theEditorOpensForTheTappedTemplateAndItsSavedResultRestylesTheStamp() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // On the office page, row 1 maps to template 9, so a row's place on a page is not the
        // global template index.
        RecyclerView office = openTemplates(camera, 2);

        ((CategoryAdapter.CategoryViewHolder) office.findViewHolderForAdapterPosition(1)).editIcon.performClick();
        Device.wait(1);

        // The edit icon starts the editor for a result. The shadow records that intent but does
        // not run the editor.
        ShadowActivity.IntentForResult editor = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(EditTemplateFieldActivityData.class.getName(), editor.intent.getComponent().getClassName());
        // temp_position carries the global index 9, not the row position 1.
        assertEquals(9, editor.intent.getIntExtra("temp_position", -1));
        assertFalse(camera.firstBottomSheet.isShowing());

        // The editor saves a colour and a transparency for the stamp, then returns.
        PreferenceUtility.setTempColor(camera, "#4caf50");
        // Writing these two preferences here plays the part of the editor's save before the result
        // is delivered.
        PreferenceUtility.setWatermarkTransparency(camera, 0.6f);
        // The result's data intent is empty, so the colour and alpha checked below have only the
        // preferences above as their source.
        shadowOf(camera).receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        Device.wait(1);

        assertEquals("Template saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#4caf50"), CameraScreen.stampText(camera, R.id.txt_date_time).getCurrentTextColor());
        // The saved transparency becomes the overlay panel's alpha, compared to within 0.001.
        assertEquals(0.6f, camera.binding.overlayPanel.getAlpha(), 0.001f);
    }

    @Test
    public void theStyleSheetSavesColourSizePositionAndOpacity() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // The style sheet is reached from the template sheet's centre icon, so the template sheet
        // must be open first.
        openTemplates(camera, 0);
        camera.overlayBinding.centerIcon.performClick();
        Device.wait(1);
        assertTrue(camera.bottomSheetDialog.isShowing());
        // bottomSheetDialog is the style sheet, and binding4 holds its views.
        View sheet = camera.binding4.root;

        // Tab 1 is size; rl_large picks the large stamp.
        camera.binding4.tabs.getTabAt(1).select();
        Device.wait(1);
        sheet.findViewById(R.id.rl_large).performClick();
        // Tab 2 is position; rl_top_right picks that corner.
        camera.binding4.tabs.getTabAt(2).select();
        Device.wait(1);
        sheet.findViewById(R.id.rl_top_right).performClick();
        // Tab 3 is opacity; its slider is set to 0.5.
        camera.binding4.tabs.getTabAt(3).select();
        Device.wait(1);
        ((Slider) sheet.findViewById(R.id.slider_transparency)).setValue(0.5f);
        // Tab 0 is colour; the fourth swatch, adapter position 3, is picked.
        camera.binding4.tabs.getTabAt(0).select();
        Device.wait(1);
        RecyclerView colours = sheet.findViewById(R.id.rv_colors);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        Device.wait(1);
        // The centre icon saves every pending choice and closes the sheet.
        camera.binding4.centerIcon.performClick();
        Device.wait(1);

        assertFalse(camera.bottomSheetDialog.isShowing());
        // The colour string is read back instead of being fixed, so the check holds whatever
        // swatch 3 is.
        String colour = PreferenceUtility.getTempColor(camera);
        assertEquals(3, PreferenceUtility.getWatermarkColorPosition(camera));
        // The large size is stored as 2, and top right is stored as position 1.
        assertEquals(2, PreferenceUtility.getTempSize(camera));
        assertEquals(1, PreferenceUtility.getWatermarkPosition(camera));
        assertEquals(0.5f, PreferenceUtility.getWatermarkTransparency(camera), 0.001f);
        assertEquals(Color.parseColor(colour), CameraScreen.stampText(camera, R.id.txt_date_time).getCurrentTextColor());
        assertEquals(AnchorPosition.TOP_RIGHT, camera.logoPosition);
        // The large size sets the watermark layout's width to the stampsize_large dimension in
        // pixels.
        assertEquals(camera.getResources().getDimensionPixelSize(R.dimen.stampsize_large),
                camera.locationViewOne.getLLWatermark().getLayoutParams().width);
        assertEquals(0.5f, camera.binding.overlayPanel.getAlpha(), 0.001f);
    }

    @Test
    public void closingTheStyleSheetWithoutSavingKeepsTheSavedStyle() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // The colour is captured before any edit so the dismissed choices can be compared against
        // it.
        String colour = PreferenceUtility.getTempColor(camera);
        openTemplates(camera, 0);
        camera.overlayBinding.centerIcon.performClick();
        Device.wait(1);
        View sheet = camera.binding4.root;
        camera.binding4.tabs.getTabAt(1).select();
        Device.wait(1);
        sheet.findViewById(R.id.rl_large).performClick();
        camera.binding4.tabs.getTabAt(2).select();
        Device.wait(1);
        sheet.findViewById(R.id.rl_top_right).performClick();
        camera.binding4.tabs.getTabAt(0).select();
        Device.wait(1);
        ((RecyclerView) sheet.findViewById(R.id.rv_colors)).findViewHolderForAdapterPosition(3).itemView.performClick();

        // The left icon closes without saving, so the size, position and colour picked above must
        // reach neither the preferences nor the stamp.
        camera.binding4.leftIcon.performClick();
        Device.wait(1);

        assertFalse(camera.bottomSheetDialog.isShowing());
        assertEquals(colour, PreferenceUtility.getTempColor(camera));
        assertEquals(Color.parseColor(colour), CameraScreen.stampText(camera, R.id.txt_date_time).getCurrentTextColor());
        // The medium width and BOTTOM_LEFT are the style that was in place before the sheet
        // opened.
        assertEquals(camera.getResources().getDimensionPixelSize(R.dimen.stampsize_medium),
                camera.locationViewOne.getLLWatermark().getLayoutParams().width);
        assertEquals(AnchorPosition.BOTTOM_LEFT, camera.logoPosition);
    }

    @Test
    public void theEyeHidesTheStampAndShowsItAgain() throws Exception {
        CameraActivity camera = CameraScreen.open();
        openTemplates(camera, 0);
        // rightIcon and then leftIcon flip the stamp's visibility; the same pair after reopening
        // the sheet flips it back.
        camera.overlayBinding.rightIcon.performClick();
        camera.overlayBinding.leftIcon.performClick();
        Device.wait(1);

        assertFalse(PreferenceUtility.isVisible(camera));
        // A hidden stamp is INVISIBLE, not GONE, so the panel keeps its place in the layout.
        assertEquals(View.INVISIBLE, camera.binding.overlayPanel.getVisibility());

        // The sheet is reopened before the second pair of taps.
        openTemplates(camera, 0);
        camera.overlayBinding.rightIcon.performClick();
        camera.overlayBinding.leftIcon.performClick();
        Device.wait(1);

        assertTrue(PreferenceUtility.isVisible(camera));
        assertEquals(View.VISIBLE, camera.binding.overlayPanel.getVisibility());
    }
}
