/*
 * Fills CareActivity's view fields from a layout and releases them afterwards. The constructor
 * stores the activity and assigns each of its ten view fields by looking up an id in source
 * through the finder, checked against the expected class. unbind then sets those same ten fields
 * and the stored activity to null, so it can succeed only once.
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

public class CareActivityBinding<T extends CareActivity> implements Unbinder {
  /**
   * Becomes null when unbind runs; unbind treats null as already cleared.
   */
  protected T activity;

  /**
   * The finder searches source for each id. Each quoted field name is used in the error raised
   * when a required view is absent or has another type.
   */
  public CareActivityBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.mTeReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'mTeReNo'", TextView.class);
    activity.mNoRe = finder.findRequiredViewAsType(source, R.id.No_re, "field 'mNoRe'", RelativeLayout.class);
    activity.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
    activity.mRlNetState = finder.findRequiredViewAsType(source, R.id.rl_net_state, "field 'mRlNetState'", RelativeLayout.class);
    activity.mOutS = finder.findRequiredViewAsType(source, R.id.out_S, "field 'mOutS'", RelativeLayout.class);
    activity.mTvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'mTvMeaasgeTitle'", TextView.class);
    activity.mMessageToolbar = finder.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mMessageToolbar'", Toolbar.class);
    activity.mCareRv = finder.findRequiredViewAsType(source, R.id.care_rv, "field 'mCareRv'", RecyclerView.class);
    activity.mCareSrl = finder.findRequiredViewAsType(source, R.id.care_srl, "field 'mCareSrl'", SmartRefreshLayout.class);
    activity.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_care, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound view lets the views be released with their layout while the activity
    // object lives on.
    activity.mTeReNo = null;
    activity.mNoRe = null;
    activity.mTvNetStateWifi = null;
    activity.mRlNetState = null;
    activity.mOutS = null;
    activity.mTvMeaasgeTitle = null;
    activity.mMessageToolbar = null;
    activity.mCareRv = null;
    activity.mCareSrl = null;
    activity.stateLayout = null;

    // Clearing this reference is what makes a second unbind throw instead of running again.
    this.activity = null;
  }
}
