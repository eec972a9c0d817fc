/*
 * Switches a pair of icons and labels to the selected look on click. The hidden icon goes, the
 * other icon appears, and the two labels take the unselected and selected colors resolved through
 * the fragment's context3. It touches only these views and stores no state, so a repeated click
 * changes nothing further.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

public final class ToggleSelectionListener implements View.OnClickListener {

    public final WatermarkSheetFragment fragment;
    public final ImageView hiddenIcon;
    public final ImageView shownIcon;
    public final TextView unselectedLabel;
    public final TextView selectedLabel;

    public ToggleSelectionListener(WatermarkSheetFragment fragment, ImageView hiddenIcon, ImageView shownIcon, TextView unselectedLabel, TextView selectedLabel) {
        this.fragment = fragment;
        this.hiddenIcon = hiddenIcon;
        this.shownIcon = shownIcon;
        this.unselectedLabel = unselectedLabel;
        this.selectedLabel = selectedLabel;
    }

    @Override
    public final void onClick(View v) {
        hiddenIcon.setVisibility(View.GONE);
        shownIcon.setVisibility(View.VISIBLE);
        unselectedLabel.setTextColor(ContextCompat.getColor(fragment.context3, R.color.unselected));
        selectedLabel.setTextColor(ContextCompat.getColor(fragment.context3, R.color.selected));
    }
}
