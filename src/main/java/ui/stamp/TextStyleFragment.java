/*
 * Offers three text sizes, small, medium and large, each a clickable layout with a label and an
 * indicator image. onCreateView binds the views and applies the stored temp size. onClick turns
 * the tapped layout into an index from 0 to 2, and selectStyle lets other code do the same with
 * errors caught. applyStyle restyles all three options and tells the static FacingListener the new
 * size, so restoring the stored size on each view creation also notifies it.
 */
package ui.stamp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import androidx.core.content.ContextCompat;
import callbacks.FacingListener;

public class TextStyleFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so the latest newInstance call sets it for every instance; it may be null and is
     * checked before use.
     */
    public static FacingListener listener;
    public ImageView smallImage;
    public TextView smallText;
    public RelativeLayout smallLayout;
    public ImageView mediumImage;
    public TextView mediumText;
    public RelativeLayout mediumLayout;
    public ImageView largeImage;
    public TextView largeText;
    public RelativeLayout largeLayout;
    /**
     * Stored by onAttach; applyStyle reads colors through it, so no style can be applied before
     * attach.
     */
    public Context context;

    public static TextStyleFragment newInstance(FacingListener listener) {
        TextStyleFragment fragment = new TextStyleFragment();
        Bundle args = new Bundle();
        TextStyleFragment.listener = listener;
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
        View view = inflater.inflate(R.layout.fragment_textstyle, container, false);
        smallLayout = view.findViewById(R.id.rl_small);
        mediumLayout = view.findViewById(R.id.rl_medium);
        largeLayout = view.findViewById(R.id.rl_large);
        smallText = view.findViewById(R.id.txt_top_right);
        mediumText = view.findViewById(R.id.txt_medium);
        largeText = view.findViewById(R.id.txt_large);
        smallImage = view.findViewById(R.id.img_small);
        mediumImage = view.findViewById(R.id.img_medium);
        largeImage = view.findViewById(R.id.img_large);
        smallLayout.setOnClickListener(this);
        mediumLayout.setOnClickListener(this);
        largeLayout.setOnClickListener(this);

        PreferenceUtility.getTempSize(context);
        // Goes through applyStyle, so the listener receives the stored size as if it had been
        // tapped.
        applyStyle(PreferenceUtility.getTempSize(context));
        return view;
    }

    @Override
    public final void onClick(View v) {
        // Large is 2, medium 1 and small 0; a click from any other view returns without a change
        // or a callback.
        int position;
        int id = v.getId();
        if (id != R.id.rl_large) {
            if (id != R.id.rl_medium) {
                if (id != R.id.rl_small) {
                    return;
                } else {
                    position = 0;
                }
            } else {
                position = 1;
            }
        } else {
            position = 2;
        }
        applyStyle(position);
    }

    /**
     * Exceptions from applyStyle, such as null views when this is called before onCreateView, are
     * printed and dropped rather than passed to the caller.
     */
    public final void selectStyle(int position) {
        try {
            applyStyle(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyStyle(int i) {
        // Each case sets every label color and every image visibility, so only the chosen size
        // looks selected and shows its image.
        switch (i) {
            case 0:
                smallText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                mediumText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                largeText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                smallImage.setVisibility(View.VISIBLE);
                mediumImage.setVisibility(View.GONE);
                largeImage.setVisibility(View.GONE);
                break;
            case 1:
                smallText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                mediumText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                largeText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                smallImage.setVisibility(View.GONE);
                mediumImage.setVisibility(View.VISIBLE);
                largeImage.setVisibility(View.GONE);
                break;
            case 2:
                smallText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                mediumText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                largeText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                smallImage.setVisibility(View.GONE);
                mediumImage.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch for any index, so an index outside 0 to 2 changes no view but is
        // still passed to onTextSizeChanged.
        if (listener != null) {
            listener.onTextSizeChanged(i);
        }
    }
}
