/*
 * Connects ButterKnife's untyped bind call to ModifyPwdActivity by delegating to createUnbinder,
 * which builds a ModifyPwdActivityUnbinder from the same finder, target and source.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPwdActivity_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The cast throws ClassCastException if the target is not a ModifyPwdActivity.
    return createUnbinder(finder, (ModifyPwdActivity)target, source);
  }
  
  public Unbinder createUnbinder(Finder finder, ModifyPwdActivity target, Object source)
  {
    return new ModifyPwdActivityUnbinder<>(target, finder, source);
  }
}
