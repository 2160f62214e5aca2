/*
 * Links MyStoreFragment's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up each view by id in the source, converts it to the field's type and
 * stores it in the fragment straight away. unbind sets every one of those fields back to null and
 * drops the target reference. A second unbind call throws, because the target is already cleared.
 */
package com.lanvilor.tao.ec.mystore.fragment;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.mystore.custom.ExpandTextView;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStoreFragmentUnbinder<T extends MyStoreFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  protected T target;

  public MyStoreFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.backMyOrder = finder.findRequiredViewAsType(source, R.id.back_myOrder, "field 'backMyOrder'", ImageView.class);
    target.toolbarMyOrders = finder.findRequiredViewAsType(source, R.id.toolbar_myOrders, "field 'toolbarMyOrders'", TextView.class);
    target.toolbarShareMystore = finder.findRequiredViewAsType(source, R.id.toolbar_share_mystore, "field 'toolbarShareMystore'", ImageView.class);
    target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field 'toolbarMyOrder'", RelativeLayout.class);
    target.mystoreIcon = finder.findRequiredViewAsType(source, R.id.mystore_icon, "field 'mystoreIcon'", ImageView.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.serviceRatingbar = finder.findRequiredViewAsType(source, R.id.service_ratingbar, "field 'serviceRatingbar'", AppCompatRatingBar.class);
    target.storeFen = finder.findRequiredViewAsType(source, R.id.store_fen, "field 'storeFen'", TextView.class);
    target.lianxiShangjia = finder.findRequiredViewAsType(source, R.id.lianxi_shangjia, "field 'lianxiShangjia'", ImageView.class);
    target.rll = finder.findRequiredViewAsType(source, R.id.rll, "field 'rll'", RelativeLayout.class);
    target.sjJianjie = finder.findRequiredViewAsType(source, R.id.sj_jianjie, "field 'sjJianjie'", ExpandTextView.class);
    target.sjZhankai = finder.findRequiredViewAsType(source, R.id.sj_zhankai, "field 'sjZhankai'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swip = finder.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.zhankaiLlOut = finder.findRequiredViewAsType(source, R.id.zhankai_ll_out, "field 'zhankaiLlOut'", LinearLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_shop, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields is what lets the fragment's subscriber detect a destroyed view through
    // swip being null.
    target.backMyOrder = null;
    target.toolbarMyOrders = null;
    target.toolbarShareMystore = null;
    target.toolbarMyOrder = null;
    target.mystoreIcon = null;
    target.storeName = null;
    target.serviceRatingbar = null;
    target.storeFen = null;
    target.lianxiShangjia = null;
    target.rll = null;
    target.sjJianjie = null;
    target.sjZhankai = null;
    target.rl = null;
    target.rv = null;
    target.swip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.zhankaiLlOut = null;
    target.stateLayout = null;
    this.target = null;
  }
}
