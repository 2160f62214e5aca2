/*
 * A vertical picker view that keeps its position as two values: currentItem, and scrollOffset, the
 * rows' pixel shift from rest. Every movement goes through scrollBy. Touch moves feed it finger
 * deltas, and computeScroll feeds it the steps of a Scroller, which runs either a fling or a short
 * justify that brings the offset back to zero. scrollBy turns each half-row of offset into a
 * one-item step and notifies the listeners through changeItem. When a fling ends, computeScroll
 * starts a justify, so the wheel comes to rest on a whole row.
 */
package com.lanvilor.tao.ec.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lanvilor.tao.ec.address.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It shows visibleItems rows of its adapter's texts with the current item
 * in the middle, between two lines. Dragging or flinging turns the wheel; each time another row
 * comes to the middle, the changing listeners are told, and the wheel settles on a whole row.
 */
public class WheelView extends View {

    /**
     * Null until setViewAdapter is called; until then getItemsCount reports 0 and touches are
     * ignored.
     */
    private ArrayWheelAdapter<?> viewAdapter;
    /**
     * The number of rows the measured height makes room for; setVisibleItems changes it and asks
     * for a new layout.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * How far the rows are moved from their resting place, in pixels; positive moves them down.
     */
    private float scrollOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 2.4 times the text size: for 32 px text, (int) 76.8 gives 76.
     */
    private final int itemHeight;
    private final Scroller scroller;
    /**
     * The last Scroller Y already passed to scrollBy. Every fling or justify starts at 0 and
     * resets this to 0, so computeScroll hands scrollBy only the change since the previous frame.
     */
    private int lastScrollerY;
    /**
     * True while the Scroller runs a justify rather than a fling. It decides whether the
     * Scroller's end snaps the offset to 0 or starts a justify.
     */
    private boolean justifying;
    /**
     * Obtained by the first touch event and recycled on UP or CANCEL. computeScroll waits for it
     * to be null before justifying, so rows are not pulled while a finger drags.
     */
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * The speed in px/s that a release must exceed to fling; a slower release only justifies.
     */
    private final int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A size in sp follows the user's font scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2.4f);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Shows the adapter's items. The current item stays, or goes back to the first one when the
     * new adapter has fewer items.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        viewAdapter = adapter;
        // currentItem is set directly here, so the listeners are not told of this reset.
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        // Stops a running fling so it does not keep turning over the new items.
        scroller.forceFinished(true);
        scrollOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to the item at index and tells the changing listeners when that is another
     * item. An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // A running fling or justify is stopped and the offset cleared even when the index is then
        // ignored.
        scroller.forceFinished(true);
        scrollOffset = 0;
        if (index < 0 || index >= getItemsCount()) {
            invalidate();
            return;
        }
        changeItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The loop runs over a copy, so a listener that adds a listener inside onChanged does not
        // break it.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps itemHeight * visibleItems plus padding unless the parent's spec is
        // exact or smaller; with 76 px rows and 5 items this asks for 380 px.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float halfItem = itemHeight / 2f;
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, linePaint);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, linePaint);
        int count = getItemsCount();
        // One row more than fits on each side of the middle, so a row sliding in during a scroll
        // is already drawn: with 5 visible, half is 3 and rows -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this shift puts the text's vertical middle on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Rows fade as they move away from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
            // Alpha falls from 255 in the middle to 255 * 0.3 = 76 at half rows away or more. With
            // half 3 and 76 px rows, a row 114 px from the centre gets distance 0.5 and alpha 165.
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(viewAdapter.getItemText(index).toString(), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops any fling or justify, so the finger holds the rows.
                scroller.forceFinished(true);
                justifying = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // The fling starts at 0 with bounds of one wheel length each way. scrollBy
                    // clamps at the first and last item and stops the scroller there.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * getItemsCount(), itemHeight * getItemsCount());
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        // Returning true keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Moves the rows by dy pixels; whenever a row passes the middle it becomes the current item.
     * The wheel stops at its first and last item.
     */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        // With 76 px rows, an offset of 0 plus dy 100 gives 100, which is over 38. The offset
        // becomes 24 and the previous item becomes current; 24 is under 38, so the loop stops.
        while (scrollOffset > itemHeight / 2f && currentItem > 0) {
            scrollOffset -= itemHeight;
            changeItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
            scrollOffset += itemHeight;
            changeItem(currentItem + 1);
        }
        // At an end item, any offset past it is dropped and the fling stopped, so rows cannot be
        // pulled beyond the first or last item.
        if ((currentItem == 0 && scrollOffset > 0) || (currentItem == getItemsCount() - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
    }

    /**
     * Brings the current item back to the middle.
     */
    private void justify() {
        // Less than half a pixel off counts as resting.
        if (Math.round(scrollOffset) == 0) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        justifying = true;
        lastScrollerY = 0;
        // Scrolls by minus the rounded offset over 200 ms: an offset of 24 runs the Scroller from
        // 0 to -24, and scrollBy adds that back to reach zero.
        scroller.startScroll(0, 0, 0, -Math.round(scrollOffset), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each frame applies the Scroller's move since the previous frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            // A finished justify snaps the offset to exactly 0. A finished fling can leave a
            // partial row, so a justify follows it.
            if (scroller.isFinished()) {
                if (justifying) {
                    justifying = false;
                    scrollOffset = 0;
                } else {
                    justify();
                }
            }
            // Asks for another frame so computeScroll runs again until the Scroller is done.
            postInvalidateOnAnimation();
        } else if (!justifying && scrollOffset != 0 && velocityTracker == null) {
            // The Scroller is idle, no justify is running and no finger is down, yet the rows are
            // off rest, so a justify starts.
            justify();
        }
    }
}
