/*
 * Runs when a watermark editing bottom sheet closes and copies values back into the owning
 * fragment, with mode deciding the owner's type and what is restored. Mode 0 pushes a
 * WatermarkEditorFragment's saved values into its four tab pages (colors, text style, position,
 * opacity), refreshes the preview and sets the panel alpha. Modes 1 to 3, 5 and 6 only copy one
 * AppSettings value (areaMode, locationType or dateFormatIndex) into a field.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import settings.AppSettings;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class ModeDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    public final BaseWatermarkFragment owner;
    public final int mode;

    public ModeDismissListener(BaseWatermarkFragment owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        switch (mode)
        {
        case 0:
            WatermarkEditorFragment fragment = (WatermarkEditorFragment)owner;
            ((ColorsFragment)fragment.tabAdapter.getFragment(0)).applyColumnCount(fragment.fontStyle);
            // An exception from a tab page is printed and swallowed, so the preview refresh and
            // alpha below still run; the colors page call above lies outside this guard.
            try
            {
                ((TextStyleFragment)fragment.tabAdapter.getFragment(1)).applyStyle(fragment.savedTempSize);
                // A pendingFlag of 1 picks lastSelectedIndex and savedOpacity, and any other value
                // picks originalTemplate and opacity; the alpha set after the refresh follows the
                // same choice.
                if (fragment.pendingFlag == 1)
                {
                    ((PositionFragment)fragment.tabAdapter.getFragment(2)).selectPosition(fragment.lastSelectedIndex);
                    ((OpacityFragment)fragment.tabAdapter.getFragment(3)).setOpacity(fragment.savedOpacity);
                } else
                {
                    ((PositionFragment)fragment.tabAdapter.getFragment(2)).selectPosition(fragment.originalTemplate);
                    ((OpacityFragment)fragment.tabAdapter.getFragment(3)).setOpacity(fragment.opacity);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            fragment.refreshPreview();
            if (fragment.pendingFlag == 1)
                fragment.binding.contentPanel.setAlpha(fragment.savedOpacity);
            else
                fragment.binding.contentPanel.setAlpha(fragment.opacity);
            break;

        case 1:
            WatermarkEditorFragment3 watermarkeditorfragment3 = (WatermarkEditorFragment3)owner;
            // The fragment takes whatever areaMode AppSettings holds at the moment the sheet
            // closes.
            watermarkeditorfragment3.areaMode = AppSettings.areaMode;
            break;

        case 2:
            WatermarkEditorFragment2 watermarkeditorfragment2 = (WatermarkEditorFragment2)owner;
            watermarkeditorfragment2.optType = AppSettings.locationType;
            break;

        case 5:
            ((WatermarkEditFragment2) owner).locationMode = AppSettings.locationType;
            break;

        case 6:
            ((WatermarkEditFragment) owner).locationMode = AppSettings.locationType;
            break;

        case 3:
            WatermarkEditFragment7 watermarkeditfragment7 = (WatermarkEditFragment7)owner;
            // dateFormatIndex in AppSettings is the value DateFormatClickListener stores when a
            // format is confirmed.
            watermarkeditfragment7.dateFormatIndex = AppSettings.dateFormatIndex;
            break;

        // Every mode other than 0 to 3, 5 and 6, negatives included, lands here, so the owner must be a
        // WatermarkEditFragment6.
        default:
            WatermarkEditFragment6 watermarkeditfragment6 = (WatermarkEditFragment6)owner;
            watermarkeditfragment6.dateFormatIndex = AppSettings.dateFormatIndex;
            break;
        }
    }
}
