/*
 * Binds eight views of a WeiBoCollectionActivity to its @BindView fields by resource id when
 * constructed, and clears them in unbind(). ButterKnife.bind in initContent reaches this through
 * WeiBoCollectionActivity_ViewBinder, so the fields are set before initToolbar and the other setup
 * methods use them.
 */
package com.lanvilor.tao.community.weibocollection;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class WeiBoCollectionActivityUnbinder<T extends WeiBoCollectionActivity> implements Unbinder {
  /**
   * Cleared by unbind(); a null value makes a second unbind throw.
   */
  protected T target;

  public WeiBoCollectionActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // its message; fields assigned before it stay set.
    target.mWeiboCollectionRv = finder.findRequiredViewAsType(source, R.id.weibo_collection_rv, "field 'mWeiboCollectionRv'", RecyclerView.class);
    target.mWeiboCollectionSrl = finder.findRequiredViewAsType(source, R.id.weibo_collection_srl, "field 'mWeiboCollectionSrl'", SmartRefreshLayout.class);
    target.mTvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'mTvMeaasgeTitle'", TextView.class);
    target.mMessageToolbar = finder.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mMessageToolbar'", Toolbar.class);
    target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
    target.mOuts = finder.findRequiredViewAsType(source, R.id.outs, "field 'mOuts'", RelativeLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_weibo, "field 'stateLayout'", DStateLayout.class);
    target.mRlNetState = finder.findRequiredViewAsType(source, R.id.rl_net_state, "field 'mRlNetState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeiboCollectionRv = null;
    target.mWeiboCollectionSrl = null;
    target.mTvMeaasgeTitle = null;
    target.mMessageToolbar = null;
    target.mTvNetStateWifi = null;
    target.mOuts = null;
    target.stateLayout = null;
    target.mRlNetState = null;

    // Nulling the target releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
