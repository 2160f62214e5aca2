package com.lanvilor.tao.ec.ware.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ButterKnife-generated view binder for {@link WareAddressDialog}.
 */
public final class WareAddressDialog_ViewBinder implements ViewBinder<WareAddressDialog> {
  /**
   * Delegates to bindAddressDialog. The unbinder it returns is built from the target, the finder
   * and the source.
   */
  @Override
  public Unbinder bind(Finder finder, WareAddressDialog target, Object source) {
    return bindAddressDialog(finder, target, source);
  }

  /**
   * Binds the views of {@link WareAddressDialog}.
   */
  public Unbinder bindAddressDialog(Finder finder, WareAddressDialog target, Object source) {
    return new WareAddressDialogUnbinder<>(target, finder, source);
  }
}
