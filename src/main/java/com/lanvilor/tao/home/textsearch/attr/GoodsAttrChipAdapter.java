/*
 * Presents attribute names as RecyclerView rows whose style follows the keyword selection in
 * TextSearchState. Data arrives through updateItems, clearOrAddItems or replaceItems, and each
 * ends with a single notifyDataSetChanged. Binding marks a row selected when its name appears in
 * selected. A tap passes the name to toggleKeyword, then posts KeywordList and SearchTerm, plus
 * SearchStub for a name not yet chosen. A SearchLabel event from EventBus rebinds all rows.
 */
package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.textsearch.event.KeywordList;
import com.lanvilor.tao.home.textsearch.event.SearchLabel;
import com.lanvilor.tao.home.textsearch.event.SearchPositionUtils;
import com.lanvilor.tao.home.textsearch.event.SearchStub;
import com.lanvilor.tao.home.textsearch.event.SearchTerm;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows attribute names as tappable labels. A tap toggles the name in TextSearchState and
 * posts search events over EventBus.
 */
public class GoodsAttrChipAdapter extends RecyclerView.Adapter<GoodsAttrChipAdapter.AttrViewHolder> {

    private Context     context;
    /**
     * Row names in display order; starts empty and is changed only by the three update methods.
     */
    private List<String> items;
    /**
     * Fetched once from getHistoryKeywords in the constructor. Binding and taps test only contains
     * and size against it; the adapter never modifies it.
     */
    private List<String> selected;

    public GoodsAttrChipAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        selected = com.lanvilor.tao.home.textsearch.TextSearchState.getInstance().getHistoryKeywords();
        // This registration is what routes posted SearchLabel events to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    /**
     * Field initializers run before the constructor body, so BusBinding gets this while items and
     * selected are still null.
     */
    private final BusBinding busBinding = new BusBinding(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        busBinding.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        busBinding.detach(recyclerView);
    }

    @Override
    public AttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout params are not applied at this
        // point.
        View attrEntry = View.inflate(parent.getContext(), R.layout.item_goods_attrs, null);
        return new AttrViewHolder(attrEntry);
    }

    @Override
    public void onBindViewHolder(final AttrViewHolder viewHolder, final int position) {
        viewHolder.nameView.setText(items.get(position));
        // Holders marked not recyclable are kept out of the pool, so a row's view keeps the styles
        // set on it.
        viewHolder.setIsRecyclable(false);
        for (int i = 0; i < selected.size(); i++) {
            // Sets only the selected look; binding never applies the unselected one. Example:
            // selected = [red] styles the red row white-on-selected and leaves a green row as
            // inflated.
            if (selected.contains(items.get(position))) {
                viewHolder.nameView.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                viewHolder.nameView.setTextColor(Color.WHITE);
            }
        }

        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matched by onClickEventExit at the end of the handler, so the whole tap runs
                // between the two calls.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The branch is chosen from the selection before toggleKeyword runs below. A
                // name not yet selected gets the selected look and a SearchTerm; a selected one
                // only gets the unselected look.
                if (selected.size() <= 0) {
                    // When selected is empty the contains test below is false as well, so this
                    // branch does the same as the next one.
                    viewHolder.nameView.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    viewHolder.nameView.setTextColor(Color.WHITE);

                    // position was captured at bind time and indexes items as it stands when the
                    // tap happens.
                    EventBus.getDefault().post(new SearchTerm(items.get(position)));
                } else if (!selected.contains(items.get(position))) {
                    viewHolder.nameView.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    viewHolder.nameView.setTextColor(Color.WHITE);

                    EventBus.getDefault().post(new SearchTerm(items.get(position)));
                } else {
                    viewHolder.nameView.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
                    viewHolder.nameView.setTextColor(Color.BLACK);
                }
                // Called on every branch with the tapped name, after the row has been restyled.
                com.lanvilor.tao.home.textsearch.TextSearchState.getInstance().toggleKeyword(items.get(position));

                // Posted after toggleKeyword is called, on every tap, whichever branch ran.
                EventBus.getDefault().post(new KeywordList());
                EventBus.getDefault().post(new SearchStub());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public void updateItems(boolean clear, List<String> nodes, int selectedNode){
        // Null or empty nodes returns at once, leaving the existing rows whatever clear is.
        if (nodes == null || nodes.size() == 0){
            return;
        }
        // Cleared first, so copyFirstStrings fills an empty list instead of adding after the old
        // rows.
        items.clear();
        if (clear){
            items.addAll(nodes);
        }
        else{
            SearchPositionUtils.copyFirstStrings(nodes, items);
        }
        notifyDataSetChanged();
    }

    public void clearOrAddItems(boolean clear, List<String> nodes, int selectedNode){
        if (nodes == null || nodes.size() == 0){
            return;
        }
        // clear true replaces items with nodes in order; clear false empties items and ignores
        // nodes. Example: items [a, b], nodes [c], clear false gives no rows.
        if (clear) {
            items.clear();
            items.addAll(nodes);
        }
        else{
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void replaceItems(List<String> all){
        // With items already empty, the next two lines leave all and items unchanged, so items
        // ends as a copy of all in its order. Example: all [x, y] yields rows x then y.
        items.clear();
        all.addAll(items);
        items.removeAll(items);
        items.addAll(all);
        notifyDataSetChanged();
    }

    public class AttrViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public AttrViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.attr_name);
        }
    }

    public void onEventMainThread(SearchLabel label){
        // EventBus invokes this on the main thread for each SearchLabel post. The label is not
        // read; all rows are rebound so their styles follow the selection.
        notifyDataSetChanged();
    }
}
