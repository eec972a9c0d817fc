/*
 * Switches a two-tab header in WatermarkEditFragment4 to its second tab by swapping which icon
 * shows and which label carries the selected colour; it changes only these four views and no
 * fragment state.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;
import androidx.core.content.ContextCompat;

/**
 * Selects the second tab of {@code WatermarkEditFragment4}: hides the first tab's icon,
 * shows the second tab's icon and recolours both labels.
 */
public final class TabSelectListener2 implements View.OnClickListener {
    public final WatermarkEditFragment4 fragment;
    public final ImageView hideIcon;
    public final ImageView showIcon;
    public final TextView unselectedText;
    public final TextView selectedText;

    public TabSelectListener2(final WatermarkEditFragment4 fragment, final ImageView hideIcon, final ImageView showIcon, final TextView unselectedText, final TextView selectedText) {
        this.fragment = fragment;
        this.hideIcon = hideIcon;
        this.showIcon = showIcon;
        this.unselectedText = unselectedText;
        this.selectedText = selectedText;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment4 fragment = this.fragment;
        ImageView imageView0 = this.hideIcon;
        ImageView imageView1 = this.showIcon;
        TextView textView0 = this.unselectedText;
        TextView textView1 = this.selectedText;
        // 8 is View.GONE and 0 is View.VISIBLE, so the first icon also stops taking layout space;
        // both colours are resolved through the fragment's app context.
        imageView0.setVisibility(8);
        imageView1.setVisibility(0);
        textView0.setTextColor(ContextCompat.getColor(fragment.appContext, R.color.unselected));
        textView1.setTextColor(ContextCompat.getColor(fragment.appContext, R.color.selected));
    }
}
