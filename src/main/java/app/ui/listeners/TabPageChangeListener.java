/*
 * Keeps a TabLayout in step with a ViewPager2: when the pager settles on page i, tab i is selected
 * and the indicator is updated as well.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabPageChangeListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int i) {
        this.tabLayout.selectTab(this.tabLayout.getTabAt(i), true);
    }
}
