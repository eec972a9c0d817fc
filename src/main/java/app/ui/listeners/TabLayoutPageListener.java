/*
 * Works the other way from the tab listeners: when the pager selects a page, the tab with the same
 * index is selected.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a TabLayout in sync with a ViewPager2.
 */
public final class TabLayoutPageListener extends ViewPager2.OnPageChangeCallback {

    public final TabLayout tabLayout;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.tabLayout;
        // Passing true also moves the tab indicator to the newly selected tab.
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }
}
