/*
 * Adds a fixed gap below every row of a RecyclerView, sized from the x24 dimension resource
 * resolved once in the constructor.
 */
package com.lanvilor.tao.ec.coupons;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;

public class CouponsItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public CouponsItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.x24);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only bottom is set, so the last row also gets the gap and nothing is added above the
        // first row.
        outRect.bottom = spacing;
    }
}
