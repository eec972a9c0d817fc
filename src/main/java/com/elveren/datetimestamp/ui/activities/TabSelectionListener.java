package com.elveren.datetimestamp.ui.activities;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {

	public final CameraActivity activity;

	public TabSelectionListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void c() {
	}

	@Override
	public final void b(TabLayout.f_2 tab) {
		// tab.d is passed unchanged as the pager index. The other two callbacks do nothing.
		activity.overlayBinding.content.viewPager.setCurrentItem(tab.d);
	}
}
