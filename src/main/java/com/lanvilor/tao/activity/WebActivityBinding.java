/*
 * Binds the five views of a web screen (custom web view, toolbar, title text, progress bar and
 * back text) into a WebActivity's fields, and releases them on unbind. The constructor stores the
 * target and then fills each field by id through the Finder. unbind nulls the same fields and then
 * the target, so a second call throws IllegalStateException.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.view.MyWebView;

public class WebActivityBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The element with this id must be a MyWebView or subclass for the typed lookup to succeed.
    target.webView = finder.findRequiredViewAsType(source, R.id.dianshang_webview, "field 'webView'", MyWebView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.shopweb_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolTitle = finder.findRequiredViewAsType(source, R.id.shopweb_toolbar_title, "field 'toolTitle'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.shopweb_progress, "field 'progressBar'", ProgressBar.class);
    target.back = finder.findRequiredViewAsType(source, R.id.shopweb_toolbar_back, "field 'back'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;
    target.toolTitle = null;
    target.progressBar = null;
    target.back = null;

    // Nulling the target last is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
