package com.lanvilor.tao.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tells a list's owner when the list has been scrolled to its top or to its bottom, where the
 * owner loads the next page; a list that fits the screen is at its bottom once laid out. With
 * loadAhead the bottom is reported as soon as the last item shows, before the list stops at its
 * end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final boolean loadAhead;

    public EndlessScrollListener() {
        this(false);
    }

    public EndlessScrollListener(boolean loadAhead) {
        this.loadAhead = loadAhead;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy 0 comes after a layout that changes the shown rows: a list that fits the screen
        // leaves nothing to scroll, so its end is reached already.
        boolean fits = dy == 0 && recyclerView.getChildCount() > 0
                && !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1);
        if (fits || dy > 0 && (!recyclerView.canScrollVertically(1) || loadAhead && lastItemShown(recyclerView))) {
            onScrolledToBottom(recyclerView);
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onScrolledToTop(recyclerView);
        }
    }

    private static boolean lastItemShown(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1;
    }

    public abstract void onScrolledToTop(RecyclerView recyclerView);

    public abstract void onScrolledToBottom(RecyclerView recyclerView);
}
