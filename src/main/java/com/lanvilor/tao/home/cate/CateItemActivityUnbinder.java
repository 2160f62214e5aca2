/*
 * Connects a CateItemActivity to its title TextView and item RecyclerView, and routes taps on the
 * back view to its onViewClicked. Unbind removes that listener and clears every reference, and may
 * run only once.
 */
package com.lanvilor.tao.home.cate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateItemActivityUnbinder<T extends CateItemActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that was set on it.
   */
  private View backView;

  public CateItemActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCateItemTitle = finder.findRequiredViewAsType(source, R.id.tv_cate_item_title, "field 'tvCateItemTitle'", TextView.class);
    target.rvCateItem = finder.findRequiredViewAsType(source, R.id.rv_cate_item, "field 'rvCateItem'", RecyclerView.class);
    backView = finder.findRequiredView(source, R.id.tv_cate_item_back, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so
    // onViewClicked does not run twice for a quick double tap.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCateItemTitle = null;
    target.rvCateItem = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
