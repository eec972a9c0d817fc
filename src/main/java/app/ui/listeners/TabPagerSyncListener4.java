package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerSyncListener4 implements TabLayout.d_2 {
    public final ViewPager2 pager;

    public TabPagerSyncListener4(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }
}
