/*
 * Keeps a ViewPager2 in step with a TabLayout. Selecting a tab moves the pager to the page with
 * the same index, and reselecting or leaving a tab does nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    public TabPagerListener(ViewPager2 pager) {
        this.pager = pager;
    }
}
