// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): a seek bar from min to max whose thumb snaps to tickCount ticks.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** XML attributes (declared by the app as attr resources): isb_min, isb_max, isb_progress, isb_ticks_count. */
public class IndicatorSeekBar extends View {
    private final float min, max;
    private final int tickCount;
    float progress;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = attr(attrs, "isb_min", 0);
        max = attr(attrs, "isb_max", 100);
        tickCount = (int) attr(attrs, "isb_ticks_count", 0);
        progress = snap(attr(attrs, "isb_progress", min));
    }

    /**
     * Attribute ids are looked up by name at run time. If the app declares none, the defaults
     * apply, while the library declares these attributes itself.
     */
    private float attr(AttributeSet attrs, String name, float def) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        float v = a.getFloat(0, def);
        a.recycle();
        return v;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getMax() {
        return max;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    private void setProgress(float value, boolean fromUser) {
        float p = snap(value);
        if (p == progress) return;
        progress = p;
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, fromUser));
    }

    private float snap(float value) {
        float p = Math.max(min, Math.min(max, value));
        if (tickCount < 2) return p;
        float step = (max - min) / (tickCount - 1);
        return min + Math.round((p - min) / step) * step;
    }

    int thumbPosition() {
        return tickCount < 2 ? 0 : Math.round((progress - min) / (max - min) * (tickCount - 1));
    }

    private float trackX(float value) {
        int r = getHeight() / 2;
        return r + (getWidth() - 2f * r) * (value - min) / (max - min);
    }

    /**
     * Draws only a grey track, grey tick dots and a red thumb, with none of the value indicator
     * the library shows over the thumb.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(cy / 4);
        canvas.drawLine(trackX(min), cy, trackX(max), cy, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(trackX(min + (max - min) * i / Math.max(1, tickCount - 1)), cy, cy / 4, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(trackX(progress), cy, cy / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int r = getHeight() / 2;
        float value = min + (event.getX() - r) / Math.max(1, getWidth() - 2 * r) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgress(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(value, true);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
