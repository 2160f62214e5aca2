/*
 * Binds and releases the ten views of a TopicDetailAdapter.CommentReplyView holder, including a
 * nested RecyclerView. The constructor finds each view by id in source through the Finder and
 * assigns it to the holder. unbind sets every one of those fields back to null and then drops its
 * own reference to the holder. The constructor must therefore run first, and unbind may run at
 * most once.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommentReplyViewUnbinder<T extends TopicDetailAdapter.CommentReplyView> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means this unbinder has already released the
     * holder.
     */
    protected T target;

    public CommentReplyViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType both locates and casts the view. It fails when the id is absent
        // or the widget class differs, and names the quoted field in the error.
        target.ivTopicCom1Header = finder.findRequiredViewAsType(source, R.id.iv_topic_com_1_header, "field 'ivTopicCom1Header'", ImageView.class);
        target.tvTopicCom1Name = finder.findRequiredViewAsType(source, R.id.tv_topic_com_1_name, "field 'tvTopicCom1Name'", TextView.class);
        target.tvTopicCom1Time = finder.findRequiredViewAsType(source, R.id.tv_topic_com_1_time, "field 'tvTopicCom1Time'", TextView.class);
        target.linearLayout2 = finder.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.tvTopicDetailReply = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_reply, "field 'tvTopicDetailReply'", TextView.class);
        target.tvTopicDetailZan = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_zan, "field 'tvTopicDetailZan'", TextView.class);
        target.ivTopicDetailZanI = finder.findRequiredViewAsType(source, R.id.iv_topic_detail_zan_i, "field 'ivTopicDetailZanI'", ImageView.class);
        target.rlTopCom1Header = finder.findRequiredViewAsType(source, R.id.rl_top_com_1_header, "field 'rlTopCom1Header'", RelativeLayout.class);
        target.tvTopicCom1Message = finder.findRequiredViewAsType(source, R.id.tv_topic_com_1_message, "field 'tvTopicCom1Message'", TextView.class);
        target.rvTopicCom1Rev = finder.findRequiredViewAsType(source, R.id.rv_topic_com_1_rev, "field 'rvTopicCom1Rev'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double release: after the first unbind, target is null, so a repeated
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTopicCom1Header = null;
        target.tvTopicCom1Name = null;
        target.tvTopicCom1Time = null;
        target.linearLayout2 = null;
        target.tvTopicDetailReply = null;
        target.tvTopicDetailZan = null;
        target.ivTopicDetailZanI = null;
        target.rlTopCom1Header = null;
        target.tvTopicCom1Message = null;
        target.rvTopicCom1Rev = null;

        // Clearing the holder reference last lets the holder be released and makes any later
        // unbind hit the guard above.
        this.target = null;
    }
}
