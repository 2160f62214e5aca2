/*
 * Supplies per-item drag and swipe directions to SwipeCallback as OR-ed DIRECTION bits, e.g.
 * LEFT|RIGHT = 12; 0 disables that movement.
 */
package com.lanvilor.tao.community.post.swipe.touch;

import android.support.v7.widget.RecyclerView;

public interface SwipeDirectionProvider {
    int DIRECTION_NONE = 0;
    int DIRECTION_UP = 1;
    int DIRECTION_DOWN = 2;
    int DIRECTION_LEFT = 4;
    int DIRECTION_RIGHT = 8;

    int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
