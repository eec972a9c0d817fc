/*
 * Same shape as TabbedPagerLayoutBinding, but it nests a ViewPagerBinding, whose root is a
 * LinearLayout, instead of the NestedScrollView-based PagerLayoutBinding. The pager is reached as
 * pagerBinding.pager. Tabs, icons and footer are plain fields, and nothing here connects the
 * TabLayout to the pager.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedViewPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ViewPagerBinding pagerBinding;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout footerPanel;
    @NonNull
    public final TabLayout tabs;

    /**
     * Stores the arguments unchanged. The three ImageView parameters share a type, so their order
     * at the call site must match the fields exactly.
     */
    public TabbedViewPagerBinding(@NonNull final RelativeLayout root,
                                   @NonNull final ViewPagerBinding pagerBinding,
                                   @NonNull final ImageView leftIcon,
                                   @NonNull final ImageView centerIcon,
                                   @NonNull final ImageView rightIcon,
                                   @NonNull final RelativeLayout footerPanel,
                                   @NonNull final TabLayout tabs) {
      this.root = root;
      this.pagerBinding = pagerBinding;
      this.leftIcon = leftIcon;
      this.centerIcon = centerIcon;
      this.rightIcon = rightIcon;
      this.footerPanel = footerPanel;
      this.tabs = tabs;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
