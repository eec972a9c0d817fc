/*
 * Switches a two-choice toggle in a WatermarkEditFragment to its second option: the first icon is
 * hidden and the second shown, and the labels are recolored so the second reads as selected and
 * the first as unselected.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

public final class SelectionClickListener
    implements android.view.View.OnClickListener
{
    public final ImageView onIcon;
    public final ImageView offIcon;
    public final TextView onText;
    public final WatermarkEditFragment host;
    public final TextView offText;

    public SelectionClickListener(WatermarkEditFragment host, ImageView onImage, ImageView offImage, TextView onLabel, TextView offLabel)
    {
        this.host = host;
        onIcon = onImage;
        offIcon = offImage;
        onText = onLabel;
        offText = offLabel;
    }

    @Override
    public final void onClick(View view)
    {
        WatermarkEditFragment host = this.host;
        ImageView onIcon = this.onIcon;
        ImageView offIcon = this.offIcon;
        TextView onText = this.onText;
        TextView offText = this.offText;
        host.getClass();
        onIcon.setVisibility(android.view.View.GONE);
        offIcon.setVisibility(android.view.View.VISIBLE);
        // Colors are resolved from resources through the host's context, so the host must have one
        // when the click arrives.
        onText.setTextColor(ContextCompat.getColor(host.context, R.color.unselected));
        offText.setTextColor(ContextCompat.getColor(host.context, R.color.selected));
    }
}
