package listeners;

/**
 * Told which row of the field list (AttrAdapter) was tapped.
 */
public interface ColorListener {
    void onItemClicked(int position);
}
