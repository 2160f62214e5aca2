/*
 * Binds the single reply TextView of a CommentReplyAdapter.ReplyNormal holder and clears it on
 * unbind; unbinding twice throws.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ReplyNormalUnbinder<T extends CommentReplyAdapter.ReplyNormal> implements Unbinder {
    protected T target;

    public ReplyNormalUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvItemTopicReply1 = finder.findRequiredViewAsType(source, R.id.tv_item_topic_reply_1, "field 'tvItemTopicReply1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so only a repeated call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvItemTopicReply1 = null;

        this.target = null;
    }
}
