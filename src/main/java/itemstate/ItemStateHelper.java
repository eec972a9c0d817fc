package itemstate;

import com.elveren.datetimestamp.models.ItemModel;

/**
 * Fills a row of a template's field list: its stored on/off state, and its icon and title.
 */
public class ItemStateHelper {
    /** The row takes the on/off state stored for it; mandatory rows cannot be switched off. */
    public static void copyState(ItemModel saved, ItemModel item, boolean mandatory) {
        item.setEnabled(saved.isEnabled());
        item.setMandatory(mandatory);
    }

    public static void setIconAndTitle(int iconRes, ItemModel item, String title) {
        item.setIcon_image(iconRes);
        item.setTitle(title);
    }
}
