/*
 * Marks one of two tab-like items as selected on click by showing its icon, hiding the other icon
 * and setting the selected and unselected colors on the two labels.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

public final class TabSelectionClickListener implements View.OnClickListener {
    public final ImageView selectedIcon;
    public final WatermarkEditorFragment fragment;
    public final ImageView unselectedIcon;
    public final TextView selectedLabel ;
    public final TextView unselectedLabel ;

    public TabSelectionClickListener(WatermarkEditorFragment fragment, ImageView selectedIcon, ImageView unselectedIcon, TextView selectedLabel , TextView unselectedLabel ) {
        this.fragment = fragment;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.selectedLabel = selectedLabel ;
        this.unselectedLabel = unselectedLabel ;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the result depends only on which icons and labels the
        // constructor received, so this listener always produces the same state whichever view it
        // is attached to.
        this.selectedIcon.setVisibility(View.VISIBLE);
        this.unselectedIcon.setVisibility(View.GONE);
        // Colors are resolved from resources through ContextCompat using the fragment's context,
        // which must be non-null when the click arrives.
        this.selectedLabel.setTextColor(ContextCompat.getColor(this.fragment.context, R.color.selected));
        this.unselectedLabel.setTextColor(ContextCompat.getColor(this.fragment.context, R.color.unselected));
    }
}
