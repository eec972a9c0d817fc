package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager to page tab.getPosition() whenever b is called. The other two callbacks do nothing.
 */
public final class TabPagerSyncListener3 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public TabPagerSyncListener3(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
