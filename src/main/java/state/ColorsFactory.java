package state;

import models.LinkItem;

/**
 * The push message whose notification the user opened, kept until the camera screen has shown
 * it.
 */
public class ColorsFactory {
    public static LinkItem pendingLinkItem;
}
