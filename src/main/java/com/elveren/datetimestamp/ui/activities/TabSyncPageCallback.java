/*
 * Keeps the overlay tab bar in step with a ViewPager2 by selecting the tab at each newly selected
 * page position.
 */
package com.elveren.datetimestamp.ui.activities;

import androidx.viewpager2.widget.ViewPager2;

public final class TabSyncPageCallback extends ViewPager2.OnPageChangeCallback {

    public final CameraActivity activity;

    public TabSyncPageCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.overlayBinding.tabs.selectTab(activity.overlayBinding.tabs.getTabAt(position), true);
    }
}
