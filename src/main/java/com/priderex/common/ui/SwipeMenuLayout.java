/*
 * Lays the content and the menu children side by side and reveals the menu by scrolling the whole
 * layout left, between 0 and the summed menu width. Interception watches for a horizontal move
 * beyond the touch slop and then takes the gesture from the children and the parent. onTouchEvent
 * follows the finger and snaps the row open or shut on release or cancel.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that swipes left to show its menu: the first child is the content at full width, the
 * other children (the menu, e.g. a delete button) lie to its right and come into view as the row is
 * dragged left; on release the row snaps open or shut. setSwipeEnable(false) keeps it shut.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * When false, touches go to the default handling and the row stays shut.
     */
    private boolean swipeEnable = true;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * The distance a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also snaps an open row shut at once.
        if (!swipeEnable) scrollTo(0, 0);
    }

    /**
     * Sum of the visible menu widths: the farthest the row can scroll.
     */
    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) w += child.getMeasuredWidth();
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode, and the content is forced to
        // exactly that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            // The row is as tall as its content, and the menu children are then fixed to that
            // height.
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu child with a set pixel width keeps it; otherwise it may be at most the row's
            // width.
            int w = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x 0, so the menu starts just past the right edge
        // and comes into view only by scrolling.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing is intercepted on down, so taps still reach the content; only a
                // horizontal move beyond touchSlop takes the gesture.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops a parent list from claiming the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming down here keeps the rest of the gesture coming to this view when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes lastX - x positive and opens further; from scroll
                // 40, a 30 px move left gives 70, then it is kept within 0 and menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            // Release and cancel both settle the row: with a 120 px menu, scroll 61 snaps to 120
            // and 60 snaps back to 0.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // open when dragged past half the menu, else shut
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Child params are MarginLayoutParams, but onMeasure and onLayout do not read the margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
