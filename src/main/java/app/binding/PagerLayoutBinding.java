/*
 * Pairs a NestedScrollView root with the ViewPager2 it holds. TabbedPagerLayoutBinding embeds this
 * binding, so callers there reach the pager as pagerBinding.pager.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final ViewPager2 pager;

    public PagerLayoutBinding(@NonNull final NestedScrollView root,
                               @NonNull final ViewPager2 pager) {
      this.root = root;
      this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
