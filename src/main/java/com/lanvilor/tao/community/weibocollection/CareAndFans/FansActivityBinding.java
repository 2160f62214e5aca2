/*
 * Fills FansActivity's view fields from a layout and releases them afterwards. The constructor
 * keeps the activity and resolves ten required views by id through the finder. The state layout
 * comes from statelayout_black and the extra container comes from outs. unbind nulls the same ten
 * fields and then the stored activity.
 */
package com.lanvilor.tao.community.weibocollection.CareAndFans;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivityBinding<T extends FansActivity> implements Unbinder {
  /**
   * Null after unbind, which makes any later unbind call throw.
   */
  protected T activity;

  /**
   * Every lookup is required and typed, so binding stops with an error at the first id missing
   * from source.
   */
  public FansActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mTvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'mTvMeaasgeTitle'", TextView.class);
    activity.mMessageToolbar = finder.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mMessageToolbar'", Toolbar.class);
    activity.mCareRv = finder.findRequiredViewAsType(source, R.id.care_rv, "field 'mCareRv'", RecyclerView.class);
    activity.mCareSrl = finder.findRequiredViewAsType(source, R.id.care_srl, "field 'mCareSrl'", SmartRefreshLayout.class);
    activity.mTeReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'mTeReNo'", TextView.class);
    activity.mNoRe = finder.findRequiredViewAsType(source, R.id.No_re, "field 'mNoRe'", RelativeLayout.class);
    activity.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
    // This id differs from the one CareActivity uses for its state layout, so each activity needs
    // its own id in its layout.
    activity.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_black, "field 'stateLayout'", DStateLayout.class);
    activity.mRlNetState = finder.findRequiredViewAsType(source, R.id.rl_net_state, "field 'mRlNetState'", RelativeLayout.class);
    activity.mOuts = finder.findRequiredViewAsType(source, R.id.outs, "field 'mOuts'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mTvMeaasgeTitle = null;
    activity.mMessageToolbar = null;
    activity.mCareRv = null;
    activity.mCareSrl = null;
    activity.mTeReNo = null;
    activity.mNoRe = null;
    activity.mTvNetStateWifi = null;
    activity.stateLayout = null;
    activity.mRlNetState = null;
    activity.mOuts = null;

    // Without this reset a repeated unbind would not be detected.
    this.activity = null;
  }
}
