/*
 * Entry point for binding a PersonInfoRuleActivity. bind casts the untyped target, which throws
 * for any other type, and delegates to bindPersonInfoRule. That method returns a new
 * PersonInfoRuleActivityUnbinder that performs the lookups.
 */
package com.lanvilor.tao.user.userset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonInfoRuleActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindPersonInfoRule(finder, (PersonInfoRuleActivity) target, source);
  }

  public Unbinder bindPersonInfoRule(Finder finder, PersonInfoRuleActivity target,
      Object source) {
    return new PersonInfoRuleActivityUnbinder<>(target, finder, source);
  }
}
