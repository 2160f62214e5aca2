/*
 * Lets ButterKnife bind a UserCollectViewHolder by passing the finder, holder and source view to a
 * new UserCollectViewHolderUnbinder, which it returns as the Unbinder.
 */
package com.lanvilor.tao.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCollectAdapter$UserCollectViewHolder_ViewBinder implements ViewBinder<UserCollectAdapter.UserCollectViewHolder> {
    @Override
    public Unbinder bind(Finder finder, UserCollectAdapter.UserCollectViewHolder target, Object source) {
        return new UserCollectViewHolderUnbinder<>(target, finder, source);
    }
}
