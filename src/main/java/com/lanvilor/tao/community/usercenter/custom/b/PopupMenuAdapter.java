/*
 * RecyclerView adapter that draws the rows of a PopupMenuBuilder menu. Each row shows a
 * MenuItem2's label, plus its icon when showIcon is set, and gets a pressed background chosen by
 * position, so the first, last and middle rows use different drawables. A row click dismisses the
 * owning menu through the builder reference, then passes the row position to the listener given in
 * setOnItemClickListener; with no listener set, a click does nothing. setItems and setShowIcon
 * both trigger a full rebind.
 */
package com.lanvilor.tao.community.usercenter.custom.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PopupMenuAdapter extends RecyclerView.Adapter<PopupMenuAdapter.MenuViewHolder> {

    /**
     * Keeps the row root as a ViewGroup for the background and the click listener, plus the icon
     * and label found by id.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        ImageView icon;
        TextView text;

        MenuViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            icon = (ImageView) itemView.findViewById(R.id.trm_menu_item_icon);
            text = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
        }

    }


    private Context context;
    private PopupMenuBuilder popupMenu;
    private List<MenuItem2> items;
    private int selectedIndex;
    private boolean showIcon;
    private PopupMenuBuilder.OnItemClickListener itemClickListener;

    public PopupMenuAdapter(Context context, PopupMenuBuilder popupMenu, List<MenuItem2> items, boolean showIcon) {
        this.context = context;
        this.popupMenu = popupMenu;
        this.items = items;
        this.showIcon = showIcon;
    }

    public void setItems(List<MenuItem2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item= LayoutInflater.from(context).inflate(R.layout.trm_item_popup_menu_list, parent, false);
        MenuViewHolder holder=new MenuViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItem2 item = items.get(position);
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int iconRes = item.getIconRes();
            // Negative resource ids are replaced by 0 before being set.
            holder.icon.setImageResource(iconRes >= 0 ? iconRes : 0);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.text.setText(item.getText());

        // Position 0 is tested first, so a one-item list gets the top background. With 3 items,
        // positions 0, 1 and 2 get top, middle and bottom.
        if (position == 0) {
            holder.container.setBackgroundDrawable(createPressedBackground(context, -1, R.drawable.trm_popup_top_pressed));
        } else if (position == items.size() - 1) {
            holder.container.setBackgroundDrawable(createPressedBackground(context, -1, R.drawable.trm_popup_bottom_pressed));
        } else {
            holder.container.setBackgroundDrawable(createPressedBackground(context, -1, R.drawable.trm_popup_middle_pressed));
        }
        // The position is read once at bind time and captured by the listener, so a click reports
        // the position the row had when it was last bound.
        final int adapterPosition=holder.getAdapterPosition();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (itemClickListener != null) {
                    // The menu is dismissed before the listener runs, and only when a listener
                    // exists.
                    popupMenu.dismiss();
                    itemClickListener.onItemClick(adapterPosition);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds a two-state background: the pressed drawable under state_pressed, and the normal
     * drawable under the empty set that matches every state. An id of -1 leaves that state without
     * a drawable. Pressed must be added first because StateListDrawable uses the first matching
     * set.
     */
    private StateListDrawable createPressedBackground(Context context, int normalId, int pressedId) {
        StateListDrawable background = new StateListDrawable();
        Drawable normal = normalId == -1 ? null : context.getResources().getDrawable(normalId);
        Drawable pressed = pressedId == -1 ? null : context.getResources().getDrawable(pressedId);
        background.addState(new int[] {android.R.attr.state_pressed}, pressed);
        background.addState(new int[] {}, normal);
        return background;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(PopupMenuBuilder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private final int viewTypeFirst=0;
    private final int viewTypeOther=1;
    @Override
    public int getItemViewType(int position){
        if (position==0){
            return viewTypeFirst;
        }
        else  return viewTypeOther;
    }
}
