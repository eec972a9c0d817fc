/*
 * Click handler for the first of two tabs: it shows the first icon, hides the second, and colours
 * the first label as selected and the second as unselected. It changes views only; the owner
 * supplies the context used to resolve the colours.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

public final class TabColorListener implements View.OnClickListener{
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public final WatermarkEditFragment6 owner;
    public TabColorListener(WatermarkEditFragment6 owner, ImageView firstIcon, ImageView secondIcon,
                            TextView firstLabel, TextView secondLabel){
        this.owner = owner;

        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel =secondLabel;
    }

    @Override
    public final void onClick(View v){
        WatermarkEditFragment6 fragment = this.owner;
        ImageView first = this.firstIcon;
        ImageView second = this.secondIcon;
        TextView firstTv = this.firstLabel;
        TextView secondTv = this.secondLabel;

        first.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden icon takes up no space.
        second.setVisibility(View.GONE);
        // Colours are resolved through the owner's appContext on each click.
        firstTv.setTextColor(ContextCompat.getColor(fragment.appContext,R.color.selected));
        secondTv.setTextColor(ContextCompat.getColor(fragment.appContext,R.color.unselected));
    }
}
