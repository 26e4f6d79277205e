/*
 * Abstract base for transparent track views. The constructor reads the default display width and
 * fixes the track height at 54 dp in pixels. It derives a per-second pixel scale from that height
 * and creates an anti-aliased Paint. It then hands off to the subclass's initAttributes with no
 * attributes.
 */
package com.selranor.bottomtrackviewlib.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.selranor.bottomtrackviewlib.utils.CommonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BaseTrackView extends View {
    /**
     * Holds the runtime subclass name, since getClass() resolves on the actual object, not on this
     * base type.
     */
    public final String className;
    public Context context;
    public Paint paint;

    /**
     * 屏宽-以度量学PX 为标准
     */
    public int screenWidth = 0;
    /**
     * 一秒所占用的像素距离
     */
    public float oneSecondPx = 0f;
    /**
     * 此轨道高度-以度量学PX 为标准
     */
    public int trackHeight;
    public int trackIndex;
    public long startTime;

    public BaseTrackView(Context context) {
        super(context, null, 0);
        className = this.getClass().getName();
        this.context = context;
        setBackgroundColor(Color.parseColor("#00000000"));

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        screenWidth = size.x;
        int halfScreenWidth = screenWidth / 2;

        // 此轨道高度
        trackHeight = CommonUtils.dipToPx(context, 54f);
        // 轨道高度(px) / 2000，保留三位小数并向下舍去
        float onePointEqualPixel = CommonUtils.dipToPx(context, 54f) / 2000f;
        // BigDecimal is built from the binary float and cut with DOWN, so the scale never rounds
        // up. For example, a 162 px track gives about 0.081 px per second.
        oneSecondPx = new BigDecimal(onePointEqualPixel).setScale(3, RoundingMode.DOWN).floatValue();

        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        // Runs the subclass override during construction, before that subclass's own field
        // initializers have run, so those fields still hold default values here.
        initAttributes(null, 0);
    }

    public abstract void initAttributes(AttributeSet attrs, int defStyle);

    /**
     * 获取1秒长度
     */
    public float getOneSecondsPx() {
        return oneSecondPx;
    }
}
