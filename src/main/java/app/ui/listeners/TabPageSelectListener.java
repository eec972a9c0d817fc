/*
 * Keeps a ViewPager2 in step with a TabLayout. Selecting a tab moves the pager to the page at the
 * tab's index, and reselect or unselect events do nothing.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSelectListener implements TabLayout.OnTabSelectedListener {
   public final ViewPager2 pager;

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      this.pager.setCurrentItem(tab.getPosition());
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   public TabPageSelectListener(ViewPager2 pager) {
      this.pager = pager;
   }
}
