package listeners;

/**
 * Told when a row of the field list (AttrAdapter) is switched on or off.
 */
public interface OnSizeChangeListener {
    void onItemToggled(int position, boolean enabled);
}
