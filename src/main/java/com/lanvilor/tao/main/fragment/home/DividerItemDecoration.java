/*
 * Item decoration that spaces the items after a fixed number of headers as a two-column grid,
 * using the size of the theme's list divider drawable for the gaps. Headers get no offsets. Other
 * items get a full divider width on their outer side and half on their inner side, so two
 * neighbours together leave one full width between the columns.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Handpick recyclerView分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int headerCount;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    public DividerItemDecoration(Context context,int headerCount) {
        this.headerCount = headerCount;

        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    // 按两列计算，判断是否是右侧一列
    private boolean isRightColumn(RecyclerView parent, int itemPosition) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions are counted from the first non-header item, so 1, 3 and 5 are the right
            // column; a StaggeredGridLayoutManager or any other manager always gives false.
            if ((itemPosition + 1) % 2 == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition >= headerCount) {
            boolean rightColumn = isRightColumn(parent, itemPosition - headerCount);
            if (rightColumn) {
                // Example with a 10px-wide divider: a right-column item gets left 5 and right 10,
                // and a left-column item gets left 10 and right 5, each with the divider height on
                // top.
                outRect.set(mDivider.getIntrinsicWidth() / 2, mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth() / 2, 0);
            }
        }
    }
}
