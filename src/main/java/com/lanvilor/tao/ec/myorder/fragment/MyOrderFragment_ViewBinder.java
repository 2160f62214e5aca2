/*
 * ButterKnife view binder for MyOrderFragment; bind and createUnbinder behave the same, each
 * returning a new MyOrderFragmentUnbinder built from the given target, finder and source object.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderFragment_ViewBinder implements ViewBinder<MyOrderFragment> {
    @Override
    public Unbinder bind(final Finder finder, final MyOrderFragment target, Object source) {
        return new MyOrderFragmentUnbinder<>(target, finder, source);
    }

    public Unbinder createUnbinder(final Finder finder, final MyOrderFragment target,
                                   Object source) {
        return new MyOrderFragmentUnbinder<>(target, finder, source);
    }
}
