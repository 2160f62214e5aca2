/*
 * Binds a RebateFragment's tab strip and view pager from the source at construction. On unbind it
 * nulls both fields and the target, so the fragment holds no views afterwards.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RebateFragmentBinder<T extends RebateFragment> implements Unbinder {
  protected T target;

  public RebateFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.handpickRebateTabLayout = finder.findRequiredViewAsType(source, R.id.handpick_rebate_tabLayout, "field 'handpickRebateTabLayout'", SmartTabLayout.class);
    target.vpHandpickRebate = finder.findRequiredViewAsType(source, R.id.vp_handpick_rebate, "field 'vpHandpickRebate'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target marks a binder that is already unbound, so calling unbind again throws
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.handpickRebateTabLayout = null;
    target.vpHandpickRebate = null;

    this.target = null;
  }
}
