/*
 * Commits the fragment's live choices. It applies the current transparency to the content panel,
 * copies the working selections into the saved fields, writes transparency and position to
 * preferences, redraws the watermark and closes the sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class CancelClickAction extends ClickHandler {
    public final WatermarkEditFragment2 owner;

    public CancelClickAction(WatermarkEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment2 fragment = this.owner;
        fragment.pendingCount = 2;
        fragment.alpha = fragment.currentAlpha;
        fragment.binding.contentPanel.setAlpha(fragment.alpha);
        fragment = this.owner;
        fragment.savedSize = fragment.selectedPosition;
        fragment.savedColor = fragment.colorMode;
        fragment.savedAlignment = fragment.savedPosition;
        // savedColor was just set from colorMode, so initialColor also ends up equal to colorMode.
        fragment.initialColor = fragment.savedColor;
        PreferenceUtility.markFirstTimeDone(fragment.context4);
        fragment = this.owner;
        // savedAlpha must be assigned before the next call, because that call persists this field.
        fragment.savedAlpha = fragment.alpha;
        PreferenceUtility.setWatermarkTransparency(fragment.context4, fragment.savedAlpha);
        fragment = this.owner;
        PreferenceUtility.setWatermarkPosition(fragment.context4, fragment.colorMode);
        fragment = this.owner;
        fragment.captureWatermark(fragment.previewWatermark);
        this.owner.bottomSheetDialog.dismiss();
    }
}
