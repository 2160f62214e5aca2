/*
 * Reports this scroll view's position to a ScrollListener during finger drags. On each ACTION_MOVE
 * it passes scrollY, then whether the end of its single child has been reached, then whether it is
 * at the top. Only drags report, so a fling that continues after the finger lifts sends nothing.
 */
package com.lanvilor.tao.view.pullmore;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DeepScrollView extends NestedScrollView {

    private static String TAG = DeepScrollView.class.getName();
    private ScrollListener listener;

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onAtBottom();
        void onAtTop();
        void onScrolled(int scrollY);

        void onNotAtBottom();
    }

    public DeepScrollView(Context context) {
        super(context);
    }

    public DeepScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeepScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (null != listener) {
                // A child must exist once a listener is set. These values are read before super
                // handles this event, so they lag the move by one step.
                int childHeight = this.getChildAt(0).getHeight();
                int sHeight = getHeight();
                int scrollY = getScrollY();

                listener.onScrolled(scrollY);

                // The view is not at bottom only while content remains below. For a child 1500
                // high in a 1000 view, scrollY 400 gives 1400 < 1500. At scrollY 500, or with a
                // child no taller than the view, it is at bottom.
                if (scrollY + sHeight < childHeight && childHeight > sHeight) {
                    listener.onNotAtBottom();
                } else {
                    listener.onAtBottom();
                }

                if (scrollY == 0) {
                    listener.onAtTop();
                }
            }
            break;
        }
        boolean ret = super.onTouchEvent(ev);
        // Re-allows parent interception after super, which can block it during a drag, so an
        // enclosing container can still take the gesture.
        requestDisallowInterceptTouchEvent(false);
        return ret;
    }

}
