/*
 * Adds spacing around the items of a two-column RecyclerView grid, sized from the theme's list
 * divider drawable. The constructor reads the divider once. setHasHeader decides whether position
 * 0 is a full-width header, which shifts which positions count as the right column. getItemOffsets
 * gives each outer edge a full divider width and the shared inner edge half a width on each side,
 * so two neighbouring cells add up to one full gap.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-element attribute array, so the divider comes back at index 0 of the TypedArray.
     */
    private final int[] attrs = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private boolean hasHeader;

    /**
     * Default divider will be used
     */
    public GridDividerItemDecoration(Context context) {
        // getItemOffsets reads the divider's intrinsic size on every call, so the context's theme
        // must define listDivider for this drawable to be usable.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read; it must not be used
        // after this.
        styledAttributes.recycle();
    }

    public void setHasHeader(boolean hasHead) {
        this.hasHeader = hasHead;
    }

    //Return true if the item is in the right column of a grid
    private boolean isEvenGridItem(RecyclerView parent, int itemPosition) {
        // Any layout that is not a GridLayoutManager returns false here, so every item gets the
        // left-column offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return false;
        if (hasHeader == false) {
            // Without a header, positions 1, 3, 5… are right-column. With a header taking position
            // 0, the grid starts at 1, so positions 2, 4, 6… are right-column instead.
            return ( itemPosition + 1) % 2 == 0 ? true : false;
        } else {
            //有header的情况
            return itemPosition % 2 == 0 ? true : false;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The header gets the full divider width on both sides and the divider height on top, with
        // no bottom offset.
        if (itemPosition == 0 && hasHeader == true) {//是header
            outRect.set(divider.getIntrinsicWidth(), divider.getIntrinsicHeight(), divider.getIntrinsicWidth(), 0);
        } else {
            // Example: with a divider 20 wide, a right item gets left 10 and right 20, and a left
            // item gets left 20 and right 10. The middle gap is 10 + 10 = 20, the same as the
            // outer edges.
            if (isEvenGridItem(parent, itemPosition)) {//右边的column
                outRect.set(divider.getIntrinsicWidth() / 2, divider.getIntrinsicHeight(), divider.getIntrinsicWidth(), 0);
            } else {//左边的column
                outRect.set(divider.getIntrinsicWidth(), divider.getIntrinsicHeight(), divider.getIntrinsicWidth() / 2, 0);
            }
        }
    }
}
