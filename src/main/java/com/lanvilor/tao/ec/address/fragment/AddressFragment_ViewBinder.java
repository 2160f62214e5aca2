/*
 * Binds AddressFragment's views for ButterKnife: bind forwards to bindFragment, which builds an
 * AddressFragmentBinding from target, finder and source.
 */
package com.lanvilor.tao.ec.address.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressFragment_ViewBinder implements ViewBinder<AddressFragment> {
  @Override
  public Unbinder bind(Finder finder, AddressFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, AddressFragment target, Object source) {
    return new AddressFragmentBinding<>(target, finder, source);
  }
}
