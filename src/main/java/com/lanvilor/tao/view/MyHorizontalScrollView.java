/*
 * HorizontalScrollView that passes each scroll change to one listener, after the platform's own
 * handling. Only one listener is kept: setting another replaces it, and setting null stops the
 * reports.
 */
package com.lanvilor.tao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling to an OnScrollChangedListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's scroll state is updated before the listener reads it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * l and t are the new scroll offsets, oldl and oldt the previous ones; view is the scroll
         * view that moved.
         */
        void onScrollChanged(MyHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }
}
