/*
 * Runs when a bottom sheet closes and restores fragment state, with mode picking the owner type.
 * Mode 0 copies AppSettings.dateFormatIndex into a WatermarkEditFragment2. Every other mode treats
 * the owner as a WatermarkEditFragment and pushes its saved color, size, position and opacity
 * values into the four pages of textPagerAdapter. It then refreshes the preview and sets the
 * content panel alpha.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import settings.AppSettings;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

public final class SettingsDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    public final BaseWatermarkFragment owner;
    public final int mode;

    public SettingsDismissListener(BaseWatermarkFragment owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        switch (mode)
        {
        // Any mode but 0, negatives included, lands here, so the owner must be a
        // WatermarkEditFragment or the cast throws.
        default:
            WatermarkEditFragment watermarkeditfragment = (WatermarkEditFragment)owner;
            ((ColorsFragment)watermarkeditfragment.textPagerAdapter.getFragment(0)).applyColumnCount(watermarkeditfragment.savedColorIndex);
            // An exception from the size, position or opacity page is printed and swallowed so the
            // refresh and alpha below still run; the colors call above has no such guard.
            try
            {
                ((TextStyleFragment)watermarkeditfragment.textPagerAdapter.getFragment(1)).applyStyle(watermarkeditfragment.savedSizeIndex);
                // A selectedItem of 1 restores initialIndex and initialAlpha, otherwise
                // savedPositionIndex and overlayAlpha. The container alpha below follows the same
                // choice.
                if (watermarkeditfragment.selectedItem == 1)
                {
                    ((PositionFragment)watermarkeditfragment.textPagerAdapter.getFragment(2)).selectPosition(watermarkeditfragment.initialIndex);
                    ((OpacityFragment)watermarkeditfragment.textPagerAdapter.getFragment(3)).setOpacity(watermarkeditfragment.initialAlpha);
                } else
                {
                    ((PositionFragment)watermarkeditfragment.textPagerAdapter.getFragment(2)).selectPosition(watermarkeditfragment.savedPositionIndex);
                    ((OpacityFragment)watermarkeditfragment.textPagerAdapter.getFragment(3)).setOpacity(watermarkeditfragment.overlayAlpha);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            watermarkeditfragment.refreshPreview();
            if (watermarkeditfragment.selectedItem == 1)
                watermarkeditfragment.binding.contentPanel.setAlpha(watermarkeditfragment.initialAlpha);
            else
                watermarkeditfragment.binding.contentPanel.setAlpha(watermarkeditfragment.overlayAlpha);
            return;

        case 0:
            WatermarkEditFragment2 watermarkeditfragment2 = (WatermarkEditFragment2)owner;
            // The index is the one DateFormatClickListener stores in AppSettings when a format is
            // confirmed.
            watermarkeditfragment2.dateFormatIndex = AppSettings.dateFormatIndex;
            break;
        }
    }
}
