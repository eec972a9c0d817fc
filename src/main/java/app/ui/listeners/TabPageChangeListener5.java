/*
 * Lets a ViewPager2 drive a TabLayout, so each page change selects the tab with the same index.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener5 extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabPageChangeListener5(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    // keeps the selected tab in step with the current page
    @Override
    public final void onPageSelected(int position) {
        // The page index is used directly as the tab index; passing true also moves the tab
        // indicator.
        this.tabLayout.selectTab(this.tabLayout.getTabAt(position), true);
    }
}
