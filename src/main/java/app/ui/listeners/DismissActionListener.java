/*
 * Dismiss listener that restores editor state after a sheet closes, with the kind deciding which
 * state. Kinds 0 and 1 copy a value held in AppSettings back into the fragment. Any other kind
 * reapplies the saved column count, style, position and opacity to the tab pages, then redraws the
 * preview and sets the content panel's alpha to match.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

public final class DismissActionListener implements DialogInterface.OnDismissListener
{
    public final BaseWatermarkFragment target;
    /**
     * Picks both the branch and the fragment type the target is cast to; a target of another type
     * throws ClassCastException.
     */
    public final int kind;
    public DismissActionListener(BaseWatermarkFragment fragment, int kind)
    {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        switch (this.kind)
        {
            // Kind 0 takes back the location mode that a location save stored in AppSettings.
            case 0:
                WatermarkEditorFragment3 editFragment = (WatermarkEditorFragment3) target;
                editFragment.locationMode = settings.AppSettings.locationType;
                break;
            case 1:
                WatermarkEditorFragment2 editorFragment = (WatermarkEditorFragment2) target;
                // Same pattern as kind 0, for the area mode.
                editorFragment.areaType = settings.AppSettings.areaMode;
                break;
            default:
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) target;
                ((ui.stamp.ColorsFragment)fragment.tabPagerAdapter.getFragment(0)).applyColumnCount(fragment.savedDateIndex);
                try {
                    ((ui.stamp.TextStyleFragment)fragment.tabPagerAdapter.getFragment(1)).applyStyle(fragment.savedPositionIndex);

                    // A savedPosition of 1 selects the saved index and alpha; any other value
                    // falls back to initialColorIndex and alphaValue.
                    if (fragment.savedPosition == 1){
                        ((ui.stamp.PositionFragment)fragment.tabPagerAdapter.getFragment(2)).selectPosition(fragment.savedIndex);
                        ((ui.stamp.OpacityFragment) fragment.tabPagerAdapter.getFragment(3)).setOpacity(fragment.savedAlpha);
                    }
                    else{
                        ((ui.stamp.PositionFragment)fragment.tabPagerAdapter.getFragment(2)).selectPosition(fragment.initialColorIndex);
                        ((ui.stamp.OpacityFragment) fragment.tabPagerAdapter.getFragment(3)).setOpacity(fragment.alphaValue);
                    }
                }catch (Exception e){
                    // A failure on these pages is only logged, so the preview redraw and panel
                    // alpha below are still applied.
                    e.printStackTrace();
                }
                fragment.refreshPreview();
                // Mirrors the branch above so the panel's alpha matches the value given to the
                // opacity page.
                if (fragment.savedPosition == 1){
                    fragment.binding.contentPanel.setAlpha(fragment.savedAlpha);
                }else{
                    fragment.binding.contentPanel.setAlpha(fragment.alphaValue);
                }
                break;
        }
    }
}
