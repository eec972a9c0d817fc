/*
 * Selects the TabLayout tab whose index matches the page that ViewPager2 has just selected.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSyncPageCallback2 extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabSyncPageCallback2(TabLayout layout) {
        this.tabLayout = layout;
    }

    @Override
    public final void onPageSelected(int i) {
        TabLayout tabLayout = this.tabLayout;
        // The true argument also moves the tab indicator to the selected tab.
        tabLayout.selectTab(tabLayout.getTabAt(i), true);
    }
}
