package callbacks;

/**
 * Told when the colour tab (ColorsFragment) picks a stamp colour.
 */
public interface ColorsListener {
    void onColorChanged(String colorCode, int position);
}
