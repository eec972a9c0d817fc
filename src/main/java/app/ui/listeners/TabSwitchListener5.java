/*
 * Switches between two panels of a WatermarkEditFragment5 view as tabs are chosen: tab 0 shows
 * ll_pager and hides ll_pager2, and tab 1 does the reverse.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;

public final class TabSwitchListener5 implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditFragment5 host;
    public final View tabView;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final int i = tab.getPosition();
        // Positions other than 0 and 1 leave both panels as they are. Unselect and reselect do
        // nothing.
        if (i != 0) {
            if (i == 1) {
                this.host.getClass();
                // 8 and 0 are View.GONE and View.VISIBLE, so the hidden panel takes no space in
                // the layout.
                tabView.findViewById(R.id.ll_pager).setVisibility(8);
                tabView.findViewById(R.id.ll_pager2).setVisibility(0);
            }
        } else {
            this.host.getClass();
            tabView.findViewById(R.id.ll_pager).setVisibility(0);
            tabView.findViewById(R.id.ll_pager2).setVisibility(8);
        }
    }

    public TabSwitchListener5(WatermarkEditFragment5 watermarkEditFragment5, View view) {
        this.host = watermarkEditFragment5;
        this.tabView = view;
    }

}
