/*
 * Switches between two pager containers of a view as TabLayout tabs are selected; reselect and
 * unselect events do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;

public final class TabVisibilityListener implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditFragment6 fragment;
    public final View view;

    public TabVisibilityListener(WatermarkEditFragment6 watermarkEditFragment6, View view) {
        this.fragment = watermarkEditFragment6;
        this.view = view;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows ll_pager and hides ll_pager2, and tab 1 does the reverse. Here 0 is
        // View.VISIBLE and 8 is View.GONE. Any other tab position leaves both containers
        // unchanged.
        if (tab.getPosition() != 0) {
            if (tab.getPosition() == 1) {
                View view = this.view;
                view.findViewById(R.id.ll_pager).setVisibility(8);
                view.findViewById(R.id.ll_pager2).setVisibility(0);
            }
        } else {
            View view2 = this.view;
            view2.findViewById(R.id.ll_pager).setVisibility(0);
            view2.findViewById(R.id.ll_pager2).setVisibility(8);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
