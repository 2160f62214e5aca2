/*
 * Shows two stacked pages and scrolls itself between them, with scrollY 0 for the first child and
 * topScrollBottom for the second. The DeepScrollView children report drags that set topAtBottom
 * and bottomAtTop. onInterceptTouchEvent combines these with state to claim a drag that runs past
 * a page's end. Once claimed, onTouchEvent moves the container with the finger and, on release,
 * chooses a page from the fling velocity and animates there via scroller and computeScroll.
 * intercepted, lastTouchY and state carry over between the two touch methods.
 */
package com.lanvilor.tao.view.pullmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class PullUpToLoadMoreP extends ViewGroup {

    public static String TAG = PullUpToLoadMore.class.getName();

    /**
     * Children 0 and 1, set in init's posted runnable and null until it runs.
     */
    DeepScrollView topScrollView;
    DeepScrollView bottomScrollView;
    /**
     * Y of the previous handled event. onInterceptTouchEvent moves it only on DOWN or when it
     * claims a drag, so dy there is measured from the touch-down point.
     */
    int lastTouchY;
    /**
     * Read once in init; it is the scrollY that puts the second page at the container's top.
     */
    int topScrollBottom;
    public int touchSlop;
    /**
     * Persists between calls. Only ACTION_UP or ACTION_CANCEL in onTouchEvent resets it to false.
     */
    boolean intercepted;

    private PLoadMoreListener listener;

    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());

    /**
     * 0 for the first page, 1 for the second. It is set only by the release branch in onTouchEvent
     * and by scrollToTop.
     */
    int state = 0;

    /**
     * Pixels per second, matching computeCurrentVelocity(1000).
     */
    int minFlingVelocity = 200;

    /**
     * Changed only by the children's drag reports.
     */
    public boolean bottomAtTop = false;
    public boolean topAtBottom = false;

    public interface PLoadMoreListener {
        void onTopScrolled(int scrollY);
        void onTopAtBottom();
        void onTopAtTop();
        void onTopLeftBottom();
        void onBottomScrolled(int scrollY);
        void onBottomAtTop();
        void onBottomLeftTop();
        void onBottomLeftBottom();
    }

    public void setDeepScrollListener(PLoadMoreListener listener) {
        this.listener = listener;
    }

    public PullUpToLoadMoreP(Context context) {
        super(context);
        init();
    }

    public PullUpToLoadMoreP(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public PullUpToLoadMoreP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Posted so the children exist when it runs; both must be DeepScrollView, in order 0 and
        // 1. The callbacks call listener without a check, so setDeepScrollListener must precede
        // any child drag.
        post(new Runnable() {
            @Override
            public void run() {
                topScrollView = (DeepScrollView) PullUpToLoadMoreP.this.getChildAt(0);
                bottomScrollView = (DeepScrollView) PullUpToLoadMoreP.this.getChildAt(1);

                topScrollView.setScrollListener(new DeepScrollView.ScrollListener() {
                    @Override
                    public void onAtBottom() {
                        topAtBottom = true;
                        listener.onTopAtBottom();
                    }

                    @Override
                    public void onAtTop() {
                        listener.onTopAtTop();
                    }

                    @Override
                    public void onScrolled(int scrollY) {
                        listener.onTopScrolled(scrollY);
                    }

                    @Override
                    public void onNotAtBottom() {
                        topAtBottom = false;
                        listener.onTopLeftBottom();
                    }
                });

                bottomScrollView.setScrollListener(new DeepScrollView.ScrollListener() {
                    @Override
                    public void onAtBottom() {

                        listener.onBottomLeftTop();
                    }

                    @Override
                    public void onAtTop() {
                        listener.onBottomAtTop();
                    }

                    @Override
                    public void onScrolled(int scrollY) {
                        // Only scrollY 0 counts as the bottom page's top, which enables the drag
                        // back to the first page.
                        bottomAtTop = (scrollY == 0);
                        listener.onBottomScrolled(scrollY);
                    }

                    @Override
                    public void onNotAtBottom() {
                        listener.onBottomLeftBottom();
                    }
                });

                topScrollBottom = topScrollView.getBottom();

                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears any child's block on interception before each event, so onInterceptTouchEvent
        // keeps being consulted.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int currentY = (int) event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A running snap animation is aborted on touch down, and the gesture is taken so
                // that its ACTION_UP snaps the page again.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    intercepted = true;
                }
                lastTouchY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 在上半部分往上滑的时候将事件拦截掉
                if (topAtBottom) {
                    // Positive dy is an upward finger move. DOWN at 500 and MOVE at 484 with
                    // touchSlop 16 give dy 16, enough to claim the drag while the first page is at
                    // its end.
                    int dy = lastTouchY - currentY;
                    if (dy > 0 && state == 0 && dy >= touchSlop) {
                        intercepted = true;
                        lastTouchY = currentY;
                    }
                }

                if (bottomAtTop) {
                    int dy = lastTouchY - currentY;

                    // Resetting lastTouchY makes the handled drag start here.
                    if (dy < 0 && state == 1 && Math.abs(dy) >= touchSlop) {
                        intercepted = true;
                        lastTouchY = currentY;
                    }
                }
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentY = (int) event.getY();
        // Each event feeds the tracker used for the release velocity.
        velocityTracker.addMovement(event);
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Positive dy scrolls the container up toward the second page, following the
                // finger.
                int dy = lastTouchY - currentY;
                // 会越过顶部时不再移动
                if ((getScrollY() + dy) < 0) {
                    int newScrollY = getScrollY() + dy;
                    // The move is clamped: scrollY 10 with dy -30 gives dy -10, landing on 0.
                    dy = -getScrollY();
                }
                // 这里不允许移动距离超过第二部分的底部
                if (getScrollY() + dy + getHeight() > bottomScrollView.getBottom()) {
                    // Reduces dy to the room left above the lowest scrollY, which is the second
                    // page's bottom minus the height. With bottom 2200, height 1000, scrollY 900
                    // and dy 400, dy becomes 300 and lands on 1200.
                    dy = dy - (dy + getScrollY() - (bottomScrollView.getBottom() - getHeight()));
                }
                scrollBy(0, dy);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases the claim so the next gesture starts unintercepted unless an animation
                // is still running at its DOWN.
                intercepted = false;
                velocityTracker.computeCurrentVelocity(1000);
                // Negative yV is upward. On the first page only an upward fling faster than
                // minFlingVelocity moves to the second page: yV -500 switches, while yV -100 snaps
                // back to 0.
                float yV = velocityTracker.getYVelocity();
                if (state == 0) {
                    if ((yV >= 0) || (yV >= -minFlingVelocity)) {
                        smoothScrollTo(0);
                    } else {
                        smoothScrollTo(topScrollBottom);
                        state = 1;
                    }
                } else {
                    // On the second page only a downward fling faster than minFlingVelocity
                    // returns to the first: yV 800 goes back, while yV 100 stays.
                    if ((yV <= 0) || (yV <= minFlingVelocity)) {
                        smoothScrollTo(topScrollBottom);
                    } else {
                        smoothScrollTo(0);
                        state = 0;
                    }
                }
                break;
        }
        // Set for every event so each MOVE scrolls by its own step.
        lastTouchY = currentY;
        return ret;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the container's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int currentTop = 0;
        for (int i = 0; i < childCount; i++) {
            View chil = getChildAt(i);
            // Stacks children at full width, each below the last. Heights 1200 and 1000 give tops
            // 0 and 1200.
            chil.layout(0, currentTop, r - l, currentTop + chil.getMeasuredHeight());
            currentTop += chil.getMeasuredHeight();
        }
    }

    private void smoothScrollTo(int destY) {
        // Animates from the current position with Scroller's default duration; invalidate triggers
        // computeScroll.
        int dy = destY - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    public void scrollToTop() {
        smoothScrollTo(0);
        state = 0;
        // Also returns the first page to its own start.
        topScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // Applies one animation frame and asks for another draw until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
