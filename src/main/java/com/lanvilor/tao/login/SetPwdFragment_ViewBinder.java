/*
 * Connects ButterKnife's untyped bind call to SetPwdFragment by delegating to createUnbinder,
 * which builds a SetPwdFragmentUnbinder from the same finder, target and source.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPwdFragment_ViewBinder
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The cast throws ClassCastException if the target is not a SetPwdFragment.
    return createUnbinder(finder, (SetPwdFragment)target, source);
  }
  
  public Unbinder createUnbinder(Finder finder, SetPwdFragment target, Object source)
  {
    return new SetPwdFragmentUnbinder<>(target, finder, source);
  }
}
