/*
 * When a WatermarkSettingsFragment's bottom sheet closes, pushes the host's current values into
 * the four tab pages (colors, text style, position, opacity), refreshes the preview and sets the
 * panel alpha. pendingSheet chooses the source. A value of 1, as set by AlphaResetClickListener,
 * restores pendingStyle and savedOpacity. Any other value, such as 2 from ResetAlphaClickListener,
 * uses defaultStyle and opacity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class ResetDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    public final WatermarkSettingsFragment host;

    public ResetDismissListener(WatermarkSettingsFragment host)
    {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        WatermarkSettingsFragment host = this.host;
        ((ColorsFragment)host.tabPagerAdapter.getFragment(0)).applyColumnCount(host.colorPosition);
        // Failures in the later tab pages are printed and ignored, so the preview and alpha are
        // still updated.
        try
        {
            ((TextStyleFragment)host.tabPagerAdapter.getFragment(1)).applyStyle(host.backgroundColor);
            if (host.pendingSheet == 1)
            {
                ((PositionFragment)host.tabPagerAdapter.getFragment(2)).selectPosition(host.pendingStyle);
                ((OpacityFragment)host.tabPagerAdapter.getFragment(3)).setOpacity(host.savedOpacity);
            } else
            {
                ((PositionFragment)host.tabPagerAdapter.getFragment(2)).selectPosition(host.defaultStyle);
                ((OpacityFragment)host.tabPagerAdapter.getFragment(3)).setOpacity(host.opacity);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        host.refreshPreview();
        if (host.pendingSheet == 1)
            host.binding.contentPanel.setAlpha(host.savedOpacity);
        else
            host.binding.contentPanel.setAlpha(host.opacity);
    }
}
