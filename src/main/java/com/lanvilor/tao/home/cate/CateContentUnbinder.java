/*
 * Binds a CateContentAdapter.Content holder's TextView and RecyclerView fields to views found by
 * id under source, and nulls them again on unbind.
 */
package com.lanvilor.tao.home.cate;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateContentUnbinder<T extends CateContentAdapter.Content> implements Unbinder {
  protected T target;

  public CateContentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCateName = finder.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.rvCateItem = finder.findRequiredViewAsType(source, R.id.rv_cate_item, "field 'rvCateItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each instance can be unbound only
    // once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCateName = null;
    target.rvCateItem = null;

    this.target = null;
  }
}
