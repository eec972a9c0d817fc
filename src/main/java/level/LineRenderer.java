package level;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawing state of the horizon line (HorizontalLineView): the paint, the line's rectangle and the
 * tilt in degrees within which the device counts as level.
 */
public final class LineRenderer {
    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public double tolerance = 1.0;

    public LineRenderer(Context context) {
        this.context = context;
    }
}
