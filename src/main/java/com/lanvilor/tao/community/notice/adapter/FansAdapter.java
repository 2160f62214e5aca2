/*
 * Binds the "new fans" notices into the shared item_notice row. Each row shows the follower's
 * round avatar, name and time, the fixed message "关注了你", and hides the area for the quoted comment
 * and the post. A tap anywhere on the row opens the follower's user page. setItems replaces the
 * rows and addItems appends them, and both redraw the whole list.
 */
package com.lanvilor.tao.community.notice.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.NoticeFansEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The "new fans" notices: who followed me and when. A row opens that user's page.
 */
public class FansAdapter extends BaseNoticeAdapter {
    private List<NoticeFansEntity.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((NoticeViewHolder) holder, position);
    }

    @Override
    public void bindView(NoticeViewHolder holder, final int position) {
        // Runs first, so visibility and the extra click listener left on a recycled row are reset
        // before this row hides its own parts.
        super.bindView(holder, position);
        final NoticeFansEntity.DataBean.ItemsBean item = items.get(position);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(item.getIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).circleCrop())
                .into(holder.avatar);
        holder.nickname.setText(item.getNickName());
        holder.time.setText(item.getTime());
        // A follow notice has no subtitle, reply button or badge, so these are cleared or hidden
        // on every bind.
        holder.subtitle.setText("");
        holder.extra.setText("");
        holder.badge.setVisibility(View.GONE);
        holder.message.setText("关注了你");
        // A follow is about no post, so the quoted comment and post area is hidden.
        holder.myCommentBackground.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(view.getContext(), CommunityUCActivity.class);
                // The follower's uid is the only value the user page receives.
                intent.putExtra("uid", item.getUid());
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows with a copy of the given ones.
     */
    public void setItems(List<NoticeFansEntity.DataBean.ItemsBean> items) {
        // The rows are copied in, so later changes to the caller's list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows.
     */
    public void addItems(List<NoticeFansEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
