/*
 * Switches between two pager sections of a WatermarkEditorFragment2 as note tabs are selected,
 * passing the root view to the fragment's own show methods.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class NoteTabSwitchListener implements TabLayout.OnTabSelectedListener {
    public final View view;
    public final WatermarkEditorFragment2 fragment;

    public NoteTabSwitchListener(WatermarkEditorFragment2 watermarkEditorFragment2, View view2) {
        this.fragment = watermarkEditorFragment2;
        this.view = view2;
    }


    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows the first pager and tab 1 the second; any other position does nothing.
        switch (tab.getPosition()) {
            case 0:
                this.fragment.showFirstPager(this.view);
                break;
            case 1:
                this.fragment.showSecondPager(this.view);
        }

    }

    /**
     * Reselecting or leaving a tab needs no work, since onTabSelected already performed the
     * switch.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
