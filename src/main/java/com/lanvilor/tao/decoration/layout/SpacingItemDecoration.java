package com.lanvilor.tao.decoration.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves spacing pixels between neighbouring items of a list or grid, and edgeSpacing pixels
 * between the items and the list's edges.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int edgeSpacing;

    /**
     * The edges get the same spacing as the gaps between items.
     */
    public SpacingItemDecoration(int spacing, Context context) {
        this(spacing, context, spacing);
    }

    public SpacingItemDecoration(int spacing, Context context, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int rows = (count + spanCount - 1) / spanCount;
        int row = position / spanCount;
        // Each cell takes a share of the horizontal gaps so that all columns stay equally wide.
        int totalWidth = edgeSpacing * 2 + spacing * (spanCount - 1);
        int share = totalWidth / spanCount;
        outRect.left = edgeSpacing + column * (spacing - share);
        outRect.right = share - outRect.left;
        outRect.top = row == 0 ? edgeSpacing : spacing;
        outRect.bottom = row == rows - 1 ? edgeSpacing : 0;
    }
}
