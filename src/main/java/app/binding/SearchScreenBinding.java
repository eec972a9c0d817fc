/*
 * Holds the views of a search screen under a LinearLayout root: an editable text field with back,
 * clear and search icons, two inner LinearLayouts, a RecyclerView, a TabLayout and a TextView
 * named emptyText. The constructor only stores references. Text watchers, adapters and tab
 * listeners must be attached by whoever owns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView backIcon;
    /**
     * AppCompatEditText is an EditText subclass, so getText and text-change listeners work on this
     * field without a cast.
     */
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView emptyText;

    /**
     * The three ImageView parameters share a type, so swapping two of them compiles and only shows
     * up at runtime as listeners attached to the wrong icon.
     */
    public SearchScreenBinding(@NonNull final LinearLayout root,
                                @NonNull final ImageView backIcon,
                                @NonNull final AppCompatEditText searchEdit,
                                @NonNull final ImageView clearIcon,
                                @NonNull final ImageView searchIcon,
                                @NonNull final LinearLayout headerLayout,
                                @NonNull final LinearLayout listLayout,
                                @NonNull final RecyclerView itemList,
                                @NonNull final TabLayout tabs,
                                @NonNull final TextView emptyText) {
      this.root = root;
      this.backIcon = backIcon;
      this.searchEdit = searchEdit;
      this.clearIcon = clearIcon;
      this.searchIcon = searchIcon;
      this.headerLayout = headerLayout;
      this.listLayout = listLayout;
      this.itemList = itemList;
      this.tabs = tabs;
      this.emptyText = emptyText;
    }

    /**
     * Returns the LinearLayout root as a View; the field itself keeps the narrower type.
     */
    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
}
