package com.lanvilor.tao.community.notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;

/**
 * Base of the notice list adapters: every row is an item_notice row held by a NoticeViewHolder.
 * Subclasses fill the row in bindView, after calling this one.
 */
public abstract class BaseNoticeAdapter extends RecyclerView.Adapter {
    /**
     * The list's context, taken when the first row is created.
     */
    protected Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
    }

    /**
     * Shows the parts a subclass may hide, since rows are recycled.
     */
    public void bindView(NoticeViewHolder holder, int position) {
        holder.message.setVisibility(View.VISIBLE);
        holder.myCommentBackground.setVisibility(View.VISIBLE);
        holder.comment.setVisibility(View.VISIBLE);
        holder.topicView.setVisibility(View.VISIBLE);
        holder.extra.setOnClickListener(null);
    }
}
