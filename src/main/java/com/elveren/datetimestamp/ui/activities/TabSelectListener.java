/*
 * Click listener that marks a tab active on the More screen. It hides one icon, shows the other,
 * and gives one label the unselected color and the other the selected color, using the views fixed
 * at construction.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

/** Listener that switches the active tab icons and label colors. */
public final class TabSelectListener implements View.OnClickListener {
    public final MoreActivity activity;
    public final ImageView unselectedIcon;
    public final ImageView selectedIcon;
    public final TextView unselectedText;
    public final TextView selectedText;

    public TabSelectListener(MoreActivity activity, ImageView unselectedIcon, ImageView selectedIcon, TextView unselectedText, TextView selectedText) {
        this.activity = activity;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.unselectedText = unselectedText;
        this.selectedText = selectedText;
    }

    @Override
    public final void onClick(View view) {
        MoreActivity act = activity;
        ImageView unselIcon = unselectedIcon;
        ImageView selIcon = selectedIcon;
        TextView unselText = unselectedText;
        TextView selText = selectedText;
        int tabIndex = MoreActivity.TAB_INDEX;
        // Every click sets the same fixed states and never checks which tab is current, so
        // pressing an already active tab changes nothing visible.
        unselIcon.setVisibility(View.GONE);
        selIcon.setVisibility(View.VISIBLE);
        // Colors are resolved through ContextCompat with the activity as context, which also works
        // on older API levels.
        unselText.setTextColor(ContextCompat.getColor(act, R.color.unselected));
        selText.setTextColor(ContextCompat.getColor(act, R.color.selected));
    }
}
