/*
 * Keeps a TabLayout in step with a ViewPager2: each time a page is selected, the tab at the same
 * position is selected too.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener2 extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabPageChangeListener2(TabLayout tabLayout) {
        super();
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int page) {
        TabLayout tabLayout = this.tabLayout;
        // Page and tab positions must match one to one.
        tabLayout.selectTab(tabLayout.getTabAt(page), true);
    }
}
