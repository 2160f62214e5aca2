/*
 * Implements ButterKnife's ViewBinder for LoginTokenFragment: bind forwards the finder, target and
 * source to bindFragment, which wraps them in a new LoginTokenFragmentUnbinder and returns it.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginTokenFragment_ViewBinder
    implements ViewBinder<LoginTokenFragment>
{

    public LoginTokenFragment_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, LoginTokenFragment target, Object source)
    {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, LoginTokenFragment target, Object source)
    {
        return new LoginTokenFragmentUnbinder<>(target, finder, source);
    }
}
