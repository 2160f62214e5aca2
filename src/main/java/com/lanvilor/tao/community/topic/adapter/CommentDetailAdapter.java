/*
 * Shows a flat list of RepliesBean replies in a RecyclerView, one row layout per reply, and turns
 * taps in a row into profile launches, like toggles and listener callbacks. The list is held by
 * reference in items: setItems, addItems and removeItem change it and send the matching change
 * notices, while getItemCount and bindDetailView read it. createDetailView records the parent's
 * Context. bindDetailView and the profile and like handlers then use that Context for Glide,
 * intents and spans, so a holder must be created before any row is bound. Reply and message taps
 * go to the ReplyActionListener given to setListener, with the holder's adapter position at tap
 * time.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.entity.RepliesBean;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommentDetailAdapter extends RecyclerView.Adapter {
    /**
     * Never null once constructed, because a null argument is replaced by an empty ArrayList. A
     * non-null list is kept as the same object, so addItems and removeItem also change the
     * caller's list.
     */
    private List<RepliesBean> items;
    /**
     * Set from the parent in createDetailView each time a holder is made, and null until the first
     * holder exists.
     */
    private Context context;
    /**
     * Optional. While it is null, reply and message taps do nothing.
     */
    private ReplyActionListener listener;

    public CommentDetailAdapter(List<RepliesBean> beanList) {
        this.items = beanList == null ? new ArrayList<RepliesBean>() : beanList;
    }

    public void setItems(List<RepliesBean> items) {
        this.items = items == null ? new ArrayList<RepliesBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * items must not be null, since its size is read. New rows are announced from the old end:
     * with 10 rows and 5 added, the size becomes 15 and the range starts at 15 - 5 = 10 with count
     * 5. A full data-set change is then also sent.
     */
    public void addItems(List<RepliesBean> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        notifyDataSetChanged();

    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * pos must be in 0..size-1. notifyItemRemoved does not rebind the other rows, so their click
     * listeners read the holder's current adapter position.
     */
    public void removeItem(int pos){
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) { // 只有一种回复布局，viewType 未使用
        return createDetailView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindDetailView((CommentDetailView) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflates the single reply layout without attaching it to parent, because RecyclerView
     * attaches the row view itself.
     */
    public CommentDetailView createDetailView(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_comment_detail, parent, false);
        return new CommentDetailView(view);
    }

    /**
     * Fills one row and wires its clicks. Each listener captures this reply and this holder as
     * they were at bind time.
     */
    public void bindDetailView(final CommentDetailView holder, final int position) {
        // position is the one RecyclerView passes for this bind. The captured reply keeps pointing
        // at this object even if rows shift later.
        final RepliesBean reply = items.get(position);
        // 加载头像（占位图 + 圆形变换）
        com.bumptech.glide.Glide.with(context).load(reply.getUicon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).transform(new GlideCircleTransform(context)))
                .into(holder.ivCommentDalHeader);
        holder.tvCommentDalName.setText(reply.getUname());
        // Avatar and name taps both start CommunityUCActivity with the reply's uid in the uid
        // extra.
        holder.ivCommentDalHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent in = new Intent(context, CommunityUCActivity.class);
                in.putExtra("uid", reply.getUid());
                context.startActivity(in);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.tvCommentDalName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent in = new Intent(context, CommunityUCActivity.class);
                in.putExtra("uid", reply.getUid());
                context.startActivity(in);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.tvCommentDalTime.setText(reply.getTime());
        // Appending an empty string turns the int count into text, because setText with a bare int
        // would be read as a string resource id.
        holder.tvCommentDalZan.setText(reply.getLikes() + "");
        // isLike 0 shows topic_comment_zan_normal, and any other value shows topic_comment_zan.
        com.bumptech.glide.Glide.with(context).load(reply.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan).into(holder.ivCommentDalZanI);
        holder.ivCommentDalZanI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends the like toggle for this reply's id. Errors and completion are ignored, so
                // the row changes only when onNext delivers a response.
                CommunityService.getInstance().toggleLike(reply.getId(), 3, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        onLikeResult(responseState);
                    }

                    public void onLikeResult(ResponseState responseState) {
                        // The local flag is flipped first, and the count is then adjusted from the
                        // new flag. isLike 0 with 4 likes becomes isLike 1 with 5, and isLike 1
                        // with 5 becomes isLike 0 with 4.
                        reply.setIsLike(reply.getIsLike() == 0 ? 1 : 0);
                        reply.setLikes(reply.getIsLike() == 0 ? reply.getLikes() - 1 : reply.getLikes() + 1);
                        // The holder may have been recycled for another row while the request was
                        // out. The views are therefore redrawn only when its current position
                        // still holds this same reply object. The model above is updated either
                        // way, and a later bind shows it.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < items.size() && items.get(pos) == reply) {
                            holder.tvCommentDalZan.setText(reply.getLikes() + "");
                            com.bumptech.glide.Glide.with(context).load(reply.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan).into(holder.ivCommentDalZanI);
                        }
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        final TextView tvCommentDalMessage = holder.tvCommentDalMessage;
        final HighlightMovementMethod movementMethod = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A non-empty replyName gives the text 回复 + the tappable name + ": " + the content, so
        // replyName X and content hello give 回复X: hello. Otherwise only the content is shown.
        if (reply.getReplyName() != null && !reply.getReplyName().isEmpty()) {
            builder.append("回复");
            builder.append(buildClickableName(reply.getReplyName(), reply.getReplyId()+"" , 0));
            builder.append(": ");

            // If building the content span throws, the trace is printed and the row shows only
            // what builder already holds. That is the reply prefix here, and nothing in the else
            // branch.
            try {
                builder.append(SpanTextBuilder.buildSpannable(2, context, tvCommentDalMessage, reply.getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                builder.append(SpanTextBuilder.buildSpannable(2, context, tvCommentDalMessage, reply.getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        tvCommentDalMessage.setText(builder);
        tvCommentDalMessage.setMovementMethod(movementMethod);
        holder.tvCommentDalReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no listener set, the tap is ignored. The position passed on is the holder's
                // current adapter position.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onReplyClick(pos,reply.getId(),reply.getUname());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A tap on the message text reports onMessageClick with the same null-listener and
        // NO_POSITION checks as the reply button.
        holder.tvCommentDalMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onMessageClick(pos,reply.getId(),reply.getUname());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Wraps the whole name in one MentionSpan whose MentionClickListener gets the context, the
     * spannable itself and uid. EXCLUSIVE_EXCLUSIVE keeps text appended next to it, such as the
     * following ": ", outside the span. It reads the context field, so it is called only while
     * binding.
     */
    private SpannableString buildClickableName(String name, String uid, int type) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new MentionSpan(new MentionClickListener(context, spannableString, uid), type), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * ButterKnife.bind fills all eight view fields in the constructor, so they are ready as soon
     * as the holder exists.
     */
    public class CommentDetailView extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_comment_dal_header)
        RelativeLayout rlCommentDalHeader;
        @BindView(R.id.tv_comment_dal_message)
        TextView tvCommentDalMessage;
        @BindView(R.id.iv_comment_dal_zan_i)
        ImageView ivCommentDalZanI;
        @BindView(R.id.tv_comment_dal_zan)
        TextView tvCommentDalZan;
        @BindView(R.id.tv_comment_dal_reply)
        TextView tvCommentDalReply;
        @BindView(R.id.tv_comment_dal_time)
        TextView tvCommentDalTime;
        @BindView(R.id.tv_comment_dal_name)
        TextView tvCommentDalName;
        @BindView(R.id.iv_comment_dal_header)
        ImageView ivCommentDalHeader;


        public CommentDetailView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods receive the holder's adapter position at tap time, the reply's id and its
     * author's uname.
     */
    public interface ReplyActionListener{
        /**
         * 点击回复
         */
        void onReplyClick(int pos, int commentId, String uName);

        /**
         * 点击评论内容
         */
        void onMessageClick(int pos, int commentId, String uName);

    }
}
