/*
 * Shows a list of colours as swatches, with each icon tinted in its own colour. Only the item at
 * currentPosition gets its colour as a background tint; the others are transparent. Taps are
 * handled by ColorLogoClickListener type 0, and selectColor changes the selection from code. Both
 * read and write currentPosition and selectable on this adapter and report the chosen colour
 * through the static ColorsFragment.listener.
 */
package app.camera.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ColorsData;

import java.util.ArrayList;

import callbacks.ColorsListener;
import callbacks.ColorsCallback;
import ui.stamp.ColorsFragment;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * List of colours available for user selection.
     */
    public ArrayList<ColorsData> colors;
    /**
     * Index of the highlighted colour. It starts at 0, so the first swatch is highlighted before
     * any tap.
     */
    public int currentPosition = 0;

    /**
     * Taps are ignored while this is false. The click handler clears it at the start of a change,
     * and it is set back to true on the adapter that ColorsFragment holds.
     */
    public boolean selectable = true;

    /**
     * selectColor and the click listener cast this to ColorsFragment, so the object passed in must
     * be a ColorsFragment even though the parameter is typed as ColorsCallback.
     */
    public ColorsCallback listener;

    /**
     * A single enabled-state entry, paired with exactly one colour in each tint list built below.
     */
    public int[][] colorSelector = new int[][]{new int[]{android.R.attr.state_enabled}};

    public ColorAdapter(ArrayList colors, ColorsCallback colorsListener) {
        this.colors = colors;
        this.listener = colorsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ColorViewHolder(inflater.inflate(R.layout.item_colors, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        ColorsData colorsData = colors.get(position);

        if (colorViewHolder.adapter.currentPosition == colorViewHolder.getAdapterPosition()) {
            // Color.parseColor throws IllegalArgumentException for a code it cannot read; a code
            // such as "#FF0000" parses to opaque red.
            colorViewHolder.colorItem.setBackgroundTintList(new ColorStateList(colorViewHolder.adapter.colorSelector, new int[]{Color.parseColor(colorsData.getColorCode())}));
        } else {
            colorViewHolder.colorItem.setBackgroundTintList(new ColorStateList(colorViewHolder.adapter.colorSelector, new int[]{Color.TRANSPARENT}));
        }
        colorViewHolder.colorIcon.setColorFilter(Color.parseColor(colorsData.getColorCode()));
        // Each bind creates a new listener that holds this holder and the data of this position.
        colorViewHolder.itemView.setOnClickListener(new ColorLogoClickListener(0, colorViewHolder, colorsData));
    }



    /**
     * Only the new position is notified here. The full refresh at the end redraws the old
     * highlight as transparent; for example, moving from 2 to 6 rebinds 6 now and 2 on that
     * refresh.
     */
    public void selectColor(ArrayList<ColorsData> colors, int position) {
        this.colors = colors;
        this.currentPosition = position;
        // A non-null payload asks for a partial rebind of that row instead of a full rebind.
        this.notifyItemChanged(position, new Object());
        // Report the selected colour to the colours screen.
        ColorsFragment colorsFragment = (ColorsFragment) this.listener;
        int selected = this.currentPosition;
        String colorCode = colors.get(selected).getColorCode();
        colorsFragment.adapter.selectable = true;
        // The listener is a static field of ColorsFragment. When it is null, the colour change is
        // not reported, but the adapter is still refreshed.
        ColorsListener colorChangeListener = ColorsFragment.listener;
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(colorCode, selected);
        }
        colorsFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout colorItem;
        public ImageView colorIcon;

        // Adapter this holder belongs to.
        final ColorAdapter adapter = ColorAdapter.this;

        public ColorViewHolder(View itemView) {
            super(itemView);

            colorItem = itemView.findViewById(R.id.rl_color_item);
            colorIcon = itemView.findViewById(R.id.img_color_item);
        }

    }
}
