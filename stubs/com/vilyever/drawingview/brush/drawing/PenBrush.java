// Stand-in for vilyever AndroidDrawingView's pen brush: stroke size, colour and eraser mode.
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Color;

import com.vilyever.drawingview.brush.Brush;

public class PenBrush extends Brush {
    private float size = 5;
    private int color = Color.BLACK;
    private boolean isEraser;

    public static PenBrush defaultBrush() {
        return new PenBrush();
    }

    /** Stroke width in pixels. */
    public PenBrush setSize(float size) {
        this.size = size;
        return this;
    }

    public PenBrush setColor(int color) {
        this.color = color;
        return this;
    }

    /** When true, strokes clear what was drawn instead of painting; false paints again. */
    public PenBrush setIsEraser(boolean isEraser) {
        this.isEraser = isEraser;
        return this;
    }

    public float getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public boolean isEraser() {
        return isEraser;
    }
}
