/*
 * Marks one option of a two-option toggle as chosen. On click one image is hidden and the other
 * shown, and the two labels take the unselected and selected colours from resources. Each click
 * sets the same state, so clicking again changes nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;
import androidx.core.content.ContextCompat;

/**
 * Click listener for selection toggles. Swaps image visibility and text color.
 */
public final class ViewSelectionClickListener implements View.OnClickListener {

    public final WatermarkEditorFragment host;
    public final ImageView hiddenImage;
    public final ImageView shownImage;
    public final TextView unselectedLabel;
    public final TextView selectedLabel;

    public ViewSelectionClickListener(WatermarkEditorFragment host, ImageView hiddenImage, ImageView shownImage, TextView unselectedLabel, TextView selectedLabel) {
        this.host = host;
        this.hiddenImage = hiddenImage;
        this.shownImage = shownImage;
        this.unselectedLabel = unselectedLabel;
        this.selectedLabel = selectedLabel;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditorFragment host = this.host;
        ImageView hiddenImage = this.hiddenImage;
        ImageView shownImage = this.shownImage;
        TextView unselectedLabel = this.unselectedLabel;
        TextView selectedLabel = this.selectedLabel;

        // GONE removes the image from layout as well as from view.
        hiddenImage.setVisibility(View.GONE);
        shownImage.setVisibility(View.VISIBLE);
        // Colours are looked up through host.appContext when the click happens, so that context
        // must already be set; ContextCompat.getColor returns the colour for the current theme.
        unselectedLabel.setTextColor(ContextCompat.getColor(host.appContext, R.color.unselected));
        selectedLabel.setTextColor(ContextCompat.getColor(host.appContext, R.color.selected));
    }
}
