/*
 * Binds seven views of a ZYFragment by resource id: two search texts, a search container, a
 * toolbar, a tab strip, a view pager and a banner. unbind nulls them and then the target, so it
 * can run only once.
 */
package com.lanvilor.tao.ec;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ZYFragmentBinding<T extends ZYFragment> implements Unbinder {
  protected T target;

  public ZYFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTextSearch1 = finder.findRequiredViewAsType(source, R.id.tv_text_search1, "field 'tvTextSearch1'", TextView.class);
    target.tvTextSearch2 = finder.findRequiredViewAsType(source, R.id.tv_text_search2, "field 'tvTextSearch2'", TextView.class);
    // Despite the rv prefix this field is a RelativeLayout, and the type check uses
    // RelativeLayout.class.
    target.rvSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RelativeLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The tab strip and the pager are only bound here; nothing in this binder links them.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.z_y_tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.vp_z_y, "field 'viewpager'", ViewPager.class);
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTextSearch1 = null;
    target.tvTextSearch2 = null;
    target.rvSearch = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.convenientBanner = null;

    this.target = null;
  }
}
