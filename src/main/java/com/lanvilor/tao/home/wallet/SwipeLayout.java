/*
 * Row layout with a menu that slides out from behind its content. The first child is the content
 * and the second is the menu, which stays invisible until the first drag. A ViewDragHelper takes
 * horizontal drags on either child. Its callback moves both children by the same amount and clamps
 * their positions. On release it settles the content at -menuWidth (open) or 0 (closed), and
 * computeScroll drives that slide frame by frame.
 */
package com.lanvilor.tao.home.wallet;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @description: 滑动item
 */

public class SwipeLayout extends LinearLayout {

    private View menuView;
    private View contentView;

    /**
     * Refreshed on every measure pass, so both the clamping and the open/close decision use the
     * current menu width.
     */
    private int menuWidth;
    private int dragOffset;

    /**
     * Release velocity, in pixels per second, beyond which a fling decides open or closed
     * regardless of position.
     */
    private final double flingThreshold = 800;
    private ViewDragHelper dragHelper;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Needs the content as child 0 and the menu as child 1, in that order.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        // INVISIBLE rather than GONE keeps the menu in the measure pass, so onMeasure still gets a
        // real menuWidth.
        menuView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        menuWidth = menuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take over a drag that starts on a child, such as a click target.
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the view one step of the settle animation and returns true while
        // there is more to do, so another frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 只捕获content和menu
            return child == contentView || child == menuView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Offset of the content, whichever child moved. onViewReleased reads it.
            dragOffset = changedView == contentView ? left : contentView.getLeft() + dx;
            // Shifts the child that did not move by the same dx, so content and menu stay side by
            // side.
            if (changedView == contentView) {
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }

            if (menuView.getVisibility() != VISIBLE) {
                menuView.setVisibility(VISIBLE);
            }

            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int clampOffset;
            if (child == contentView) {
                // 限制concentView的滑动界限(只能在menuView的长度的范围内滑动)
                clampOffset = Math.min(Math.max(-getPaddingLeft() - menuWidth, left), 0);
            } else {

                // Example: with paddingLeft 0, paddingRight 0, content width 1080 and menuWidth
                // 200, the menu's left edge is held in [880, 1080].
                int minLimit = getPaddingLeft() + contentView.getMeasuredWidth() -
                        menuWidth;

                int maxLimit = getPaddingLeft() + contentView.getMeasuredWidth() +
                        getPaddingRight();

                clampOffset = Math.min(Math.max(left, minLimit), maxLimit);
            }
            return clampOffset;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal movement as a drag and intercept
            // it.
            return menuWidth;
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            super.onViewReleased(releasedChild, xVel, yVel);

            // Example with menuWidth 200: a release at dragOffset -120 stays open (-120 > -100 is
            // false), while -60 closes. A velocity above 800 closes and one below -800 opens,
            // whatever the offset.
            boolean open = true;
            if (xVel > flingThreshold) {
                open = false;
            } else if (xVel < -flingThreshold) {
                open = true;
            } else if (dragOffset > -menuWidth / 2) {
                open = false;
            }

            final int targetLeft = open ? -menuWidth : 0;
            // The content is always the view slid; onViewPositionChanged carries the menu along
            // with it.
            dragHelper.smoothSlideViewTo(contentView, targetLeft, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
