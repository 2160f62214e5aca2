/*
 * Fills the AboutUsFragment's WebView, back button, toolbar text and toolbar layout fields from
 * views found by resource id, and nulls them on unbind. All four lookups are required and happen
 * in the constructor. unbind can run only once per binder.
 */
package com.lanvilor.tao.ec.aboutus.fragment;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class AboutUsFragmentBinder<T extends AboutUsFragment> implements Unbinder {
  protected T target;

  public AboutUsFragmentBinder(T target, Finder finder,
                               Object source) {
    // Stored so unbind can reach the same fragment and can tell whether it has already been
    // cleared.
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.backAboutus = finder.findRequiredViewAsType(source, R.id.back_aboutus, "field 'backAboutus'", ImageView.class);
    target.toolbarMyOrders = finder.findRequiredViewAsType(source, R.id.toolbar_myOrders, "field 'toolbarMyOrders'", TextView.class);
    target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field 'toolbarMyOrder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.backAboutus = null;
    target.toolbarMyOrders = null;
    target.toolbarMyOrder = null;

    // Dropping the fragment reference last means the binder no longer holds the fragment once its
    // views are released.
    this.target = null;
  }
}
