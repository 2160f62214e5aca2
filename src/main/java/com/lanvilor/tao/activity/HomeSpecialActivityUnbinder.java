/*
 * Fills ten view fields of the target activity from the source by resource id and nulls them again
 * on unbind. No listeners are set, so nulling the fields is the whole cleanup. Binding happens in
 * the constructor, and unbind works only once because it drops the target reference it checks.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.MyGridView;
import com.lanvilor.tao.R;

public class HomeSpecialActivityUnbinder<T extends HomeSpecialActivity> implements Unbinder {
  protected T target;

  public HomeSpecialActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Field names do not always follow the ids; layoutInScroll is read from the sortmode id.
    // Renaming either means editing this line and the matching line in unbind.
    target.layoutInScroll = finder.findRequiredViewAsType(source, R.id.home_special_sortmode, "field 'layoutInScroll'", LinearLayout.class);
    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.home_special_titlebar, "field 'layoutTitle'", LinearLayout.class);
    target.imgview = finder.findRequiredViewAsType(source, R.id.home_special_main_img, "field 'imgview'", ImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.home_special_scrollview, "field 'scrollView'", ScrollView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.home_special_toolbar, "field 'toolbar'", Toolbar.class);
    // The view at this id must be a MyGridView, or the type check inside the lookup fails.
    target.gridView = finder.findRequiredViewAsType(source, R.id.home_special_gridview, "field 'gridView'", MyGridView.class);
    target.tv_tian = finder.findRequiredViewAsType(source, R.id.home_special_time_tian, "field 'tv_tian'", TextView.class);
    target.tv_shi = finder.findRequiredViewAsType(source, R.id.home_special_time_shi, "field 'tv_shi'", TextView.class);
    target.tv_fen = finder.findRequiredViewAsType(source, R.id.home_special_time_fen, "field 'tv_fen'", TextView.class);
    target.tv_miao = finder.findRequiredViewAsType(source, R.id.home_special_time_miao, "field 'tv_miao'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutInScroll = null;
    target.layoutTitle = null;
    target.imgview = null;
    target.scrollView = null;
    target.toolbar = null;
    target.gridView = null;
    target.tv_tian = null;
    target.tv_shi = null;
    target.tv_fen = null;
    target.tv_miao = null;

    this.target = null;
  }
}
