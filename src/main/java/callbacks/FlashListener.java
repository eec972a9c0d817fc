package callbacks;

/**
 * Told when the opacity tab (OpacityFragment) moves its slider.
 */
public interface FlashListener {
    void onOpacityChanged(float opacity);
}
