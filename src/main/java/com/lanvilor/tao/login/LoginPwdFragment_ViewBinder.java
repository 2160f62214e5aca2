/*
 * Implements ButterKnife's ViewBinder for LoginPwdFragment: bind forwards the finder, target and
 * source to bindFragment, which wraps them in a new LoginPwdFragmentUnbinder and returns it.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPwdFragment_ViewBinder
    implements ViewBinder<LoginPwdFragment>
{

    public LoginPwdFragment_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, LoginPwdFragment target, Object source)
    {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder, LoginPwdFragment target, Object source)
    {
        return new LoginPwdFragmentUnbinder<>(target, finder, source);
    }
}
