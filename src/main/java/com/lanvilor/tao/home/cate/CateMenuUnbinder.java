/*
 * Binds a CateMenuAdapter.Menu holder's left marker and label to views found by id in source.
 * Unbind nulls both and the holder, and throws if repeated.
 */
package com.lanvilor.tao.home.cate;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateMenuUnbinder<T extends CateMenuAdapter.Menu> implements Unbinder {
  protected T target;

  public CateMenuUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The marker is fetched as a plain View, so any view class under that id is accepted.
    target.vMenuLeft = finder.findRequiredView(source, R.id.v_menu_left, "field 'vMenuLeft'");
    target.tvCateMenu = finder.findRequiredViewAsType(source, R.id.tv_cate_menu, "field 'tvCateMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vMenuLeft = null;
    target.tvCateMenu = null;

    this.target = null;
  }
}
