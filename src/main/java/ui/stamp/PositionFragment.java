/*
 * Offers five anchor choices for the watermark: top left, top right, center, bottom right and
 * bottom left. Each is a tappable layout with a label, an icon and a check mark. onCreateView
 * binds the twenty views and registers this fragment as the click handler. onViewCreated then
 * selects the stored position, and onClick maps a tapped layout to an index from 0 to 4.
 * selectPosition restyles all five options and reports the choice to the static
 * DateFormatListener, so a restore from preferences notifies the listener just as a tap does.
 * onAttach must set the Context first, because every color lookup uses it.
 */
package ui.stamp;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import androidx.core.content.ContextCompat;
import callbacks.DateFormatListener;

public class PositionFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so each newInstance call replaces the listener seen by every instance; it may stay
     * null, and selectPosition checks for that before each call.
     */
    public static DateFormatListener listener;
    /**
     * Each of the five positions has an image tinted by selection, a check mark shown only when
     * selected, a label recolored by selection and a clickable container; all are null until
     * onCreateView runs.
     */
    public ImageView bottomRightImage;
    public ImageView bottomRightCheck;
    public TextView bottomRightText;
    public RelativeLayout bottomRightLayout;
    /**
     * Set in onAttach and used for every color lookup in selectPosition.
     */
    public Context context;
    public ImageView centerImage;
    public ImageView centerCheck;
    public TextView centerText;
    public RelativeLayout centerLayout;
    public ImageView topLeftImage;
    public ImageView topLeftCheck;
    public TextView topLeftText;
    public RelativeLayout topLeftLayout;
    public ImageView topRightImage;
    public ImageView topRightCheck;
    public TextView topRightText;
    public RelativeLayout topRightLayout;
    public ImageView bottomLeftImage;
    public ImageView bottomLeftCheck;
    public TextView bottomLeftText;
    public RelativeLayout bottomLeftLayout;

    /**
     * The Bundle stays empty; the listener travels through the static field, not the arguments.
     */
    public static PositionFragment newInstance(DateFormatListener listener) {
        PositionFragment fragment = new PositionFragment();
        Bundle args = new Bundle();
        PositionFragment.listener = listener;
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
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_position, container, false);
        topLeftLayout = view.findViewById(R.id.rl_top_left);
        topRightLayout = view.findViewById(R.id.rl_top_right);
        centerLayout = view.findViewById(R.id.rl_center);
        bottomRightLayout = view.findViewById(R.id.rl_bottom_right);
        bottomLeftLayout = view.findViewById(R.id.rl_bottom_left);

        topLeftText = view.findViewById(R.id.txt_top_left);
        topRightText = view.findViewById(R.id.txt_top_right);
        centerText = view.findViewById(R.id.txt_center);
        bottomRightText = view.findViewById(R.id.txt_bottom_right);
        bottomLeftText = view.findViewById(R.id.txt_bottom_left);

        topLeftImage = view.findViewById(R.id.img_top_left);
        topRightImage = view.findViewById(R.id.img_top_right);
        centerImage = view.findViewById(R.id.img_center);
        bottomRightImage = view.findViewById(R.id.img_bottom_right);
        bottomLeftImage = view.findViewById(R.id.img_bottom_left);

        topLeftCheck = view.findViewById(R.id.check_top_left);
        topRightCheck = view.findViewById(R.id.check_top_right);
        centerCheck = view.findViewById(R.id.check_center);
        bottomRightCheck = view.findViewById(R.id.check_bottom_right);
        bottomLeftCheck = view.findViewById(R.id.check_bottom_left);

        // All five containers share this one handler, which tells them apart by view id in
        // onClick.
        topLeftLayout.setOnClickListener(this);
        topRightLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        bottomRightLayout.setOnClickListener(this);
        bottomLeftLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Runs after onCreateView returns, so every view field is bound. The stored index takes the
     * same path as a tap, so the listener hears the saved position each time the view is created.
     * An index outside 0 to 4 leaves all options as the layout defines them.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        selectPosition(PreferenceUtility.getWatermarkPosition(context));
    }

    @Override
    public final void onClick(View v) {
        // Ids map to indexes as top left 0, top right 1, center 2, bottom right 3 and bottom left
        // 4. This order must match the cases and the AnchorPosition values in selectPosition.
        // Clicks from any other view are ignored.
        switch (v.getId()) {

            case R.id.rl_top_left:
                selectPosition(0);
                break;

            case R.id.rl_top_right:
                selectPosition(1);
                break;

            case R.id.rl_center:
                selectPosition(2);
                break;

            case R.id.rl_bottom_right:
                selectPosition(3);
                break;

            case R.id.rl_bottom_left:
                selectPosition(4);
                break;

        }
    }

    public final void selectPosition(int position) {

        // Icons are tinted with the selected and light_grey2 color state lists, while labels use
        // the selected and unselected colors, so the two kinds of view can differ in their
        // unselected shade.
        ColorStateList selectedTint = ContextCompat.getColorStateList(context, R.color.selected);
        ColorStateList unselectedTint = ContextCompat.getColorStateList(context, R.color.light_grey2);
        // Each case writes all five labels, all five icons and all five check marks, so the
        // previous selection never needs to be known. An index outside 0 to 4 matches no case,
        // changes nothing and sends no callback.
        switch (position) {
            // Index 0, top left, reached by a tap on rl_top_left or a stored value of 0.
            case 0:
                topLeftText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                topRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                centerText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));

                topLeftImage.setImageTintList(selectedTint);
                topRightImage.setImageTintList(unselectedTint);
                centerImage.setImageTintList(unselectedTint);
                bottomRightImage.setImageTintList(unselectedTint);
                bottomLeftImage.setImageTintList(unselectedTint);


                // Hidden check marks use GONE rather than INVISIBLE, so they take no space in the
                // layout.
                topLeftCheck.setVisibility(View.VISIBLE);
                topRightCheck.setVisibility(View.GONE);
                centerCheck.setVisibility(View.GONE);
                bottomRightCheck.setVisibility(View.GONE);
                bottomLeftCheck.setVisibility(View.GONE);
                // Reports the index together with its AnchorPosition; the pairing here, 0 with
                // TOP_LEFT, must stay in step with onClick.
                if (listener != null) {
                    listener.onPositionChanged(0, AnchorPosition.TOP_LEFT);
                }
                break;
            // Index 1, top right; the same three passes mark only the top-right label, icon and
            // check.
            case 1:
                topLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                topRightText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                centerText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));

                topLeftImage.setImageTintList(unselectedTint);
                topRightImage.setImageTintList(selectedTint);
                centerImage.setImageTintList(unselectedTint);
                bottomRightImage.setImageTintList(unselectedTint);
                bottomLeftImage.setImageTintList(unselectedTint);


                topLeftCheck.setVisibility(View.GONE);
                topRightCheck.setVisibility(View.VISIBLE);
                centerCheck.setVisibility(View.GONE);
                bottomRightCheck.setVisibility(View.GONE);
                bottomLeftCheck.setVisibility(View.GONE);
                // Sends 1 with TOP_RIGHT.
                if (listener != null) {
                    listener.onPositionChanged(1, AnchorPosition.TOP_RIGHT);
                }
                break;
            // Index 2, center, placed between the top and bottom pairs.
            case 2:
                topLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                topRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                centerText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                bottomRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));

                topLeftImage.setImageTintList(unselectedTint);
                topRightImage.setImageTintList(unselectedTint);
                centerImage.setImageTintList(selectedTint);
                bottomRightImage.setImageTintList(unselectedTint);
                bottomLeftImage.setImageTintList(unselectedTint);


                topLeftCheck.setVisibility(View.GONE);
                topRightCheck.setVisibility(View.GONE);
                centerCheck.setVisibility(View.VISIBLE);
                bottomRightCheck.setVisibility(View.GONE);
                bottomLeftCheck.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPositionChanged(2, AnchorPosition.CENTER);
                }
                break;
            // Index 3, bottom right; it follows center, so the indexes do not run row by row.
            case 3:
                topLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                topRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                centerText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomRightText.setTextColor(ContextCompat.getColor(context, R.color.selected));
                bottomLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));

                topLeftImage.setImageTintList(unselectedTint);
                topRightImage.setImageTintList(unselectedTint);
                centerImage.setImageTintList(unselectedTint);
                bottomRightImage.setImageTintList(selectedTint);
                bottomLeftImage.setImageTintList(unselectedTint);


                topLeftCheck.setVisibility(View.GONE);
                topRightCheck.setVisibility(View.GONE);
                centerCheck.setVisibility(View.GONE);
                bottomRightCheck.setVisibility(View.VISIBLE);
                bottomLeftCheck.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPositionChanged(3, AnchorPosition.BOTTOM_RIGHT);
                }
                break;
            // Index 4, bottom left, the highest index onClick can produce.
            case 4:
                topLeftText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                topRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                centerText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomRightText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                bottomLeftText.setTextColor(ContextCompat.getColor(context, R.color.selected));

                topLeftImage.setImageTintList(unselectedTint);
                topRightImage.setImageTintList(unselectedTint);
                centerImage.setImageTintList(unselectedTint);
                bottomRightImage.setImageTintList(unselectedTint);
                bottomLeftImage.setImageTintList(selectedTint);


                topLeftCheck.setVisibility(View.GONE);
                topRightCheck.setVisibility(View.GONE);
                centerCheck.setVisibility(View.GONE);
                bottomRightCheck.setVisibility(View.GONE);
                bottomLeftCheck.setVisibility(View.VISIBLE);
                // Sends 4 with BOTTOM_LEFT.
                if (listener != null) {
                    listener.onPositionChanged(4, AnchorPosition.BOTTOM_LEFT);
                }
                break;
        }

    }
}
