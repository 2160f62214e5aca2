package com.lanvilor.tao.community.post.swipe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose rows, built by a SwipeBaseAdapter, slide left to show a menu of buttons
 * made by the SwipeMenuCreator; a tap on a button goes to the SwipeItemClickListener.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private SwipeItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be set before the adapter creates its rows.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return menuCreator;
    }

    void onMenuItemClick(SwipeMenuLayout layout, int menuPosition) {
        int adapterPosition = getChildAdapterPosition(layout);
        SwipeMenuBridge bridge = new SwipeMenuBridge(layout);
        if (menuItemClickListener != null && adapterPosition != NO_POSITION) {
            menuItemClickListener.onItemClick(bridge, adapterPosition, menuPosition, RIGHT_DIRECTION);
        }
        bridge.closeMenu();
    }
}
