/*
 * Switches a WatermarkSheetFragment between its two pagers by tab: tab 0 calls showFirstPager and
 * tab 1 calls showSecondPager, each with the view given at construction. Other positions,
 * unselects and reselects do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import config.ConfigStore;

public final class TabCategoryListener implements TabLayout.OnTabSelectedListener {
    public final WatermarkSheetFragment fragment;
    /**
     * The view passed to whichever pager method runs; it is fixed for the life of the listener.
     */
    public final View view;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        WatermarkSheetFragment fragment;
        ConfigStore sharedPrefs;
        // Positions other than 0 and 1 pass both checks without any call.
        if (position != 0) {
            if (position == 1) {
                fragment = this.fragment;
                View view = this.view;
                sharedPrefs = fragment.sharedPrefs;
                fragment.showSecondPager(view);
            }
        } else {
            fragment = this.fragment;
            View view = this.view;
            sharedPrefs = fragment.sharedPrefs;
            fragment.showFirstPager(view);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab does not call the pager method again.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabCategoryListener(WatermarkSheetFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}
