/*
 * RecyclerView adapter for notice rows showing avatar, nickname, time, the referenced post and a
 * message. The part of the message after the first full-width colon is rebuilt with
 * SpanTextBuilder, and the comment row is hidden. Tapping the message opens a single shared
 * ReportDialog with one option. Choosing it forwards a reply request to the registered
 * ReplyListener with the row's rid, cid and wid. Avatar and nickname taps open CommunityUCActivity
 * with the uid, and post taps open TopicDetailActivity with the wid. Rows come from setItems and
 * addItems, and both refresh the whole list.
 */
package com.lanvilor.tao.community.notice.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.NoticeClmEntity;
import com.lanvilor.tao.view.ReportDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices Adapter
 */
public class ReportNoticeAdapter extends BaseNoticeAdapter {
    /**
     * Backing list for all rows, changed through setItems and addItems.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Supplied by the host through setReplyListener. Option clicks act only while it is non-null.
     */
    private ReplyListener replyListener;
    /**
     * Created on the first message tap and reused for every row afterwards. Its option listener is
     * replaced on each tap so it targets the tapped row.
     */
    private ReportDialog reportDialog;
    /**
     * Option labels for the dialog, built on first use with a single entry.
     */
    private List<String> reportItems;

    /**
     * Implemented by the host to start a reply. The dialog below calls onReplyWithTarget and
     * passes 0 for rid or cid where the item has none.
     */
    public interface ReplyListener {
        void onReply(int position, int rid, String nickname);
        void onReplyWithTarget(int position, int rid, String nickname, int cid, long wid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((NoticeViewHolder) holder, position);
    }

    @Override
    public void bindView(NoticeViewHolder holder, final int position) {
        super.bindView(holder, position);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).circleCrop())
                .into(holder.avatar);
        holder.nickname.setText(items.get(position).getNickName());
        holder.time.setText(items.get(position).getTime());
        // Plain text set first, then replaced by the spanned version built below.
        holder.message.setText(items.get(position).getMsg());
        holder.subtitle.setText("");
        holder.extra.setText("");
        holder.badge.setVisibility(View.GONE);
        // Hidden because this adapter shows only the message line, and a recycled holder may still
        // have it visible.
        holder.comment.setVisibility(View.GONE);

        holder.wcontent.setText(items.get(position).getWcontent());
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getWimage())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading))
                .into(holder.wimage);

        // Set on the message TextView so the spans built below receive touch events; it takes two
        // color resource ids.
        HighlightMovementMethod method = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // For example, "Tom：nice" gives i=3, a plain prefix "Tom：" and the body "nice ", which is
        // passed to SpanTextBuilder. With no colon, i is -1, the prefix is empty and the whole
        // message plus a space becomes the body.
        String message = items.get(position).getMsg();
        int i = message.indexOf("：");
        String comment = message.substring(i + 1, message.length()) + " ";

        builder.append(message.substring(0, i + 1));
        // If building fails, the stack trace is printed and the message shows only the prefix.
        try {
            builder.append(SpanTextBuilder.buildSpannable(2, holder.itemView.getContext(), holder.message, comment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.message.setText(builder);
        holder.message.setMovementMethod(method);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(items.get(position).getWimage())
                .into(holder.wimage);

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

        // Message taps open the reply dialog. Because the listener is set after the spans'
        // movement method, both the spans and this handler see taps.
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                // Built once; it stays a single-option list for the life of the adapter.
                if(reportItems == null){
                    reportItems = new ArrayList<String>();
                    reportItems.add("回复");
                }

                // The dialog needs the inherited context, so it is created lazily at tap time
                // rather than at construction.
                if(reportDialog == null) {
                    reportDialog = new ReportDialog(context, reportItems);
                }

                // Replaced on every tap so that position refers to the row just tapped. The option
                // index is ignored because there is only one option.
                reportDialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
                    @Override
                    public void onOptionClick(int option) {
                        if(replyListener !=null) {
                            reportDialog.dismiss();
                            // Target choice: a nonzero rid sends rid and cid as stored. Otherwise
                            // a nonzero cid sends rid 0 with that cid, and otherwise both are 0.
                            // The row's wid and nickname are always passed.
                            if(items.get(position).getRid() !=0) {
                                replyListener.onReplyWithTarget(position, items.get(position).getRid(),
                                        items.get(position).getNickName(), items.get(position).getCid(),
                                        items.get(position).getWid());
                            }else if(items.get(position).getCid() !=0){
                                replyListener.onReplyWithTarget(position, 0,
                                        items.get(position).getNickName(), items.get(position).getCid(),
                                        items.get(position).getWid());
                            }else{
                                replyListener.onReplyWithTarget(position, 0,
                                        items.get(position).getNickName(), 0,
                                        items.get(position).getWid());
                            }

                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel only closes the dialog; no listener call is made.
                        reportDialog.dismiss();
                    }
                });
                reportDialog.show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * May be called before or after binding, because the value is read only when an option is
     * clicked.
     */
    public void setReplyListener(ReplyListener listener){
        this.replyListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps the whole message in one MentionSpan whose MentionClickListener receives the inherited
     * context, the same spannable and uid; wid goes to the span.
     */
    private SpannableString createMentionSpan(String message,String uid ,int wid) {
        SpannableString mentioned = new SpannableString(message);
        mentioned.setSpan(
                new MentionSpan(
                        new MentionClickListener(context,mentioned, uid),wid
                ),
                0,
                mentioned.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return mentioned;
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
     * Appends after the existing rows but still refreshes the whole list.
     */
    public void addItems(List<NoticeClmEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
