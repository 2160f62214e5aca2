/*
 * Connects ButterKnife's untyped bind call to ModifyPwdSetFragment by delegating to
 * createUnbinder, which builds a ModifyPwdSetFragmentUnbinder from the same finder, target and
 * source.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPwdSetFragment_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The cast throws ClassCastException if the target is not a ModifyPwdSetFragment.
    return createUnbinder(finder, (ModifyPwdSetFragment)target, source);
  }
  
  public Unbinder createUnbinder(Finder finder, ModifyPwdSetFragment target, Object source)
  {
    return new ModifyPwdSetFragmentUnbinder<>(target, finder, source);
  }
}
