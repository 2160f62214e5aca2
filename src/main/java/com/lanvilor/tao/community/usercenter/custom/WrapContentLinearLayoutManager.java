/*
 * LinearLayoutManager that absorbs layout exceptions and lets callers turn vertical scrolling off
 * and back on.
 */
package com.lanvilor.tao.community.usercenter.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so scrolling behaves as in LinearLayoutManager until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true ;

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Exceptions from super.onLayoutChildren are printed and not rethrown.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Affects only vertical scrolling; horizontal scrolling follows LinearLayoutManager unchanged.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag ;
    }

    /**
     * Returns false whenever setScrollEnabled(false) was called, whatever super.canScrollVertically() returns.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
