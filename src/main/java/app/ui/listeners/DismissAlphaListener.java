/*
 * Restores the styling pages and the preview when a dialog closes, using values kept in a
 * WatermarkEditFragment3. Page 0 gets fontIndex and page 1 gets textShadowIndex. Pages 2 and 3 get
 * lastSizeValue and alphaValue when selectedIndex is 1, and sizeValue and defaultAlpha otherwise.
 * The content panel alpha follows the same choice.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class DismissAlphaListener implements DialogInterface.OnDismissListener {
    public final WatermarkEditFragment3 fragment;

    public DismissAlphaListener(WatermarkEditFragment3 watermarkEditFragment3) {
        this.fragment = watermarkEditFragment3;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ((ColorsFragment) this.fragment.textPagerAdapter.getFragment(0)).applyColumnCount(
                this.fragment.fontIndex);
        // Exceptions from pages 1 to 3 are printed and swallowed, so the preview refresh and the
        // panel alpha still run. The page 0 call sits before the try and can still throw.
        try {
            ((TextStyleFragment) this.fragment.textPagerAdapter.getFragment(1)).selectStyle(
                    this.fragment.textShadowIndex);
            if (this.fragment.selectedIndex == 1) {
                ((PositionFragment) this.fragment.textPagerAdapter.getFragment(2)).selectPosition(
                        this.fragment.lastSizeValue);
                ((OpacityFragment) this.fragment.textPagerAdapter.getFragment(3)).setOpacity(
                        this.fragment.alphaValue);
            } else {
                ((PositionFragment) this.fragment.textPagerAdapter.getFragment(2)).selectPosition(
                        this.fragment.sizeValue);
                ((OpacityFragment) this.fragment.textPagerAdapter.getFragment(3)).setOpacity(
                        this.fragment.defaultAlpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.fragment.refreshPreview();
        if (this.fragment.selectedIndex == 1) {
            this.fragment.binding.contentPanel.setAlpha(this.fragment.alphaValue);
        } else {
            this.fragment.binding.contentPanel.setAlpha(this.fragment.defaultAlpha);
        }

    }
}
