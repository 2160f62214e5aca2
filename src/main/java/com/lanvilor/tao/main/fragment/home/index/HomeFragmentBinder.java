/*
 * Fills a home fragment's toolbar, container, layout and search-related fields with required views
 * found in the source, and nulls them all on unbind. There is no click wiring, so binding is only
 * lookups and unbinding is only clearing fields.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.view.DrawableTextView;

public class HomeFragmentBinder<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * If any id is absent or has a different view type, the lookup fails here, before later fields
   * are set.
   */
  public HomeFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
    target.homeContain = finder.findRequiredViewAsType(source, R.id.home_contain, "field 'homeContain'", FrameLayout.class);
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
    target.rvSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RelativeLayout.class);
    target.ivHomeCat = finder.findRequiredViewAsType(source, R.id.iv_home_cat, "field 'ivHomeCat'", DrawableTextView.class);
    target.tvTextSearch1 = finder.findRequiredViewAsType(source, R.id.tv_text_search1, "field 'tvTextSearch1'", TextView.class);
    target.tvTextSearch2 = finder.findRequiredViewAsType(source, R.id.tv_text_search2, "field 'tvTextSearch2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is valid only once per binder. A repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.homeContain = null;
    target.mainContent = null;
    target.rvSearch = null;
    target.ivHomeCat = null;
    target.tvTextSearch1 = null;
    target.tvTextSearch2 = null;

    this.target = null;
  }
}
