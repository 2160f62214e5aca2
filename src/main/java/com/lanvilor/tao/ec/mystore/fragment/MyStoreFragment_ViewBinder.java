/*
 * Creates a MyStoreFragmentUnbinder, which binds every view field as it is constructed and later
 * unbinds them.
 */
package com.lanvilor.tao.ec.mystore.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyStoreFragment_ViewBinder implements ViewBinder<MyStoreFragment> {
  @Override
  public Unbinder bind(Finder finder, MyStoreFragment target, Object source) {
    return new MyStoreFragmentUnbinder<>(target, finder, source);
  }
}
