/*
 * Switches WatermarkEditFragment between its two panels as tabs change: tab 0 calls
 * showCustomPanel and tab 1 calls showAutomaticPanel, each with the stored tabBar view.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSwitchDelegate implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditFragment panel;
    public final View tabBar;
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Any position past 1 falls to the empty default and leaves the panels as they are;
        // reselecting a tab does not reach this method.
        switch (tab.getPosition()) {
            case 0:
                WatermarkEditFragment panel = this.panel;
                View tabBar = this.tabBar;
                panel.showCustomPanel(tabBar);
                return;
            case 1:
                WatermarkEditFragment fragment = this.panel;
                View root = this.tabBar;
                fragment.showAutomaticPanel(root);
                return;
            default:
        }
    }

    public TabSwitchDelegate(WatermarkEditFragment panel, View tabBar) {
        this.panel = panel;
        this.tabBar = tabBar;
    }
}
