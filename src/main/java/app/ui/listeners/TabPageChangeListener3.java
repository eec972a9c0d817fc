/*
 * Keeps a TabLayout in step with a ViewPager2: each time a page is selected, the tab at the same
 * position is selected too.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener3 extends ViewPager2.OnPageChangeCallback {
   public final TabLayout tabs;

   public TabPageChangeListener3(TabLayout tabs) {
      this.tabs = tabs;
   }

   @Override
   public final void onPageSelected(int position) {
      TabLayout tabs = this.tabs;
      tabs.selectTab(tabs.getTabAt(position), true);
   }
}
