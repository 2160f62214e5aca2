/*
 * getItemOffsets reserves a size-pixel gap on the right and bottom of every item. onDraw then
 * paints those gaps for each visible child with a paint whose color is set from a resource in the
 * constructor.
 */
package com.lanvilor.tao.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;

/**
 * Draws a one-pixel line under and to the right of every item, which in a grid separates the
 * cells.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size = 1;

    public DividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.backgroundn));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip extends size pixels past the right edge so it also fills the corner
            // where the right and bottom gaps meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
