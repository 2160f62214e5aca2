/*
 * Binds the activity's views: bind delegates to createUnbinder, which builds an unbinder whose
 * constructor does every lookup and which later clears them.
 */
package com.lanvilor.tao.community.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NoticeActivity target, Object source) {
    return new NoticeActivityUnbinder<>(target, finder, source);
  }
}
