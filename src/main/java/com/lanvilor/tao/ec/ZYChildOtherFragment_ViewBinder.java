/*
 * Connects the category tab to ButterKnife: bind wraps the target, finder and source in a
 * ZYChildOtherFragmentBinding and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZYChildOtherFragment_ViewBinder implements ViewBinder<ZYChildOtherFragment> {
    @Override
    public Unbinder bind(Finder finder, ZYChildOtherFragment target, Object source) {
        return new ZYChildOtherFragmentBinding<>(target, finder, source);
    }
}
