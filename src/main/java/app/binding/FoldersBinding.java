/*
 * Groups already-found views of the folder screen behind final fields, so the activity binds once
 * and then reads the fields. getRoot hands back the outer RelativeLayout for the activity to show.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The save-folder screen's views: the banner holder, the close and add buttons and the folder
 * list. FoldersActivity binds them by hand from activity_folders.
 */
public final class FoldersBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout bannerContainer;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RelativeLayout addButton;
    @NonNull
    public final RecyclerView folderList;

    /**
     * Stores the views exactly as given and looks nothing up. The caller must find each one in the
     * same inflated layout and pass the outermost view as root.
     */
    public FoldersBinding(@NonNull final RelativeLayout root,
                          @NonNull final RelativeLayout bannerContainer,
                          @NonNull final AppCompatImageView closeButton,
                          @NonNull final RelativeLayout addButton,
                          @NonNull final RecyclerView folderList) {
      this.root = root;
      this.bannerContainer = bannerContainer;
      this.closeButton = closeButton;
      this.addButton = addButton;
      this.folderList = folderList;
    }

    @Override
    @NonNull
    public View getRoot() {
      // This is the root passed to the constructor, the view the activity sets as its content.
      return root;
    }
}
