/*
 * Binds the view fields of a LuckFragment to views found by resource id, and clears those fields
 * again on unbind. The constructor sets every field at once through the Finder, so the fragment's
 * fields are only usable between construction and unbind(). unbind() can run once per binder,
 * because it drops its own target reference as its last step.
 */
package com.lanvilor.tao.ec.luck;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder serve LuckFragment or any subclass, while always writing
 * the fields declared on LuckFragment.
 */
public class LuckFragmentViewBinder<T extends LuckFragment> implements Unbinder {
  protected T target;

  /**
   * source is the object the Finder searches, and each quoted string names the target field for
   * ButterKnife's missing-view error.
   */
  public LuckFragmentViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backLuck = finder.findRequiredViewAsType(source, R.id.back_luck, "field 'backLuck'", ImageView.class);
    target.toolbarLuck = finder.findRequiredViewAsType(source, R.id.toolbar_luck, "field 'toolbarLuck'", TextView.class);
    target.shareLuck = finder.findRequiredViewAsType(source, R.id.share_luck, "field 'shareLuck'", ImageView.class);
    target.luckActivityRuleIv = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_iv, "field 'luckActivityRuleIv'", ImageView.class);
    target.luckActivityRuleTv1 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv1, "field 'luckActivityRuleTv1'", TextView.class);
    target.luckActivityRuleTv2 = finder.findRequiredViewAsType(source, R.id.luck_activity_rule_tv2, "field 'luckActivityRuleTv2'", TextView.class);
    target.luckRv = finder.findRequiredViewAsType(source, R.id.luck_rv, "field 'luckRv'", RecyclerView.class);
    // These two lookups return plain View with no cast, so the matching fields accept any view
    // type in the layout.
    target.luckView1 = finder.findRequiredView(source, R.id.luck_view1, "field 'luckView1'");
    target.luckView2 = finder.findRequiredView(source, R.id.luck_view2, "field 'luckView2'");
    target.luckActivityIconIv = finder.findRequiredViewAsType(source, R.id.luck_activity_icon_iv, "field 'luckActivityIconIv'", ImageView.class);
    target.luckActivityIconTv = finder.findRequiredViewAsType(source, R.id.luck_activity_icon_tv, "field 'luckActivityIconTv'", TextView.class);
    target.luckSwip = finder.findRequiredViewAsType(source, R.id.luck_swip, "field 'luckSwip'", SmartRefreshLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.luckBanner = finder.findRequiredViewAsType(source, R.id.luck_banner, "field 'luckBanner'", ImageView.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_luck, "field 'stateLayout'", DStateLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLuck = null;
    target.toolbarLuck = null;
    target.shareLuck = null;
    target.luckActivityRuleIv = null;
    target.luckActivityRuleTv1 = null;
    target.luckActivityRuleTv2 = null;
    target.luckRv = null;
    target.luckView1 = null;
    target.luckView2 = null;
    target.luckActivityIconIv = null;
    target.luckActivityIconTv = null;
    target.luckSwip = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.luckBanner = null;
    target.stateLayout = null;

    // Clearing target last means a failure while nulling fields still leaves the binder able to
    // retry.
    this.target = null;
  }
}
