/*
 * Entry point ButterKnife uses for MyOpinionFragment: bind simply builds a
 * MyOpinionFragment_Unbinder, whose constructor performs every view lookup.
 */
package com.lanvilor.tao.ec.myopinion.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOpinionFragment_ViewBinder implements ViewBinder<MyOpinionFragment> {
  @Override
  public Unbinder bind(Finder finder, MyOpinionFragment target, Object source) {
    return new MyOpinionFragment_Unbinder<>(target, finder, source);
  }
}
