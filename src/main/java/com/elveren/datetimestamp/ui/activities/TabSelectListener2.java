/*
 * Switches CameraActivity's second binding between two panels by tab: tab 0 shows headerLayout and
 * hides listLayout, tab 1 does the reverse. Other positions change nothing, and reselecting or
 * leaving a tab does nothing, so the panels match the last tab selected at position 0 or 1.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener2 implements TabLayout.OnTabSelectedListener {
    private final CameraActivity activity;

    public TabSelectListener2(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab f_2Var) {
        int i = f_2Var.getPosition();
        if (i == 0) {
            CameraActivity activity = this.activity;
            activity.binding2.headerLayout.setVisibility(View.VISIBLE);
            activity.binding2.listLayout.setVisibility(View.GONE);
        } else if (i == 1) {
            CameraActivity activity2 = this.activity;
            activity2.binding2.headerLayout.setVisibility(View.GONE);
            activity2.binding2.listLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
