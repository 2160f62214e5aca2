package com.lanvilor.tao.community.post.swipe;

/**
 * A tap on a swipe menu button: the row's adapter position, the button's index in its menu, and
 * the menu's side (SwipeMenuRecyclerView.RIGHT_DIRECTION for the right menu).
 */
public interface SwipeItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
