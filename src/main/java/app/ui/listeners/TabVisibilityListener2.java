/*
 * Tab listener that switches between two containers inside a given root view: selecting tab 0
 * shows ll_pager and hides ll_pager2, selecting tab 1 does the reverse, and any other tab leaves
 * both as they are. Reselecting or leaving a tab does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;


public final class TabVisibilityListener2 implements TabLayout.OnTabSelectedListener {
    public final WatermarkEditorFragment fragment;
    public final View view;

    public TabVisibilityListener2(WatermarkEditorFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position != 0) {
            if (position == 1) {
                WatermarkEditorFragment weRef = this.fragment;
                View rootView = this.view;
                weRef.getClass();
                // 8 is View.GONE and 0 is View.VISIBLE, so the hidden container takes no layout
                // space.
                rootView.findViewById(R.id.ll_pager).setVisibility(8);
                rootView.findViewById(R.id.ll_pager2).setVisibility(0);
                return;
            }
            return;
        }
        WatermarkEditorFragment weRef3 = this.fragment;
        View rootView2 = this.view;
        weRef3.getClass();
        rootView2.findViewById(R.id.ll_pager).setVisibility(0);
        rootView2.findViewById(R.id.ll_pager2).setVisibility(8);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
