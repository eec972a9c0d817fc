package com.elveren.datetimestamp.ui.activities;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	public final CameraActivity activity;

	public TabSelectionListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		// The tab position is passed unchanged as the pager index. The other two callbacks do
		// nothing.
		activity.overlayBinding.pagerBinding.pager.setCurrentItem(tab.getPosition());
	}
}
