/*
 * Looks up the rules screen's back icon, toolbar title, toolbar layout and web view in the given
 * source and stores each on the fragment. unbind later sets those same fields back to null, so the
 * binder holds the fragment only between construction and that single unbind call.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class ActivityRulesFragmentUnbinder<T extends ActivityRulesFragment> implements Unbinder {

    protected T target;

    /**
     * Each lookup throws at once if the id is absent or the view has a different class. Any layout
     * edit must therefore keep these ids and view types.
     */
    public ActivityRulesFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.backActivityRules = finder.findRequiredViewAsType(source, R.id.back_activity_rules, "field 'backActivityRules'", ImageView.class);
        target.toolbarActivityRulesTv = finder.findRequiredViewAsType(source, R.id.toolbar_activity_rules_tv, "field 'toolbarActivityRulesTv'", TextView.class);
        target.toolbarActivityRules = finder.findRequiredViewAsType(source, R.id.toolbar_activity_rules, "field 'toolbarActivityRules'", RelativeLayout.class);
        target.webwiewActivityRules = finder.findRequiredViewAsType(source, R.id.webwiew_activity_rules, "field 'webwiewActivityRules'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backActivityRules = null;
        target.toolbarActivityRulesTv = null;
        target.toolbarActivityRules = null;
        target.webwiewActivityRules = null;

        this.target = null;
    }
}
