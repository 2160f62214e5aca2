/*
 * Shows the wares attached to a post in a list built on SwipeBaseAdapter, through its
 * inflateItemView and createHolder hooks. Inflating a row stores the parent Context, which
 * bindItem passes to Glide. Each holder copies the adapter's current WareClickListener when it is
 * built. Binding goes through bindHolder to the holder's bindItem, which reads the adapter's items
 * list directly because the holder is an inner class. Items can be replaced, appended, added one
 * at a time or removed by position, and each change is followed by its matching notify call.
 */
package com.lanvilor.tao.community.post.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.post.swipe.SwipeBaseAdapter;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子中的商品
 */
public class WareListAdapter extends SwipeBaseAdapter {
    /**
     * Never null, because a null argument becomes an empty list.
     */
    private List<UserCollectItemEntity> items;
    private Context context;
    /**
     * Copied into each holder when the holder is built, so a later change reaches only holders
     * built afterwards.
     */
    private WareClickListener listener;

    public WareListAdapter(List<UserCollectItemEntity> items) {
        this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
    }

    public void setOnItemClickListener(WareClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新items
     */
    public void setItems(List<UserCollectItemEntity> items) {
        this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
        notifyDataSetChanged();
        // Logs each item's name at error level under a fixed tag, once for every replacement.
        for (int i = 0; i < this.items.size(); i++) {
            Log.e("no data --------aaaaaaa",this.items.get(i).getPname());
        }
    }

    /**
     * 添加更多数据
     */
    public void appendItems(List<UserCollectItemEntity> items) {
        this.items.addAll(items);
        // For example, appending 2 items to 3 reports rows 3 and 4 as inserted, and a full refresh
        // follows.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addItem(UserCollectItemEntity item) {
        this.items.add(item);
        // The new item is appended last, so its index is the size minus one.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * 移除某个item
     */
    public void removeItem(int position) {
        // The position is used as an index; one outside 0 to size minus 1 makes remove throw
        // before any notify call.
        this.items.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // bindItem uses this Context, so a row must be inflated before any row is bound.
        context = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_post_warelist_item, parent, false);
    }

    @Override
    public WareViewHolder createHolder(View view, int viewType) {
        return buildHolder(view, viewType);

    }

    public WareViewHolder buildHolder(View view, int viewType) {
        WareViewHolder holder = new WareViewHolder(view);
        holder.listener = this.listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createHolder.
        bindHolder((WareViewHolder) holder, position);
    }

    public void bindHolder(WareViewHolder holder, int position) {
        holder.bindItem(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @return 返回items。
     */
    public List<UserCollectItemEntity> getItems() {
        return items;
    }

    @NBSInstrumented
    public class WareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView, priceView, fromView;
        WareClickListener listener;

        public WareViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_post_warelist_img);
            titleView = (TextView) view.findViewById(R.id.tv_post_warelist_title);
            priceView = (TextView) view.findViewById(R.id.tv_post_warelist_price);
            fromView = (TextView) view.findViewById(R.id.tv_post_warelist_from);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Brackets the handler for the tracing library, and exit runs even without a listener.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (listener != null) {
                // getAdapterPosition gives the row's index at click time, not the index from
                // binding. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(getAdapterPosition());
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        public void bindItem(int position) {
            UserCollectItemEntity item = items.get(position);
            // Loads the image with the loading placeholder and a circular crop, using the Context
            // stored when the row was inflated.
            Glide.with(context)
                    .load(
                            item.getImage() + "")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading).transform(new GlideCircleTransform()))
                    .into(imageView);
            titleView.setText(item.getPname());
            priceView.setText(item.getSymbol() + NumberFormatter.formatNumber(Double.valueOf(item.getPrice())));
            fromView.setText(item.getPfrom());
        }
    }


}
