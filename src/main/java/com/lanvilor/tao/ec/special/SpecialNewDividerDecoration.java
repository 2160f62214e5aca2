/*
 * Supplies grid item spacing sized by the theme's listDivider drawable. getItemOffsets asks
 * getSpanCount for the column count and passes it, with the adapter's item count, to isLastColumn.
 * A last-column cell gets a half left gap and a full right gap; every other cell gets a full left
 * gap and a half right gap. Only offsets are set; nothing is drawn.
 */
package com.lanvilor.tao.ec.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 分割线
 */
public class SpecialNewDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single-attribute array, so the drawable sits at index 0 of the resulting TypedArray.
     */
    private final int[] attrs = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public SpecialNewDividerDecoration(Context context) {
        // Resolves listDivider from the context's theme and recycles the pooled TypedArray right
        // after reading; getItemOffsets uses the drawable's size, so the theme must define it.
        final TypedArray array = context.obtainStyledAttributes(attrs);
        divider = array.getDrawable(0);
        array.recycle();
    }

    /**
     * 获取列数，非网格布局时返回 -1
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Any manager other than the two grid types yields -1, and isLastColumn then returns false
        // for it.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The grid case tests against 2, not spanCount: positions 1, 3 and 5 count as last
            // column, while 0, 2 and 4 do not.
            if ((pos + 1) % 2 == 0)
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)
                {
                    return true;
                }
            } else {
                // In horizontal staggered layouts the count is rounded down to a multiple of
                // spanCount, and positions from there on count as last; for example, 10 items with
                // 3 spans gives 9, so only position 9 qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * Uses the position-based overload; the adapter must be set, since its item count is read on
     * every call.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            // With a 10 px wide divider, a last-column cell gets 5 px left and 10 px right, and
            // its neighbour 10 px left and 5 px right, so the inner gap totals 10 px like the
            // outer edges; every cell gets the divider height on top and nothing at the bottom.
            outRect.set(divider.getIntrinsicWidth() / 2, divider.getIntrinsicHeight(), divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(divider.getIntrinsicWidth(), divider.getIntrinsicHeight(), divider.getIntrinsicWidth() / 2, 0);
        }
    }
}
