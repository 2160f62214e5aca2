/*
 * Fills seven view fields of a CateFragment from views found by id under source: two
 * RecyclerViews, two TextViews, a RelativeLayout, an ImageView and a Toolbar. Unbind nulls them
 * all, so the fragment no longer holds the old view tree.
 */
package com.lanvilor.tao.home.cate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CateFragmentUnbinder<T extends CateFragment> implements Unbinder {
  protected T target;

  public CateFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the stated
    // class, so the layout must contain all seven views.
    target.rvCateMenu = finder.findRequiredViewAsType(source, R.id.rv_cate_menu, "field 'rvCateMenu'", RecyclerView.class);
    target.rvCateContent = finder.findRequiredViewAsType(source, R.id.rv_cate_content, "field 'rvCateContent'", RecyclerView.class);
    target.tvTextSearch1 = finder.findRequiredViewAsType(source, R.id.tv_text_search1, "field 'tvTextSearch1'", TextView.class);
    target.tvTextSearch2 = finder.findRequiredViewAsType(source, R.id.tv_text_search2, "field 'tvTextSearch2'", TextView.class);
    target.rvSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RelativeLayout.class);
    target.cateBack = finder.findRequiredViewAsType(source, R.id.iv_home_cat_back, "field 'cateBack'", ImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_cate_home, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCateMenu = null;
    target.rvCateContent = null;
    target.tvTextSearch1 = null;
    target.tvTextSearch2 = null;
    target.rvSearch = null;
    target.cateBack = null;
    target.toolbar = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}
