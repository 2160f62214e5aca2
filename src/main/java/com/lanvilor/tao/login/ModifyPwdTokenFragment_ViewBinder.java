/*
 * Connects ButterKnife's untyped bind call to ModifyPwdTokenFragment by delegating to
 * createUnbinder, which builds a ModifyPwdTokenFragmentUnbinder from the same finder, target and
 * source.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPwdTokenFragment_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The cast throws ClassCastException if the target is not a ModifyPwdTokenFragment.
    return createUnbinder(finder, (ModifyPwdTokenFragment)target, source);
  }
  
  public Unbinder createUnbinder(Finder finder, ModifyPwdTokenFragment target, Object source)
  {
    return new ModifyPwdTokenFragmentUnbinder<>(target, finder, source);
  }
}
