/*
 * Click handler that moves the selected state to the first of two tabs. It shows the first tab's
 * icon and hides the second, then colours the first label with the selected colour and the second
 * with the unselected colour. Each click sets the same fixed state, so repeated clicks change
 * nothing further.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

import androidx.core.content.ContextCompat;

public final class TabClickListener implements View.OnClickListener {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ImageView firstIcon;
    public final MoreActivity activity;
    public final ImageView secondIcon;

    public TabClickListener(
            MoreActivity activity, ImageView firstIcon, ImageView secondIcon, TextView firstLabel,
            TextView secondLabel) {
        this.activity = activity;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final void onClick(View view) {
        MoreActivity activity = this.activity;
        ImageView firstIcon = this.firstIcon;
        ImageView secondIcon = this.secondIcon;
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        int zeroValue = MoreActivity.ZERO_VALUE;

        activity.getClass();

        firstIcon.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the second icon also gives up its layout space.
        secondIcon.setVisibility(View.GONE);

        firstLabel.setTextColor(
                ContextCompat.getColor(activity, R.color.selected));
        // Both colours are resolved from the activity's resources on every click.
        secondLabel.setTextColor(
                ContextCompat.getColor(activity, R.color.unselected));
    }
}
