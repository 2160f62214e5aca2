/*
 * Binds the frame layout and WebView of the web fragment's layout onto its fields by id, and
 * clears both on unbind.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareWebFragmentBinding<T extends WareWebFragment> implements Unbinder {
  protected T target;

  public WareWebFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails with the quoted field name when the id is missing or the view's class differs.
    target.flFragmentWareWed = finder.findRequiredViewAsType(source, R.id.fl_fragment_ware_wed, "field 'flFragmentWareWed'", FrameLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flFragmentWareWed = null;
    target.webView = null;

    this.target = null;
  }
}
