/*
 * Switches a WatermarkEditFragment2 between its two pagers as tabs are selected, handing the root
 * view to the fragment's switch methods.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSwitchListener3  implements  TabLayout.OnTabSelectedListener {
    public final View view;
    public final WatermarkEditFragment2 fragment;

    public TabSwitchListener3(WatermarkEditFragment2 watermarkEditFragment2, View view) {
        this.fragment = watermarkEditFragment2;
        this.view = view;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 calls switchToPager1 and tab 1 calls switchToPager2; other positions are ignored,
        // as are reselect and unselect.
        switch (tab.getPosition()) {
            case 0: {
                this.fragment.switchToPager1(this.view);
                return;
            }
            case 1: {
                this.fragment.switchToPager2(this.view);
            }
        }
    }
}
