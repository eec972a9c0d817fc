package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.view.View;

import app.ui.listeners.WatermarkEditFragment7;

public final class ActionClickListener2 implements View.OnClickListener {
    private final int caseId;
    private final Object target;

    public ActionClickListener2(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                Activity activity = (PrivacyPolicyActivity) this.target;
                int i = PrivacyPolicyActivity.ZERO_VALUE;
                activity.finish();

                return;
            default:
                // The target must match the branch caseId selects, or this cast throws
                // ClassCastException.
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) this.target;
                fragment.permissionLauncher.launch("image/*");

                return;
        }
    }
}
