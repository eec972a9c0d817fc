/*
 * Page-change callback that, for every selected page, selects the TabLayout tab at that page's
 * index, so swiping moves the tab highlight.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSyncPageListener2 extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabSyncPageListener2(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
    }
}
