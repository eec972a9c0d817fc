package callbacks;

/**
 * The owner of a colour grid: ColorsFragment, which ColorAdapter holds and casts back to.
 */
public interface ColorsCallback {
}
