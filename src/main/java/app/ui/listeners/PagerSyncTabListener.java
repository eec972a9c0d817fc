/*
 * Moves the ViewPager2 to the page whose index matches the tab just selected; reselecting or
 * unselecting a tab does nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Simple TabLayout listener to sync ViewPager2.
 */
public final class PagerSyncTabListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager2 pager;

    public PagerSyncTabListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The one-argument setCurrentItem scrolls smoothly, and ViewPager2 clamps an index past
        // its last page.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
