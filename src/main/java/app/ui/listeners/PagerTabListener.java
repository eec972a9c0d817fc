package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that moves the ViewPager2 to page tab.d when b is called. Methods a and c do
 * nothing.
 */
public final class PagerTabListener
    implements com.google.android.material.tabs.TabLayout.d_2
{
    public final ViewPager2 pager;

    public PagerTabListener(ViewPager2 pager)
    {
        this.pager = pager;
    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void b(TabLayout.Tab tab)
    {
        pager.setCurrentItem(tab.d);
    }

    @Override
    public final void c()
    {
    }
}
