/*
 * Fills a SecondFragment's list, refresh-layout and state-layout fields from its layout through
 * ButterKnife's Finder, and clears them again. The constructor binds all three at once. Each
 * lookup fails, naming the quoted field, if its id is missing or the view has another type.
 * unbind() nulls the fields and drops the target, so a second call throws IllegalStateException.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondFragmentUnbinder<T extends SecondFragment> implements Unbinder {
  protected T target;

  public SecondFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mLimitRv = finder.findRequiredViewAsType(source, R.id.limit_rv, "field 'mLimitRv'", RecyclerView.class);
    target.swip = finder.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SmartRefreshLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_limit, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLimitRv = null;
    target.swip = null;
    target.stateLayout = null;

    this.target = null;
  }
}
