package callbacks;

/**
 * Told when the text style tab (TextStyleFragment) picks a text size.
 */
public interface FacingListener {
    void onTextSizeChanged(int size);
}
