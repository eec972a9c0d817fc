/*
 * Keeps a TabLayout in step with a ViewPager2: when a page is selected, the tab at the same
 * position is selected as well.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener4 extends ViewPager2.OnPageChangeCallback
{
    public final TabLayout tabLayout;

    public TabPageChangeListener4(TabLayout tabLayout)
    {
        super();
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {

        tabLayout.selectTab(tabLayout.getTabAt(position),true);

    }
}
