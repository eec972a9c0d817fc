package palette;

import com.elveren.datetimestamp.models.ColorsData;

import java.util.ArrayList;

/**
 * The watermark text colours offered in the colour grid. Index 0 is white and index 1 black, the
 * two defaults that PreferenceUtility.getTempColor and getWatermarkColorPosition fall back to.
 */
public final class ColorsFactory {
    public static final String[] COLOR_CODES = {"#ffffff", "#000000", "#f44336", "#ff9800", "#ffeb3b",
            "#8bc34a", "#4caf50", "#009688", "#00bcd4", "#2196f3",
            "#3f51b5", "#9c27b0", "#e91e63", "#795548", "#9e9e9e"};

    /**
     * Builds the list, with only the entry at selected marked as selected.
     */
    public static ArrayList<ColorsData> createColors(int selected) {
        ArrayList<ColorsData> colors = new ArrayList<>();
        for (int i = 0; i < COLOR_CODES.length; i++) {
            ColorsData colorsData = new ColorsData();
            colorsData.setColorCode(COLOR_CODES[i]);
            colorsData.setSelected(i == selected);
            colors.add(colorsData);
        }
        return colors;
    }
}
