/*
 * Connects WareDistributionDialog to ButterKnife. bind hands its arguments to
 * bindDistributionDialog, which wraps them in a WareDistributionDialogUnbinder.
 */
package com.lanvilor.tao.ec.ware.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ButterKnife-generated view binder for {@link WareDistributionDialog}.
 */
public final class WareDistributionDialog_ViewBinder implements ViewBinder<WareDistributionDialog> {
  @Override
  public Unbinder bind(Finder finder, WareDistributionDialog target, Object source) {
    return bindDistributionDialog(finder, target, source);
  }

  /**
   * Binds the views of {@link WareDistributionDialog}.
   */
  public Unbinder bindDistributionDialog(Finder finder, WareDistributionDialog target,
      Object source) {
    // The unbinder takes the target first and then finder and source, unlike the order in which
    // bind receives them.
    return new WareDistributionDialogUnbinder<>(target, finder, source);
  }
}
