/*
 * Linear layout manager whose smooth scrolls run at an adjustable pace. smoothScrollToPosition
 * builds a LinearSmoothScroller that reads the speedFactor field. setMediumSpeed or setFastSpeed
 * change that field before a scroll.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollControlLinearLayoutManager extends LinearLayoutManager {
    /**
     * Divided by screen density to give milliseconds per pixel; the default of 1 gives 0.5 ms per
     * pixel at density 2.
     */
    private float speedFactor = 1f;
    private Context context;

    public ScrollControlLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from the layout manager itself, so the scroller knows which
                // way the target lies.
                return ScrollControlLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The setters multiply by density, which this division cancels. Medium gives 0.3
                // ms per pixel, so 1000 px take 300 ms; fast gives 0.03 ms, so 1000 px take 30 ms.
                return speedFactor / displayMetrics.density;
            }
        };

       smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setMediumSpeed() {
       this.speedFactor =  context.getResources().getDisplayMetrics().density * 0.3f;
    }
    public void setFastSpeed() {
        this.speedFactor = context.getResources().getDisplayMetrics().density * 0.03f;

    }
}
