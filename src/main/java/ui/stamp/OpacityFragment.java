/*
 * Lets the user set watermark transparency with a slider and a percentage label, and passes
 * changes on to a FlashListener through SliderListener. The stored value is loaded in onCreateView
 * after the change listener is attached, so setting it there reaches the listener too. setOpacity
 * updates both views from outside.
 */
package ui.stamp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import callbacks.FlashListener;

public class OpacityFragment extends Fragment {
    public static FlashListener listener;
    public Slider slider;
    public TextView valueText;
    public Context context;
    /**
     * Held as a fraction; the label shows it times 100, rounded, so 0.35 reads "35%".
     */
    public float opacity = 0.0f;

    public static OpacityFragment newInstance(FlashListener listener) {
        OpacityFragment fragment = new OpacityFragment();
        Bundle args = new Bundle();
        OpacityFragment.listener = listener;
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
        View view = inflater.inflate(R.layout.fragment_opacity, container, false);

        slider = view.findViewById(R.id.slider_transparency);
        valueText = view.findViewById(R.id.txt_transparency);
        valueText.setText(Math.round(opacity * 100) + "%");

        // Set before the listener is attached, so this initial 0 produces no callback.
        slider.setValue(opacity);
        Slider baseSlider = slider;
        baseSlider.addOnChangeListener(new SliderListener(this));

        opacity = PreferenceUtility.getWatermarkTransparency(context);

        valueText.setText(Math.round(opacity * 100) + "%");

        // Material Slider reports programmatic changes to its listeners as well, so this forwards
        // the stored value through SliderListener with fromUser false.
        slider.setValue(opacity);
        return view;
    }

    public final void setOpacity(float opacity) {
        // Any exception is printed and dropped, such as a null view when this is called before
        // onCreateView.
        try {
            this.opacity = opacity;
            valueText.setText(Math.round(this.opacity * 100) + "%");
            slider.setValue(this.opacity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
