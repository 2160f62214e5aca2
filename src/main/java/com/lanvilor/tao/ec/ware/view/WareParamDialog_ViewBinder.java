package com.lanvilor.tao.ec.ware.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ButterKnife-generated view binder for {@link WareParamDialog}.
 */
public final class WareParamDialog_ViewBinder implements ViewBinder<WareParamDialog> {
  /**
   * Delegates to bindParamDialog. The unbinder it returns is built from the target, the finder and
   * the source.
   */
  @Override
  public Unbinder bind(Finder finder, WareParamDialog target, Object source) {
    return bindParamDialog(finder, target, source);
  }

  /**
   * Binds the views of {@link WareParamDialog}.
   */
  public Unbinder bindParamDialog(Finder finder, WareParamDialog target, Object source) {
    return new WareParamDialogUnbinder<>(target, finder, source);
  }
}
