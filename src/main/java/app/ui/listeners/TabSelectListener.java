/*
 * Routes tab selections of a WatermarkEditFragment2 to its pager views. Position 0 calls
 * switchToPager1 and position 1 calls switchToPager2, both with the stored view; other positions,
 * reselection and unselection do nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener
{
    public final WatermarkEditFragment2 owner;
    public final View view;

    public TabSelectListener(WatermarkEditFragment2 owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int n = tab.getPosition();
        if (n == 0)
        {
            owner.switchToPager1(view);
        }
        else if (n == 1)
        {
            owner.switchToPager2(view);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }
}
