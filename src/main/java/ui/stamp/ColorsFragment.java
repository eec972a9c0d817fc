/*
 * Shows a five-column grid of color swatches and highlights the current one, choosing both the
 * palette passed to ColorsFactory and the highlighted index from stored preferences. onAttach
 * keeps the Context that onCreateView and applyColumnCount read, so both must run after attach.
 * The same rule picks the index in all three places: on a first run with a stored temp position of
 * 10 the index is forced to 1, otherwise the saved watermark color position is used. The adapter
 * is given this fragment, which implements ColorsCallback.
 */
package ui.stamp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.camera.ui.ColorAdapter;
import palette.ColorsFactory;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ColorsData;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import callbacks.ColorsCallback;
import callbacks.ColorsListener;

import java.util.ArrayList;

public class ColorsFragment extends Fragment implements ColorsCallback {
    /**
     * Static, so each newInstance call replaces the listener for every instance of this fragment.
     */
    public static ColorsListener listener;
    public ColorAdapter adapter;
    public RecyclerView colorsList;
    public Context context;
    public ArrayList<ColorsData> colors;

    public static ColorsFragment newInstance(ColorsListener listener) {
        ColorsFragment fragment = new ColorsFragment();
        Bundle args = new Bundle();
        ColorsFragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_colors, container, false);
        colorsList = view.findViewById(R.id.rv_colors);
        // Five swatches per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        colorsList.setHasFixedSize(true);
        colorsList.setNestedScrollingEnabled(false);
        colorsList.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) colorsList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Example: isFirstTime true with temp position 10 gives createColors(1) whatever color is
        // saved; any other temp position, or a later run, uses the saved watermark color position.
        if (PreferenceUtility.isFirstTime(context)) {
            if (PreferenceUtility.getTempPosition(context) == 10) {
                colors = ColorsFactory.createColors(1);
            } else {
                colors = ColorsFactory.createColors(PreferenceUtility.getWatermarkColorPosition(context));
            }
        } else {
            colors = ColorsFactory.createColors(PreferenceUtility.getWatermarkColorPosition(context));
        }

        adapter = new ColorAdapter(colors, this);
        colorsList.setAdapter(adapter);

        // Repeats the same rule so the highlighted swatch matches the index the palette was built
        // with.
        if (PreferenceUtility.isFirstTime(context)) {
            if (PreferenceUtility.getTempPosition(context) == 10) {
                adapter.selectColor(colors, 1);
            } else {
                adapter.selectColor(colors, PreferenceUtility.getWatermarkColorPosition(context));
            }
        } else {
            adapter.selectColor(colors, PreferenceUtility.getWatermarkColorPosition(context));
        }
        return view;
    }

    /**
     * Moves the highlight to position, except in the first-run, temp-position-10 case, where it
     * stays at 1; adapter and colors must already be set by onCreateView.
     */
    public final void applyColumnCount(int position) {
        if (PreferenceUtility.isFirstTime(context)) {
            if (PreferenceUtility.getTempPosition(context) == 10) {
                adapter.selectColor(colors, 1);
            } else {
                adapter.selectColor(colors, position);
            }
        } else {
            adapter.selectColor(colors, position);
        }

    }
}
