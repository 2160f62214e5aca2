/*
 * Connects ButterKnife's ViewBinder interface to AboutUsFragmentBinder: bind forwards to
 * createBinding, which builds the binder that fills and later clears the fragment's view fields.
 */
package com.lanvilor.tao.ec.aboutus.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsFragment_ViewBinder implements ViewBinder<AboutUsFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutUsFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, AboutUsFragment target, Object source) {
    // The returned binder is the Unbinder the fragment stores and calls in onDestroyView.
    return new AboutUsFragmentBinder<>(target, finder, source);
  }
}
