/*
 * A horizontal strip of text tabs that keeps the selected tab centred by scrolling the whole strip
 * rather than moving its children. setTabs builds one TextView per item, and the first layout pass
 * after it places them around the current tab and wires each child's click to selectTab. Clicks
 * and horizontal swipes of more than 50 px both end in selectTab, which restyles the old and new
 * tabs, updates currentIndex and starts a Scroller animation. computeScroll runs that animation
 * frame by frame and, when it ends, passes the new index and item to
 * CameraActivity.handleTabSelected.
 */
package flc.ast.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import flc.ast.activity.CameraActivity;
import flc.ast.activity.CameraTabListener;

import java.util.ArrayList;
import java.util.List;

public class CameraIndicator extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;

    public TabItem[] tabs;
    /**
     * Index of the selected child, also used as an index into tabs because child i shows tabs[i];
     * it starts at 0, and onLayout centres whichever child it names.
     */
    public int currentIndex;
    public int selectedTextColor;
    public int normalTextColor;
    /**
     * Length of each tab-change animation, handed to Scroller.startScroll, in milliseconds.
     */
    public int duration = 300;

    /**
     * Set by selectTab when an animation starts and cleared by computeScroll when it finishes;
     * while set, further selectTab calls are ignored, so one change completes before the next.
     */
    public boolean scrolling = false;

    /**
     * X of the last ACTION_DOWN, written by both onInterceptTouchEvent and onTouchEvent and read
     * on ACTION_UP to measure the swipe.
     */
    public float touchDownX = 0;

    public Scroller scroller;

    public OnTabSelectedListener onSelectedChangedListener;

    /**
     * The three background options are independent; 0 or null means unset, and applySelectedStyle
     * applies them in order, so a later set option overrides an earlier one.
     */
    public int selectedTextBackgroundColor;
    public Drawable selectedTextBackgroundDrawable;
    public int selectedTextBackgroundResources;

    /**
     * Supplies the text of one tab.
     */
    public interface TabItem {
        String getTitle();
    }

    /**
     * Declares no methods; its only use reads it as a CameraTabListener to reach an activity.
     */
    public interface OnTabSelectedListener {
    }

    /**
     * Selected text defaults to black and normal text to a fixed hex colour; the Scroller is
     * shared by every tab change.
     */
    public CameraIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        selectedTextColor = Color.BLACK;
        normalTextColor = Color.parseColor("#7F8BA8");
        scroller = new Scroller(context);
    }

    /**
     * Drawable, then colour, then resource: with a drawable and a non-zero colour both set, the
     * colour is what shows.
     */
    public final void applySelectedStyle(TextView textView) {
        textView.setTextColor(selectedTextColor);
        if (selectedTextBackgroundDrawable != null) {
            textView.setBackground(selectedTextBackgroundDrawable);
        }
        if (selectedTextBackgroundColor != 0) {
            textView.setBackgroundColor(selectedTextBackgroundColor);
        }
        if (selectedTextBackgroundResources != 0) {
            textView.setBackgroundResource(selectedTextBackgroundResources);
        }
    }

    /**
     * For a group, sets every descendant but leaves the group itself unchanged; for a plain view,
     * sets only that view.
     */
    public final void setEnabledRecursively(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                child.setEnabled(enabled);
                if (child instanceof ViewGroup) {
                    setEnabledRecursively(child, enabled);
                }
            }
        } else {
            view.setEnabled(enabled);
        }
    }

    /**
     * Rounds to the nearest pixel; at density 2.75, 2.5 dp gives 6.875 + 0.5 = 7.375, so 7 px.
     */
    public final int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each call moves the content and invalidates, which triggers
        // another draw and so another computeScroll, until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (scrolling) {
            // Reached once, on the first scroll computation after a tab-change animation ends, and
            // it reads tabs[currentIndex], so setTabs must have run first. The listener must be a
            // CameraTabListener, or the cast throws.
            scrolling = false;
            if (onSelectedChangedListener != null) {
                CameraActivity.handleTabSelected(((CameraTabListener) onSelectedChangedListener).activity, currentIndex, tabs[currentIndex]);
            }
        }
        super.computeScroll();
    }

    /**
     * Returns left, top, right, bottom in that order; the cast needs LinearLayout.LayoutParams,
     * which setTabs gives every child.
     */
    public final List<Integer> getMargins(View child) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        List<Integer> margins = new ArrayList<>();
        margins.add(layoutParams.leftMargin);
        margins.add(layoutParams.topMargin);
        margins.add(layoutParams.rightMargin);
        margins.add(layoutParams.bottomMargin);
        return margins;
    }

    /**
     * A view that is not a child does nothing, and so does the current tab or any tap while an
     * animation runs.
     */
    public final void selectTab(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            if (target == getChildAt(i)) {
                int dx;
                int dxOffset;
                if (i == currentIndex) {
                    break;
                } else if (i < currentIndex) {
                    if (scrolling) {
                        break;
                    }
                    scrolling = true;
                    // Scrolling left by the gap between left edges plus half the width difference
                    // moves the target's centre to where the current centre was. For example, a
                    // current tab at 170 with width 60 and a target at 114 with width 50 give dx
                    // 56, offset 5, and a scroll of -61, the distance between centres 200 and 139.
                    int left = getChildAt(currentIndex).getLeft();
                    dx = left - target.getLeft();
                    int currentWidth = getChildAt(currentIndex).getMeasuredWidth();
                    dxOffset = (currentWidth - target.getMeasuredWidth()) / 2;
                    scroller.startScroll(getScrollX(), 0, -(dx + dxOffset), 0, duration);
                    // Colours are refreshed before setCurrentIndex, because refreshTabColors needs
                    // the old index.
                    refreshTabColors(currentIndex, i);
                    setCurrentIndex(i);
                    invalidate();
                } else if (i > currentIndex) {
                    if (scrolling) {
                        break;
                    }
                    scrolling = true;
                    // Mirror of the leftward case: a current tab at 170 with width 60 and a target
                    // at 237 with width 70 give dx 67, offset 5, and a scroll of 72, from centre
                    // 200 to 272.
                    int left = target.getLeft();
                    dx = left - getChildAt(currentIndex).getLeft();
                    int targetWidth = target.getMeasuredWidth();
                    dxOffset = (targetWidth - getChildAt(currentIndex).getMeasuredWidth()) / 2;
                    scroller.startScroll(getScrollX(), 0, dx + dxOffset, 0, duration);
                    refreshTabColors(currentIndex, i);
                    setCurrentIndex(i);
                    invalidate();
                }
            }
        }
    }

    /**
     * getChildAt returns null for an index out of range, so such an index is skipped; clearing the
     * old background removes any selected background whichever option set it.
     */
    public final void refreshTabColors(int oldIndex, int newIndex) {
        TextView oldTabTextView = (TextView) getChildAt(oldIndex);
        if (oldTabTextView != null) {
            oldTabTextView.setTextColor(normalTextColor);
            oldTabTextView.setBackground(null);
        }

        TextView newTabTextView = (TextView) getChildAt(newIndex);
        if (newTabTextView != null) {
            applySelectedStyle(newTabTextView);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each child has a click listener and so takes the touch itself; calling onTouchEvent here
        // on a long enough ACTION_UP lets a swipe that starts on a tab still change the selection.
        // A distance of exactly 50 does not count.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchUpX = event.getX();
            float distance = Math.abs(touchDownX - touchUpX);
            if (distance > 50) {
                onTouchEvent(event);
            }
        }

        // The event is never claimed here, so taps still reach the tab's click listener.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Counts layout passes since setTabs. Only the first pass positions children.
     */
    public int layoutCount = 0;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are fixed on the first pass after setTabs, and later passes return early, so
        // the selection moves by scrolling rather than by relayout.
        if (layoutCount > 0) {
            return;
        }
        layoutCount++;
        // totalW is the width plus both margins of every tab before the current one, used to place
        // the first tab so the current one lands in the middle.
        final int childCount = getChildCount();
        int totalW = 0;
        for (int i = 0; i < currentIndex; i++) {
            View childView = getChildAt(i);
            int widthAndLeftMargin = childView.getMeasuredWidth() + getMargins(childView).get(0);
            totalW += widthAndLeftMargin + getMargins(childView).get(2);
        }
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Listeners are attached on each repositioning pass, replacing any earlier ones.
            childView.setOnClickListener(view -> selectTab(view));
            int left;
            // Each later child starts after the previous child's right edge, which was set earlier
            // in this loop, plus both adjoining margins.
            if (i != 0) {
                View lastView = getChildAt(i - 1);
                int lastViewRight = lastView.getRight();
                List<Integer> margins = getMargins(lastView);
                int lastRightMargin = margins.get(2);
                left = lastViewRight + lastRightMargin + getMargins(childView).get(0);
            } else {
//              让当前选中的标签居中，所以这里需要减去它前面标签的总宽度
                int selectedLeft = ((getWidth() - getChildAt(currentIndex).getMeasuredWidth()) / 2);
                // For example, a width of 400 and a selected width of 60 give selectedLeft 170. Two earlier
                // tabs of width 50 with 7 px margins give totalW 128, so the first tab starts at
                // 42 and the selected one at 170.
                left = selectedLeft - totalW;
            }
            int right = left + childView.getMeasuredWidth();
            // Centred vertically in the strip.
            int top = (getHeight() - childView.getMeasuredHeight()) / 2;
            int bottom = top + childView.getMeasuredHeight();
            childView.layout(left, top, right, bottom);
        }
