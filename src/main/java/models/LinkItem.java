package models;

/**
 * The payload of a push message that the camera screen shows once as a dialog: its kind ("share",
 * "rate", "message", "link" or "offer"), title, message and, for a link, the address to open.
 */
public class LinkItem {
    public String type;
    public String title;
    public String message;
    public String url;
}
