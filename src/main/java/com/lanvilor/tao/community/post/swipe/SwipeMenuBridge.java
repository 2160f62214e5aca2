package com.lanvilor.tao.community.post.swipe;

/**
 * Handed to a menu click: closes the row's open menu.
 */
public class SwipeMenuBridge {
    private final SwipeMenuLayout layout;

    SwipeMenuBridge(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public void closeMenu() {
        layout.closeMenu(true);
    }
}
