/*
 * Passes tab changes to the host fragment's pager methods along with the root view. Tab 0 calls
 * showSecondPager and tab 1 calls showFirstPager, so the tab order is the reverse of the method
 * names; other positions do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection listener for switching layout between two pager sections.
 */
public final class TabSwitchListener4 implements TabLayout.OnTabSelectedListener {

    public final WatermarkEditorFragment2 host;
    public final View rootView;

    public TabSwitchListener4(WatermarkEditorFragment2 host, View rootView) {
        this.host = host;
        this.rootView = rootView;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override

    public final void onTabSelected(TabLayout.Tab tab) {

        if (tab.getPosition() == 0) {

            WatermarkEditorFragment2 fragment = this.host;

            View view = this.rootView;


            fragment.showSecondPager(view);

            // Returning here keeps tab 0 from going on to the position 1 check.
            return;

        }

        if (tab.getPosition() == 1) {

            WatermarkEditorFragment2 fragment2 = this.host;

            View view2 = this.rootView;


            fragment2.showFirstPager(view2);

        }

    }

    @Override

    public final void onTabUnselected(TabLayout.Tab tab) {

    }
}
