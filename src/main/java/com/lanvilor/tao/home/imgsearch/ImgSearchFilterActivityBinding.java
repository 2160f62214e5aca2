/*
 * Binds ImgSearchFilterActivity's toolbar, reset and confirm labels, low and high price inputs,
 * and list view to the views with matching ids in source. unbind nulls the same six fields and
 * drops the target. It may run only once per binding.
 */
package com.lanvilor.tao.home.imgsearch;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.tao.R;

public class ImgSearchFilterActivityBinding<T extends ImgSearchFilterActivity> implements Unbinder {
  protected T target;

  public ImgSearchFilterActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error, so the layout must contain all six ids.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_toolbar, "field 'toolbar'", Toolbar.class);
    target.reset = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_reset, "field 'reset'", TextView.class);
    target.confirm = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_confirm, "field 'confirm'", TextView.class);
    target.et_lowprice = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_edit_low_price, "field 'et_lowprice'", EditText.class);
    target.et_hightprice = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_edit_hight_price, "field 'et_hightprice'", EditText.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.imgsearch_filter_listview, "field 'listView'", MyListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reset = null;
    target.confirm = null;
    target.et_lowprice = null;
    target.et_hightprice = null;
    target.listView = null;

    // Dropping the target means the binding no longer holds a reference to the activity.
    this.target = null;
  }
}
