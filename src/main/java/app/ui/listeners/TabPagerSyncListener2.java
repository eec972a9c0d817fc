package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that keeps a ViewPager2 in sync.
 */
public final class TabPagerSyncListener2 implements TabLayout.OnTabSelectedListener {

    public final ViewPager2 pager;

    public TabPagerSyncListener2(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void a() {
    }

    /**
     * The value of tab.d is used directly as the page index, so tabs and pages must be in the same
     * order.
     */
    @Override
    public final void b(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }
}
