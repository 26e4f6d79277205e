/*
 * Draws a white crop frame over the video area and lets the user reshape it by touch. setMargin
 * and onSizeChanged both reset the frame to fill the area, which is the view minus the four
 * margins. onTouchEvent picks a mode on touch-down, and move then resizes one corner or shifts the
 * whole frame while keeping it inside the area. getCutArr reports the result in area coordinates.
 */
package flc.ast.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame drawn over the video. The video area is this view minus the margins; the frame starts
 * as the whole area, a drag near a corner moves that corner and a drag inside moves the frame.
 */
public class CutView extends View {

    /**
     * Half-size, in pixels, of the square around each corner that counts as grabbing that corner.
     */
    private static final float TOUCH = 48f;
    /**
     * Smallest width and height, in pixels, that a corner drag can leave the frame.
     */
    private static final float MIN = 32f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Margins around the video area, in view pixels; the frame is kept within them.
     */
    private int mLeft, mTop, mRight, mBottom;
    /** 0..3 = dragged corner (left-top, right-top, right-bottom, left-bottom), 4 = move, -1 = none. */
    private int mMode = -1;
    /**
     * Finger position at the previous event, which gives each move its delta.
     */
    private float mLastX, mLastY;

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
        mPaint.setColor(Color.WHITE);
    }

    /** Sets the video area inside this view and resets the frame to cover it. */
    public void setMargin(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        reset();
    }

    public int getRectWidth() {
        return getWidth() - mLeft - mRight;
    }

    public int getRectHeight() {
        return getHeight() - mTop - mBottom;
    }

    /** The frame's left, top, right, bottom relative to the video area. */
    public float[] getCutArr() {
        // Example: with mLeft 20 and the frame's left at 50, the first value is 30.
        return new float[]{mRect.left - mLeft, mRect.top - mTop, mRect.right - mLeft, mRect.bottom - mTop};
    }

    private void reset() {
        // getWidth and getHeight are 0 before layout, so a reset made that early gives an empty
        // frame until onSizeChanged resets it again.
        mRect.set(mLeft, mTop, mLeft + getRectWidth(), mTop + getRectHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize throws away the user's frame and covers the whole area again.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mRect, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The order of the corners matches the mode values 0 to 3.
                float[] cx = {mRect.left, mRect.right, mRect.right, mRect.left};
                float[] cy = {mRect.top, mRect.top, mRect.bottom, mRect.bottom};
                // A touch inside the frame moves it, unless it lands near a corner. The corner
                // test reaches TOUCH beyond the edge, so a corner is grabbed even just outside the
                // frame. The corner squares are 96 px wide, but a frame can shrink to 32 px, so
                // two squares can overlap; the lower index wins.
                mMode = mRect.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cx[i]) < TOUCH && Math.abs(y - cy[i]) < TOUCH) {
                        mMode = i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                move(x, y, x - mLastX, y - mLastY);
                invalidate();
                break;
            default:
                // Up, cancel and extra-pointer events end the drag; a later move with mode -1
                // changes nothing.
                mMode = -1;
                break;
        }
        // The position is stored on every event, including touch-down, so the first move's delta
        // is measured from where the finger landed.
        mLastX = x;
        mLastY = y;
        // Returning true claims the gesture, so the view keeps receiving the move events.
        return true;
    }

    private void move(float x, float y, float dx, float dy) {
        float l = mLeft, t = mTop, r = mLeft + getRectWidth(), b = mTop + getRectHeight();
        // The finger is clamped into the area, so a corner cannot be dragged past the margins.
        x = Math.max(l, Math.min(r, x));
        y = Math.max(t, Math.min(b, y));
        if (mMode == 4) {
            // The delta is clamped so that the frame stops at the area's edge. Example: with the
            // area's left at 0, the frame's left at 10 and dx -25, dx becomes -10.
            dx = Math.max(l - mRect.left, Math.min(r - mRect.right, dx));
            dy = Math.max(t - mRect.top, Math.min(b - mRect.bottom, dy));
            mRect.offset(dx, dy);
            return;
        }
        // A corner follows the finger but stays at least MIN from the opposite edge. Example: with
        // right at 100 and the finger at x 90, left becomes min(90, 68), which is 68.
        if (mMode == 0 || mMode == 3) mRect.left = Math.min(x, mRect.right - MIN);
        if (mMode == 1 || mMode == 2) mRect.right = Math.max(x, mRect.left + MIN);
        if (mMode == 0 || mMode == 1) mRect.top = Math.min(y, mRect.bottom - MIN);
        if (mMode == 2 || mMode == 3) mRect.bottom = Math.max(y, mRect.top + MIN);
    }
}
