/*
 * Binds the web page activity's four views into its fields and gives the back and top buttons
 * debounced listeners that call the activity's onClick with the clicked view. Unbind nulls the
 * fields, detaches both listeners through saved references and then drops the target, so a second
 * unbind throws.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.view.MyWebView;

public class HtmlActivityUnbinder<T extends HtmlActivity> implements Unbinder {
  protected T target;

  /**
   * Saved so the listener can still be removed after target.toolbarBack is nulled in unbind.
   */
  private View backView;

  private View topBtnView;

  public HtmlActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.wv_daily_update, "field 'webView'", MyWebView.class);
    view = finder.findRequiredView(source, R.id.activity_html_toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = finder.castView(view, R.id.activity_html_toolbar_back, "field 'toolbarBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.activity_html_toolbar, "field 'toolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onClick'");
    target.topBtn = finder.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
    topBtnView = view;
    // Both listeners call the same onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbarBack = null;
    target.toolbar = null;
    target.topBtn = null;

    // Removing the listeners releases the activity that each anonymous listener captured.
    backView.setOnClickListener(null);
    backView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;

    this.target = null;
  }
}
