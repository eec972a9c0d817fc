/*
 * Keeps a ViewPager2 in step with a TabLayout: selecting a tab moves the pager to the page at the
 * same index.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabListener2 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public PagerTabListener2(ViewPager2 viewPager2) {
        pager = viewPager2;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabSelected) {
        // Tab position is used directly as the page index, so tabs and pages must be in the same
        // order.
        pager.setCurrentItem(tabSelected.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
