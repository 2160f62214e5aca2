/*
 * An ItemTouchHelper that owns one SwipeCallback and exposes that callback's settings. Every
 * setter and getter forwards to the callback, so a change is seen the next time ItemTouchHelper
 * queries it, without building a new helper. The helper must still be attached to a RecyclerView
 * with attachToRecyclerView before anything happens.
 */
package com.lanvilor.tao.community.post.swipe.touch;

public class SwipeHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    private SwipeCallback callback;

    public SwipeHelper() {
        this(new SwipeCallback());
    }

    /**
     * Private so the same callback instance can go to super and also be kept in the field. Since
     * super must be called first, the no-arg constructor creates the callback and chains here.
     */
    private SwipeHelper(SwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setSwipeMoveListener(SwipeMoveListener listener) {
        callback.setSwipeMoveListener(listener);
    }

    public SwipeMoveListener getSwipeMoveListener() {
        return callback.getSwipeMoveListener();
    }

    public void setDirectionProvider(SwipeDirectionProvider directionProvider) {
        callback.setDirectionProvider(directionProvider);
    }

    public SwipeDirectionProvider getDirectionProvider() {
        return callback.getDirectionProvider();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        callback.setSwipeEnabled(swipeEnabled);
    }

    /**
     * Returns the flag stored by setSwipeEnabled, which SwipeCallback.isItemViewSwipeEnabled reads back.
     */
    public boolean isSwipeEnabled() {
        return callback.isItemViewSwipeEnabled();
    }

    public void setLongPressDragEnabled(boolean longClickDragEnabled) {
        callback.setLongPressDragEnabled(longClickDragEnabled);
    }

    /**
     * Returns the flag stored by setLongPressDragEnabled, which SwipeCallback.isLongPressDragEnabled reads back.
     */
    public boolean isLongPressDragEnabled() {
        return callback.isLongPressDragEnabled();
    }

    public void setSwipeStateListener(SwipeStateListener listener) {
        callback.setSwipeStateListener(listener);
    }

    public SwipeStateListener getSwipeStateListener() {
        return callback.getSwipeStateListener();
    }
}
