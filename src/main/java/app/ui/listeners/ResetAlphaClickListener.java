/*
 * Resets a WatermarkSettingsFragment's watermark look on click. It sets pendingSheet to 2 and
 * takes transparency as the new opacity, fontStyleIndex as colorPosition, selectedStyle as
 * defaultStyle and textColor as backgroundColor. It then saves opacity and position through
 * PreferenceUtility, redraws the logo view and dismisses the sheet.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;
import clicks.ClickHandler;

public final class ResetAlphaClickListener extends ClickHandler
{
    public final WatermarkSettingsFragment host;

    public ResetAlphaClickListener(WatermarkSettingsFragment host)
    {
        this.host = host;
    }

    @Override
    public final void handleClick(View view)
    {
        WatermarkSettingsFragment host = this.host;
        // Because pendingSheet is not 1, ResetDismissListener later restores the defaultStyle and
        // opacity set here.
        host.pendingSheet = 2;
        float alpha = host.transparency;
        host.opacity = alpha;
        host.binding.contentPanel.setAlpha(alpha);
        int index = host.fontStyleIndex;
        host.colorPosition = index;
        int selectedStyle = host.selectedStyle;
        host.defaultStyle = selectedStyle;
        host.backgroundColor = host.textColor;
        PreferenceUtility.markFirstTimeDone(host.context);
        alpha = host.opacity;
        host.savedOpacity = alpha;
        index = host.defaultStyle;
        host.pendingStyle = index;
        Context context = host.context;
        PreferenceUtility.setWatermarkTransparency(context, alpha);
        context = host.context;
        PreferenceUtility.setWatermarkPosition(context, selectedStyle);
        host.renderWatermark(host.logoView);
        this.host.bottomSheetDialog.dismiss();
    }
}
