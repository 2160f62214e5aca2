/*
 * Binds SpecialNewFragment's title, list and refresh views from source by id, and wires the back
 * and share views to the fragment's onViewClicked through debounced listeners. unbind later clears
 * those fields and listeners. The unbinder keeps the fragment until unbind runs, and a second
 * unbind throws.
 */
package com.lanvilor.tao.ec.special;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class SpecialNewFragmentUnbinder<T extends SpecialNewFragment> implements Unbinder {
  protected T target;

  private View backView;

  private View shareView;

  /**
   * Each required lookup throws if its id is absent from source, so the layout must contain all
   * five views.
   */
  public SpecialNewFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvSpecialNewTitle = finder.findRequiredViewAsType(source, R.id.tv_special_new_title, "field 'tvSpecialNewTitle'", TextView.class);
    target.rvSpecialNew = finder.findRequiredViewAsType(source, R.id.rv_special_new, "field 'rvSpecialNew'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_special_new_back, "method 'onViewClicked'");
    backView = view;
    // Both listeners call the same onViewClicked and pass the clicked view, so the method receives
    // which of the two was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_special_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end of unbind, so a second call throws
    // here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpecialNewTitle = null;
    target.rvSpecialNew = null;
    target.swipeLayout = null;

    // Listeners are detached before the view references are dropped, so no click after unbind
    // reaches the fragment.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
