/*
 * Switches between two content panels as tabs change: tab 0 shows ll_pager and hides ll_pager2,
 * and tab 1 does the reverse.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
	public final WatermarkSettingsFragment host;
	public final View root;

	public TabSelectionListener(
        WatermarkSettingsFragment host,
        View root
    ) {
		this.host = host;
		this.root = root;
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		// Positions other than 0 and 1 leave both panels as they are, and reselecting or leaving a
		// tab does nothing.
		if (position == 0) {
			View root = this.root;
			root.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
			root.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
		} else if (position == 1) {
			View root = this.root;
			root.findViewById(R.id.ll_pager).setVisibility(View.GONE);
			root.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {}
}
