package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a ViewPager2 on the same page as the selected tab. The other two callbacks do nothing.
 */
public final class TabPagerListener implements TabLayout.d_2 {
    public final ViewPager2 pager;
    @Override
    public final void a() {
    }
    @Override
    public final void c() {
    }
    @Override
    public final void b(TabLayout.f_2 tab) {
        pager.setCurrentItem(tab.d);
    }

    public TabPagerListener(ViewPager2 pager) {
        this.pager = pager;
    }
}
