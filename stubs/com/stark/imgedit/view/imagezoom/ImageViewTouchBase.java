// Stand-in for the stark imgedit library (EditImage-style zoom image view): shows a bitmap fitted into the view.
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    /** NONE draws the bitmap at its own size at the top left; FIT_TO_SCREEN scales it to fit the view, centred. */
    public enum DisplayType { NONE, FIT_TO_SCREEN }

    private DisplayType mDisplayType = DisplayType.NONE;
    /** Maps bitmap pixels to view coordinates. */
    private final Matrix mMatrix = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        BitmapDrawable d = null;
        if (bm != null) {
            d = new BitmapDrawable(getResources(), bm);
            // one drawable unit per bitmap pixel, so the matrix maps straight to bitmap pixels
            d.setTargetDensity(bm.getDensity());
        }
        setImageDrawable(d);
        updateMatrix();
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        updateMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
    }

    private void updateMatrix() {
        mMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        if (d != null && mDisplayType == DisplayType.FIT_TO_SCREEN && vw > 0 && vh > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float s = Math.min(vw / (float) dw, vh / (float) dh);
            mMatrix.setScale(s, s);
            mMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    /** A copy of the matrix from bitmap pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        return new Matrix(mMatrix);
    }

    /** The bitmap's bounds in view coordinates; empty while no bitmap is set. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        RectF r = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(r);
        return r;
    }
}
