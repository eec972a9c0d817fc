/*
 * Switches between two pager containers under the root view as tabs change. Tab 0 shows ll_pager
 * and hides ll_pager2, tab 1 does the reverse, and any other position leaves both as they are.
 * GONE, unlike INVISIBLE, also frees the hidden container's layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;

/**
 * Tab switch listener that swaps pagers visibility.
 */
public final class TabPagerVisibilityListener implements TabLayout.OnTabSelectedListener {

    public final WatermarkEditFragment4 pagerHost;
    public final View rootView;

    public TabPagerVisibilityListener(WatermarkEditFragment4 pagerHost, View rootView) {
        this.pagerHost = pagerHost;
        this.rootView = rootView;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            View view = this.rootView;
            // Both views are looked up again on each selection, so ll_pager and ll_pager2 must
            // exist under rootView, otherwise findViewById returns null and setVisibility throws.
            View ll_pager = view.findViewById(R.id.ll_pager);
            ll_pager.setVisibility(View.VISIBLE);
            View view2 = view.findViewById(R.id.ll_pager2);
            view2.setVisibility(View.GONE);
        } else if (tab.getPosition() == 1) {
            View view3 = this.rootView;
            View ll_pager = view3.findViewById(R.id.ll_pager);
            ll_pager.setVisibility(View.GONE);
            View ll_pager2 = view3.findViewById(R.id.ll_pager2);
            ll_pager2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
