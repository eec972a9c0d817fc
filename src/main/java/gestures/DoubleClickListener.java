package gestures;

/**
 * The camera screen as the listener of the draggable watermark (DraggableWatermarkView).
 */
public interface DoubleClickListener {
    void onOverlayShown();

    void onOverlayHidden();

    void onOverlayReset();
}
