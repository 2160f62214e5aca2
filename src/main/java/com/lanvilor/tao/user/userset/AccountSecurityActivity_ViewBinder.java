/*
 * Entry point that Butter Knife calls to bind an AccountSecurityActivity. bind casts the untyped
 * target, which throws if it is another type, and delegates to bindAccountSecurity. That method
 * builds the unbinder, which performs all the view lookups.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSecurityActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindAccountSecurity(finder, (AccountSecurityActivity) target, source);
  }

  public Unbinder bindAccountSecurity(Finder finder, AccountSecurityActivity target,
      Object source) {
    return new AccountSecurityActivityUnbinder<>(target, finder, source);
  }
}
