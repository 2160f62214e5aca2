/*
 * Lists users as rows showing an avatar, nickname and time, and each row opens CommunityUCActivity
 * for that user's uid. The adapter holds one list: setItems replaces it and addItems appends to
 * it. onCreateViewHolder records the parent's Context, which binding and the row click then use.
 * Every position has view type 1, so every row uses the TopicUserAllView holder whose fields
 * ButterKnife fills.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class TopicZanALlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null. addItems appends to this same list object, so a list handed to the constructor
     * or to setItems is modified in place.
     */
    List<BlogUserEntity.ItemsBean> items;
    private Context context;

    public TopicZanALlAdapter(List<BlogUserEntity.ItemsBean> items) {
        this.items = items == null ? new ArrayList<BlogUserEntity.ItemsBean>() : items;
    }

    public void setItems(List<BlogUserEntity.ItemsBean> items) {
        this.items = items == null ? new ArrayList<BlogUserEntity.ItemsBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * items must be non-null, because addAll needs a collection. For example, with 20 rows and 10
     * added, the size becomes 30 and the inserted range starts at 30 - 10 = 20 with length 10. The
     * following notifyDataSetChanged then redraws every row anyway.
     */
    public void addItems(List<BlogUserEntity.ItemsBean> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        TopicUserAllView holder = null;
        View view;
        // getItemViewType always returns 1, so this case is the only one that runs and holder is
        // never left null.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_user_all, parent, false);
                holder = new TopicUserAllView(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BlogUserEntity.ItemsBean item = items.get(position);
        switch (getItemViewType(position)) {
            case 1:
                TopicUserAllView userView = (TopicUserAllView) holder;
                // The avatar is loaded at 126 by 126 and circle-cropped, with R.drawable.loading
                // shown until it arrives.
                com.bumptech.glide.Glide.with(context).load(item.getIcon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).override(126, 126).circleCrop()).into(userView.ivTopicUserAHeader);
                userView.tvTopicUserAName.setText(item.getNickName());
                userView.tvTopicUserATime.setText(item.getTime());
                userView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        Intent intent = new Intent(context, CommunityUCActivity.class);
                        // item is captured as final, so the click sends the uid of the entry bound
                        // at this position.
                        intent.putExtra("uid", item.getUid());
                        context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields from itemView before
     * the holder is used.
     */
    class TopicUserAllView extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_topic_user_a_header)
        ImageView ivTopicUserAHeader;
        @BindView(R.id.tv_topic_user_a_name)
        TextView tvTopicUserAName;
        @BindView(R.id.tv_topic_user_a_time)
        TextView tvTopicUserATime;

        public TopicUserAllView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
