/*
 * Shows search attribute labels as chips in a RecyclerView and highlights labels that appear in
 * TextSearchState's keyword list. updateItems, replaceItems and setItems load items and then call
 * notifyDataSetChanged, after which every chip is rebound through bindChip. Tapping calls
 * toggleKeyword and posts KeywordList and SearchStub on the default EventBus. It also posts
 * SearchTerm whenever the chip becomes highlighted. A SearchLabel event forces all chips to
 * rebind.
 */
package com.lanvilor.tao.home.textsearch.attr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.home.textsearch.TextSearchState;
import com.lanvilor.tao.home.textsearch.event.SearchLabel;
import com.lanvilor.tao.home.textsearch.event.SearchPositionUtils;
import com.lanvilor.tao.home.textsearch.event.SearchStub;
import com.lanvilor.tao.home.textsearch.event.SearchTerm;
import com.lanvilor.tao.home.textsearch.event.KeywordList;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AttrChipAdapterF extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;
    /**
     * Read from TextSearchState once, in the constructor; both bindChip and the click handler
     * consult it.
     */
    private List<String> selected;

    public AttrChipAdapterF(Context context) {
        this.context = context;
        items = new ArrayList<>();
        selected = TextSearchState.getInstance().getHistoryKeywords();
        // Registering here lets onEventMainThread receive SearchLabel posts. The registration is
        // dropped while the list is off screen and restored when it comes back.
        EventBus.getDefault().register(this);
    }

    /**
     * Even though it sits after the constructor, this field initializer runs before the
     * constructor body, so busBinding is never null there. It receives the RecyclerView on attach
     * and detach.
     */
    private final BusBinding busBinding = new BusBinding(this);

    public class ChipHolderF extends RecyclerView.ViewHolder {
        public TextView label;

        public ChipHolderF(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.attr_name);

        }
    }

    public ChipHolderF createChipHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_goods_attrs, null);
        ChipHolderF holder = new ChipHolderF(view);
        return holder;
    }

    public void bindChip(final ChipHolderF holder, final int position) {

        holder.label.setText(items.get(position));

        // Keeps RecyclerView from pooling and reusing this holder, so the listener's captured
        // position stays with this view.
        holder.setIsRecyclable(false);

        // i plays no part in the test, so the loop behaves like one contains check. With selected
        // = ["red"] a "red" chip gets the selected shape and white text; with an empty selected
        // the loop body is skipped.
        for (int i = 0; i < selected.size(); i++) {
            if (selected.contains(items.get(position))) {
                holder.label.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                holder.label.setTextColor(0xffffffff);
            }
        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // selected is tested before toggleKeyword runs, so it shows the state before the
                // tap. An empty list or a label not in it highlights the chip and posts
                // SearchTerm; a label in it returns to the unselected shape and black text.
                // Example: with selected = ["red"], tapping "blue" posts SearchTerm("blue") and
                // tapping "red" posts none.
                if (selected.size() <= 0) {
                    holder.label.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    holder.label.setTextColor(0xffffffff);

                    EventBus.getDefault().post(new SearchTerm(items.get(position)));
                } else if (!selected.contains(items.get(position))) {
                    holder.label.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    holder.label.setTextColor(0xffffffff);
                    EventBus.getDefault().post(new SearchTerm(items.get(position)));
                } else {
                    holder.label.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
                    holder.label.setTextColor(0xff000000);
                }

                TextSearchState.getInstance().toggleKeyword(items.get(position));
                EventBus.getDefault().post(new KeywordList());
                EventBus.getDefault().post(new SearchStub());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChip((ChipHolderF) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChipHolder(parent, viewType);
    }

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

    /**
     * Null or empty incoming returns right away and keeps the current chips. Otherwise items is
     * cleared and then holds all of incoming for b true, or what
     * SearchPositionUtils.copyFirstStrings supplies for b false.
     */
    public void updateItems(boolean b, List<String> incoming, int offset) {
        if (null == incoming || incoming.size() == 0) {
            return;
        }
        items.clear();
        if (b) {
            items.addAll(incoming);
        } else {
            SearchPositionUtils.copyFirstStrings(incoming, items);
        }
        notifyDataSetChanged();
    }

    /**
     * Ignored when incoming is null or empty. b true swaps the chips for incoming; b false clears
     * them, so ["a"] with b false gives getItemCount 0.
     */
    public void replaceItems(boolean b, List<String> incoming, int offset) {
        if (null == incoming || incoming.size() == 0) {
            return;
        }
        if (b) {
            items.clear();
            items.addAll(incoming);
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * After items is cleared, the addAll and removeAll calls work on an empty list, so items ends
     * holding incoming's elements in order. A null incoming throws NullPointerException.
     */
    public void setItems(List<String> incoming) {
        items.clear();
        incoming.addAll(items);
        items.removeAll(items);
        items.addAll(incoming);
        notifyDataSetChanged();
    }

    /**
     * Delivered by EventBus on the main thread; the refresh rebinds every chip against selected.
     */
    public void onEventMainThread(SearchLabel click) {
        notifyDataSetChanged();
    }

}
