/*
 * Binds a TuanRuleDialog's title text, done text and list view through the given Finder, and
 * routes clicks on the done view to the dialog's onViewClicked. unbind clears those fields and the
 * click listener, and throws if the bindings were already cleared.
 */
package com.lanvilor.tao.ec.ware.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TuanRuleDialogUnbinder<T extends TuanRuleDialog> implements Unbinder {
  protected T target;

  private View doneView;

  public TuanRuleDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvWarePTitle = finder.findRequiredViewAsType(source, R.id.tv_ware_p_title, "field 'tvWarePTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ware_p_done, "field 'tvWarePDone' and method 'onViewClicked'");
    target.tvWarePDone = finder.castView(view, R.id.tv_ware_p_done, "field 'tvWarePDone'", TextView.class);
    doneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClicked is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvWareP = finder.findRequiredViewAsType(source, R.id.rv_ware_p, "field 'rvWareP'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each unbinder can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWarePTitle = null;
    target.tvWarePDone = null;
    target.rvWareP = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
