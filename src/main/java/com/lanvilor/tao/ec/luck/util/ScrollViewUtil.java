/*
 * A ScrollView that takes touch gestures from its children once the finger has moved vertically
 * beyond the system touch slop. Each constructor reads the scaled slop from ViewConfiguration.
 * onInterceptTouchEvent records the raw position on ACTION_DOWN and compares later moves against
 * it; otherwise ScrollView's own interception decides.
 */
package com.lanvilor.tao.ec.luck.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollViewUtil extends ScrollView {

    private int touchSlop;

    public ScrollViewUtil(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Raw screen coordinates from the last ACTION_DOWN; only downY is compared on later moves.
     */
    private int downX;
    private int downY;

    // Takes over vertical drags that move further than the touch slop
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                // Only the vertical distance counts, so a horizontal swipe of any length is left
                // to ScrollView's own logic; with a slop of 16 px, for example, a 20 px vertical
                // move returns true.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
