/*
 * Inflates activity_more and finds each row and label once, by id, in the private constructor.
 * After that the screen reads the final fields instead of searching the tree again. Callers get an
 * instance only through inflate, which ties the binding to that one layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.elveren.datetimestamp.R;

/**
 * The More screen's views (activity_more): the header with its back button, and one row for each
 * entry the screen offers, each row a RelativeLayout.
 */
public final class MoreScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout clickableView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RelativeLayout premiumRow;
    @NonNull
    public final RelativeLayout focusRow;
    @NonNull
    public final TextView focusModeText;
    @NonNull
    public final RelativeLayout moreAppsRow;
    @NonNull
    public final RelativeLayout rateRow;
    @NonNull
    public final RelativeLayout shareRow;
    @NonNull
    public final RelativeLayout privacyRow;
    @NonNull
    public final RelativeLayout termsRow;
    @NonNull
    public final RelativeLayout supportRow;

    private MoreScreenBinding(@NonNull final View root) {
      // The cast assumes activity_more's outermost element is a RelativeLayout; any other root
      // type throws ClassCastException here.
      this.rootLayout = (RelativeLayout) root;
      // Each lookup searches the whole tree below root. An id that is not in the layout yields
      // null, so the layout must define every id used in this constructor.
      this.clickableView = root.findViewById(R.id.rl_more_header);
      this.backButton = root.findViewById(R.id.txt_more_back);
      this.mainLayout = root.findViewById(R.id.ll_more_main);
      this.premiumRow = root.findViewById(R.id.rl_more_premium);
      this.focusRow = root.findViewById(R.id.rl_more_focus);
      this.focusModeText = root.findViewById(R.id.txt_more_focus_mode);
      this.moreAppsRow = root.findViewById(R.id.rl_more_apps);
      this.rateRow = root.findViewById(R.id.rl_more_rate);
      this.shareRow = root.findViewById(R.id.rl_more_share);
      this.privacyRow = root.findViewById(R.id.rl_more_privacy);
      this.termsRow = root.findViewById(R.id.rl_more_terms);
      this.supportRow = root.findViewById(R.id.rl_more_support);
    }

    @NonNull
    public static MoreScreenBinding inflate(@NonNull final LayoutInflater inflater) {
      // With a null parent, the root's own layout_ attributes are not turned into LayoutParams,
      // and nothing is attached. The caller must attach getRoot() itself.
      return new MoreScreenBinding(inflater.inflate(R.layout.activity_more, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
