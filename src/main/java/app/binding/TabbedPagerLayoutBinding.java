/*
 * Combines a RelativeLayout root with three ImageView icons, a footer panel, a TabLayout and a
 * nested PagerLayoutBinding, so the ViewPager2 is reached as pagerBinding.pager. Connecting the
 * TabLayout to the pager is not done here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * This field is a nested binding rather than a view. Its own root is a NestedScrollView,
     * separate from the RelativeLayout this class returns from getRoot.
     */
    @NonNull
    public final PagerLayoutBinding pagerBinding;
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

    public TabbedPagerLayoutBinding(@NonNull final RelativeLayout root,
                                     @NonNull final PagerLayoutBinding pagerBinding,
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

    /**
     * Returns the outer RelativeLayout, not pagerBinding's root, so a host that attaches this view
     * gets the whole tabbed layout.
     */
    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
