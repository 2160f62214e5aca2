/*
 * Drives RecyclerView item drag and swipe for ItemTouchHelper and hands every decision and result
 * to pluggable collaborators. getMovementFlags takes allowed directions from the direction
 * provider, or from the layout manager when no provider is set. onMove and onSwiped pass adapter
 * positions to the move listener, and onSelectedChanged plus clearView report each state change to
 * the state listener. Both enable flags start false, so neither touch swipes nor long-press drags
 * begin until a setter turns them on.
 */
package com.lanvilor.tao.community.post.swipe.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {
    private SwipeMoveListener moveListener;
    private SwipeDirectionProvider directionProvider;
    private SwipeStateListener stateListener;
    private boolean swipeEnabled;
    private boolean longPressDragEnabled;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    public void setSwipeMoveListener(SwipeMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public SwipeMoveListener getSwipeMoveListener() {
        return moveListener;
    }

    public void setDirectionProvider(SwipeDirectionProvider directionProvider) {
        this.directionProvider = directionProvider;
    }

    public SwipeDirectionProvider getDirectionProvider() {
        return directionProvider;
    }

    public void setSwipeStateListener(SwipeStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public SwipeStateListener getSwipeStateListener() {
        return stateListener;
    }

    /**
     * A provider, when set, decides for every item and the layout manager is ignored. Otherwise
     * the values are bit sets of the SwipeDirectionProvider constants: 15 is UP|DOWN|LEFT|RIGHT,
     * 12 is LEFT|RIGHT and 3 is UP|DOWN. A layout manager that is neither grid nor linear leaves
     * both at 0, so its items can be neither dragged nor swiped.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragDirs = 0;
        int swipeDirs = 0;
        if (directionProvider != null) {
            dragDirs = directionProvider.getDragDirs(recyclerView, viewHolder);
            swipeDirs = directionProvider.getSwipeDirs(recyclerView, viewHolder);
        } else {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The grid check must come first because GridLayoutManager is itself a
            // LinearLayoutManager and would otherwise fall into the orientation branch.
            if (manager instanceof GridLayoutManager) {
                // drag in all four directions, swipe left or right
                dragDirs = 15;
                swipeDirs = 12;
            } else if (manager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) manager).getOrientation();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // drag up or down, swipe left or right
                    dragDirs = 3;
                    swipeDirs = 12;
                } else {
                    // drag left or right, swipe up or down
                    dragDirs = 12;
                    swipeDirs = 3;
                }
            }
        }
        return makeMovementFlags(dragDirs, swipeDirs);
    }

    /**
     * Alpha falls linearly with the offset across the scroll axis, using dX on a vertical list and
     * dY on a horizontal one. For example, an item 400 px wide in a vertical list with dX = -100
     * gets 1 - 100/400 = 0.75. Other layout managers keep alpha 1, and drags are not faded. The
     * super call still runs afterwards to apply the translation.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // fade the item out the further it is swiped
        if (actionState == SwipeStateListener.STATE_SWIPE) {
            float alpha = 1;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) manager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Only items of the same view type may swap, and then the listener decides. Its return value
     * tells ItemTouchHelper whether the move took place. With no listener, or with differing
     * types, the move is refused.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() == target.getItemViewType() && moveListener != null) {
            return moveListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (moveListener != null) {
            moveListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Only non-idle states are forwarded here. The return to idle is reported from clearView
     * instead, so a listener sees each drag or swipe start here and end there.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        int state = SwipeStateListener.STATE_IDLE;
        if (stateListener != null && actionState != state) {
            stateListener.onStateChanged(viewHolder, actionState);
        }
    }

    /**
     * Called once an item's interaction and its settle animation finish, so the listener gets
     * STATE_IDLE together with the holder that was moved.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (stateListener != null) {
            stateListener.onStateChanged(viewHolder, SwipeStateListener.STATE_IDLE);
        }
    }
}
