/*
 * Binds the tab strip and view pager of a RebateOrderFragment and routes clicks on the back view
 * to the fragment's onViewClicked. The binder keeps its own reference to that view so unbind can
 * detach the listener it installed.
 */
package com.lanvilor.tao.home.rebate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RebateOrderFragmentUnbinder<T extends RebateOrderFragment> implements Unbinder {
    protected T target;

    private View backButton;

    public RebateOrderFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tabLayout = finder.findRequiredViewAsType(source, R.id.rebate_order_tabLayout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_rebate_order, "field 'viewPager'", ViewPager.class);

        backButton = finder.findRequiredView(source, R.id.tv_rebate_order_back, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onViewClicked only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        // The anonymous listener captures target, so removing it is what releases the fragment
        // from the back view.
        backButton.setOnClickListener(null);
        backButton = null;

        this.target = null;
    }
}
