/*
 * Switches WatermarkEditFragment between panels on tab selection, passing the stored panel view:
 * position 0 shows the custom panel and position 1 shows the automatic one.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSwitchListener2 implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditFragment fragment;
    public final View panel;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Only positions 0 and 1 have an effect; a third tab, unselecting or reselecting leaves
        // the fragment unchanged.
        if (position == 0) {
            WatermarkEditFragment fragment = this.fragment;
            View root = this.panel;
            fragment.showCustomPanel(root);
        } else if (position == 1) {
            WatermarkEditFragment fragment = this.fragment;
            View root = this.panel;
            fragment.showAutomaticPanel(root);
        }
    }

    public TabSwitchListener2(WatermarkEditFragment fragment, View panel) {
        this.fragment = fragment;
        this.panel = panel;
    }
}
