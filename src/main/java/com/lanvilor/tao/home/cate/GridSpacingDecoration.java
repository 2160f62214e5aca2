/*
 * Adds left and right padding to grid cells, giving columns different side gaps while top and
 * bottom stay zero. getItemOffsets picks the padding case from getColumnIndex, which depends only
 * on the position and the span count given to the constructor.
 */
package com.lanvilor.tao.home.cate;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(Context context, int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 when the layout is neither a grid nor a staggered grid
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * (pos + 1) % spanCount for a GridLayoutManager, 0 for any other layout.
     */
    private int getColumnIndex(RecyclerView parent, int pos, int spanCount, int childCount) {
        int column = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Reads the span count given to the constructor. With 3, positions 0, 1 and 2 give 1,
            // 2 and 0.
            column = (pos + 1) % this.spanCount;
        }
        return column;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // With spacing 10 and three columns, the first column gets 20 left and 10 right, the
        // middle one 10 and 10, and the last 10 left and 20 right. Results above 2, which more
        // than three columns can produce, match no case and leave outRect as it was.
        switch (getColumnIndex(parent,itemPosition,spanCount,childCount)){
            case 0:
                outRect.set(spacing, 0, spacing * 2, 0);
                break;
            case 1:
                outRect.set(spacing * 2, 0, spacing, 0);
                break;
            case 2:
                outRect.set(spacing, 0, spacing, 0);
                break;
            default:
                break;
        }
    }

}
