/*
 * Sizes a RecyclerView to the total size of its content by measuring every adapter position during
 * onMeasure. Along the orientation axis it adds the size of one child per group of span items, and
 * across that axis it takes item 0's size. An EXACTLY spec replaces the total on its axis. The
 * final size is stored so getTotalWidth and getTotalHeight can return it, then it is passed to
 * setMeasuredDimension.
 */
package com.lanvilor.tao.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部item，使RecyclerView按内容的总尺寸布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    /**
     * This scratch array holds the width and height of the last measured child. A failed
     * measurement leaves the previous values in place.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }

    public int getTotalWidth() {
        return measuredWidth;
    }

    public void setTotalWidth(int totalWidth) {
        this.measuredWidth = totalWidth;
    }

    public int getTotalHeight() {
        return measuredHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.measuredHeight = totalHeight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // When getOrientation() is 0, width sums the first child of each group of span items and height is item
        // 0's; otherwise the roles swap. Example: 7 items with span 3 add items 0, 3 and 6.
        for (int i = 0; i < count; i++) {
            // Each position is measured in turn through the recycler, and the result is written
            // into childSize.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == 0) {
                width = i % span == 0 ? width + childSize[0] : width;
                height = i == 0 ? childSize[1] : height;
            } else {
                height = i % span == 0 ? height + childSize[1] : height;
                width = i == 0 ? childSize[0] : width;
            }
        }
        // These cases have no break. EXACTLY takes the spec size, while AT_MOST and UNSPECIFIED
        // keep the content total even when it is larger than the AT_MOST size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        // The totals are stored for getTotalWidth and getTotalHeight before being passed to setMeasuredDimension.
        setTotalHeight(height);
        setTotalWidth(width);
        setMeasuredDimension(width, height);
    }

    /**
     * It measures one child with its own layout params and the manager's padding, adds the child's
     * margins, and hands the view back to the recycler. Any exception is printed and dimensions is
     * left unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
