/*
 * Binds an ActivityRulesFragment by constructing an ActivityRulesFragmentUnbinder for the target
 * and source and returning it as the Unbinder.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRulesFragment_ViewBinder implements ViewBinder<ActivityRulesFragment> {
  @Override public Unbinder bind(Finder finder, ActivityRulesFragment target, Object source) {
    return new ActivityRulesFragmentUnbinder(target, finder, source);
  }
}
