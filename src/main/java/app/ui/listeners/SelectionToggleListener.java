/*
 * Marks one of two options as chosen when clicked: it shows one icon, hides the other and recolors
 * both labels with colors resolved against the owner fragment's context3. The owner is read only
 * for that context, and the same views get the same values on every click, so repeated clicks
 * leave the same state.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

import androidx.core.content.ContextCompat;

public final class SelectionToggleListener implements View.OnClickListener {
    public final WatermarkSheetFragment owner;
    /**
     * Icon made visible on click, while unselectedIcon is the one hidden.
     */
    public final ImageView selectedIcon;
    public final ImageView unselectedIcon;
    public final TextView selectedLabel;
    public final TextView unselectedLabel;

    public SelectionToggleListener(WatermarkSheetFragment watermarkSheetFragment, ImageView imageView, ImageView imageView2,
                                TextView textView, TextView textView2) {
        this.owner = watermarkSheetFragment;
        this.selectedIcon = imageView;
        this.unselectedIcon = imageView2;
        this.selectedLabel = textView;
        this.unselectedLabel = textView2;
    }

    @Override
    public final void onClick(View view) {
        WatermarkSheetFragment this$0 = this.owner;
        ImageView imageViewSelected = this.selectedIcon;
        ImageView imageViewUnSelected = this.unselectedIcon;
        TextView textViewSelected = this.selectedLabel;
        TextView textViewUnSelected = this.unselectedLabel;
        // Show the selected marker and highlight its label.
        imageViewSelected.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        imageViewUnSelected.setVisibility(View.GONE);
        textViewSelected.setTextColor(ContextCompat.getColor(this$0.context3, R.color.selected));
        // The other label gets the unselected color, so only one of the two labels looks
        // highlighted after the click.
        textViewUnSelected.setTextColor(ContextCompat.getColor(this$0.context3, R.color.unselected));
    }
}
