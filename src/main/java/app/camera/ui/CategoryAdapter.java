/*
 * Builds each template tile in code and binds a template's preview to it. The constructor derives
 * the highlighted row from the templates' isSelected flags. onBindViewHolder paints that row with
 * the selected colour and gives fresh click listeners the holder. Through the holder's outer
 * field, those listeners reach this adapter's position and templates.
 */
package app.camera.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.TemplateModel;

import java.util.ArrayList;

import listeners.RatioListener;

/**
 * The four templates of one category (field, service or office) in the template sheet. Tapping a
 * template makes it the camera's template (MenuClickListener kind 0); its edit icon opens the
 * template's field editor (EditFieldClickListener).
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final RatioListener listener;
    /** 0 field, 1 service, 2 office: the templates here are 4 * category to 4 * category + 3. */
    public final int category;
    public final ArrayList<TemplateModel> templates;
    /** The highlighted row, or -1 when the camera's template is in another category. */
    public int position = -1;

    public CategoryAdapter(RatioListener listener, int category, ArrayList<TemplateModel> templates) {
        this.listener = listener;
        this.category = category;
        this.templates = templates;
        // The loop does not stop at the first match, so if several templates are flagged, the last
        // one wins. If none is flagged, position stays -1 and no tile is highlighted.
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).isSelected()) {
                position = i;
            }
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Code that receives only the holder reaches the adapter's fields through this reference.
         */
        public final CategoryAdapter outer = CategoryAdapter.this;
        public final ImageView preview;
        public final ImageView editIcon;

        public CategoryViewHolder(FrameLayout itemView, ImageView preview, ImageView editIcon) {
            super(itemView);
            this.preview = preview;
            this.editIcon = editIcon;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 6 dp converted to pixels and rounded; at density 2.0 that is 12 px. The padding leaves a
        // band around the preview where the background colour set in onBindViewHolder shows as the
        // frame.
        int padding = Math.round(6 * parent.getResources().getDisplayMetrics().density);
        FrameLayout item = new FrameLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setPadding(padding, padding, padding, padding);
        ImageView preview = new ImageView(parent.getContext());
        // With full width and WRAP_CONTENT height, adjustViewBounds lets the preview's height
        // follow the image's aspect ratio.
        preview.setAdjustViewBounds(true);
        item.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView editIcon = new ImageView(parent.getContext());
        editIcon.setImageResource(android.R.drawable.ic_menu_edit);
        // FrameLayout draws children in the order they are added, so the icon, added after the
        // preview, sits over the preview's top-end corner.
        item.addView(editIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new CategoryViewHolder(item, preview, editIcon);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int index) {
        holder.preview.setImageResource(templates.get(index).getImg_resource());
        // The chosen template is framed in the selected colour.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                index == position ? R.color.selected : android.R.color.transparent));
        // setOnClickListener replaces the previous listener, so a recycled holder never keeps the
        // listeners of the row it showed before.
        holder.itemView.setOnClickListener(new MenuClickListener(0, holder));
        holder.editIcon.setOnClickListener(new EditFieldClickListener(holder));
    }

    @Override
    public int getItemCount() {
        // The count follows the list handed in. Nothing here limits it to four templates.
        return templates.size();
    }
}
