package listeners;

/**
 * Told which value a sheet list row holds when it is tapped, and the kind of list it came from.
 */
public interface ItemClickListener {
    void onItemClick(String value, String type);
}
