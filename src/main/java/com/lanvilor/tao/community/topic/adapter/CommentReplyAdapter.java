/*
 * Renders a mixed list of CommentReply items, each either a reply line or a more-replies footer
 * chosen by its item type, and sends taps on either kind to one ReplyClickListener.
 * getItemViewType reads the type from the item, and onCreateViewHolder inflates the matching
 * layout and records the parent's Context. onBindViewHolder then casts the holder by the same
 * type. Reply lines join clickable user names with content built by SpanTextBuilder, and the
 * footer shows the total reply count.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topic.entity.CommentReply;
import com.lanvilor.tao.community.topic.entity.RepliesBean;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class CommentReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null after the constructor or setReplies, because null becomes an empty ArrayList. A
     * given list is kept as is and not copied.
     */
    List<CommentReply> replies;
    /**
     * Set in onCreateViewHolder, and used by the name spans and by SpanTextBuilder during binds.
     */
    Context context;
    private ReplyClickListener listener;

    public CommentReplyAdapter(List<CommentReply> replies) {
        this.replies = replies == null ? new ArrayList<CommentReply>() : replies;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies == null ? new ArrayList<CommentReply>() : replies;
        notifyDataSetChanged();
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each item's type must be 1 (reply line) or 2 (footer). For any other value no layout is
     * inflated and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder vh = null;
        context = parent.getContext();
        switch (viewType) {
            case 1:
                View replyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_reply_1, parent, false);
                vh = new ReplyNormal(replyView);
                break;
            case 2:
                View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_reply_more, parent, false);
                vh = new ReplyMoreView(moreView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentReply reply = replies.get(position);
        // repliesBean is read only by the type 1 branch, because footer rows are drawn from reply
        // itself.
        final RepliesBean repliesBean = reply.getRepliesBean();
        final HighlightMovementMethod movementMethod = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);
        switch (getItemViewType(position)) {
            case 1:
                ReplyNormal replyNormal = (ReplyNormal) holder;
                final TextView tvItemTopicReply1 = replyNormal.tvItemTopicReply1;
                SpannableString messageSpannable = null;
                // If building the content throws, the trace is printed and the plain content is
                // shown instead.
                try {
                    messageSpannable = SpanTextBuilder.buildSpannable(2, context, replyNormal.tvItemTopicReply1, repliesBean.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageSpannable == null) {
                    messageSpannable = new SpannableString(repliesBean.getContent() == null ? "" : repliesBean.getContent());
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A non-empty replyName gives uname 回复 replyName: content, with the author span
                // built with type 0 and the target span with type 1. For uname A, replyName B and
                // content hi, the text is A 回复 B: hi. Without a replyName the line is A: hi.
                if (repliesBean.getReplyName() != null && !repliesBean.getReplyName().isEmpty()) {
                    builder.append(buildClickableName(repliesBean.getUname(), repliesBean.getUid() + "", 0));
                    builder.append(" 回复 ");
                    builder.append(buildClickableName(repliesBean.getReplyName(), repliesBean.getReplyId() + "", 1));
                    builder.append(": ");
                    builder.append(messageSpannable);
                } else {
                    builder.append(buildClickableName(repliesBean.getUname(), repliesBean.getUid() + "", 0));
                    builder.append(": ");
                    builder.append(messageSpannable);
                }
                tvItemTopicReply1.setText(builder);
                tvItemTopicReply1.setMovementMethod(movementMethod);
                // Tapping the reply line calls onMoreClick, the same callback as the footer, and
                // does nothing while no listener is set.
                tvItemTopicReply1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 2:
                ReplyMoreView moreView = (ReplyMoreView) holder;
                // getReplyTotal fills the footer text, so a total of 12 shows 更多12条回复.
                moreView.replySum.setText("更多" + reply.getReplyTotal() + "条回复");
                moreView.replySum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Both viewType switches read this value from the item. The cast in onBindViewHolder relies on
     * the holder having been created for the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return replies.get(position).getItemType();
    }

    /**
     * Puts one MentionSpan over the whole name, with its MentionClickListener given the context,
     * the spannable and uid. type is passed on to MentionSpan unchanged.
     */
    private SpannableString buildClickableName(String name, String uid, int type) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new MentionSpan(new MentionClickListener(context, spannableString, uid), type), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    class ReplyNormal extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_topic_reply_1)
        TextView tvItemTopicReply1;

        public ReplyNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds its single TextView with findViewById in the constructor instead of through
     * ButterKnife.
     */
    class ReplyMoreView extends RecyclerView.ViewHolder {
        private TextView replySum;

        public ReplyMoreView(View itemView) {
            super(itemView);
            replySum = (TextView) itemView.findViewById(R.id.tv_item_topic_reply_sum);
        }
    }

    /**
     * Fired by taps on both reply lines and the footer.
     */
    public interface ReplyClickListener {
        void onMoreClick();
    }
}
