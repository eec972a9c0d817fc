/*
 * Draws a bubble-level overlay in a square view. Layout fixes the centre and builds a cross with
 * an optional ring once. Each draw paints that path and a centre marker taken from a static bitmap
 * cache. The marker's position comes from the renderer's tiltX and tiltY, and which marker is used
 * comes from CameraActivity.pitchDegrees, so those values must be set elsewhere and the view
 * invalidated for the marker to move. The first draw only fills the cache, so a visible frame
 * needs at least two draw passes.
 */
package com.elveren.datetimestamp.AutoLevel;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import bitmaps.CenterBitmapCache;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;

import level.LevelRenderer;

public final class AccelerometerView extends View {
    public LevelRenderer levelRenderer;
    public float offsetX;
    public float offsetY;
    public PointF centerPoint;

    public AccelerometerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
        this.centerPoint = new PointF(0.0f, 0.0f);
        this.levelRenderer = new LevelRenderer(context);
    }

    @Override
    public final void onMeasure(int i10, int i11) {
        super.onMeasure(i10, i11);
        int size = View.MeasureSpec.getSize(i10);
        int size2 = View.MeasureSpec.getSize(i11);
        // Both sides take the smaller of the two spec sizes, so a 1080x1920 spec yields 1080x1080;
        // resolveSize still lets an EXACTLY spec keep its own size on that axis.
        if (size > size2) {
            size = size2;
        }
        setMeasuredDimension(View.resolveSize(size, i10), View.resolveSize(size, i11));
    }

    @Override
    public final void onLayout(boolean z, int i10, int i11, int i12, int i13) {
        super.onLayout(z, i10, i11, i12, i13);
        int width = getWidth();
        int halfWidth = width / 2;
        int tenthWidth = width / 10;

        LevelRenderer levelRenderer = this.levelRenderer;
        int height = getHeight();
        int eighthWidth = width / 8;
        // The centre is refreshed on every layout, but the path below keeps the coordinates and
        // radius from the first layout, so a later size change moves the marker without moving the
        // cross.
        levelRenderer.center.set(width / 2, height / 2);
        // The cross and circle are built once, on the first layout
        if (levelRenderer.path == null) {
            float fullWidth = width;
            // The radius leaves a margin of 3% of the width: a 400px view gives 200 - 12 = 188px.
            float radius = fullWidth / 2.0f - fullWidth * 0.03f;
            Path path = levelRenderer.path = new Path();
            Point center = levelRenderer.center;
            path.moveTo(center.x - radius, center.y);
            path.lineTo(center.x + radius, center.y);
            path.moveTo(center.x, center.y - radius);
            path.lineTo(center.x, center.y + radius);
            // hideCircle is read only while the path is first built, so changing it later has no
            // effect on the drawn path.
            if (!levelRenderer.hideCircle) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CCW);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LevelRenderer levelRenderer = this.levelRenderer;
        // Both entries are tested together because they are filled together; the cache is static,
        // so every instance of the view shares it.
        if (CenterBitmapCache.yellowCentre == null && CenterBitmapCache.whiteCentre == null) {
            // The centre bitmaps are loaded on the first draw; nothing is drawn on that pass
            Bitmap yellow = BitmapFactory.decodeResource(levelRenderer.context.getResources(), R.drawable.duv2_centre_yellow);
            // The yellow marker is scaled to 1.5x and the white one to 0.75x, so a 40px source
            // becomes 60px and 30px; the int casts truncate.
            CenterBitmapCache.yellowCentre = Bitmap.createScaledBitmap(yellow, (int) (yellow.getWidth() * 1.5),
                    (int) (yellow.getHeight() * 1.5), true);
            Bitmap white = BitmapFactory.decodeResource(levelRenderer.context.getResources(), R.drawable.duv2_centre_white);
            CenterBitmapCache.whiteCentre = Bitmap.createScaledBitmap(white, (int) (white.getWidth() * 0.75),
                    (int) (white.getHeight() * 0.75), true);
        } else {
            double abs = Math.abs(CameraActivity.pitchDegrees);
            Paint paint = levelRenderer.paint;
            Bitmap centre;
            float left;
            float top;
            // Beyond 85 degrees of pitch in either direction the white marker is pinned at the
            // centre; otherwise the yellow marker is offset against tiltX and along tiltY.
            if (abs > 85.0) {
                paint.setColor(ContextCompat.getColor(levelRenderer.context, R.color.cp));
                centre = CenterBitmapCache.whiteCentre;
                // The halves use integer division, so an odd width of 31 offsets by 15 and leaves
                // the marker half a pixel off centre.
                left = levelRenderer.center.x - centre.getWidth() / 2;
                top = levelRenderer.center.y - CenterBitmapCache.whiteCentre.getHeight() / 2;
            } else {
                paint.setColor(-1);
                centre = CenterBitmapCache.yellowCentre;
                left = levelRenderer.center.x - levelRenderer.tiltX - centre.getWidth() / 2;
                top = levelRenderer.center.y + levelRenderer.tiltY - CenterBitmapCache.yellowCentre.getHeight() / 2;
            }
            // The paint's colour marks the cross and circle: the level colour when the device
            // lies flat, white otherwise.
            canvas.drawPath(levelRenderer.path, paint);
            canvas.drawBitmap(centre, left, top, levelRenderer.paint);
        }
    }


}
