/*
 * Connects the first tab to ButterKnife: bind wraps the target, finder and source in a
 * ZYChildFirstFragmentBinding and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZYChildFirstFragment_ViewBinder implements ViewBinder<ZYChildFirstFragment> {
    @Override
    public Unbinder bind(Finder finder, ZYChildFirstFragment target, Object source) {
        return new ZYChildFirstFragmentBinding<>(target, finder, source);
    }
}
