/*
 * Binds a WebViewActivity's toolbar, web view, root layout, title and network-state panel. It also
 * routes taps on that panel to the activity's onClick. The panel view is kept in this binding as
 * well as in the activity, so unbind can detach its click listener before dropping both
 * references. After unbind the target is null, and a repeat call throws IllegalStateException.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WebViewActivityBinding<T extends WebViewActivity> implements Unbinder {
  /**
   * Held only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View rlNetStateView;

  protected T target;

  public WebViewActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.activity_web_view_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.activity_webView, "field 'webView'", WebView.class);
    target.activityWebView = finder.findRequiredViewAsType(source, R.id.activity_web_view, "field 'activityWebView'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.tv_web_view_title, "field 'title'", TextView.class);
    // Found once as a plain View and then cast, because the same view instance both fills the
    // field and receives the listener.
    View view = finder.findRequiredView(source, R.id.rl_net_state, "field 'rlNetState' and method 'onClick'");
    target.rlNetState = finder.castView(view, R.id.rl_net_state, "field 'rlNetState'", RelativeLayout.class);
    rlNetStateView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;
    target.activityWebView = null;
    target.title = null;
    target.rlNetState = null;

    // The listener must be detached before the reference is dropped, since the anonymous listener
    // holds the activity and would otherwise stay attached to the view.
    rlNetStateView.setOnClickListener(null);
    rlNetStateView = null;

    this.target = null;
  }
}
