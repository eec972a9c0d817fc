/*
 * Moves a ViewPager2 to the page whose index matches the selected tab; TabSyncPageListener works
 * in the opposite direction.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerSyncListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tabs and pages must share order;
        // ViewPager2 clamps an index past the adapter's range.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabPagerSyncListener(ViewPager2 pager) {
        this.pager = pager;
    }
}
