/*
 * Wires a LikeFragment's view fields to views found in its layout, and later undoes that wiring.
 * Construction assigns every field by resource id, using the Butter Knife Finder for whatever
 * source it is handed. unbind is the only way to release the fragment: it nulls each assigned
 * field and then this binding's own reference. A second call to unbind throws.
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

public class LikeFragmentBinding<T extends LikeFragment> implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind.
   */
  protected T target;

  public LikeFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookups run in declaration order, so the first missing or wrongly typed view stops
    // construction. Later fields stay unassigned in that case.
    target.mRv = finder.findRequiredViewAsType(source, R.id.notice_fans_Rv, "field 'mRv'", RecyclerView.class);
    target.mNoticeSrl = finder.findRequiredViewAsType(source, R.id.notice_srl, "field 'mNoticeSrl'", SmartRefreshLayout.class);
    target.mContecCommentMe = finder.findRequiredViewAsType(source, R.id.contec_comment_me, "field 'mContecCommentMe'", RelativeLayout.class);
    target.mFlEmotionviewMe = finder.findRequiredViewAsType(source, R.id.fl_emotionview_me, "field 'mFlEmotionviewMe'", FrameLayout.class);
    target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
    target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'mRlNetStates'", RelativeLayout.class);
    target.mLlMeActivity = finder.findRequiredViewAsType(source, R.id.ll_me_activity, "field 'mLlMeActivity'", LinearLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_notice, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mNoticeSrl = null;
    target.mContecCommentMe = null;
    target.mFlEmotionviewMe = null;
    target.mTvNetStateWifi = null;
    target.mRlNetStates = null;
    target.mLlMeActivity = null;
    target.stateLayout = null;

    // Clearing the reference last lets the guard above catch any later call.
    this.target = null;
  }
}
