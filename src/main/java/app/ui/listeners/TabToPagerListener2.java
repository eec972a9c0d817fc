/*
 * Moves a ViewPager2 to the page matching the selected tab's position; setCurrentItem with one
 * argument scrolls smoothly by default. Reselecting or unselecting a tab does nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabToPagerListener2 implements TabLayout.OnTabSelectedListener
{
    public final ViewPager2 pager;

    public TabToPagerListener2(ViewPager2 pager)
    {
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }
}
