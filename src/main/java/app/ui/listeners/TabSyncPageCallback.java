/*
 * Keeps a TabLayout in step with a ViewPager2: when a page becomes selected, the tab at the same
 * index is selected and its indicator moved.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSyncPageCallback extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabSyncPageCallback(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = this.tabLayout;
        layout.selectTab(layout.getTabAt(position), true);
    }
}
