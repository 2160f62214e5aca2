/*
 * Implements ButterKnife's ViewBinder for Login2Activity: bind forwards to bindActivity, which
 * builds a new Login2Activity_Unbinder from the target, finder and source and returns it.
 */
package com.lanvilor.tao.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Login2Activity_ViewBinder
    implements ViewBinder<Login2Activity>
{

    public Login2Activity_ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder finder, Login2Activity target, Object source)
    {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, Login2Activity target, Object source)
    {
        return new Login2Activity_Unbinder<>(target, finder, source);
    }
}
