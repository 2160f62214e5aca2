/*
 * Binds eleven views of a UserFragment to its fields, looking each one up by resource id in source
 * through the Finder, and clears them again on request. The constructor performs the whole bind,
 * so every field is usable as soon as it returns; unbind() then nulls the same fields and drops
 * the target, and may be called only once.
 */
package com.lanvilor.tao.community.usercenter.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

// Generated code from Butter Knife. Do not modify!
public class UserFragmentUnbinder<T extends UserFragment> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public UserFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted field name goes into the message; fields assigned before a failing lookup stay
    // set.
    target.emptyImage = finder.findRequiredViewAsType(source, R.id.iv_No, "field 'emptyImage'", ImageView.class);
    target.teReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'teReNo'", TextView.class);
    target.noResultView = finder.findRequiredViewAsType(source, R.id.No_re, "field 'noResultView'", RelativeLayout.class);
    target.rcvTrans = finder.findRequiredViewAsType(source, R.id.rcv_trans, "field 'rcvTrans'", RecyclerView.class);
    target.swipeLayoutUsercenter = finder.findRequiredViewAsType(source, R.id.swipeLayout_usercenter, "field 'swipeLayoutUsercenter'", SwipeRefreshLayout.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.toolbarRl = finder.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'toolbarRl'", RelativeLayout.class);
    target.toolbarUsername = finder.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyImage = null;
    target.teReNo = null;
    target.noResultView = null;
    target.rcvTrans = null;
    target.swipeLayoutUsercenter = null;
    target.back = null;
    target.more = null;
    target.toolbarRl = null;
    target.toolbarUsername = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;

    this.target = null;
  }
}
