package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabToPagerListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 pager;

    public TabToPagerListener(ViewPager2 vp) {
        this.pager = vp;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // tab.getPosition() is passed straight to setCurrentItem, so it must be a valid page index. a and c do
        // nothing.
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
