/*
 * Keeps its own list of platform chips and fills it from updateItems, either with every platform
 * or with the prefix SearchPositionUtils.copyFirstItems copies. Each chip is drawn from its item's
 * isSelected flag, and a tap only hands the bound position to the PlatformSelectListener. The
 * adapter never changes a selection itself; the listener must update the items and call
 * updateItems to redraw them.
 */
package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.textsearch.event.SearchPositionUtils;
import com.lanvilor.tao.home.textsearch.model.PlatformItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the platforms of the filter drawer as chips; a picked platform has the selected look. A
 * tap hands the position to the PlatformSelectListener, which decides the selection and calls
 * updateItems again.
 */
public class PlatformAdapter extends RecyclerView.Adapter<PlatformAdapter.PlatformHolder> {

    public interface PlatformSelectListener {
        void selectPlatform(int position);
    }

    private Context context;
    /**
     * Holds only the items that are shown, not the full platform list.
     */
    private List<PlatformItem> items = new ArrayList<>();
    private PlatformSelectListener listener;

    public PlatformAdapter(Context context) {
        this.context = context;
    }

    public void setPlatformSelectListener(PlatformSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows all of platforms when all is true, else only the first six.
     */
    public void updateItems(boolean all, List<PlatformItem> platforms) {
        // Cleared first, so a null or empty list leaves no chips.
        items.clear();
        if (platforms != null && platforms.size() > 0) {
            if (all) {
                items.addAll(platforms);
            } else {
                SearchPositionUtils.copyFirstItems(platforms, items);
            }
        }
        // A full refresh rebinds every chip, so the positions captured in the click listeners
        // always match the current list.
        notifyDataSetChanged();
    }

    @Override
    public PlatformHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformHolder(View.inflate(context, R.layout.item_goods_attrs, null));
    }

    @Override
    public void onBindViewHolder(PlatformHolder holder, final int position) {
        PlatformItem item = items.get(position);
        holder.label.setText(item.getName());
        // Selected chips get the selected background with opaque white text; all others get the
        // unselected background with opaque black text.
        if (item.isSelected()) {
            holder.label.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.label.setTextColor(0xffffffff);
        } else {
            holder.label.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.label.setTextColor(0xff000000);
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.selectPlatform(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlatformHolder extends RecyclerView.ViewHolder {
        TextView label;

        public PlatformHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.attr_name);
        }
    }
}
