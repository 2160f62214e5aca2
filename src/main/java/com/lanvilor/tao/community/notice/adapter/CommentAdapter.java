/*
 * Binds the "comments on me" notices into the shared item_notice row: round avatar, name, time,
 * styled message, my answered comment, and the post's text and image. setItems replaces the rows
 * and addItems appends them, and both redraw the whole list. Taps go three ways: the row and its
 * reply button go to the CommentAdapterListener, the avatar and name open the commenter's page,
 * and the post area opens the post. With no listener set, taps on the row and on the reply button
 * do nothing.
 */
package com.lanvilor.tao.community.notice.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.NoticeClmEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The "comments on me" notices: who commented or replied, their text, my comment it answers and
 * the post. "回复" on a row hands the row's ids to the listener, which opens the reply bar.
 */
public class CommentAdapter extends BaseNoticeAdapter {
    /**
     * The adapter owns this list; setItems and addItems copy rows into it, so later changes to a
     * caller's list do not reach it.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> items = new ArrayList<>();
    private CommentAdapterListener listener;

    /**
     * pid is the reply the notice is about (0 when it is a comment), contId the comment.
     */
    public interface CommentAdapterListener {
        void onItemClick(int pid, int contId, String username);

        void onReplyClick(int pid, int contId, String username, int position);
    }

    public void setCommentAdapterListener(CommentAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the base adapter creates only NoticeViewHolder rows.
        bindView((NoticeViewHolder) holder, position);
    }

    @Override
    public void bindView(NoticeViewHolder holder, final int position) {
        // Runs first so that parts hidden on a recycled row are shown again before this row
        // decides what to hide.
        super.bindView(holder, position);
        final NoticeClmEntity.DataBean.ItemsBean item = items.get(position);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(item.getIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).circleCrop())
                .into(holder.avatar);
        holder.nickname.setText(item.getNickName());
        holder.time.setText(item.getTime());
        // A comment notice uses no subtitle or badge, and the extra text becomes the reply button.
        holder.subtitle.setText("");
        holder.badge.setVisibility(View.GONE);
        holder.extra.setText("回复");
        HighlightMovementMethod method = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);
        // Plain text goes in first, so the row still shows the message if building the styled text
        // below throws.
        holder.message.setText(item.getMsg());
        try {
            // A trailing space is appended to the message before it is built into styled text.
            holder.message.setText(SpanTextBuilder.buildSpannable(2, holder.itemView.getContext(), holder.message, item.getMsg() + " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.message.setMovementMethod(method);
        // My comment shows only when it is non-null and non-empty; otherwise only its text view is
        // hidden.
        if (item.getMyComment() != null && !item.getMyComment().isEmpty()) {
            holder.comment.setText(item.getMyComment());
            holder.myCommentBackground.setBackgroundColor(holder.itemView.getResources().getColor(R.color.backgroundn));
        } else {
            holder.comment.setVisibility(View.GONE);
        }
        holder.wcontent.setText(item.getWcontent());
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(item.getWimage())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading))
                .into(holder.wimage);

        // position is captured at bind time and passed on, so the listener learns which row's
        // reply was tapped.
        holder.extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    // rid goes out as pid and cid as contId, so pid is 0 when the notice is a
                    // plain comment.
                    listener.onReplyClick(item.getRid(), item.getCid(), item.getNickName(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onItemClick(item.getRid(), item.getCid(), item.getNickName());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // One listener is shared by the avatar and the name, and both open the commenter's page by
        // uid.
        View.OnClickListener openUser = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(view.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", item.getUid());
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        holder.avatar.setOnClickListener(openUser);
        holder.nickname.setOnClickListener(openUser);
        holder.topicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The post area opens the post, passing its wid.
                Intent intent = new Intent(view.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid", item.getWid());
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
    public void setItems(List<NoticeClmEntity.DataBean.ItemsBean> items) {
        // Clearing and then adding copies the rows; notifyDataSetChanged rebinds every row, not
        // only the ones that changed.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows.
     */
    public void addItems(List<NoticeClmEntity.DataBean.ItemsBean> items) {
        // Appending also calls notifyDataSetChanged, so every shown row is rebound, not just the
        // new ones.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
