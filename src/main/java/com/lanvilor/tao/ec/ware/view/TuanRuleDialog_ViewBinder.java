package com.lanvilor.tao.ec.ware.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife view binder for {@link TuanRuleDialog}: hands binding to TuanRuleDialogUnbinder.
 */
public final class TuanRuleDialog_ViewBinder implements ViewBinder<TuanRuleDialog> {
  @Override
  public Unbinder bind(Finder finder, TuanRuleDialog target, Object source) {
    return new TuanRuleDialogUnbinder<>(target, finder, source);
  }
}
