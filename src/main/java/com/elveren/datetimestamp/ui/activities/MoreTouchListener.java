/*
 * On any touch, makes MoreActivity's clickableView non-clickable and returns false, so the event
 * is not consumed and still reaches the touched view's normal handling.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.MotionEvent;
import android.view.View;

public final class MoreTouchListener implements View.OnTouchListener {
    private final MoreActivity moreActivity;

    public MoreTouchListener(MoreActivity activity) {
        this.moreActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.moreActivity.binding.clickableView.setClickable(false);
        return false;
    }
}
