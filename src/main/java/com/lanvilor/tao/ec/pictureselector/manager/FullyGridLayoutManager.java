/*
 * Grid layout manager whose measure pass works out the space needed for every item from one sample
 * cell. onMeasure walks all items and calls measureChild for each. measureChild measures the
 * adapter view at position 0 and writes its size plus margins into the shared cellSize array,
 * which onMeasure reads right after. The scroll axis gets one cell per row (vertical) or per
 * column (horizontal), the cross axis gets one cell, and an EXACTLY spec replaces either result.
 */
package com.lanvilor.tao.ec.pictureselector.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fully GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Vertical grid with spanCount cells per row, as the GridLayoutManager superclass sets up by
     * default.
     */
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount,
                                  int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // Sizes the layout from its measured cells unless a spec is EXACTLY.
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // With zero items the loop is skipped, so the layout measures 0 by 0 unless a spec is
        // EXACTLY.
        int count = getItemCount();
        int span_count = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, state, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED));
            if (getOrientation() == HORIZONTAL) {
                // An index whose remainder by span_count is 0 starts a new column of cells, so
                // width grows by one cell per column.
                if (i % span_count == 0) {
                    width = width + cellSize[0];
                }
                // The cross axis takes a single cell's size, read after the first measurement.
                if (i == 0) {
                    height = cellSize[1];
                }
            } else {
                // An index whose remainder by span_count is 0 starts a new row. For example, 7
                // items with 3 spans add a cell height at i = 0, 3 and 6, giving 3 cell heights.
                if (i % span_count == 0) {
                    height = height + cellSize[1];
                }
                if (i == 0) {
                    width = cellSize[0];
                }
            }
        }
        // Only EXACTLY changes the computed width; AT_MOST and UNSPECIFIED keep the summed size
        // even when it exceeds widthSize.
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
        setMeasuredDimension(width, height);
    }

    /**
     * Last measured cell width at index 0 and height at index 1, margins included; written by
     * measureChild and read by onMeasure right after each call.
     */
    private int[] cellSize = new int[2];

    // Measures the first child view and stores its size including margins in cellSize.
    private void measureChild(RecyclerView.Recycler recycler, RecyclerView.State state, int position,
                              int widthSpec, int heightSpec) {
        int[] sizes = cellSize;
        // Nothing is measured unless position is below the RecyclerView state's item count, which
        // is what the recycler checks, and cellSize keeps its previous values.
        if (position < state.getItemCount()) {
            try {
                // Position 0 is fetched whatever position is passed, so every cell is sized like
                // the first item.
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
                            .getLayoutParams();
                    // This layout manager's padding is taken from the given specs, and the view's
                    // own layout width and height decide the child spec.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), lp.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    sizes[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    sizes[1] = view.getMeasuredHeight() + lp.bottomMargin
                            + lp.topMargin;
                    // The view goes back to the recycler so the real layout pass can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, leaving cellSize at its previous values.
                e.printStackTrace();
            }
        }
    }

}
