/*
 * Spaces the items of a grid-style RecyclerView, using the theme's list divider size as the gap.
 * The constructor reads android.R.attr.listDivider once. getItemOffsets then gets the span count,
 * asks isEdgeItem whether the position is on the trailing edge, and gives edge and non-edge items
 * mirrored left and right insets. Nothing is drawn; only offsets are set.
 */
package com.lanvilor.tao.user.useract;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 收藏界面 Item 分割线设置
 */

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int[] attrs = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public GridDividerItemDecoration(Context context) {
        // The array is recycled right after the read because TypedArray instances are pooled.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager. isEdgeItem then returns false, so those items get
        // the non-edge offsets.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isEdgeItem(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // For a grid, every second position counts as an edge whatever spanCount is: positions
            // 1, 3 and 5 make position + 1 even.
            if ((position + 1) % 2 == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Rounds the item count down to whole spans, so the positions past it form the
                // last partial group. With 7 items and 3 spans, childCount becomes 6 and only
                // position 6 is an edge.
                childCount = childCount - childCount % spanCount;
                if (position >= childCount)
                    return true;
            }
        }
        return false;

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isEdgeItem(parent, itemPosition, spanCount, childCount)) {
            // With a divider 10 px wide and 2 px high, an edge item gets left 5, top 2 and right
            // 10, and other items get left 10 and right 5. Two columns then have 10 px on each
            // outer side and 5 + 5 px between them.
            outRect.set(divider.getIntrinsicWidth() / 2, divider.getIntrinsicHeight(), divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(divider.getIntrinsicWidth(), divider.getIntrinsicHeight(), divider.getIntrinsicWidth() / 2, 0);
        }
    }

}
