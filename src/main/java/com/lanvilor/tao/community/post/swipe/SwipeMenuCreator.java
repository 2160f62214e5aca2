package com.lanvilor.tao.community.post.swipe;

/**
 * Fills the swipe menus of a row when its view is created.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
