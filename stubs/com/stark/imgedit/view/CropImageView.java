// Stand-in for the stark imgedit library's crop view: a crop frame over the picture, free or at a fixed ratio, with an optional 2x2/3x3 grid.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** Grid drawn over the frame: FOUR gives 2x2 cells, NINE gives 3x3. */
    public enum SquareType { FOUR, NINE }

    /** The picture's bounds; the frame stays inside them. */
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    /** Width / height of the frame, or -1 for a free frame. */
    private float mRatio = -1;
    private SquareType mSquareType;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchSize, mMinSize, mDensity;
    /** 0 none, 1..4 dragging the left-top, right-top, left-bottom, right-bottom corner, 5 moving the frame. */
    private int mMode;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSize = 24 * mDensity;
        mMinSize = 48 * mDensity;
    }

    /** Takes rect as the picture's bounds and puts the frame over all of it. */
    public void setCropRect(RectF rect) {
        mImageRect.set(rect);
        mCropRect.set(rect);
        invalidate();
    }

    /** A copy of the frame, in this view's coordinates. */
    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    /** The largest centred frame of the given ratio inside bitmapRect, or all of it when the ratio is not positive (free). */
    public void setRatioCropRect(RectF bitmapRect, float ratio) {
        mImageRect.set(bitmapRect);
        mRatio = ratio;
        float w = bitmapRect.width(), h = bitmapRect.height();
        if (ratio > 0) {
            if (w / ratio <= h) h = w / ratio;
            else w = h * ratio;
        }
        float l = bitmapRect.centerX() - w / 2, t = bitmapRect.centerY() - h / 2;
        mCropRect.set(l, t, l + w, t + h);
        invalidate();
    }

    public void setSquareType(SquareType type) {
        mSquareType = type;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = 0;
                float[] cx = {mCropRect.left, mCropRect.right, mCropRect.left, mCropRect.right};
                float[] cy = {mCropRect.top, mCropRect.top, mCropRect.bottom, mCropRect.bottom};
                for (int i = 0; i < 4 && !mCropRect.isEmpty(); i++) {
                    if (Math.abs(x - cx[i]) <= mTouchSize && Math.abs(y - cy[i]) <= mTouchSize) mMode = i + 1;
                }
                if (mMode == 0 && mCropRect.contains(x, y)) mMode = 5;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 5) {
                    mCropRect.offset(clamp(x - mLastX, mImageRect.left - mCropRect.left, mImageRect.right - mCropRect.right),
                            clamp(y - mLastY, mImageRect.top - mCropRect.top, mImageRect.bottom - mCropRect.bottom));
                } else if (mMode > 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            default:
                mMode = 0;
        }
        mLastX = x;
        mLastY = y;
        return mMode != 0;
    }

    /** Moves the dragged corner to (x, y) while the opposite corner stays, keeping the ratio and the picture's bounds. */
    private void resize(float x, float y) {
        boolean left = mMode == 1 || mMode == 3, top = mMode <= 2;
        float ax = left ? mCropRect.right : mCropRect.left, ay = top ? mCropRect.bottom : mCropRect.top;
        float maxW = left ? ax - mImageRect.left : mImageRect.right - ax;
        float maxH = top ? ay - mImageRect.top : mImageRect.bottom - ay;
        float w = clamp(left ? ax - x : x - ax, Math.min(mMinSize, maxW), maxW);
        float h = clamp(top ? ay - y : y - ay, Math.min(mMinSize, maxH), maxH);
        if (mRatio > 0) {
            h = w / mRatio;
            if (h > maxH) {
                h = maxH;
                w = h * mRatio;
            }
        }
        mCropRect.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCropRect.isEmpty()) return;
        RectF r = mCropRect;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), r.top, mPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mPaint);
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(i % 2 == 0 ? r.left : r.right, i < 2 ? r.top : r.bottom, 5 * mDensity, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawRect(r, mPaint);
        int n = mSquareType == null ? 0 : mSquareType == SquareType.FOUR ? 2 : 3;
        mPaint.setStrokeWidth(mDensity);
        for (int i = 1; i < n; i++) {
            float gx = r.left + r.width() * i / n, gy = r.top + r.height() * i / n;
            canvas.drawLine(gx, r.top, gx, r.bottom, mPaint);
            canvas.drawLine(r.left, gy, r.right, gy, mPaint);
        }
    }
}
