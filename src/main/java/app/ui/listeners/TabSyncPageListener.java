/*
 * Keeps a TabLayout in step with a ViewPager2 by selecting the tab at the page's position each
 * time a page becomes selected.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabSyncPageListener extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    @Override
    public final void onPageSelected(int position) {
        this.tabLayout.selectTab(this.tabLayout.getTabAt(position), true);
    }

    public TabSyncPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
