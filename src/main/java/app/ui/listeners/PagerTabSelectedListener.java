package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps ViewPager2 in sync when a tab is selected.
 */
public final class PagerTabSelectedListener implements TabLayout.d_2 {

    public final ViewPager2 pager;

    public PagerTabSelectedListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        // The value of tab.d is used directly as the page index, so tabs and pages must be in the
        // same order.
        this.pager.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }
}
