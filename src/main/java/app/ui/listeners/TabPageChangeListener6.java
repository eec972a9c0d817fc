/*
 * Keeps a TabLayout in step with a ViewPager2: each page selection selects the tab at the same
 * position, and the true argument moves the tab indicator as well.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener6 extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabPageChangeListener6(final TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(final int position) {
        this.tabLayout.selectTab(this.tabLayout.getTabAt(position), true);
    }
}
