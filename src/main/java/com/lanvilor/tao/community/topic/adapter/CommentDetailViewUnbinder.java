/*
 * Wires the views of one CommentDetailAdapter.CommentDetailView holder. The constructor looks up
 * eight views by id under source through the ButterKnife Finder and stores each one in the
 * matching holder field. unbind later clears those fields again. Construction comes first and
 * unbind may run only once, because a second call throws.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommentDetailViewUnbinder<T extends CommentDetailAdapter.CommentDetailView> implements Unbinder {
    /**
     * The holder whose fields are filled. It stays set until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    protected T target;

    public CommentDetailViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails if the id is missing under source or if the view has a
        // different class. The quoted field name is used only in that failure message.
        target.ivCommentDalHeader = finder.findRequiredViewAsType(source, R.id.iv_comment_dal_header, "field 'ivCommentDalHeader'", ImageView.class);
        target.tvCommentDalName = finder.findRequiredViewAsType(source, R.id.tv_comment_dal_name, "field 'tvCommentDalName'", TextView.class);
        target.tvCommentDalTime = finder.findRequiredViewAsType(source, R.id.tv_comment_dal_time, "field 'tvCommentDalTime'", TextView.class);
        target.tvCommentDalReply = finder.findRequiredViewAsType(source, R.id.tv_comment_dal_reply, "field 'tvCommentDalReply'", TextView.class);
        target.tvCommentDalZan = finder.findRequiredViewAsType(source, R.id.tv_comment_dal_zan, "field 'tvCommentDalZan'", TextView.class);
        target.ivCommentDalZanI = finder.findRequiredViewAsType(source, R.id.iv_comment_dal_zan_i, "field 'ivCommentDalZanI'", ImageView.class);
        target.rlCommentDalHeader = finder.findRequiredViewAsType(source, R.id.rl_comment_dal_header, "field 'rlCommentDalHeader'", RelativeLayout.class);
        target.tvCommentDalMessage = finder.findRequiredViewAsType(source, R.id.tv_comment_dal_message, "field 'tvCommentDalMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a repeated call throws here instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCommentDalHeader = null;
        target.tvCommentDalName = null;
        target.tvCommentDalTime = null;
        target.tvCommentDalReply = null;
        target.tvCommentDalZan = null;
        target.ivCommentDalZanI = null;
        target.rlCommentDalHeader = null;
        target.tvCommentDalMessage = null;

        // The holder reference is dropped last, after its fields are cleared, which arms the guard
        // above.
        this.target = null;
    }
}
