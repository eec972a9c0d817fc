/*
 * Shows the pager page with the same index as the tab that was selected; the reselect and unselect
 * callbacks are left empty.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps ViewPager2 in sync when a tab is selected.
 */
public final class PagerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager2 pager;

    public PagerTabSelectedListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
