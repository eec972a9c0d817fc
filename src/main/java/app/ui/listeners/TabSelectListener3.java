/*
 * Switches a WatermarkEditorFragment3 between its two pagers as tabs are chosen. Position 0 calls
 * showFirstPager and position 1 calls showSecondPager, each with the view given at construction;
 * other positions, reselection and unselection do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener3 implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditorFragment3 owner;
    /**
     * This view is passed unchanged to whichever pager method runs.
     */
    public final View view;

    public TabSelectListener3(WatermarkEditorFragment3 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                WatermarkEditorFragment3 owner = this.owner;
                View view = this.view;
                owner.showFirstPager(view);
                break;
            case 1:
                WatermarkEditorFragment3 owner1 = this.owner;
                View view1 = this.view;
                owner1.showSecondPager(view1);
                break;
        }
    }
}
