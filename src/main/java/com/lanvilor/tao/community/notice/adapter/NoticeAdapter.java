/*
 * RecyclerView adapter that fills notice rows from a list of NoticeClmEntity items: avatar,
 * nickname, time, the referenced post's text and image, a message line that may carry a mention
 * span, and an optional line quoting the current user's own comment. Rows are loaded through
 * setItems, addItems and clear, and each of them ends with notifyDataSetChanged. bindView then
 * reads every value by position from that list. Taps on the avatar or nickname open
 * CommunityUCActivity with the poster's uid. Taps on the post area open TopicDetailActivity with
 * its wid.
 */
package com.lanvilor.tao.community.notice.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.notice.click.UserLinkClickListener;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.entity.NoticeClmEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices Adapter
 */
public class NoticeAdapter extends BaseNoticeAdapter {
    /**
     * Backing list for all rows, changed only through setItems, addItems and clear so that each
     * change is followed by a full refresh.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((NoticeViewHolder) holder, position);
    }

    @Override
    public void bindView(NoticeViewHolder holder, final int position) {
        // After the base binding, each text, image, background and listener below is set again for
        // this row, because a recycled holder would otherwise keep the previous row's values.
        super.bindView(holder, position);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).circleCrop())
                .into(holder.avatar);
        holder.nickname.setText(items.get(position).getNickName());
        holder.time.setText(items.get(position).getTime());
        // This adapter does not use the subtitle, extra and badge views, so they are blanked or
        // hidden.
        holder.subtitle.setText("");
        holder.extra.setText("");
        holder.badge.setVisibility(View.GONE);

        holder.wcontent.setText(items.get(position).getWcontent());
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getWimage())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading))
                .into(holder.wimage);
        // One instance, built from two color resource ids, is set on both the message and comment
        // TextViews so that the spans in them receive touch events.
        HighlightMovementMethod method = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // When rid is 0 the message is shown as plain text. Otherwise it is split into a prefix up
        // to the full-width colon, a mention "@name " up to the first space, and a tail. For
        // example, "Re：@Bob hi" gives j=2, msg "@Bob hi", k=4, layoutText "@Bob ", prefix "Re："
        // and tail message.substring(2+4+2) = "hi".
        if (items.get(position).getRid() == 0) {
            builder.clear();
            builder.append(items.get(position).getMsg());
        } else {
            builder.clear();
            String message = items.get(position).getMsg();
            // With no colon, j is -1, the prefix is empty and msg is the whole message.
            int j=message.indexOf("：");
            String msg = message.substring(j+1,message.length());
            int k=msg.indexOf(" ");
            // layoutText keeps the space (k+1), so the span covers "@name ". If there is no space,
            // k is -1 and layoutText is empty.
            String layoutText = msg.substring(0, k+1);
            builder.append(message.substring(0, j+1));
            builder.append(createMentionSpan(layoutText, null, 0));

            // j+k+2 skips the colon, the name and its space. With no space, the whole text after
            // the colon follows the empty span.
            if (k >=0){
                builder.append(message.substring(j+k+2,message.length()));
            }else{
                builder.append(msg);
            }
        }
        holder.message.setText(builder);
        holder.message.setMovementMethod(method);

        // The same builder is reused for the comment line, so it is cleared first and no message
        // content carries over.
        builder.clear();
        builder.append("");
        // The quoted line appears only for a non-empty own comment of the form "prefix：text". Its
        // prefix becomes a mention span carrying the id from the single locally stored user
        // record.
        if(items.get(position).getMyComment() !=null && !items.get(position).getMyComment().isEmpty()) {
            UserInfoBean userInfo = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique();
            String userId = userInfo.getUserId();
            String message = items.get(position).getMyComment();
            int i = message.indexOf("：");
            String mycomment = message.substring(i+1,message.length());
            String comment = message.substring(0, i+1);

            builder.append(createMentionSpan(comment, userId, 0));
            mycomment = mycomment + " ";
            // Both backgrounds are set in each branch so a recycled row never keeps the other
            // branch's colors.
            holder.myCommentBackground.setBackgroundColor(holder.itemView.getResources().getColor(R.color.backgroundn));
            holder.replyBackground.setBackgroundColor(holder.itemView.getResources().getColor(R.color.backgroundnW));
            // If span building throws, the stack trace is printed and the line shows only the
            // prefix span.
            try {
                builder.append(SpanTextBuilder.buildSpannable(2, holder.itemView.getContext(), holder.comment, mycomment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            holder.replyBackground.setBackgroundColor(holder.itemView.getResources().getColor(R.color.backgroundn));
            holder.myCommentBackground.setBackgroundColor(holder.itemView.getResources().getColor(R.color.backgroundn));
        }
        holder.comment.setText(builder);
        holder.comment.setMovementMethod(method);

        // Each listener captures the bind-time position and reads the item when clicked. The enter
        // and exit calls bracket the handler body for the trace engine.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                long uid = items.get(position).getUid();
                final Intent mIntent = new Intent(view.getContext(), CommunityUCActivity.class);
                mIntent.putExtra("uid", uid);
                view.getContext().startActivity(mIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                long uid = items.get(position).getUid();
                final Intent mIntent = new Intent(view.getContext(), CommunityUCActivity.class);
                mIntent.putExtra("uid", uid);
                view.getContext().startActivity(mIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.topicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                final Intent mIntent = new Intent(view.getContext(), TopicDetailActivity.class);
                mIntent.putExtra("wid", items.get(position).getWid());
                view.getContext().startActivity(mIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private SpannableString createMentionSpan(String nickName,String uid ,int wid) {
        SpannableString spanString = new SpannableString(nickName);
        int index = nickName.indexOf("@");
        String mNickName = nickName.substring(index + 1, nickName.length()).trim();

        MentionSpan span = new MentionSpan(new UserLinkClickListener(spanString,context,mNickName,uid),wid);
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Net effect: the adapter's list ends up holding exactly the given elements, in order,
     * followed by a full refresh.
     */
    public void setItems(List<NoticeClmEntity.DataBean.ItemsBean> items) {
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows but still refreshes the whole list rather than an inserted
     * range.
     */
    public void addItems(List<NoticeClmEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear(){
        // Removing all of its own elements empties the list.
        items.removeAll(items);
        notifyDataSetChanged();
    }
}
