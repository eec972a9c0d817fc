package callbacks;

import com.elveren.datetimestamp.utils.AnchorPosition;

/**
 * Told when the position tab (PositionFragment) picks the anchor of the stamp.
 */
public interface DateFormatListener {
    void onPositionChanged(int index, AnchorPosition anchor);
}
