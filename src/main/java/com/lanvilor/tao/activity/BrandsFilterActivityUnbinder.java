/*
 * Looks up ten views of the brand filter screen in the source by resource id and stores each in a
 * field of the target activity, then nulls the same fields on unbind. All binding happens in the
 * constructor, so an instance exists only in the bound state. No click listeners are attached, so
 * nulling the fields is the whole cleanup. Unbind may run once, because it drops the target
 * reference it checks.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.view.FlowRadioGroup;

public class BrandsFilterActivityUnbinder<T extends BrandsFilterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  public BrandsFilterActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view is of
    // another type, so binding stops at the first view the layout lacks.
    target.tvBrandsFilterTitle = finder.findRequiredViewAsType(source, R.id.tv_brands_filter_title, "field 'tvBrandsFilterTitle'", TextView.class);
    target.brandsFilterToolbar = finder.findRequiredViewAsType(source, R.id.brands_filter_toolbar, "field 'brandsFilterToolbar'", Toolbar.class);
    target.activityBrandsFilter = finder.findRequiredViewAsType(source, R.id.activity_brands_filter, "field 'activityBrandsFilter'", RelativeLayout.class);
    target.brandsFilterReset = finder.findRequiredViewAsType(source, R.id.brands_filter_reset, "field 'brandsFilterReset'", TextView.class);
    target.brandsFilterConfirm = finder.findRequiredViewAsType(source, R.id.brands_filter_confirm, "field 'brandsFilterConfirm'", TextView.class);
    target.brandsFilterButtonLayout = finder.findRequiredViewAsType(source, R.id.brands_filter_button_layout, "field 'brandsFilterButtonLayout'", LinearLayout.class);
    target.tvBrandsFilterFirst = finder.findRequiredViewAsType(source, R.id.tv_brands_filter_first, "field 'tvBrandsFilterFirst'", TextView.class);
    target.frgBrandsFilterFirst = finder.findRequiredViewAsType(source, R.id.frg_brands_filter_first, "field 'frgBrandsFilterFirst'", FlowRadioGroup.class);
    target.tvBrandsFilterSecond = finder.findRequiredViewAsType(source, R.id.tv_brands_filter_second, "field 'tvBrandsFilterSecond'", TextView.class);
    target.frgBrandsFilterSecond = finder.findRequiredViewAsType(source, R.id.frg_brands_filter_second, "field 'frgBrandsFilterSecond'", FlowRadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBrandsFilterTitle = null;
    target.brandsFilterToolbar = null;
    target.activityBrandsFilter = null;
    target.brandsFilterReset = null;
    target.brandsFilterConfirm = null;
    target.brandsFilterButtonLayout = null;
    target.tvBrandsFilterFirst = null;
    target.frgBrandsFilterFirst = null;
    target.tvBrandsFilterSecond = null;
    target.frgBrandsFilterSecond = null;

    this.target = null;
  }
}
