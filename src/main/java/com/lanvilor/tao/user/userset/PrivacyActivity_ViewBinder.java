/*
 * Entry point for binding a PrivacyActivity. bind casts the untyped target and delegates to
 * bindPrivacy, which returns a new PrivacyActivityUnbinder that does the lookups.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindPrivacy(finder, (PrivacyActivity) target, source);
  }

  public Unbinder bindPrivacy(Finder finder, PrivacyActivity target, Object source) {
    return new PrivacyActivityUnbinder<>(target, finder, source);
  }
}
