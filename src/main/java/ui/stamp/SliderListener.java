/*
 * Forwards every slider change of an OpacityFragment, made by the user or set in code, to its
 * label as a rounded percentage and to the class-wide static FlashListener.
 */
package ui.stamp;

import com.google.android.material.slider.Slider;

public final class SliderListener implements Slider.OnChangeListener {
    public final OpacityFragment fragment;
    public SliderListener(OpacityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        Slider mySlider = (Slider) slider;
        // 0.456 becomes Math.round(45.6), shown as "46%".
        fragment.valueText.setText(Math.round(value * 100) + "%");

        if (OpacityFragment.listener != null) {
            OpacityFragment.listener.onOpacityChanged(value);
        }
    }
}
