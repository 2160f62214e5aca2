/*
 * Connects a comment fragment's view fields to the views of an inflated layout and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each required view by
 * id in the given source and stores it in the matching field of the target. unbind sets those same
 * fields back to null and drops the target, so the fragment's code must test its views for null
 * after unbinding.
 */
package com.lanvilor.tao.community.notice.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragmentUnbinder<T extends CommentFragment> implements Unbinder {

    /**
     * Stays non-null from construction until the first unbind, and serves as the marker for
     * whether the bindings are still live.
     */
    protected T target;

    public CommentFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: Finder fails with the quoted field description when the id is
        // absent or the view is not of the given class. A layout missing any of these ids
        // therefore fails here, at bind time, rather than later.
        target.mRv = finder.findRequiredViewAsType(source, R.id.notice_fans_Rv,"field 'mRv'",RecyclerView.class);
        target.mNoticeSrl = finder.findRequiredViewAsType(source, R.id.notice_srl,"field 'mNoticeSrl'",SmartRefreshLayout.class);
        target.mContecCommentFans = finder.findRequiredViewAsType(source, R.id.contec_comment_fans,"field 'mContecCommentFans'",RelativeLayout.class);
        target.mFlEmotionviewComment = finder.findRequiredViewAsType(source, R.id.fl_emotionview_comment,"field 'mFlEmotionviewComment'",FrameLayout.class);
        target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi,"field 'mTvNetStateWifi'",TextView.class);
        target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states,"field 'mRlNetStates'",RelativeLayout.class);
        target.mLlCommentActivity = finder.findRequiredViewAsType(source, R.id.ll_comment_activity,"field 'mLlCommentActivity'",LinearLayout.class);
        target.stateLayout = finder.findRequiredViewAsType(source,R.id.statelayout_notice,"field 'stateLayout'", DStateLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRv = null;
        target.mNoticeSrl = null;
        target.mContecCommentFans = null;
        target.mFlEmotionviewComment = null;
        target.mTvNetStateWifi = null;
        target.mRlNetStates = null;
        target.mLlCommentActivity = null;
        target.stateLayout = null;
        this.target = null;
    }
}
