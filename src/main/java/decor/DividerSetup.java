/*
 * Sets up a RecyclerView in one call: puts the divider drawable on the given
 * DividerItemDecoration, adds an item decoration to the list, and installs a LinearLayoutManager
 * with the chosen orientation and direction.
 */
package decor;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the divider drawable between the rows of a sheet's list and lays the list out as a linear
 * list.
 */
public class DividerSetup {
    /** A vertical list. */
    public static void attach(Context context, int drawableRes, DividerItemDecoration decoration,
                              RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration,
                              boolean reverseLayout) {
        attach(context, drawableRes, decoration, recyclerView, itemDecoration, RecyclerView.VERTICAL,
                reverseLayout);
    }

    public static void attach(Context context, int drawableRes, DividerItemDecoration decoration,
                              RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration,
                              int orientation, boolean reverseLayout) {
        // The drawable goes on decoration while the list receives itemDecoration, so the divider
        // set here reaches the list only when the caller passes the same object as both arguments.
        decoration.setDrawable(ContextCompat.getDrawable(context, drawableRes));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
    }
}
