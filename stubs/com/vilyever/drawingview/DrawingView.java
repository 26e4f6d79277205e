// Stand-in for vilyever AndroidDrawingView: a transparent layer keeping the strokes drawn on it with its brush.
package com.vilyever.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vilyever.drawingview.brush.Brush;
import com.vilyever.drawingview.brush.drawing.PenBrush;

public class DrawingView extends View {
    private Brush mBrush = PenBrush.defaultBrush();
    /** The strokes as ARGB pixels (transparent where nothing is drawn), mirrored into mLayer. */
    private int[] mPixels;
    private Bitmap mLayer;
    /** Colour and radius of the stroke in progress, taken from the brush when it starts. */
    private int mStrokeColor;
    private float mRadius;
    private float mLastX, mLastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Later strokes use this brush. */
    public void setBrush(Brush brush) {
        mBrush = brush;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) return;
        int[] pixels = new int[w * h];
        for (int y = 0; mPixels != null && y < Math.min(h, oldh); y++) {
            System.arraycopy(mPixels, y * oldw, pixels, y * w, Math.min(w, oldw));
        }
        mPixels = pixels;
        mLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mLayer.setPixels(mPixels, 0, w, 0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches draw nothing unless the brush is a PenBrush. The library's other brushes, such
        // as its shape brushes, also draw.
        if (mLayer == null || !(mBrush instanceof PenBrush)) return false;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                PenBrush brush = (PenBrush) mBrush;
                mStrokeColor = brush.isEraser() ? Color.TRANSPARENT : brush.getColor();
                mRadius = Math.max(brush.getSize(), 1) / 2f;
                stroke(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                stroke(mLastX, mLastY, x, y);
                break;
            default:
                return true;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    /** Sets every pixel within mRadius of the segment (x0,y0)-(x1,y1) to the stroke colour (round ends). */
    private void stroke(float x0, float y0, float x1, float y1) {
        int w = mLayer.getWidth(), h = mLayer.getHeight();
        int left = Math.max(0, (int) Math.floor(Math.min(x0, x1) - mRadius));
        int top = Math.max(0, (int) Math.floor(Math.min(y0, y1) - mRadius));
        int right = Math.min(w, (int) Math.ceil(Math.max(x0, x1) + mRadius));
        int bottom = Math.min(h, (int) Math.ceil(Math.max(y0, y1) + mRadius));
        if (left >= right || top >= bottom) return;
        float dx = x1 - x0, dy = y1 - y0, len2 = dx * dx + dy * dy, r2 = mRadius * mRadius;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                float px = x + 0.5f - x0, py = y + 0.5f - y0;
                float u = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
                float ex = px - u * dx, ey = py - u * dy;
                if (ex * ex + ey * ey <= r2) mPixels[y * w + x] = mStrokeColor;
            }
        }
        mLayer.setPixels(mPixels, top * w + left, w, left, top, right - left, bottom - top);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLayer != null) canvas.drawBitmap(mLayer, 0, 0, null);
    }
}
