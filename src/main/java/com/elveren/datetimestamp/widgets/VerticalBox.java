package com.elveren.datetimestamp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The camera screen's exposure bar: a vertical track with a mark at its middle (no correction) and
 * an icon that sits at the current value, 0 at the bottom and 100 at the top.
 */
public class VerticalBox extends FrameLayout {
    /** Paints the track above the icon, the middle mark and the track below the icon. */
    public final Paint topShape = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint middleShape = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bottomShape = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ImageView iconView;
    private int value = 50;

    public VerticalBox(Context context) {
        this(context, null);
    }

    public VerticalBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{topShape, middleShape, bottomShape}) {
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
        }
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.WHITE);
        int size = Math.round(16 * density);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        iconView = new ImageView(context);
        iconView.setImageDrawable(dot);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /** Moves the icon to the value, clamped to 0..100. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int travel = getHeight() - iconView.getHeight();
        iconView.setTranslationY(travel * (100 - value) / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float iconTop = iconView.getTranslationY();
        float iconBottom = iconTop + iconView.getHeight();
        canvas.drawLine(x, 0, x, iconTop, topShape);
        canvas.drawLine(x, iconBottom, x, getHeight(), bottomShape);
        float middle = getHeight() / 2f;
        canvas.drawLine(x - iconView.getWidth() / 2f, middle, x + iconView.getWidth() / 2f, middle, middleShape);
    }
}
