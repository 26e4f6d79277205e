// Stand-in for the stark imgedit library (EditImage-style zoom image view).
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stand-in has no zoom gestures, so the picture always keeps its display-type fit; that is
     * what every screen asks for, as each one passes false.
     */
    public void setScaleEnabled(boolean enabled) {
    }
}
