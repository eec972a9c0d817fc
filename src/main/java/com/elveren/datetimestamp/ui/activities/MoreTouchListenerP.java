/*
 * On any touch, makes the More screen's support row non-clickable and returns false so the touch
 * still goes on to the other handlers. This listener never makes the row clickable again.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.MotionEvent;
import android.view.View;

public final class MoreTouchListenerP implements View.OnTouchListener {
    public final MoreActivity moreActivity;

    public MoreTouchListenerP(MoreActivity moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        moreActivity.binding.supportRow.setClickable(false);
        return false;
    }
}
