/*
 * Entry point ButterKnife calls to bind a Home0921Fragment. bind forwards its arguments unchanged
 * to createBinder, which returns a new Home0921FragmentBinder as the Unbinder the caller keeps.
 */
package com.lanvilor.tao.main.fragment.home.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Home0921Fragment_ViewBinder implements ViewBinder<Home0921Fragment> {
  @Override
  public Unbinder bind(Finder finder, Home0921Fragment target, Object source) {
    return createBinder(finder, target, source);
  }

  public Unbinder createBinder(Finder finder, final Home0921Fragment target, Object source) {
    return new Home0921FragmentBinder<Home0921Fragment>(target, finder, source);
  }
}
