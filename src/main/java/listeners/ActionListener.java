package listeners;

/**
 * Told which row of the date-format list (DateFormatAdapter) was picked.
 */
public interface ActionListener {
    void onPositionSelected(int position);
}
