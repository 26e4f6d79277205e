// Stand-in for the stark imgedit library's text sticker: a text in a chosen colour at a point the user drags.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class TextStickerView extends View {

    /** Centre of the text in view coordinates; -1 until the view has a size. */
    public int layout_x = -1, layout_y = -1;
    public float mScale = 1f;
    /** Degrees, clockwise. */
    public float mRotateAngle;
    private String mText = "";
    private boolean mShowHelpBox = true;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY;
    private int mStartX, mStartY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** The dashed box around the text, shown while editing; hide it before capturing the view. */
    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    public void clearTextContent() {
        setText("");
    }

    /** Puts the text back in the middle, unscaled and unrotated. */
    public void resetView() {
        layout_x = getWidth() / 2;
        layout_y = getHeight() / 2;
        mScale = 1f;
        mRotateAngle = 0;
        invalidate();
    }

    /** Draws the text (one line per '\n') centred on (x, y), scaled and rotated about that point. */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotate) {
        paintText(canvas, x, y, scale, rotate, false);
    }

    private void paintText(Canvas canvas, int x, int y, float scale, float rotate, boolean box) {
        if (TextUtils.isEmpty(mText)) return;
        String[] lines = mText.split("\n");
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent, top = -lineHeight * lines.length / 2f, maxWidth = 0;
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotate);
        canvas.scale(scale, scale);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, top + i * lineHeight - fm.ascent, mTextPaint);
            maxWidth = Math.max(maxWidth, mTextPaint.measureText(lines[i]));
        }
        if (box) {
            float pad = lineHeight / 4;
            canvas.drawRect(-maxWidth / 2 - pad, top - pad, maxWidth / 2 + pad, -top + pad, mBoxPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (layout_x < 0 || layout_x > w || layout_y > h) resetView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paintText(canvas, layout_x, layout_y, mScale, mRotateAngle, mShowHelpBox);
    }

    /** Dragging anywhere on the view moves the text, kept inside the view. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (TextUtils.isEmpty(mText)) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mStartX = layout_x;
            mStartY = layout_y;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            layout_x = (int) Math.max(0, Math.min(getWidth(), mStartX + e.getX() - mDownX));
            layout_y = (int) Math.max(0, Math.min(getHeight(), mStartY + e.getY() - mDownY));
            invalidate();
        }
        return true;
    }
}
