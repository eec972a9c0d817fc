/*
 * Shows one centred text row for each crop mode and keeps a single highlighted index. A tap
 * redraws the old and new rows, then passes the chosen mode to listener if one is set. The
 * highlight lives only in selectedPosition; the rows are recoloured on each bind.
 */
package app.crop;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.crop.CropImageView;

/**
 * The row of crop shapes in the crop dialog (free, 1:1, 4:3 …). A tap marks the shape and hands it
 * to listener.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioHolder> {
    public RatioListener listener;
    /**
     * Rows follow the enum's declaration order, so row i always stands for modes[i].
     */
    public final CropImageView.CropMode[] modes = CropImageView.CropMode.values();
    /**
     * The first mode starts highlighted, but listener is not told about it until a row is tapped.
     */
    public int selectedPosition = 0;

    /** Told which crop shape was picked. */
    public interface RatioListener {
        void onRatioSelected(CropImageView.CropMode mode);
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 12 dp converted to pixels and rounded; at density 3.0 that gives 36 px on each side.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return new RatioHolder(textView);
    }

    @Override
    public void onBindViewHolder(RatioHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(modes[position].label);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                position == selectedPosition ? R.color.selected : R.color.unselected));
        textView.setOnClickListener(view -> {
            // Reads the holder's current position at tap time rather than the bound index.
            // NO_POSITION, given while the row is being removed or the layout is pending, makes
            // the tap do nothing.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // The old row is notified before selectedPosition is overwritten, so it is redrawn
            // without the highlight. Tapping the highlighted row notifies that same row twice.
            notifyItemChanged(selectedPosition);
            selectedPosition = clicked;
            notifyItemChanged(clicked);
            // With no listener set, a tap only moves the highlight.
            if (listener != null) {
                listener.onRatioSelected(modes[clicked]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.length;
    }

    public static final class RatioHolder extends RecyclerView.ViewHolder {
        public RatioHolder(TextView itemView) {
            super(itemView);
        }
    }
}
