/*
 * Routes tab selection on a WatermarkEditFragment7 to one of two page methods, handing each the
 * view captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;


public final class TabSwitchListener implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditFragment7 owner;
    public final View tabView;

    public TabSwitchListener(WatermarkEditFragment7 watermarkEditFragment7, View view) {
        owner = watermarkEditFragment7;
        tabView = view;
    }

    /**
     * Reselect and unselect are no-ops; only a new selection changes the page.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabSelected) {
        int tabPosition = tabSelected.getPosition();
        // Only positions 0 and 1 do anything: 0 calls showAutomaticPage, 1 calls showCustomPage,
        // and a third tab would be ignored.
        if (tabPosition != 0) {
            if (tabPosition == 1) {
                WatermarkEditFragment7 this$0 = this.owner;
                View viewTab = this.tabView;
                this$0.showCustomPage(viewTab);
                return;
            }
            return;
        }
        WatermarkEditFragment7 this$02 = this.owner;
        View viewTab2 = this.tabView;
        this$02.showAutomaticPage(viewTab2);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
