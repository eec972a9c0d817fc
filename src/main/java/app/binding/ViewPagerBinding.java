/*
 * Wraps a LinearLayout root and the ViewPager2 inside it. TabbedViewPagerBinding holds one of
 * these as its pagerBinding, and getRoot here returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ViewPager2 pager;


    public ViewPagerBinding(@NonNull final LinearLayout root,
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
