package ui.stamp;

import com.google.android.material.slider.Slider;

import controls.ValueChangeListener;

public final class SliderListener implements ValueChangeListener {
    public final OpacityFragment fragment;
    public SliderListener(OpacityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Object slider, float value) {
        Slider mySlider = (Slider) slider;
        // The slider value is a fraction shown as a rounded percent, for example 0.456 shows
        // "46%".
        fragment.valueText.setText(Math.round(value * 100) + "%");

        // The listener is static on the fragment and may be unset.
        if (OpacityFragment.listener != null) {
            OpacityFragment.listener.onOpacityChanged(value);
        }
    }
}
