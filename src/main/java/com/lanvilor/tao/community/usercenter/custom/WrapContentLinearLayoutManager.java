package com.lanvilor.tao.community.usercenter.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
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
     * Exceptions from super.c are printed and not rethrown.
     */
    @Override
    public void c(RecyclerView.n recycler, RecyclerView.s state) {
        try {
            super.c(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag ;
    }

    /**
     * Returns false whenever setScrollEnabled(false) was called, whatever super.h() returns.
     */
    @Override
    public boolean h() {
        return scrollEnabled && super.h();
    }

}
