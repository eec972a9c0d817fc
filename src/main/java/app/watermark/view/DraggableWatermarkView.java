/*
 * Shows a watermark bitmap as an image view that the user can drag inside its parent layout, and
 * stores where it sits for each anchor and each screen angle. Dragging moves the view by changing
 * its left and top margins, kept inside the parent's padded area. On release, the position is
 * rounded to whole percents of the parent size, turned back into pixels and written into a
 * PositionSaver under the current anchor and angle, which JsonHelper then persists. initPositions
 * fills default points for five anchors at 0, 90, 180 and 270 degrees from the parent and bitmap
 * sizes. setSavedPositions reads the point for the current anchor and angle back into the margins.
 * The methods share the angle, position, savedPositions and draftPositions fields, and they need a
 * ViewGroup parent whose layout params are MarginLayoutParams.
 */
package app.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import gestures.DoubleClickListener;
import gestures.GestureConfig;

public final class DraggableWatermarkView extends AppCompatImageView {
    /**
     * Anchor whose stored point is read by setSavedPositions and written on release; it is set by
     * setSheetPlace and setChangedPosition.
     */
    public AnchorPosition position;
    public Paint paint;
    /**
     * The stamp image; its width and height drive every default point computed in initPositions,
     * so it has to be set before that runs.
     */
    public Bitmap bitmap;
    public JsonHelper jsonHelper;
    public Context context;
    /**
     * Only 0, 90, 180 and 270 match a branch in the release, restore and default-point code; any
     * other value matches none of them.
     */
    public int angle = 0;

    /**
     * True from the first move event until up or cancel; setChangedPosition checks it and skips
     * restoring a stored point while the finger is still moving the view.
     */
    public boolean dragging;
    /**
     * In-memory copy of the stored points that release events update; loaded lazily on the first
     * release and reloaded by setChangedPosition and initPositions.
     */
    public PositionSaver savedPositions;
    /**
     * Working copy that initPositions fills with default points; each set*Point helper writes its
     * anchor group back into this field.
     */
    public PositionSaver draftPositions;

    /**
     * Last release position at 0 degrees, as a whole percent of the parent size and as the pixel
     * value rebuilt from that percent.
     */
    public int percentXPortrait;
    public int percentYPortrait;
    public int pixelXPortrait;
    public int pixelYPortrait;

    /**
     * Same percent and pixel pairs for the 90, 180 and 270 degree releases, each kept separately
     * so one angle does not overwrite another.
     */
    public int percentX90;
    public int percentY90;
    public int pixelX90;
    public int pixelY90;
    public int percentX180;
    public int percentY180;
    public int pixelX180;
    public int pixelY180;
    public int percentX270;
    public int percentY270;
    public int pixelX270;
    public int pixelY270;

    /**
     * When true, onTouchEvent returns false, so the view does not take the rest of a gesture and
     * cannot be dragged.
     */
    public boolean isSheet;
    /**
     * Snapshot of the parent's size, refreshed by setSheetPlace, setChangedPosition and
     * initPositions; initPositions swaps width and height for some points.
     */
    public int parentWidth;
    public int parentHeight;

    /**
     * Distance from the finger's raw screen point to the view's margins at touch-down, so the spot
     * that was grabbed stays under the finger while dragging.
     */
    public int touchOffsetX, touchOffsetY;
    public GestureDetector gestureDetector;
    public GestureConfig gestureHelper;

