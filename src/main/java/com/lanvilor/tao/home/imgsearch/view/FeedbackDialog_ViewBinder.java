/*
 * Binds a FeedbackDialog by casting the untyped target and creating the unbinder that does the
 * view lookups and click wiring; a target of any other type fails the cast.
 */
package com.lanvilor.tao.home.imgsearch.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackDialog_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (com.lanvilor.tao.home.imgsearch.view.FeedbackDialog) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      com.lanvilor.tao.home.imgsearch.view.FeedbackDialog target, Object source) {
    return new FeedbackDialogUnbinder<>(target, finder, source);
  }
}
