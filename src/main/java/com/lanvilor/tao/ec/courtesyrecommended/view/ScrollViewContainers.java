/*
 * Shows two pages stacked vertically by shifting its first child: offsetY runs from 0, where the
 * first page shows, to -viewHeight, where the second page shows. Touch moves drag offsetY while
 * the flags set by the scroll view and web view listeners allow it. On release, a direction is
 * chosen from speed or from the halfway point, and a Timer posts messages every 2 ms to
 * scrollHandler, which steps offsetY and requests layout until an end is reached. onMeasure must
 * run before onLayout, because it captures the size and the child.
 */
package com.lanvilor.tao.ec.courtesyrecommended.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainers extends RelativeLayout {
    /**
     * Width captured once in onMeasure; the child is always laid out this wide.
     */
    private int viewWidth;
    /**
     * Height captured once in onMeasure; it is also the distance between the two pages.
     */
    private int viewHeight;
    /**
     * Y of the previous event, so each move adds only the change since then to offsetY.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private ScrollTimer scrollTimer;
    public static final int STATE_CLOSING = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_IDLE = 2;
    /**
     * Pixels moved per handler message; with a 2 ms period, a full snap over an 850 px height
     * takes 100 steps.
     */
    public static final float SCROLL_STEP = 8.5f;
    private int state = STATE_IDLE;
    /**
     * Counts move events that did not drag; any nonzero value, including the -1 set by a second
     * finger, blocks dragging until the next ACTION_DOWN resets it.
     */
    private int ignoredMoves;
    /**
     * Top of the child relative to this view: 0 for the first page, -viewHeight for the second, in
     * between during a drag or snap.
     */
    private float offsetY;

    private View contentView;

    private int position = 0; // 0 top 1 bottom
    boolean initial = true;
    /**
     * Set by the touch listeners below; each flag also requires the matching page to be the
     * current position.
     */
    private  boolean scrollViewAtBottom, webViewAtTop;

    public ScrollViewContainers(Context context){
        super(context);
        initScrollTimer();
    }

    public ScrollViewContainers(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollTimer();
    }

    public ScrollViewContainers(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollTimer();
    }

    /**
     * Every constructor calls this, so scrollTimer exists before any touch or attach can schedule
     * it.
     */
    private void initScrollTimer() {
        scrollTimer = new ScrollTimer(scrollHandler);
    }

    /**
     * Ensures size and child are captured only on the first measure; later size changes are not
     * picked up.
     */
    private boolean measured = false;

    /**
     * The Timer thread only posts messages; offsetY and layout change here, on the looper thread
     * this view was created on. Example closing from -425 with a height of 850: -433.5, -442, and
     * so on, until the value passes -850 and is clamped.
     */
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (offsetY != 0) {
                if (state == STATE_CLOSING) {
                    offsetY -= SCROLL_STEP;

                    // Clamping at the end and going idle marks the second page as shown.
                    if (offsetY <= -viewHeight) {
                        offsetY = -viewHeight;
                        state = STATE_IDLE;
                        position = 1;

                        if (initial) {
                            initial = false;

                        }
                    }
                } else if (state == STATE_OPENING) {
                    offsetY += SCROLL_STEP;

                    // Reaching 0 while opening marks the first page as shown.
                    if (offsetY >= 0) {
                        offsetY = 0;
                        state = STATE_IDLE;
                        position = 0;

                    }
                } else {
                    // An idle state with a nonzero offset stops the repeating task.
                    scrollTimer.cancel();
                }
            }

            // Layout is requested on every message so onLayout places the child at the new offset.
            requestLayout();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                lastY = event.getY();
                velocityTracker.addMovement(event);
                // Velocity is in pixels per 700 ms, so the 500 threshold below is about 714 px per
                // second.
                velocityTracker.computeCurrentVelocity(700);
                float velocity = velocityTracker.getYVelocity();

                // Only an offset strictly between the two pages needs a snap; at either end
                // nothing is scheduled.
                if (offsetY != 0 && offsetY != -viewHeight) {
                    if (Math.abs(velocity) < 500) {
                        // Slow release snaps to the nearer page: with a height of 1000, -600 is at
                        // or below -500 and closes to the second page, while -400 opens to the
                        // first.
                        if (offsetY <= -viewHeight / 2) {
                            state = STATE_CLOSING;
                        } else if (offsetY > -viewHeight / 2) {
                            state = STATE_OPENING;
                        }
                    } else if (velocity < 0) {
                        state = STATE_CLOSING;
                    } else {
                        state = STATE_OPENING;
                    }
                    // Starts at once with a 2 ms period; schedule first cancels any task still
                    // running.
                    scrollTimer.schedule(2);
                    try {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case MotionEvent.ACTION_DOWN:
                // The tracker is recycled and nulled after a snap, so a new one is obtained here
                // when needed.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastY = event.getY();
                System.out.println("---ACTION_DOWN-mLastY------"+event.getY());
                velocityTracker.addMovement(event);
                ignoredMoves = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);

                // Drags only while every earlier move of this gesture also dragged, since one
                // ignored move makes ignoredMoves nonzero.
                if (scrollViewAtBottom && position == 0 && ignoredMoves == 0) {
                    // only pull up when first screen reach bottom
                    offsetY += event.getY() - lastY;

                    if (offsetY > 0) {
                        offsetY = 0;
                        position = 0;
                    } else if (offsetY < -viewHeight) {
                        offsetY = -viewHeight;
                        position = 1;

                        if (initial) {
                            initial = false;
                        }
                    }

                    // Once the drag passes 8 px, the event is turned into a cancel before children
                    // see it, ending their handling of the gesture: -10 cancels, -5 still lets the
                    // inner view scroll.
                    if (offsetY < -8) {
                        event.setAction(MotionEvent.ACTION_CANCEL);

                    }
                } else if (webViewAtTop && position == 1 && ignoredMoves == 0) {
                    // only slide down when second screen reach top
                    offsetY += event.getY() - lastY;

                    if (offsetY < -viewHeight) {
                        offsetY = -viewHeight;
                        position = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        position = 0;
                    }

                    // The same 8 px rule measured from the second page: with a height of 1000 the
                    // limit is -992, so -990 cancels.
                    if (offsetY > 8 - viewHeight) {

                        event.setAction(MotionEvent.ACTION_CANCEL);

                    }
                } else {
                    ignoredMoves++;
                }

                lastY = event.getY();
                requestLayout();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger sets -1 so the rest of the gesture does not drag the pages.
                ignoredMoves = -1;
                break;

        }
        // Children always receive the event, possibly turned into a cancel, and returning true
        // keeps the whole gesture coming to this view.
        super.dispatchTouchEvent(event);
        return true;
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Only the first child is positioned, with its top at offsetY and its own measured height;
        // contentView must already be set by onMeasure.
        contentView.layout(0, (int) offsetY, viewWidth, (int) offsetY+ contentView.getMeasuredHeight());


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a snap animation that a detach stopped between the two ends.
        if (offsetY != 0 && offsetY != -viewHeight) {
            scrollTimer.schedule(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the task and the Timer thread; schedule creates a new Timer if needed, so the
        // restart on attach still works.
        scrollTimer.release();
    }

    /**
     * Wraps a java.util.Timer that runs at most one repeating task at a time.
     */
    class ScrollTimer {
        private Timer timer;
        private ScrollTask task;
        private Handler handler;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        public void schedule(long period) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer == null) {
                timer = new Timer();
            }
            // A cancelled TimerTask cannot be scheduled again, so each schedule creates a new one.
            task = new ScrollTask(handler);

            timer.schedule(task, 0, period);
        }

        public void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        private void release() {
            cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        class ScrollTask extends TimerTask {
            private Handler handler;

            public ScrollTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Sends an empty message; the work happens in the handler, not on the Timer
                // thread.
                handler.obtainMessage().sendToTarget();

            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {

        // If the parent measure throws ArrayIndexOutOfBoundsException, the fallback uses the
        // suggested minimum size resolved against the given specs.
        try{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }catch(ArrayIndexOutOfBoundsException e){
            setMeasuredDimension(
                    resolveSize(Math.max(0, getSuggestedMinimumWidth()), widthMeasureSpec),
                    resolveSize(Math.max(0, getSuggestedMinimumHeight()), heightMeasureSpec));
        }
        if (!measured) {
            measured = true;
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            System.out.println("======onMeasure====mViewHeight======"+viewHeight);
            System.out.println("======onMeasure====mViewWidth======"+viewWidth);
            contentView = getChildAt(0);

        }
    }

    private View.OnTouchListener scrollViewTouchListener = new View.OnTouchListener() {
        // returns false so the touch still reaches the view
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView scrollView = (ScrollView) v;
            // At the bottom when scrollY equals the child height minus the scroll view height:
            // with a 2000 px child in an 800 px view, that means scrollY is 1200.
            scrollViewAtBottom = (scrollView
                    .getScrollY() == (scrollView.getChildAt(0)
                    .getMeasuredHeight() - scrollView.getMeasuredHeight()))
                    && position == 0;
            return false;
        }
    };


    private OnTouchListener webViewTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WebView webView = (WebView) v;
            // At the top when nothing is scrolled and the second page is the current position.
            webViewAtTop = webView.getScrollY() == 0 && position == 1;
            return false;
        }
    };

}
