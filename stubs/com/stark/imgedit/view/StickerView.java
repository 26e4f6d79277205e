// Stand-in for the maker's imgedit StickerView: a layer of bitmap stickers drawn over a photo, the last one movable.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private final List<PointF> mOffsets = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mHelpPaint = new Paint();
    private boolean mShowHelpTool = true;
    private float mLastX, mLastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(2);
        mHelpPaint.setColor(Color.GRAY);
    }

    /** Adds a sticker as wide as the view, standing on its bottom edge; touch moves it. */
    public void addBitmap(Bitmap bitmap) {
        mBitmaps.add(bitmap);
        mOffsets.add(new PointF());
        mShowHelpTool = true;
        invalidate();
    }

    /** Shows or hides the frame around the movable sticker (hidden before the photo is captured). */
    public void setShowHelpToolFlag(boolean show) {
        mShowHelpTool = show;
        invalidate();
    }

    private RectF rectOf(int i) {
        Bitmap bitmap = mBitmaps.get(i);
        PointF offset = mOffsets.get(i);
        float height = getWidth() * bitmap.getHeight() / (float) bitmap.getWidth();
        return new RectF(offset.x, getHeight() - height + offset.y, getWidth() + offset.x, getHeight() + offset.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mBitmaps.size(); i++) {
            canvas.drawBitmap(mBitmaps.get(i), null, rectOf(i), mPaint);
        }
        if (mShowHelpTool && !mBitmaps.isEmpty()) {
            canvas.drawRect(rectOf(mBitmaps.size() - 1), mHelpPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmaps.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mShowHelpTool = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mOffsets.get(mOffsets.size() - 1).offset(event.getX() - mLastX, event.getY() - mLastY);
        }
        mLastX = event.getX();
        mLastY = event.getY();
        invalidate();
        return true;
    }
}
