package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabListener2 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public PagerTabListener2(ViewPager2 viewPager2) {
        pager = viewPager2;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.Tab tabSelected) {
        // Tab index maps one-to-one to pager page, so tab order must match page order.
        pager.setCurrentItem(tabSelected.d);
    }

    @Override
    public final void c() {
    }
}
