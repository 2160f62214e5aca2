/*
 * Connects the toolbar, back button, tab strip and ViewPager fields of a MyOrderFragment to views
 * found by resource id, and later clears them. The constructor stores the target and fills each
 * field through the Finder, which requires each view to exist with the stated type. unbind nulls
 * the same five fields and drops the target, so each binding can be released only once.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyOrderFragmentUnbinder<T extends MyOrderFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    public MyOrderFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The quoted name appears in the Finder's error when a view is missing or of another type.
        target.backMyOrder = finder.findRequiredViewAsType(source, R.id.back_myOrder, "field \'backMyOrder\'", ImageView.class);
        target.toolbarMyOrders = finder.findRequiredViewAsType(source, R.id.toolbar_myOrders, "field \'toolbarMyOrders\'", TextView.class);
        target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field \'toolbarMyOrder\'", RelativeLayout.class);
        target.myOrderTabLayout = finder.findRequiredViewAsType(source, R.id.myOrder_tabLayout, "field \'myOrderTabLayout\'", SmartTabLayout.class);
        target.vpMyOrder = finder.findRequiredViewAsType(source, R.id.vp_myOrder, "field \'vpMyOrder\'", ViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here instead of silently returning.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backMyOrder = null;
        target.toolbarMyOrders = null;
        target.toolbarMyOrder = null;
        target.myOrderTabLayout = null;
        target.vpMyOrder = null;

        this.target = null;
    }
}
