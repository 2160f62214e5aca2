/*
 * Fills a MeFragment's view fields from its layout and clears them again on unbind, in the pattern
 * of Butter Knife's Unbinder. Several layout ids map to fields whose names differ from the ids:
 * contec_comment_me feeds mContecComment, fl_emotionview_me feeds mFlEmotionviewReply, and
 * ll_me_activity feeds mLlWeiboReplyActivity. The constructor must precede unbind, and unbind may
 * run only once.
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

public class MeFragmentBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  public MeFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so once construction finishes,
    // every field below holds a view of the stated class.
    target.mRv = finder.findRequiredViewAsType(source, R.id.notice_fans_Rv, "field 'mRv'", RecyclerView.class);
    target.mNoticeSrl = finder.findRequiredViewAsType(source, R.id.notice_srl, "field 'mNoticeSrl'", SmartRefreshLayout.class);
    target.mContecComment = finder.findRequiredViewAsType(source, R.id.contec_comment_me, "field 'mContecComment'", RelativeLayout.class);
    target.mFlEmotionviewReply = finder.findRequiredViewAsType(source, R.id.fl_emotionview_me, "field 'mFlEmotionviewReply'", FrameLayout.class);
    target.mLlWeiboReplyActivity = finder.findRequiredViewAsType(source, R.id.ll_me_activity, "field 'mLlWeiboReplyActivity'", LinearLayout.class);
    target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
    target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'mRlNetStates'", RelativeLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_notice, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Copying to a local first lets the check and the clearing work on the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mNoticeSrl = null;
    target.mContecComment = null;
    target.mFlEmotionviewReply = null;
    target.mLlWeiboReplyActivity = null;
    target.mTvNetStateWifi = null;
    target.mRlNetStates = null;
    target.stateLayout = null;

    // After this, the binding keeps no link to the fragment or its views, and a repeat call hits
    // the guard.
    this.target = null;
  }
}
