package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabToPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public TabToPagerListener(ViewPager2 vp) {
        this.pager = vp;
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        // tab.d is passed straight to setCurrentItem, so it must be a valid page index. a and c do
        // nothing.
        this.pager.setCurrentItem(tab.d);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }
}
