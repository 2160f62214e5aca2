/*
 * Binds TransactionFragment's tab strip, view pager and back button, and undoes that binding in
 * unbind(). The back view's listener calls the fragment's no-argument onViewClicked(), so the
 * clicked View is not passed on. A second unbind() throws IllegalStateException.
 */
package com.lanvilor.tao.home.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TransactionFragmentUnbinder<T extends TransactionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the back button's listener.
   */
  private View viewTransactionBack;

  public TransactionFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.transaction_tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_coupons, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.tv_transaction_back, "method 'onViewClicked'");
    viewTransactionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // Clearing the listener before dropping the reference stops the back view from keeping the
    // fragment reachable.
    viewTransactionBack.setOnClickListener(null);
    viewTransactionBack = null;

    this.target = null;
  }
}