    /**
     * Passes null attributes to the image view and builds the gesture handler from
     * CameraActivity's static instance, so the handler gets whatever that field holds when this
     * view is created.
     */
    public DraggableWatermarkView(Context context) {
        super(context, null);
        gestureHelper = new GestureConfig(CameraActivity.instance);
        this.context = context;
        jsonHelper = new JsonHelper();
        gestureDetector = new GestureDetector(context, gestureHelper);
        paint = new Paint();
        // Paint is set up as an opaque, white, anti-aliased fill.
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The parent must give this view MarginLayoutParams, because the cast throws
        // ClassCastException otherwise; the same object is changed and set back, so the margins
        // are the view's position.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                getLayoutParams();

        // Masking drops the pointer index bits; secondary pointer down and up actions match no
        // case and only bring the view to the front.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Example: a finger at raw x 300 on a view with leftMargin 120 gives an offset of
                // 180.
                touchOffsetX = (int) motionEvent.getRawX() - marginLayoutParams.leftMargin;
                touchOffsetY = (int) motionEvent.getRawY() - marginLayoutParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;

                ViewGroup parent = (ViewGroup) getParent();
                // Continuing the example, moving the finger to raw x 350 gives a wanted left
                // margin of 350 - 180 = 170.
                int left = (int) motionEvent.getRawX() - touchOffsetX;
                // Largest left margin that keeps the whole view inside the parent's padded
                // content; a parent 1080 wide with no padding and a view 300 wide gives 780.
                int right = parent.getWidth() - parent.getPaddingLeft() -
                        parent.getPaddingRight() - getWidth();
                // Clamps to 0..right: a wanted -20 becomes 0 and a wanted 900 becomes 780 in the
                // example above. If right is negative, any positive value is clamped to it.
                int newLeft = left <= 0 ? 0 : left >= right ? right : left;
                int top = (int) motionEvent.getRawY() - touchOffsetY;
                int bottom = parent.getHeight() - parent.getPaddingTop() -
                        parent.getPaddingBottom() - getHeight();
                // The same clamp applied vertically, using the parent's height, top and bottom
                // padding and this view's height.
                int newTop = top <= 0 ? 0 : top >= bottom ? bottom : top;

                marginLayoutParams.leftMargin = newLeft;
                marginLayoutParams.topMargin = newTop;

                // Setting the params back makes the layout pick up the new margins and reposition
                // the view.
                setLayoutParams(marginLayoutParams);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel share this path, so a cancelled gesture still stores the point
                // where the view was left.
                dragging = false;
                // Loaded only the first time; later releases update the same object in memory
                // before saving it.
                if(savedPositions == null) {
                    savedPositions = jsonHelper.loadWatermarkPosition(context);
                }

                if ((angle) == 0) {
                    ViewGroup parent1 = (ViewGroup) getParent();

                    // The size check avoids dividing by zero; with a zero-sized parent the
                    // percents keep their previous values and only the pixels are rebuilt.
                    if (parent1.getWidth() > 0 && parent1.getHeight() > 0) {
                        // getX is a float, so the division is done in floats and truncated: getX
                        // 543.7 in a parent 1080 wide gives 54370 / 1080 = 50.34, which becomes
                        // 50.
                        percentXPortrait = (int) (getX() * 100 / parent1.getWidth());
                        percentYPortrait = (int) (getY() * 100 / parent1.getHeight());
                    }
                    // Turning the percent back into pixels snaps the point down to a whole
                    // percent: 1080 * 50 / 100 = 540, so the saved x is 540 and not 543.
                    pixelXPortrait = parent1.getWidth() * percentXPortrait / 100;
                    pixelYPortrait = parent1.getHeight() * percentYPortrait / 100;

                    // With no anchor set, nothing is stored or saved for the 0-degree release.
                    if (position != null) {
                        switch (position) {
                            case TOP_LEFT:
                                if (savedPositions != null) {
                                    savedPositions.topLeft.angle0 =
                                            new PositionSaver.PositionTL.
                                                    PositionTLAngle0Point(pixelXPortrait, pixelYPortrait);
                                }
                                break;
                            case TOP_RIGHT:
                                if (savedPositions != null) {
                                    savedPositions.topRight.angle0 =
                                            new PositionSaver.PositionTR.
                                                    PositionTRAngle0Point(pixelXPortrait, pixelYPortrait);
                                }
                                break;
                            case CENTER:
                                if (savedPositions != null) {
                                    savedPositions.center.angle0 =
                                            new PositionSaver.PositionCENTER.
                                                    PositionCENTERAngle0Point(pixelXPortrait, pixelYPortrait);
                                }
                                break;
                            case BOTTOM_RIGHT:
                                if (savedPositions != null) {
                                    savedPositions.bottomRight.angle0 =
                                            new PositionSaver.PositionBR.
                                                    PositionBRAngle0Point(pixelXPortrait, pixelYPortrait);
                                }
                                break;
                            case BOTTOM_LEFT:
                                if (savedPositions != null) {
                                    savedPositions.bottomLeft.angle0 =
                                            new PositionSaver.PositionBL.
                                                    PositionBLAngle0Point(pixelXPortrait, pixelYPortrait);
                                }
                                break;
                        }
                        // Persists the whole object, so points for the other anchors and angles
                        // are written again with their in-memory values.
                        jsonHelper.saveWatermarkPosition(context, savedPositions);
                    }
                } else if ((angle) == 90) {
                    ViewGroup parent1 = (ViewGroup) getParent();

                    if (parent1.getWidth() > 0 && parent1.getHeight() > 0) {
                        // Same percent and pixel round trip as at 0 degrees, but into the
                        // 90-degree fields.
                        percentX90 = (int) (getX() * 100 / parent1.getWidth());
                        percentY90 = (int) (getY() * 100 / parent1.getHeight());
                    }
                    pixelX90 = parent1.getWidth() * percentX90 / 100;
                    pixelY90 = parent1.getHeight() * percentY90 / 100;

                    // Here position must not be null, because a switch on a null enum throws
                    // NullPointerException.
                    switch (position) {
                        case TOP_LEFT:
                            if (savedPositions != null) {
                                savedPositions.topLeft.angle90 =
                                        new PositionSaver.PositionTL.
                                                PositionTLAngle90Point(pixelX90, pixelY90);
                            }
                            break;
                        case TOP_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.topRight.angle90 =
                                        new PositionSaver.PositionTR.
                                                PositionTRAngle90Point(pixelX90, pixelY90);
                            }
                            break;
                        case CENTER:
                            if (savedPositions != null) {
                                savedPositions.center.angle90 =
                                        new PositionSaver.PositionCENTER.
                                                PositionCENTERAngle90Point(pixelX90, pixelY90);
                            }
                            break;
                        case BOTTOM_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.bottomRight.angle90 =
                                        new PositionSaver.PositionBR.
                                                PositionBRAngle90Point(pixelX90, pixelY90);
                            }
                            break;
                        case BOTTOM_LEFT:
                            if (savedPositions != null) {
                                savedPositions.bottomLeft.angle90 =
                                        new PositionSaver.PositionBL.
                                                PositionBLAngle90Point(pixelX90, pixelY90);
                            }
                            break;
                    }
                    // Saves after the 90-degree point is replaced; the other stored points are
                    // rewritten as they are held in memory.
                    jsonHelper.saveWatermarkPosition(context, savedPositions);
                } else if ((angle) == 180) {
                    ViewGroup parent1 = (ViewGroup) getParent();
                    if (parent1.getWidth() > 0 && parent1.getHeight() > 0) {
                        // The 180-degree release uses the same truncating percent step into its
                        // own fields.
                        percentX180 = (int) (getX() * 100 / parent1.getWidth());
                        percentY180 = (int) (getY() * 100 / parent1.getHeight());
                    }
                    pixelX180 = parent1.getWidth() * percentX180 / 100;
                    pixelY180 = parent1.getHeight() * percentY180 / 100;
                    // As in the 90-degree branch, a null position throws at this switch.
                    switch (position) {
                        case TOP_LEFT:
                            if (savedPositions != null) {
                                savedPositions.topLeft.angle180 =
                                        new PositionSaver.PositionTL.
                                                PositionTLAngle180Point(pixelX180, pixelY180);
                            }
                            break;
                        case TOP_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.topRight.angle180 =
                                        new PositionSaver.PositionTR.
                                                PositionTRAngle180Point(pixelX180, pixelY180);
                            }
                            break;
                        case CENTER:
                            if (savedPositions != null) {
                                savedPositions.center.angle180 =
                                        new PositionSaver.PositionCENTER.
                                                PositionCENTERAngle180Point(pixelX180, pixelY180);
                            }
                            break;
                        case BOTTOM_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.bottomRight.angle180 =
                                        new PositionSaver.PositionBR.
                                                PositionBRAngle180Point(pixelX180, pixelY180);
                            }
                            break;
                        case BOTTOM_LEFT:
                            if (savedPositions != null) {
                                savedPositions.bottomLeft.angle180 =
                                        new PositionSaver.PositionBL.
                                                PositionBLAngle180Point(pixelX180, pixelY180);
                            }
                            break;
                    }
                    // Persists the object with the updated 180-degree point.
                    jsonHelper.saveWatermarkPosition(context, savedPositions);
                } else if ((angle) == 270) {
                    ViewGroup parent1 = (ViewGroup) getParent();
                    if (parent1.getWidth() > 0 && parent1.getHeight() > 0) {
                        // The 270-degree release repeats the percent step into its own fields.
                        percentX270 = (int) (getX() * 100 / parent1.getWidth());
                        percentY270 = (int) (getY() * 100 / parent1.getHeight());
                    }
                    pixelX270 = parent1.getWidth() * percentX270 / 100;
                    pixelY270 = parent1.getHeight() * percentY270 / 100;
                    switch (position) {
                        case TOP_LEFT:
                            if (savedPositions != null) {
                                savedPositions.topLeft.angle270 =
                                        new PositionSaver.PositionTL.
                                                PositionTLAngle270Point(pixelX270, pixelY270);
                            }
                            break;
                        case TOP_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.topRight.angle270 =
                                        new PositionSaver.PositionTR.
                                                PositionTRAngle270Point(pixelX270, pixelY270);
                            }
                            break;
                        case CENTER:
                            if (savedPositions != null) {
                                savedPositions.center.angle270 =
                                        new PositionSaver.PositionCENTER.
                                                PositionCENTERAngle270Point(pixelX270, pixelY270);
                            }
                            break;
                        case BOTTOM_RIGHT:
                            if (savedPositions != null) {
                                savedPositions.bottomRight.angle270 =
                                        new PositionSaver.PositionBR.
                                                PositionBRAngle270Point(pixelX270, pixelY270);
                            }
                            break;
                        case BOTTOM_LEFT:
                            if (savedPositions != null) {
                                savedPositions.bottomLeft.angle270 =
                                        new PositionSaver.PositionBL.
                                                PositionBLAngle270Point(pixelX270, pixelY270);
                            }
                            break;
                    }
                    // Persists the object with the updated 270-degree point.
                    jsonHelper.saveWatermarkPosition(context, savedPositions);
                }
                break;
        }
        // Runs for every event that reaches this method, moving the view to the top of its
        // parent's drawing order.
        bringToFront();
        // Returning true on touch-down keeps the rest of the gesture coming here; in sheet mode
        // false is returned, so Android sends no later events of that gesture to this view.
        return !isSheet;
    }

    public void setMoving(boolean m) {
    }

    /**
     * Records the anchor and the parent's size, then loads the stored points again and moves the
     * view to the one for this anchor and angle. The parent must be a non-null ViewGroup; this
     * method does not catch the exception thrown otherwise.
     */
    public void setSheetPlace(AnchorPosition position) {
        this.position = position;
        ViewGroup w = (ViewGroup) getParent();
        // All four angle branches read the same width and height; an angle outside these four
        // leaves the old snapshot in place.
        if ((angle) == 0) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 180) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 90) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 270) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        }
        // Uses a new load from storage instead of the savedPositions field; errors while applying
        // are swallowed inside setSavedPositions.
        this.setSavedPositions(getPositionSaverNew());
    }

    /**
     * Switches the anchor after a fresh load from storage, which replaces any unsaved in-memory
     * points. The view is only moved when no drag is in progress.
     */
    public void setChangedPosition(AnchorPosition position) {
        this.position = position;
        ViewGroup w = (ViewGroup) getParent();

        // Reloaded before anything else, so the next release updates the stored state and not an
        // older copy.
        savedPositions = jsonHelper.loadWatermarkPosition(context);

        if ((angle) == 0) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 180) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 90) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        } else if ((angle) == 270) {
            parentWidth = w.getWidth();
            parentHeight = w.getHeight();
        }

        // While dragging, the view stays where the finger put it; the new anchor's stored point is
        // applied on a later call.
        if (!dragging) {
            try {
                this.setSavedPositions(getPositionSaverNew());
            }catch (Exception ignore){
            }
        }
    }

    /**
     * Reads storage on every call and does not touch the savedPositions field.
     */
    public PositionSaver getPositionSaverNew(){
        PositionSaver savedPositionsNew = jsonHelper.loadWatermarkPosition(context);
        return savedPositionsNew;
    }

    /**
     * Chooses the stored point by anchor, then by angle, and copies its x and y into the left and
     * top margins. Any exception, such as a null saver, group, point or position, or params that
     * are not MarginLayoutParams, is swallowed before setLayoutParams, so the view keeps its
     * current place.
     */
    public void setSavedPositions(PositionSaver savedPosition) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // The anchor picks the group and the angle picks its point; an angle outside the four
            // still reaches setLayoutParams with unchanged margins.
            switch (position) {
                case BOTTOM_LEFT:
                    if ((angle) == 0) {
                        layoutParams.leftMargin = savedPosition.bottomLeft.angle0.getXPos();
                        layoutParams.topMargin = savedPosition.bottomLeft.angle0.getYPos();
                    } else if ((angle) == 90) {
                        layoutParams.leftMargin = savedPosition.bottomLeft.angle90.getXPos();
                        layoutParams.topMargin = savedPosition.bottomLeft.angle90.getYPos();
                    } else if ((angle) == 180) {
                        layoutParams.leftMargin = savedPosition.bottomLeft.angle180.getXPos();
                        layoutParams.topMargin = savedPosition.bottomLeft.angle180.getYPos();
                    } else if ((angle) == 270) {
                        layoutParams.leftMargin = savedPosition.bottomLeft.angle270.getXPos();
                        layoutParams.topMargin = savedPosition.bottomLeft.angle270.getYPos();
                    }
                    break;
                case BOTTOM_RIGHT:
                    if ((angle) == 0) {
                        layoutParams.leftMargin = savedPosition.bottomRight.angle0.getXPos();
                        layoutParams.topMargin = savedPosition.bottomRight.angle0.getYPos();
                    } else if ((angle) == 90) {
                        layoutParams.leftMargin = savedPosition.bottomRight.angle90.getXPos();
                        layoutParams.topMargin = savedPosition.bottomRight.angle90.getYPos();
                    } else if ((angle) == 180) {
                        layoutParams.leftMargin = savedPosition.bottomRight.angle180.getXPos();
                        layoutParams.topMargin = savedPosition.bottomRight.angle180.getYPos();
                    } else if ((angle) == 270) {
                        layoutParams.leftMargin = savedPosition.bottomRight.angle270.getXPos();
                        layoutParams.topMargin = savedPosition.bottomRight.angle270.getYPos();
                    }
                    break;
                case CENTER:
                    if ((angle) == 0) {
                        layoutParams.leftMargin = savedPosition.center.angle0.getXPos();
                        layoutParams.topMargin = savedPosition.center.angle0.getYPos();
                    } else if ((angle) == 90) {
                        layoutParams.leftMargin = savedPosition.center.angle90.getXPos();
                        layoutParams.topMargin = savedPosition.center.angle90.getYPos();
                    } else if ((angle) == 180) {
                        layoutParams.leftMargin = savedPosition.center.angle180.getXPos();
                        layoutParams.topMargin = savedPosition.center.angle180.getYPos();
                    } else if ((angle) == 270) {
                        layoutParams.leftMargin = savedPosition.center.angle270.getXPos();
                        layoutParams.topMargin = savedPosition.center.angle270.getYPos();
                    }
                    break;
                case TOP_RIGHT:
                    if ((angle) == 0) {
                        layoutParams.leftMargin = savedPosition.topRight.angle0.getXPos();
                        layoutParams.topMargin = savedPosition.topRight.angle0.getYPos();
                    } else if ((angle) == 90) {
                        layoutParams.leftMargin = savedPosition.topRight.angle90.getXPos();
                        layoutParams.topMargin = savedPosition.topRight.angle90.getYPos();
                    } else if ((angle) == 180) {
                        layoutParams.leftMargin = savedPosition.topRight.angle180.getXPos();
                        layoutParams.topMargin = savedPosition.topRight.angle180.getYPos();
                    } else if ((angle) == 270) {
                        layoutParams.leftMargin = savedPosition.topRight.angle270.getXPos();
                        layoutParams.topMargin = savedPosition.topRight.angle270.getYPos();
                    }
                    break;
                case TOP_LEFT:
                    if ((angle) == 0) {
                        layoutParams.leftMargin = savedPosition.topLeft.angle0.getXPos();
                        layoutParams.topMargin = savedPosition.topLeft.angle0.getYPos();
                    } else if ((angle) == 90) {
                        layoutParams.leftMargin = savedPosition.topLeft.angle90.getXPos();
                        layoutParams.topMargin = savedPosition.topLeft.angle90.getYPos();
                    } else if ((angle) == 180) {
                        layoutParams.leftMargin = savedPosition.topLeft.angle180.getXPos();
                        layoutParams.topMargin = savedPosition.topLeft.angle180.getYPos();
                    } else if ((angle) == 270) {
                        layoutParams.leftMargin = savedPosition.topLeft.angle270.getXPos();
                        layoutParams.topMargin = savedPosition.topLeft.angle270.getYPos();
                    }
                    break;
            }
            // Setting the params back makes the layout use the new margins.
            setLayoutParams(layoutParams);
        }catch (Exception ignore){

        }
    }


    /**
     * initPositions runs later on the view's message queue rather than now, so the parent has a
     * chance to be laid out. Its errors, including a missing bitmap or parent, are swallowed.
     * The stamp then goes to its anchor's point for the angle.
     */
    public void setAngle(int deg) {
        this.angle = deg;
        // The lambda runs on the UI thread once the view's queue gets to it, reading angle and
        // bitmap as they are at that moment.
        post(() -> {
            try {
                initPositions();
                // initPositions leaves the view at the centre point for 270 degrees; it goes back
                // to the stored point of its anchor at this angle.
                setSavedPositions(getPositionSaverNew());
            } catch (Exception ignore) {
            }
        });
    }

    // Computes the default position of every anchor for every angle, stores them,
    // and places the view at the centre position for 270 degrees.
    public final void initPositions() throws Exception {
        // The parent must be a ViewGroup; a null parent throws here, and setAngle swallows that.
        ViewGroup parentA = (ViewGroup) getParent();
        // The sizes below are those of the stamp drawn upright; at 90 and 270 degrees the view
        // holds it turned, so its sides are swapped back.
        Bitmap bitmap = angle == 90 || angle == 270 ? BitmapHelper.rotateBitmap(this.bitmap, 90) : this.bitmap;
        // Both fields come from separate loads; the defaults below go into draftPositions, while
        // savedPositions holds what storage returned before this method saved anything.
        savedPositions = jsonHelper.loadWatermarkPosition(context);
        draftPositions = jsonHelper.loadWatermarkPosition(context);

        // If storage gives no object, no defaults are computed and the view is not moved.
        if (draftPositions != null) {
            //----------	BOTTOM LEFT	-----------
            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // Bottom-left at 0 degrees sits on the left edge at the lowest y inside the padding: a
            // parent 1920 high with no padding and a stamp 200 high gives y 1720.
            int bottomLeft0y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getHeight();
            setBottomLeftPoint(draftPositions, 0, 0, bottomLeft0y);

            // For 90 degrees the two fields take the parent's sides swapped, while the point
            // itself is the origin.
            parentWidth = parentA.getHeight();
            parentHeight = parentA.getWidth();
            setBottomLeftPoint(draftPositions, 90, 0, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // Example: a parent 1080 wide with no padding and a stamp 400 wide gives x 680.
            int bottomLeft180x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            setBottomLeftPoint(draftPositions, 180, bottomLeft180x, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // The 270-degree point uses no padding and crosses the stamp's sides: a parent of 1080
            // by 1920 and a stamp of 400 by 100 gives 1080 - 100 = 980 and 1920 - 400 = 1520.
            int bottomLeft270x = parentWidth - bitmap.getHeight();
            int bottomLeft270y = parentHeight - bitmap.getWidth();
            setBottomLeftPoint(draftPositions, 270, bottomLeft270x, bottomLeft270y);

            // Storage is written after each anchor group, five times in all; the last write holds
            // every default point.
            jsonHelper.saveWatermarkPosition(context, draftPositions);

            //----------	TOP LEFT	-----------
            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // Top-left at 0 degrees is the origin of the margins.
            setTopLeftPoint(draftPositions, 0, 0, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topLeft90x = parentWidth - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getHeight();
            setTopLeftPoint(draftPositions, 90, topLeft90x, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topLeft180x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            int topLeft180y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getHeight();
            // At 180 degrees this anchor takes the far corner, both padded spans minus the stamp's
            // size.
            setTopLeftPoint(draftPositions, 180, topLeft180x, topLeft180y);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topLeft270y = parentHeight - parentA.getPaddingBottom() - parentA.getPaddingTop() -
                    bitmap.getWidth();
            // At 270 degrees this anchor sits on the left edge at the lowest y, using the stamp's
            // width.
            setTopLeftPoint(draftPositions, 270, 0, topLeft270y);

            jsonHelper.saveWatermarkPosition(context, draftPositions);

            //----------	TOP RIGHT	-----------
            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topRight0x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            // Top-right at 0 degrees is on the top edge at the largest padded x, for example 1080
            // - 400 = 680.
            setTopRightPoint(draftPositions, 0, topRight0x, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topRight90x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            int topRight90y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getWidth();
            setTopRightPoint(draftPositions, 90, topRight90x, topRight90y);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int topRight180y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getHeight();
            // At 180 degrees this anchor sits on the left edge at the lowest padded y.
            setTopRightPoint(draftPositions, 180, 0, topRight180y);

            // For 270 degrees the fields again take the parent's sides swapped, while the point is
            // the origin.
            parentWidth = parentA.getHeight();
            parentHeight = parentA.getWidth();
            setTopRightPoint(draftPositions, 270, 0, 0);

            jsonHelper.saveWatermarkPosition(context, draftPositions);

            //----------	BOTTOM RIGHT	-----------
            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int bottomRight0x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            int bottomRight0y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getHeight();
            // Bottom-right at 0 degrees is the far padded corner: a parent of 1080 by 1920 and a
            // stamp of 400 by 100 gives (680, 1820).
            setBottomRightPoint(draftPositions, 0, bottomRight0x, bottomRight0y);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int bottomRight90y = parentHeight - parentA.getPaddingTop() - parentA.getPaddingBottom() -
                    bitmap.getWidth();
            setBottomRightPoint(draftPositions, 90, 0, bottomRight90y);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // At 180 degrees this anchor is the origin.
            setBottomRightPoint(draftPositions, 180, 0, 0);

            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            int bottomRight270x = parentWidth - parentA.getPaddingLeft() - parentA.getPaddingRight() -
                    bitmap.getWidth();
            // At 270 degrees this anchor sits on the top edge at the largest padded x.
            setBottomRightPoint(draftPositions, 270, bottomRight270x, 0);

            jsonHelper.saveWatermarkPosition(context, draftPositions);

            //----------	CENTER	-----------
            parentWidth = parentA.getWidth();
            parentHeight = parentA.getHeight();
            // The 0-degree centre ignores padding and halves with integer division: a parent of
            // 1080 by 1920 and a stamp of 400 by 100 gives (340, 910).
            int centerAngle0x = (parentA.getWidth() - bitmap.getWidth()) / 2;
            int centerAngle0y = (parentA.getHeight() - bitmap.getHeight()) / 2;
            setCenterPoint(draftPositions, 0, centerAngle0x, centerAngle0y);

            // The 180-degree centre takes only left padding from the width and only top padding
            // from the height before halving.
            int centerAngle180x = (parentA.getWidth() - parentA.getPaddingLeft() - bitmap.getWidth()) / 2;
            int centerAngle180y = (parentA.getHeight() - parentA.getPaddingTop() - bitmap.getHeight()) / 2;
            setCenterPoint(draftPositions, 180, centerAngle180x, centerAngle180y);

            // The 90-degree centre swaps the stamp's sides: height goes into x and width into y.
            int centerAngle90x = (parentA.getWidth() - parentA.getPaddingLeft() - bitmap.getHeight()) / 2;
            int centerAngle90y = (parentA.getHeight() - parentA.getPaddingTop() - parentA.getPaddingRight() -
                    bitmap.getWidth()) / 2;
            setCenterPoint(draftPositions, 90, centerAngle90x, centerAngle90y);

            // Uses the same formulas as 90 degrees, so both angles get the same centre point.
            int centerAngle270x = (parentA.getWidth() - parentA.getPaddingLeft() - bitmap.getHeight()) / 2;
            int centerAngle270y = (parentA.getHeight() - parentA.getPaddingTop() - parentA.getPaddingRight() -
                    bitmap.getWidth()) / 2;
            setCenterPoint(draftPositions, 270, centerAngle270x, centerAngle270y);

            jsonHelper.saveWatermarkPosition(context, draftPositions);

            // The view is placed at the 270-degree centre whatever the current angle is.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            layoutParams.leftMargin = centerAngle270x;
            layoutParams.topMargin = centerAngle270y;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces one point of the anchor's group for the given angle; angles other than 0, 90, 180
     * and 270 replace nothing. The group is then put into draftPositions, which must not be null.
     * Every call in this class passes draftPositions itself, so the group is put back into the
     * same object.
     */
    public final void setBottomLeftPoint(PositionSaver positionSaver, int angle, int leftPosX, int leftPosY) {
        PositionSaver.PositionBL bl = positionSaver.bottomLeft;
        switch (angle) {
            case 0:
                bl.angle0 = new PositionSaver.PositionBL.PositionBLAngle0Point(leftPosX, leftPosY);
                break;
            case 90:
                bl.angle90 = new PositionSaver.PositionBL.PositionBLAngle90Point(leftPosX, leftPosY);
                break;
            case 180:
                bl.angle180 = new PositionSaver.PositionBL.PositionBLAngle180Point(leftPosX, leftPosY);
                break;
            case 270:
                bl.angle270 = new PositionSaver.PositionBL.PositionBLAngle270Point(leftPosX, leftPosY);
                break;
        }
        draftPositions.bottomLeft = bl;
    }
    /**
     * Works as setBottomLeftPoint does, for the top-left group.
     */
    public final void setTopLeftPoint(PositionSaver positionSaver, int angle, int leftPosX, int leftPosY) {
        PositionSaver.PositionTL tl = positionSaver.topLeft;
        switch (angle) {
            case 0:
                tl.angle0 = new PositionSaver.PositionTL.PositionTLAngle0Point(leftPosX, leftPosY);
                break;
            case 90:
                tl.angle90 = new PositionSaver.PositionTL.PositionTLAngle90Point(leftPosX, leftPosY);
                break;
            case 180:
                tl.angle180 = new PositionSaver.PositionTL.PositionTLAngle180Point(leftPosX, leftPosY);
                break;
            case 270:
                tl.angle270 = new PositionSaver.PositionTL.PositionTLAngle270Point(leftPosX, leftPosY);
                break;
        }
        draftPositions.topLeft = tl;
    }
    /**
     * Works as setBottomLeftPoint does, for the top-right group.
     */
    public final void setTopRightPoint(PositionSaver positionSaver, int angle, int leftPosX, int leftPosY) {
        PositionSaver.PositionTR tr = positionSaver.topRight;
        switch (angle) {
            case 0:
                tr.angle0 = new PositionSaver.PositionTR.PositionTRAngle0Point(leftPosX, leftPosY);
                break;
            case 90:
                tr.angle90 = new PositionSaver.PositionTR.PositionTRAngle90Point(leftPosX, leftPosY);
                break;
            case 180:
                tr.angle180 = new PositionSaver.PositionTR.PositionTRAngle180Point(leftPosX, leftPosY);
                break;
            case 270:
                tr.angle270 = new PositionSaver.PositionTR.PositionTRAngle270Point(leftPosX, leftPosY);
                break;
        }
        draftPositions.topRight = tr;
    }
    /**
     * Works as setBottomLeftPoint does, for the bottom-right group.
     */
    public final void setBottomRightPoint(PositionSaver positionSaver, int angle, int leftPosX, int leftPosY) {
        PositionSaver.PositionBR br = positionSaver.bottomRight;
        switch (angle) {
            case 0:
                br.angle0 = new PositionSaver.PositionBR.PositionBRAngle0Point(leftPosX, leftPosY);
                break;
            case 90:
                br.angle90 = new PositionSaver.PositionBR.PositionBRAngle90Point(leftPosX, leftPosY);
                break;
            case 180:
                br.angle180 = new PositionSaver.PositionBR.PositionBRAngle180Point(leftPosX, leftPosY);
                break;
            case 270:
                br.angle270 = new PositionSaver.PositionBR.PositionBRAngle270Point(leftPosX, leftPosY);
                break;
        }
        draftPositions.bottomRight = br;
    }
    /**
     * Works as setBottomLeftPoint does, for the centre group.
     */
    public final void setCenterPoint(PositionSaver positionSaver, int angle, int leftPosX, int leftPosY) {
        PositionSaver.PositionCENTER br = positionSaver.center;
        switch (angle) {
            case 0:
                br.angle0 = new PositionSaver.PositionCENTER.PositionCENTERAngle0Point(leftPosX, leftPosY);
                break;
            case 90:
                br.angle90 = new PositionSaver.PositionCENTER.PositionCENTERAngle90Point(leftPosX, leftPosY);
                break;
            case 180:
                br.angle180 = new PositionSaver.PositionCENTER.PositionCENTERAngle180Point(leftPosX, leftPosY);
                break;
            case 270:
                br.angle270 = new PositionSaver.PositionCENTER.PositionCENTERAngle270Point(leftPosX, leftPosY);
                break;
        }
        draftPositions.center = br;
    }


    /**
     * Read at the end of each onTouchEvent call, so a change applies from the next touch-down.
     */
    public void setIsSheet(boolean isSheet) {
        this.isSheet = isSheet;
    }

    /**
     * Ignores the text it is given and only schedules a redraw.
     */
    public void setAzimuth(String azimuthDeg) {
        invalidate();
    }

    public void setDoubleClickListener(DoubleClickListener listener) {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Keeps the bitmap for the size math in initPositions and shows it in the view; set it before
     * setAngle so the queued task finds a bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * Returns the last snapshot, which is 0 until setSheetPlace, setChangedPosition or
     * initPositions has run.
     */
    public int getParentHeight() {
        return parentHeight;
    }

    public int getParentWidth() {
        return parentWidth;
    }
}
