/*
 * Moves a ViewPager2 to the page whose index matches the tab the user selects; reselecting or
 * unselecting a tab does nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerSyncListener4 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public TabPagerSyncListener4(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab position is used directly as the page index, so tabs and pages must be in the same
        // order.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
