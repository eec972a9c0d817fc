/*
 * Keeps a ViewPager2 in step with a TabLayout by moving the pager to the selected tab's position;
 * reselecting or unselecting a tab does nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabListener
    implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener
{
    public final ViewPager2 pager;

    public PagerTabListener(ViewPager2 pager)
    {
        this.pager = pager;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab)
    {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab)
    {
        // The single-argument setCurrentItem scrolls smoothly to the page.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab)
    {
    }
}
