/*
 * Binds the search input and the img_search_001 frame of SmartSearchAdapter.SearchView by id, and
 * nulls both in unbind, which throws if called a second time.
 */
package com.lanvilor.tao.home.imgsearch;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;

public class SmartSearchViewBinding<T extends SmartSearchAdapter.SearchView> implements Unbinder {
  protected T target;

  public SmartSearchViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The input must be a OneKeyClearEditText, from deeplibrary, or the lookup throws.
    target.searchEt = finder.findRequiredViewAsType(source, R.id.imgsearch_et, "field 'searchEt'", OneKeyClearEditText.class);
    target.imgSearch001 = finder.findRequiredViewAsType(source, R.id.img_search_001, "field 'imgSearch001'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEt = null;
    // Releasing the holder's fields and target leaves the binding holding no views.
    target.imgSearch001 = null;

    this.target = null;
  }
}
