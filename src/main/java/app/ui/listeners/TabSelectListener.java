package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.d_2
{
    public final WatermarkEditFragment2 owner;
    public final View view;

    public TabSelectListener(WatermarkEditFragment2 owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void b(TabLayout.f_2 tab)
    {
        // Positions 0 and 1 switch pagers, and any other position is ignored. Both calls get the
        // same view.
        int n = tab.d;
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
    public void a() { }

    @Override
    public void c() { }
}
