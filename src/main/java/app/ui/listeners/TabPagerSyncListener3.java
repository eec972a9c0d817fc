package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager to page tab.d whenever b is called. The other two callbacks do nothing.
 */
public final class TabPagerSyncListener3 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public TabPagerSyncListener3(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.d);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
