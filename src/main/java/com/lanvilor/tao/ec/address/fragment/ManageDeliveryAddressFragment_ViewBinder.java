/*
 * Binds ManageDeliveryAddressFragment's views for ButterKnife: bind forwards to bindFragment,
 * which builds a ManageDeliveryAddressFragmentBinding from target, finder and source and returns
 * it as the Unbinder.
 */
package com.lanvilor.tao.ec.address.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageDeliveryAddressFragment_ViewBinder implements ViewBinder<ManageDeliveryAddressFragment> {
  @Override
  public Unbinder bind(Finder finder, ManageDeliveryAddressFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, ManageDeliveryAddressFragment target, Object source) {
    return new ManageDeliveryAddressFragmentBinding<>(target, finder, source);
  }
}
