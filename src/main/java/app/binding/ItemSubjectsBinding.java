package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One row of a text list (item_subjects): the text and its close icon. The camera screen's
 * location sheet lists the saved locations with it.
 */
public final class ItemSubjectsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView textView;

    public ItemSubjectsBinding(@NonNull final ConstraintLayout root,
                               @NonNull final ImageView closeIcon,
                               @NonNull final ConstraintLayout layout,
                               @NonNull final TextView textView) {
      this.root = root;
      this.closeIcon = closeIcon;
      this.layout = layout;
      this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
