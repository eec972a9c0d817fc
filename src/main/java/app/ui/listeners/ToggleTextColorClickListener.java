/*
 * Marks the second of two options as chosen when tapped. The first icon is hidden and the second
 * shown, and the two labels are recoloured with the unselected and selected colours from the
 * host's context8. Every tap sets this same state, and this listener never switches it back.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

public final class ToggleTextColorClickListener implements View.OnClickListener {
    public final WatermarkEditFragment6 host;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WatermarkEditFragment6 watermarkEditFragment6 = this.host;
        ImageView firstIcon = this.firstIcon;
        ImageView secondIcon = this.secondIcon;
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        // GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.VISIBLE);
        firstLabel.setTextColor(ContextCompat.getColor(watermarkEditFragment6.context8, R.color.unselected));
        secondLabel.setTextColor(ContextCompat.getColor(watermarkEditFragment6.context8, R.color.selected));
    }

    public ToggleTextColorClickListener(WatermarkEditFragment6 watermarkEditFragment6, ImageView firstIcon, ImageView secondIcon, TextView firstLabel, TextView secondLabel) {
        this.host = watermarkEditFragment6;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
