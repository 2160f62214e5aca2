/*
 * ButterKnife view binder for AllFragment; bind and createUnbinder behave the same, each returning
 * a new AllFragmentUnbinder built from the given target, finder and source.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllFragment_ViewBinder implements ViewBinder<AllFragment> {
    @Override
    public Unbinder bind(final Finder finder, final AllFragment target, Object source) {
        return new AllFragmentUnbinder<>(target, finder, source);
    }

    public Unbinder createUnbinder(final Finder finder, final AllFragment target, Object source) {
        return new AllFragmentUnbinder<>(target, finder, source);
    }
}
