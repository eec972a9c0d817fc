/*
 * Puts values kept on a WatermarkEditFragment5 back into its four pager pages when a dialog
 * closes, then redraws the preview and resets the content panel's alpha. The casts require pages 0
 * to 3 to be ColorsFragment, TextStyleFragment, PositionFragment and OpacityFragment.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.PositionFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.TextStyleFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final WatermarkEditFragment5 fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WatermarkEditFragment5 wefRef = this.fragment;
        // Restore the saved values on every tab page
        ((ColorsFragment) wefRef.pagerAdapter.getFragment(0)).applyColumnCount(wefRef.savedPaddingIndex);
        // Failures on pages 1 to 3 are only printed, so the refresh and the alpha reset still run;
        // a failure on page 0 propagates.
        try {
            ((TextStyleFragment) wefRef.pagerAdapter.getFragment(1)).selectStyle(wefRef.savedSizeProgress);
            // mSelectedItem 1 takes the position from index and the opacity from
            // savedTransparency; any other value uses savedPositionIndex and transparency.
            if (wefRef.mSelectedItem == 1) {
                ((PositionFragment) wefRef.pagerAdapter.getFragment(2)).selectPosition(wefRef.index);
                ((OpacityFragment) wefRef.pagerAdapter.getFragment(3)).setOpacity(wefRef.savedTransparency);
            } else {
                ((PositionFragment) wefRef.pagerAdapter.getFragment(2)).selectPosition(wefRef.savedPositionIndex);
                ((OpacityFragment) wefRef.pagerAdapter.getFragment(3)).setOpacity(wefRef.transparency);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wefRef.refreshPreview();
        // Same choice as above, so the panel's alpha equals the opacity given to page 3.
        if (wefRef.mSelectedItem == 1) {
            wefRef.binding.contentPanel.setAlpha(wefRef.savedTransparency);
        } else {
            wefRef.binding.contentPanel.setAlpha(wefRef.transparency);
        }
    }

    public DialogDismissListener(WatermarkEditFragment5 wefRef) {
        this.fragment = wefRef;
    }
}
