/*
 * Lets ButterKnife's ViewBinder lookup create a ShareBitmapDialogViewBinder for a given dialog and
 * source.
 */
package com.lanvilor.tao.ec.luck.sharView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareBitmapDialog_ViewBinder implements ViewBinder<ShareBitmapDialog> {
  @Override
  public Unbinder bind(Finder finder, ShareBitmapDialog target, Object source) {
    return new ShareBitmapDialogViewBinder<>(target, finder, source);
  }
}
