package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSelectListener implements TabLayout.OnTabSelectedListener {
   public final ViewPager2 pager;

   @Override
   public final void b(TabLayout.Tab tab) {
      // Only b acts. a and c are empty, so other tab events leave the pager alone.
      this.pager.setCurrentItem(tab.d);
   }

   @Override
   public final void a() {
   }

   @Override
   public final void c() {
   }

   public TabPageSelectListener(ViewPager2 pager) {
      this.pager = pager;
   }
}
