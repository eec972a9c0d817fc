package level;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

/**
 * Drawing state of the level view (AccelerometerView): its centre, the cross and circle path, the
 * paint, and the bubble's offset from the centre by the tilt.
 */
public final class LevelRenderer {
    public final Context context;
    public final Point center = new Point();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path;
    public boolean hideCircle;
    public float tiltX;
    public float tiltY;

    public LevelRenderer(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }
}
