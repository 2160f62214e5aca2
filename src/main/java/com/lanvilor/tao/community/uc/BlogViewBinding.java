/*
 * Connects the views of one post row to the public fields of a CommunityUCAdapter.BlogView holder,
 * then disconnects them. The constructor looks up thirteen views by id in source through the
 * ButterKnife Finder and stores each in its holder field. unbind nulls the same thirteen fields
 * and drops the target, so one binding can be cleared once only.
 */
package com.lanvilor.tao.community.uc;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the views of one post row (rv_item_community_uc) to its BlogView fields.
 */
public class BlogViewBinding<T extends CommunityUCAdapter.BlogView> implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind, so null here marks bindings that are already
     * cleared.
     */
    protected T target;

    /**
     * source is whatever the Finder searches, here the row view; each findRequiredViewAsType call
     * fails with an exception naming the quoted field if the id is absent or the view has another
     * type, so a layout change breaks binding at once instead of later.
     */
    public BlogViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivRvItemCommunityUcHeader = finder.findRequiredViewAsType(source, R.id.iv_rv_item_community_uc_header, "field 'ivRvItemCommunityUcHeader'", ImageView.class);
        target.tvRvItemCommunityUcName = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_name, "field 'tvRvItemCommunityUcName'", TextView.class);
        target.tvRvItemCommunityUcTime = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_time, "field 'tvRvItemCommunityUcTime'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_content, "field 'tvContent'", TextView.class);
        target.tvRvItemCommunityUcReply = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_reply, "field 'tvRvItemCommunityUcReply'", TextView.class);
        target.ivRvItemCommunityUcReply = finder.findRequiredViewAsType(source, R.id.iv_rv_item_community_uc_reply, "field 'ivRvItemCommunityUcReply'", ImageView.class);
        target.ivRvItemCommunityUcLove = finder.findRequiredViewAsType(source, R.id.iv_rv_item_community_uc_love, "field 'ivRvItemCommunityUcLove'", ImageView.class);
        target.ivRvItemCommunityUcZan = finder.findRequiredViewAsType(source, R.id.iv_rv_item_community_uc_zan, "field 'ivRvItemCommunityUcZan'", ImageView.class);
        target.tvRvItemCommunityUcZan = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_zan, "field 'tvRvItemCommunityUcZan'", TextView.class);
        // rlImg is the layout around the post image; ivRvItemCommunityUcImg and
        // tvRvItemCommunityUcImgSize are looked up separately, so each needs its own id in the row
        // layout.
        target.rlImg = finder.findRequiredViewAsType(source, R.id.rl_rv_item_community_uc_img, "field 'rlImg'", RelativeLayout.class);
        target.ivRvItemCommunityUcImg = finder.findRequiredViewAsType(source, R.id.iv_rv_item_community_uc_img, "field 'ivRvItemCommunityUcImg'", ImageView.class);
        target.tvContentTurn = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_content_turn, "field 'tvContentTurn'", TextView.class);
        target.tvRvItemCommunityUcImgSize = finder.findRequiredViewAsType(source, R.id.tv_rv_item_community_uc_img_size, "field 'tvRvItemCommunityUcImgSize'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the check and the clearing work on one value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field means the holder no longer holds the row's views once unbound.
        target.ivRvItemCommunityUcHeader = null;
        target.tvRvItemCommunityUcName = null;
        target.tvRvItemCommunityUcTime = null;
        target.tvContent = null;
        target.tvRvItemCommunityUcReply = null;
        target.ivRvItemCommunityUcReply = null;
        target.ivRvItemCommunityUcLove = null;
        target.ivRvItemCommunityUcZan = null;
        target.tvRvItemCommunityUcZan = null;
        target.rlImg = null;
        target.ivRvItemCommunityUcImg = null;
        target.tvContentTurn = null;
        target.tvRvItemCommunityUcImgSize = null;

        // Clearing the target last makes a second unbind hit the exception above.
        this.target = null;
    }
}
