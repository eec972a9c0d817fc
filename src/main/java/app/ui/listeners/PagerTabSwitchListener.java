/*
 * Toggles two pager containers inside a view as tabs change, showing the one that matches the
 * selected tab and hiding the other.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;

public final class PagerTabSwitchListener implements TabLayout.OnTabSelectedListener {
    public final View view;
    public final WatermarkEditFragment3 fragment;

    public PagerTabSwitchListener(WatermarkEditFragment3 watermarkEditFragment3, View view2) {
        this.fragment = watermarkEditFragment3;
        this.view = view2;
    }

    /**
     * Only selection changes visibility; reselect and unselect are no-ops.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // GONE removes the hidden container from layout rather than leaving blank space, so the
        // visible one gets the full area. Positions other than 0 and 1 leave both containers as
        // they are.
        switch (tab.getPosition()) {
            case 0: {
                this.view.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                this.view.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
                return;
            }
            case 1: {
                this.view.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                this.view.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
            }
        }
    }
}
