package app.camera.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.models.TemplateModel;
import com.elveren.datetimestamp.ui.activities.CameraActivity;

import java.util.ArrayList;

/**
 * The pages of the template sheet: one page per category (field, service, office), each a grid of
 * that category's templates (CategoryAdapter).
 */
public final class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.PageHolder> {
    public final CameraActivity activity;
    public final ArrayList<CategoryAdapter> categoryAdapters = new ArrayList<>();

    public TemplateAdapter(CameraActivity activity, ArrayList<ArrayList<TemplateModel>> categories) {
        this.activity = activity;
        for (int i = 0; i < categories.size(); i++) {
            categoryAdapters.add(new CategoryAdapter(activity, i, categories.get(i)));
        }
    }

    /**
     * Called for the categories other than the one whose template was just picked at position:
     * they no longer show a chosen template.
     */
    public void updateSelection(int category, int position) {
        CategoryAdapter adapter = categoryAdapters.get(category);
        if (adapter.position != -1) {
            adapter.position = -1;
            adapter.notifyDataSetChanged();
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView list;

        public PageHolder(RecyclerView list) {
            super(list);
            this.list = list;
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        // ViewPager2 pages must fill the pager.
        list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        return new PageHolder(list);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int category) {
        holder.list.setAdapter(categoryAdapters.get(category));
    }

    @Override
    public int getItemCount() {
        return categoryAdapters.size();
    }
}