//      必须在位置和大小计算好后设置
        TextView child = (TextView) getChildAt(currentIndex);
        applySelectedStyle(child);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren must run before the loops read child sizes. Under AT_MOST the width is
        // the sum of child widths without margins; for tabs 50, 60 and 70 wide that gives 180.
        // Other modes take the spec size as given, and no children measure 0 by 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else if (widthMode == MeasureSpec.AT_MOST &&
                heightMode == MeasureSpec.AT_MOST) {
            int width = 0, height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                width += childView.getMeasuredWidth();
                height = Math.max(height, childView.getMeasuredHeight());
            }
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            int width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                width += childView.getMeasuredWidth();
            }
            setMeasuredDimension(width, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                height = Math.max(height, childView.getMeasuredHeight());
            }
            setMeasuredDimension(widthSize, height);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchUpX = event.getX();

            if (touchUpX - touchDownX > 50) {
                int index = currentIndex;
                if (index > 0) {
                    index--;
                    View newTabView = getChildAt(index);
                    selectTab(newTabView);
                }
            }

            if (touchDownX - touchUpX > 50) {
                int index = currentIndex;
                if (index < getChildCount() - 1) {
                    index++;
                    View newTabView = getChildAt(index);
                    selectTab(newTabView);
                }
            }
        }

        return true;
    }

    /**
     * Only sets the field: no restyle or scroll. Before the first layout pass it chooses the
     * centred tab; after that, onLayout returns early and the strip does not move.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    /**
     * A null listener is ignored, so an installed listener cannot be cleared this way.
     */
    public void setOnSelectedChangedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            this.onSelectedChangedListener = listener;
        }
    }

    public void setSelectedTextBackgroundColor(int selectedTextBackgroundColor) {
        this.selectedTextBackgroundColor = selectedTextBackgroundColor;
    }

    public void setSelectedTextBackgroundDrawable(Drawable drawable) {
        this.selectedTextBackgroundDrawable = drawable;
    }

    public void setSelectedTextBackgroundResources(int selectedTextBackgroundResources) {
        this.selectedTextBackgroundResources = selectedTextBackgroundResources;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Rebuilds all children from tabs in order, so child i shows tabs[i]. Each child gets 2.5 dp
     * side margins and 5 dp by 2 dp padding. The next layout pass positions them afresh, from an
     * unscrolled strip.
     */
    public void setTabs(TabItem... tabs) {
        this.tabs = tabs;
        // Resetting layoutCount lets the next onLayout place the new children, and scrollTo(0, 0)
        // drops the offset left by earlier animations, since placement assumes no scroll.
        // currentIndex is kept.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        layoutCount = 0;
        scrollTo(0, 0);
        for (TabItem tabItem : tabs) {
            TextView textView = new TextView(getContext());
            textView.setText(tabItem.getTitle());
            textView.setTextSize(14f);
            textView.setTextColor(normalTextColor);
            // At density 2.75 this is 14 px left and right and 6 px top and bottom.
            textView.setPadding(dpToPx(getContext(), 5), dpToPx(getContext(), 2), dpToPx(getContext(), 5), dpToPx(getContext(), 2));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.rightMargin = dpToPx(getContext(), 2.5f);
            layoutParams.leftMargin = dpToPx(getContext(), 2.5f);
            textView.setLayoutParams(layoutParams);
            addView(textView);
        }
    }
}
