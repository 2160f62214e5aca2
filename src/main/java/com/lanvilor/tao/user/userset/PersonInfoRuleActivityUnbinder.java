/*
 * Binds the rule screen's toolbar, header text, rule list and web view into
 * PersonInfoRuleActivity's fields from a source. unbind nulls those four fields and drops the
 * target. No listeners are attached, so there is nothing else to release.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class PersonInfoRuleActivityUnbinder<T extends PersonInfoRuleActivity> implements Unbinder {
  protected T target;

  public PersonInfoRuleActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, leaving the fields set
    // before it in place.
    target.personInfoToolbar = finder.findRequiredViewAsType(source, R.id.person_info_toolbar, "field 'personInfoToolbar'", Toolbar.class);
    target.personInfoHead = finder.findRequiredViewAsType(source, R.id.person_info_head, "field 'personInfoHead'", TextView.class);
    target.personInfoRuleRv = finder.findRequiredViewAsType(source, R.id.person_info_rule_rv, "field 'personInfoRuleRv'", RecyclerView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view_info, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personInfoToolbar = null;
    target.personInfoHead = null;
    target.personInfoRuleRv = null;
    target.webView = null;
    this.target = null;
  }
}
