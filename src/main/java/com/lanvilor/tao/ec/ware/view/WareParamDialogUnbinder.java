/*
 * Binds the title text, done button and list of a WareParamDialog to views in source by resource
 * id. Clicks on the done button go to the dialog's onViewClicked. The constructor must run before
 * unbind, which clears the three fields and the listener. Calling unbind twice throws.
 */
package com.lanvilor.tao.ec.ware.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareParamDialogUnbinder<T extends WareParamDialog> implements Unbinder {
  protected T target;

  private View tvWarePDoneView;

  public WareParamDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvWarePTitle = finder.findRequiredViewAsType(source, R.id.tv_ware_p_title, "field 'tvWarePTitle'", TextView.class);
    View view;
    // The view is fetched once and used for both the typed field and the listener, so both refer
    // to the same object.
    view = finder.findRequiredView(source, R.id.tv_ware_p_done, "field 'tvWarePDone' and method 'onViewClicked'");
    target.tvWarePDone = finder.castView(view, R.id.tv_ware_p_done, "field 'tvWarePDone'", TextView.class);
    tvWarePDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rvWareP = finder.findRequiredViewAsType(source, R.id.rv_ware_p, "field 'rvWareP'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWarePTitle = null;
    target.tvWarePDone = null;
    target.rvWareP = null;

    // Removing the listener breaks the link from this view back to target.
    tvWarePDoneView.setOnClickListener(null);
    tvWarePDoneView = null;

    this.target = null;
  }
}
