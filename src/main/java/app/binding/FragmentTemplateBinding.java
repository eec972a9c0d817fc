/*
 * Inflates the fragment_template layout and collects the views callers use into typed fields,
 * refusing to build a binding if any required ID is absent. inflate looks up nine IDs in a fixed
 * order, stops at the first one that is missing and throws with its resource name. When all nine
 * are present, it passes the root and five of them to the constructor. The other four
 * (img_save_sheet_text, llMain, rl_toolbar, txt_title) are only checked for presence, so the
 * layout must keep them even though no field holds them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTemplateBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final RelativeLayout contentPanel;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final FrameLayout watermarkPreview;

    public FragmentTemplateBinding(@NonNull final CoordinatorLayout root,
                                    @NonNull final ImageView closeButton,
                                    @NonNull final ImageView settingsButton,
                                    @NonNull final RelativeLayout contentPanel,
                                    @NonNull final RecyclerView itemList,
                                    @NonNull final FrameLayout watermarkPreview) {
      this.root = root;
      this.closeButton = closeButton;
      this.settingsButton = settingsButton;
      this.contentPanel = contentPanel;
      this.itemList = itemList;
      this.watermarkPreview = watermarkPreview;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }

    @NonNull
    public static FragmentTemplateBinding inflate(@NonNull final LayoutInflater inflater) {
      // Passing a null parent with attachToRoot false returns a detached tree. The root's layout_*
      // attributes are not turned into LayoutParams until a caller adds it to a container.
      final View rootView = inflater.inflate(R.layout.fragment_template, null, false);
      // missingId is updated just before each lookup, so when a break fires it names the view that
      // was not found. For example, if rl_toolbar is absent, the block exits with missingId equal
      // to R.id.rl_toolbar and the exception message names that resource.
      int missingId = R.id.img_close_final;
      // Every break in this labeled block jumps past the return to the throw at the end; getting
      // through all the checks is the only way to return a binding.
      missing: {
        // findChildViewById searches the descendants of rootView. If the ID belongs to a view of a
        // different type, the cast throws ClassCastException instead of taking the null branch.
        final ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close_final);
        if (closeButton == null) {
            break missing;
        }
        missingId = R.id.img_save_sheet_text;
        // Looked up only to prove the view exists; the result is then discarded.
        final ImageView img_save_sheet_text = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_save_sheet_text);
        if ((img_save_sheet_text) == null) {
            break missing;
        }
        missingId = R.id.img_settings;
        final ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_settings);
        if (settingsButton == null) {
            break missing;
        }
        missingId = R.id.llMain;
        final LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llMain);
        if (llMain == null) {
            break missing;
        }
        missingId = R.id.rl_toolbar;
        final RelativeLayout rl_toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_toolbar);
        if (rl_toolbar == null) {
            break missing;
        }
        missingId = R.id.rl_view;
        final RelativeLayout contentPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_view);
        if (contentPanel == null) {
            break missing;
        }
        missingId = R.id.rv_items;
        final RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_items);
        if (itemList == null) {
            break missing;
        }
        missingId = R.id.txt_title;
        final TextView txt_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_title);
        if ((txt_title) == null) {
            break missing;
        }
        missingId = R.id.watermark_preview;
        final FrameLayout watermarkPreview = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.watermark_preview);
        if (watermarkPreview == null) {
            break missing;
        }

        // The cast requires the layout's top-level element to be a CoordinatorLayout, otherwise
        // this throws ClassCastException.
        return new FragmentTemplateBinding((CoordinatorLayout) rootView, closeButton,
            settingsButton, contentPanel, itemList, watermarkPreview);
      }
      // getResourceName turns the numeric ID into its full resource name, so the error says which
      // view the layout lacks.
      final String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
