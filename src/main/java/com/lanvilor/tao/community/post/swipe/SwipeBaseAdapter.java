package com.lanvilor.tao.community.post.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for a SwipeMenuRecyclerView: subclasses inflate a row's content and make its holder, and
 * the row gets the swipe menu that the list's SwipeMenuCreator builds for its view type.
 */
public abstract class SwipeBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View inflateItemView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createHolder(View view, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu leftMenu = new SwipeMenu();
                SwipeMenu rightMenu = new SwipeMenu();
                creator.onCreateMenu(leftMenu, rightMenu, viewType);
                // Only the right menu is drawn: rows slide left to show it.
                if (!rightMenu.getMenuItems().isEmpty()) {
                    itemView = new SwipeMenuLayout(recyclerView, itemView, rightMenu);
                }
            }
        }
        return createHolder(itemView, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).closeMenu(false);
        }
    }
}
