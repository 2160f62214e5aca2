/*
 * Shows two stacked pages and scrolls itself between them: the first child at scrollY 0 and the
 * second at scrollY equal to the first child's bottom. The two DeepScrollView children report
 * their own drags, which set topAtBottom and bottomAtTop. onInterceptTouchEvent uses these flags
 * and state to take over a drag that runs past the end of a page. onTouchEvent then moves the
 * container with the finger and, on release, picks a page from the fling velocity, animating there
 * through scroller and computeScroll. lastTouchY and state are shared by both touch methods.
 */
package com.lanvilor.tao.view.pullmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class PullUpToLoadMore extends ViewGroup {

    public static String TAG = PullUpToLoadMore.class.getName();

    /**
     * Children 0 and 1, assigned in init's posted runnable; they stay null until it has run.
     */
    DeepScrollView topScrollView;
    DeepScrollView bottomScrollView;
    /**
     * Y of the last handled event in this view's coordinates. Both touch methods write it, so a
     * MOVE's dy is the distance since the previous event, or since ACTION_DOWN while nothing is
     * intercepted.
     */
    int lastTouchY;
    /**
     * Read once in init's posted runnable and not refreshed later. It is the scrollY at which the
     * second page starts at the container's top.
     */
    int topScrollBottom;
    public int touchSlop;
    boolean intercepted;

    private LoadMoreListener listener;

    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());

    /**
     * 0 for the first page, 1 for the second. Only scrollToBottom sets 1; scrollToTop or a
     * downward fling from the second page set 0.
     */
    int state = 0;

    /**
     * In pixels per second, since velocity is computed with units of 1000 ms.
     */
    int minFlingVelocity = 200;

    /**
     * Updated only from the children's drag reports, so each reflects its child's position at that
     * child's latest ACTION_MOVE.
     */
    public boolean bottomAtTop = false;
    public boolean topAtBottom = false;

    public interface LoadMoreListener {
        void onTopScrolled(int scrollY);
        void onTopAtBottom();
        void onTopAtTop();
        void onTopLeftBottom();
        void onBottomScrolled(int scrollY);
        void onBottomAtTop();
        void onBottomLeftTop();
        void onBottomLeftBottom();
    }

    public void setDeepScrollListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public PullUpToLoadMore(Context context) {
        super(context);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Posted so the children exist when it runs; both must be DeepScrollView, in that order,
        // or the casts fail. The callbacks call listener directly, so setDeepScrollListener must
        // come before any child drag.
        post(new Runnable() {
            @Override
            public void run() {
                topScrollView = (DeepScrollView) PullUpToLoadMore.this.getChildAt(0);
                bottomScrollView = (DeepScrollView) PullUpToLoadMore.this.getChildAt(1);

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
                        // True only while the bottom page sits at scrollY 0, which lets a downward
                        // drag there return to the first page.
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
        // Clears any child's request to block interception before each event, so
        // onInterceptTouchEvent keeps being asked.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each call starts from false; only the branches below return true.
        intercepted = false;
        int currentY = (int) event.getY();
        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:

            intercepted = false;
            lastTouchY = currentY;
            // 如果当前正在动画中，那么就拦截，并取消动画
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                intercepted = true;
            }
            Log.d("pull to load community_uc_toolbar_more ", "ACTION_DOWN topScrollViewIsBottom = " + intercepted);

            break;
        case MotionEvent.ACTION_MOVE:
            // 在上半部分往上滑的时候将事件拦截掉

            if (topAtBottom) {
                // Positive dy means the finger moved up, and state 0 limits this to the first
                // page. Until something is intercepted, lastTouchY stays at the DOWN point, so dy
                // is the total drag. For example, DOWN at 500 and MOVE at 480 with touchSlop 16
                // give dy 20, and the gesture is taken.
                int dy = lastTouchY - currentY;
                if (dy >= 0 && state == 0 && dy >= touchSlop) {
                    intercepted = true;
                    lastTouchY = currentY;
                }
                Log.d("pull to load community_uc_toolbar_more ", "ACTION_MOVE topScrollViewIsBottom = " + intercepted);
            }

            if (bottomAtTop) {
                int dy = lastTouchY - currentY;

                // Takes over a downward drag of touchSlop or more while the bottom page sits at
                // its own top. Resetting lastTouchY makes the handled drag start from here.
                if (dy < 0 && state == 1 && Math.abs(dy) >= touchSlop) {
                    intercepted = true;
                    lastTouchY = currentY;
                }

                Log.d("pull to load community_uc_toolbar_more ", "ACTION_MOVE bottomScrollVIewIsInTop = " + intercepted);
            }
            break;
        case MotionEvent.ACTION_UP:
            intercepted = false;

            // 如果滚动（动画）事件还没结束，那么就把主动权交给OnTouchEvent
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                intercepted = true;
            }
            Log.d("pull to load community_uc_toolbar_more ", "ACTION_UP intercepted = " + intercepted);
            break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentY = (int) event.getY();
        // Every event feeds the tracker, so the release velocity covers the movements recorded so
        // far.
        velocityTracker.addMovement(event);
        boolean ret = true;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 如果滚动事件还没有结束，这时touch的话，就直接结束
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // Positive dy scrolls the container up, revealing more of the second page as the
            // finger moves up.
            int dy = lastTouchY - currentY;
            // 会越过顶部时不再移动
            if ((getScrollY() + dy) < 0) {
                int newScrollY = getScrollY() + dy;
                // The move is clamped: with scrollY 10 and dy -30, dy becomes -10 and lands on 0.
                dy = -getScrollY();
            }
            // 这里不允许移动距离超过第二部分的底部
            if (getScrollY() + dy + getHeight() > bottomScrollView.getBottom()) {
                // dy becomes the distance left to the lowest allowed scrollY, which is the second
                // page's bottom minus the height. With bottom 2200, height 1000, scrollY 900 and
                // dy 400, dy becomes 300 and lands on 1200.
                dy = dy - (dy + getScrollY() - (bottomScrollView.getBottom() - getHeight()));
            }
            scrollBy(0, dy);
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Velocity is in pixels per second, and a negative value is upward finger movement.
            // CANCEL is handled as a release.
            velocityTracker.computeCurrentVelocity(1000);
            float yV = velocityTracker.getYVelocity();
            if (state == 0) {
                // On the first page the container snaps back unless the finger flung upward faster
                // than minFlingVelocity. For example, yV -500 goes to the second page, while yV
                // -100 or any downward speed returns to 0.
                if ((yV >= 0) || (yV >= -minFlingVelocity)) {
                    smoothScrollTo(0);
                } else {
                    scrollToBottom();
                }
            } else {
                // On the second page it stays unless flung downward faster than minFlingVelocity.
                // For example, yV 800 returns to the first page and sets state 0, while yV 100
                // stays.
                if ((yV <= 0) || (yV <= minFlingVelocity)) {
                    smoothScrollTo(topScrollBottom);
                } else {
                    smoothScrollTo(0);
                    state = 0;
                }
            }
            break;
        }
        // Updated for every event so the next MOVE measures only its own step.
        lastTouchY = currentY;
        return ret;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get the container's own specs, so each page is measured against the container's
        // size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int currentTop = 0;
        for (int i = 0; i < childCount; i++) {
            View chil = getChildAt(i);
            // Stacks children vertically at full width, each starting where the last ended.
            // Heights 1200 and 1000 give tops 0 and 1200, so the content ends at 2200.
            chil.layout(0, currentTop, r - l, currentTop + chil.getMeasuredHeight());
            currentTop += chil.getMeasuredHeight();
        }
    }

    private void smoothScrollTo(int destY) {
        // A relative move from the current scrollY using Scroller's default duration. invalidate
        // leads to computeScroll, which applies the frames.
        int dy = destY - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    public void scrollToTop() {
        smoothScrollTo(0);
        state = 0;
        // Also resets the first page's own scroll so it opens at its start.
        topScrollView.smoothScrollTo(0, 0);
    }

    public void scrollToBottom() {
        // Reads the top page's current bottom rather than topScrollBottom, and resets the bottom
        // page to its start.
        smoothScrollTo(topScrollView.getBottom());
        state = 1;
        bottomScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // Advances the animation each frame and re-posts a redraw until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
