/*
 * When the style sheet is dismissed, pushes the owner's stored values back into the four pager
 * pages by index (colors, text style, position, opacity), refreshes the preview and resets the
 * content panel's alpha. pendingCount equal to 1 selects the initialColor and savedAlpha pair; any
 * other value selects savedColor and alpha.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class DismissListener2 implements DialogInterface.OnDismissListener {
    public final WatermarkEditFragment2 owner;

    public DismissListener2(WatermarkEditFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WatermarkEditFragment2 owner = this.owner;
        ((ColorsFragment) owner.sheetPagerAdapter.getFragment(0)).applyColumnCount(owner.savedSize);

        // Pages 1 to 3 share one try. If a cast or call throws, the stack trace is printed and the
        // remaining pages are skipped, but the refresh and alpha reset below still run. Page 0 is
        // outside the try, so a failure there propagates.
        try {
            ((TextStyleFragment) owner.sheetPagerAdapter.getFragment(1)).selectStyle(owner.savedAlignment);
            PositionFragment positionFrag = (PositionFragment) owner.sheetPagerAdapter.getFragment(2);
            if (owner.pendingCount == 1) {
                positionFrag.selectPosition(owner.initialColor);
                float alpha = owner.savedAlpha;
                ((OpacityFragment) owner.sheetPagerAdapter.getFragment(3)).setOpacity(alpha);
            } else {
                positionFrag.selectPosition(owner.savedColor);
                float alpha = owner.alpha;
                ((OpacityFragment) owner.sheetPagerAdapter.getFragment(3)).setOpacity(alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.refreshPreview();
        // This is the same pendingCount test as above, so the panel gets the same alpha value that
        // the opacity page received.
        if (owner.pendingCount == 1) {
            View view = owner.binding.contentPanel;
            float alpha = owner.savedAlpha;
            view.setAlpha(alpha);
        } else {
            View view = owner.binding.contentPanel;
            float alpha = owner.alpha;
            view.setAlpha(alpha);
        }
    }
}
