/*
 * Draws a horizon bar across the view's centre, rotated opposite to CameraActivity.rawAzimuth,
 * with a further 90 degrees taken off when the display rotation is 1 or 3. The bar is a
 * translucent black rounded rectangle under a slimmer coloured one. It grows by a fifth and takes
 * the level colour when CameraActivity.azimuthOffset is within the renderer's tolerance. Only the
 * renderer's paint and rectangle are reused between draws.
 */
package com.elveren.datetimestamp.AutoLevel;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;

import level.LineRenderer;

public class HorizontalLineView extends View {
    public LineRenderer lineRenderer;

    public HorizontalLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lineRenderer = new LineRenderer(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LineRenderer lineRenderer = this.lineRenderer;
        lineRenderer.getClass();
        if (canvas == null) {
            return;
        }
        double d10 = CameraActivity.azimuthOffset;
        // Half the bar's length is 80dp rounded to pixels: at density 2.0 that is (int) 160.5 =
        // 160px, or 192px once level.
        int i10 = (int) (80 * CameraActivity.screenDensity + 0.5f);
        double d11 = -CameraActivity.rawAzimuth;
        int i11 = CameraActivity.displayRotation;
        if (i11 == 1 || i11 == 3) {
            d11 -= 90.0d;
        }
        int width = canvas.getWidth() / 2;
        int height = canvas.getHeight() / 2;

        double abs = Math.abs(d10);
        double d12 = lineRenderer.tolerance;

        // The tolerance test is inclusive, so an offset exactly equal to the tolerance counts as
        // level.
        boolean z10 = abs <= d12;
        if (z10) {
            i10 = (int) (i10 * 1.2d);
        }
        canvas.save();
        // Rotating around the canvas centre turns both rectangles, which are laid out below as if
        // horizontal.
        canvas.rotate((float) d11, width, height);
        // f10 is the bar's half-thickness: density 2.0 gives 1.5px, so the coloured bar is 3px
        // tall and the shadow is 6px tall and padded by f10 at each end.
        float f10 = (CameraActivity.screenDensity * 0.5f) + 0.5f;
        lineRenderer.paint.setStyle(Paint.Style.FILL);
        lineRenderer.paint.setColor(-16777216);
        lineRenderer.paint.setAlpha(64);
        lineRenderer.rect.set(width - i10 - f10, height - (f10 * 2), width + i10 + f10, (f10 * 2) + height);
        RectF rectF = lineRenderer.rect;
        float f11 = f10 * 2;
        canvas.drawRoundRect(rectF, f11, f11, lineRenderer.paint);
        lineRenderer.paint.setColor(z10 ? ContextCompat.getColor(lineRenderer.context, R.color.cp) : -1);
        lineRenderer.paint.setAlpha(160);
        lineRenderer.rect.set(width - i10, height - f10, width + i10, height + f10);
        canvas.drawRoundRect(lineRenderer.rect, f10, f10, lineRenderer.paint);
        // Alpha is set back to opaque because the same paint object is reused on every draw.
        lineRenderer.paint.setAlpha(255);
        lineRenderer.paint.setStyle(Paint.Style.FILL);
    }
}
