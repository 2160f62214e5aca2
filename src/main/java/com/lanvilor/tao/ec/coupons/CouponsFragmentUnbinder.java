/*
 * Binds a CouponsFragment to its layout. The constructor looks up the tab strip, the pager and the
 * operation bar into the fragment's fields, and sends clicks on the back, cancel and confirm views
 * to the fragment's onViewClicked. The three clicked views are kept in private fields so that
 * unbind can later remove their listeners. Call unbind only once after construction: it nulls
 * target at the end, so a second call throws IllegalStateException.
 */
package com.lanvilor.tao.ec.coupons;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CouponsFragmentUnbinder<T extends CouponsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings are already
   * cleared.
   */
  protected T target;

  private View backView;

  private View cancelView;

  private View confirmView;

  public CouponsFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.coupons_tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_coupons, "field 'viewPager'", ViewPager.class);
    target.llCouponsOperate = finder.findRequiredViewAsType(source, R.id.ll_coupons_operate, "field 'llCouponsOperate'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_coupons_back, "method 'onViewClicked'");
    backView = view;
    // All three views share one onViewClicked handler, which has to tell them apart by the view it
    // is passed; the debouncing listener drops clicks that arrive before an earlier one has been
    // let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.llCouponsOperate = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
