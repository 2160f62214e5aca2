/*
 * Generated Butter Knife binder for WaitDeliveryFragment: bind hands the target, finder and source
 * to a new WaitDeliveryFragmentUnbinder and returns it.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WaitDeliveryFragment_ViewBinder implements ViewBinder<WaitDeliveryFragment> {
  @Override
  public Unbinder bind(Finder finder, WaitDeliveryFragment target, Object source) {
    return new WaitDeliveryFragmentUnbinder<>(target, finder, source);
  }
}
