/*
 * Entry point for binding a GeneralActivity. bind casts the untyped target and hands it to
 * bindGeneral, which returns a new GeneralActivityUnbinder that does the lookups.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeneralActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindGeneral(finder, (GeneralActivity) target, source);
  }

  public Unbinder bindGeneral(Finder finder, GeneralActivity target, Object source) {
    return new GeneralActivityUnbinder<>(target, finder, source);
  }
}
