/*
 * Binds the ten views of a TopicDetailAdapter.TopicImgView holder, among them two RecyclerViews
 * and one plain View, and releases them on unbind. The constructor resolves every id under source
 * through the Finder and writes each result into the holder. unbind writes null into the same
 * fields and then into its own target, so a later call throws.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicImgViewUnbinder<T extends TopicDetailAdapter.TopicImgView> implements Unbinder {
    /**
     * The holder being filled; it is null once unbind has run.
     */
    protected T target;

    public TopicImgViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each typed lookup fails if the id is missing under source or if the view is not of the
        // requested class, and it reports the quoted field name.
        target.ivTopicDetailHeader = finder.findRequiredViewAsType(source, R.id.iv_topic_detail_header, "field 'ivTopicDetailHeader'", ImageView.class);
        target.tvTopicDetailName = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_name, "field 'tvTopicDetailName'", TextView.class);
        target.tvTopicDetailTime = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_time, "field 'tvTopicDetailTime'", TextView.class);
        target.ivTopicDetailFollow = finder.findRequiredViewAsType(source, R.id.iv_topic_detail_follow, "field 'ivTopicDetailFollow'", ImageView.class);
        target.rlConHeader = finder.findRequiredViewAsType(source, R.id.rl_con_header, "field 'rlConHeader'", RelativeLayout.class);
        target.tvTopicDetailMessage = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_message, "field 'tvTopicDetailMessage'", TextView.class);
        target.tvTopicDetailTurn = finder.findRequiredViewAsType(source, R.id.tv_topic_detail_turn, "field 'tvTopicDetailTurn'", TextView.class);
        target.rvTopicDetailImg = finder.findRequiredViewAsType(source, R.id.rv_topic_detail_img, "field 'rvTopicDetailImg'", RecyclerView.class);
        // This lookup uses findRequiredView without a class, so any View type is accepted and no
        // cast is made.
        target.topicDetailImgVLine = finder.findRequiredView(source, R.id.topic_detail_img_v_line, "field 'topicDetailImgVLine'");
        target.rvTopicDetailImgWare = finder.findRequiredViewAsType(source, R.id.rv_topic_detail_img_ware, "field 'rvTopicDetailImgWare'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second release throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTopicDetailHeader = null;
        target.tvTopicDetailName = null;
        target.tvTopicDetailTime = null;
        target.ivTopicDetailFollow = null;
        target.rlConHeader = null;
        target.tvTopicDetailMessage = null;
        target.tvTopicDetailTurn = null;
        target.rvTopicDetailImg = null;
        target.topicDetailImgVLine = null;
        target.rvTopicDetailImgWare = null;

        // Cleared after the fields so the guard above catches any later call.
        this.target = null;
    }
}
