/*
 * Adapts ButterKnife's generic bind call to BlackActivity: bind casts the target, and
 * createUnbinder builds the BlackActivityUnbinder that looks up and later clears its views.
 */
package com.lanvilor.tao.community.weibocollection.blackname;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlackActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (BlackActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, BlackActivity target, Object source) {
        return new BlackActivityUnbinder<>(target, finder, source);
    }
}
