package state;

/**
 * The star count picked in the rating dialog, shared by the dialog's click listeners.
 */
public class RatingState {
    public int value;
}
