/*
 * The view keeps two rectangles in view coordinates: imageRect, where the fitted bitmap is drawn,
 * and frameRect, the crop frame, which is kept inside imageRect. layoutImage recomputes imageRect
 * whenever the bitmap or the view size changes, then resets the frame. A gesture picks a corner or
 * the frame's inside on ACTION_DOWN, and later moves either shift or resize the frame.
 * getCroppedBitmap maps frameRect back to bitmap pixels using the fit scale.
 */
package com.elveren.datetimestamp.utils.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The user drags the frame to move
 * it, or one of its corners to resize it (keeping the ratio of the crop mode); the part of the
 * bitmap under the frame is returned by getCroppedBitmap.
 */
public class CropImageView extends View {

    /** Frame shapes: FREE is any ratio, the others keep width:height. */
    public enum CropMode {
        /**
         * FREE has a 0:0 ratio, so every division by the ratio has to skip it; resetFrame and
         * resizeFrame both do.
         */
        FREE("Free", 0, 0), SQUARE("1:1", 1, 1), RATIO_4_3("4:3", 4, 3), RATIO_3_4("3:4", 3, 4),
        RATIO_16_9("16:9", 16, 9), RATIO_9_16("9:16", 9, 16);

        public final String label;
        public final int ratioX;
        public final int ratioY;

        CropMode(String label, int ratioX, int ratioY) {
            this.label = label;
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    /**
     * Which part of the frame the current gesture holds: MOVE for the inside, one of four values
     * for a corner, or NONE when there is no gesture.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Half the side of the square around each corner that counts as a hit, in pixels (24 dp).
     * onDraw uses a third of it as the radius of the drawn handle.
     */
    private final float handleSize;
    /**
     * Smallest side a corner drag asks for (48 dp), unless the room to the image edge is smaller.
     */
    private final float minFrameSize;
    /**
     * Set on ACTION_DOWN and reset to NONE on UP or CANCEL. lastX and lastY hold the previous
     * event's point, used for move deltas.
     */
    private int touchArea = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 48 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        // Partly transparent black for the image area outside the frame.
        shadePaint.setColor(0xAA000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the view is measured, imageRect stays empty, so the fit and frame wait for
        // onSizeChanged.
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        // Any frame the user dragged is discarded; resetFrame builds a new one for this mode.
        resetFrame();
        invalidate();
    }

    /** Turns the image a quarter turn clockwise and frames it anew. */
    public void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // The turned copy has width and height swapped, so layoutImage computes a new fit, and
        // later crops come from the turned image.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
    }

    /** The part of the bitmap under the frame, or the whole bitmap before the view is laid out. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.isEmpty()) {
            return bitmap;
        }
        // The fit keeps proportions, so one scale serves both axes. Example: a 4000 px wide bitmap
        // in a 1000 px wide imageRect gives scale 4, so a frame 50 px right of the image's left
        // edge starts at bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // After rounding, width and height are clamped so the crop stays inside the bitmap, and
        // each is at least 1 px, as createBitmap requires.
        int width = clamp(Math.round(frameRect.width() * scale), 1, bitmap.getWidth() - x);
        int height = clamp(Math.round(frameRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        imageRect.setEmpty();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // Fit-centre: the smaller of the two scales makes the whole bitmap fit. Example: a
            // 2000x1000 bitmap in a 1000x1000 view gets scale 0.5, giving a 1000x500 imageRect
            // with its top at 250.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
            imageRect.set(left, top, left + w, top + h);
        }
        resetFrame();
        invalidate();
    }

    /** The largest frame of the mode's ratio, centred on the image (the whole image when FREE). */
    private void resetFrame() {
        frameRect.set(imageRect);
        if (imageRect.isEmpty() || cropMode == CropMode.FREE) {
            return;
        }
        // Start from the full image width, and fall back to the full height if that is too tall.
        // Example: on a 900x1200 imageRect, 16:9 gives 900x506.25, which fits; 9:16 gives
        // 900x1600, which is too tall, so the frame becomes 675x1200.
        float w = imageRect.width(), h = w * cropMode.ratioY / cropMode.ratioX;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * cropMode.ratioX / cropMode.ratioY;
        }
        frameRect.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Four bands shade the image outside the frame: above and below across the full width,
        // then left and right only between the frame's top and bottom, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, shadePaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, shadePaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, shadePaint);
        canvas.drawRect(frameRect, framePaint);
        float r = handleSize / 3;
        canvas.drawCircle(frameRect.left, frameRect.top, r, framePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, r, framePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, r, framePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no laid-out image the view takes no touch, so the gesture goes to the views behind
        // it.
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = areaAt(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame gives up the gesture, and the rest
                // of its events are not delivered here.
                return touchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == MOVE) {
                    // Moving uses the change since the last event, while resizing follows the
                    // finger's absolute position.
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = NONE;
                return true;
            default:
                return false;
        }
    }

    private int areaAt(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes even though it is
        // also inside the frame. On a small frame whose hit boxes overlap, this order decides
        // which corner wins.
        if (near(x, y, frameRect.left, frameRect.top)) return LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top)) return RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom)) return LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom)) return RIGHT_BOTTOM;
        return frameRect.contains(x, y) ? MOVE : NONE;
    }

    private boolean near(float x, float y, float cx, float cy) {
        return Math.abs(x - cx) <= handleSize && Math.abs(y - cy) <= handleSize;
    }

    private void moveFrame(float dx, float dy) {
        // Each shift is clamped so the frame stops at the image edge without changing size.
        // Example: with the frame 10 px from the image's left edge, dx -30 becomes -10.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays where it is. */
    private void resizeFrame(float x, float y) {
        boolean left = touchArea == LEFT_TOP || touchArea == LEFT_BOTTOM;
        boolean top = touchArea == LEFT_TOP || touchArea == RIGHT_TOP;
        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // Each side is at least minFrameSize but no more than the room between the anchor and the
        // image edge. A drag past the anchor gives a negative span, which becomes the minimum.
        float w = Math.min(maxW, Math.max(minFrameSize, left ? anchorX - x : x - anchorX));
        float h = Math.min(maxH, Math.max(minFrameSize, top ? anchorY - y : y - anchorY));
        if (cropMode != CropMode.FREE) {
            float ratio = (float) cropMode.ratioX / cropMode.ratioY;
            // The side that is too long for the ratio is shortened, so the frame stays within the
            // limits set above. Example: for 4:3 with w 400 and h 400, w/h is 1, below 1.333, so h
            // becomes 300.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        frameRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
