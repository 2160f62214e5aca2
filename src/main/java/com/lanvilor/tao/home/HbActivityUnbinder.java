/*
 * Binds four views of an HbActivity when it is constructed and clears them again on unbind. The
 * constructor is the bind step: it looks each view up by id through the Finder as a required view
 * of the given type and stores it on the target. unbind nulls the same four fields and then drops
 * the held target, so a second call throws.
 */
package com.lanvilor.tao.home;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HbActivityUnbinder<T extends HbActivity>
  implements Unbinder
{
  protected T target;

  public HbActivityUnbinder(T target, Finder finder, Object source)
  {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.activity_web_view, "field 'webView'", WebView.class);
    target.backYhj = finder.findRequiredViewAsType(source, R.id.back_yhj, "field 'backYhj'", ImageView.class);
    target.toolbarYhjTv = finder.findRequiredViewAsType(source, R.id.toolbar_yhj_tv, "field 'toolbarYhjTv'", TextView.class);
    target.toolbarYhj = finder.findRequiredViewAsType(source, R.id.toolbar_yhj, "field 'toolbarYhj'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind already ran. The stored target is cleared last, so this check
    // catches repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.backYhj = null;
    target.toolbarYhjTv = null;
    target.toolbarYhj = null;

    this.target = null;
  }
}
