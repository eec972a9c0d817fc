/*
 * Bundles the views of an option grid into public final fields for direct access: a RelativeLayout
 * root, six RelativeLayout panels lettered A to F and seven ImageView icons lettered A to G. The
 * constructor stores whatever views it is given without checking them. getRoot returns the root so
 * a host can attach or display it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class OptionGridBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView iconA;
    @NonNull
    public final ImageView iconB;
    @NonNull
    public final RelativeLayout panelA;
    @NonNull
    public final RelativeLayout panelB;
    @NonNull
    public final RelativeLayout panelC;
    @NonNull
    public final RelativeLayout panelD;
    @NonNull
    public final RelativeLayout panelE;
    @NonNull
    public final RelativeLayout panelF;
    @NonNull
    public final ImageView iconC;
    @NonNull
    public final ImageView iconD;
    @NonNull
    public final ImageView iconE;
    @NonNull
    public final ImageView iconF;
    @NonNull
    public final ImageView iconG;

    /**
     * The parameter order is not grouped by type: iconA and iconB come before the panels, and
     * iconC to iconG come after them. Positional calls must follow this exact sequence, because
     * swapping two same-typed arguments compiles without error.
     */
    public OptionGridBinding(@NonNull final RelativeLayout root,
                              @NonNull final ImageView iconA,
                              @NonNull final ImageView iconB,
                              @NonNull final RelativeLayout panelA,
                              @NonNull final RelativeLayout panelB,
                              @NonNull final RelativeLayout panelC,
                              @NonNull final RelativeLayout panelD,
                              @NonNull final RelativeLayout panelE,
                              @NonNull final RelativeLayout panelF,
                              @NonNull final ImageView iconC,
                              @NonNull final ImageView iconD,
                              @NonNull final ImageView iconE,
                              @NonNull final ImageView iconF,
                              @NonNull final ImageView iconG) {
      this.root = root;
      this.iconA = iconA;
      this.iconB = iconB;
      this.panelA = panelA;
      this.panelB = panelB;
      this.panelC = panelC;
      this.panelD = panelD;
      this.panelE = panelE;
      this.panelF = panelF;
      this.iconC = iconC;
      this.iconD = iconD;
      this.iconE = iconE;
      this.iconF = iconF;
      this.iconG = iconG;
    }

    /**
     * Returns the same RelativeLayout object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
