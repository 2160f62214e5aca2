/*
 * Attaches fourteen views of a LoginFragment to its fields and detaches them again. The
 * constructor resolves each view through the Finder by resource id and expected class, and writes
 * it straight into the target. unbind() sets every one of those fields back to null and then
 * forgets the target. The calls must come in that order: construct once, then call unbind() at
 * most once, because a second unbind() finds the target null and throws IllegalStateException.
 */
package com.lanvilor.tao.user.login.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class LoginFragmentUnbinder<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * Binding happens eagerly here: a view that is missing from source, or that does not match the
     * requested class, fails its lookup before the remaining fields are set.
     */
    public LoginFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.mCloseLoginTv = finder.findRequiredViewAsType(source, R.id.close_login_tv, "field 'mCloseLoginTv'", TextView.class);
        target.mMethodLoginTv = finder.findRequiredViewAsType(source, R.id.method_login_tv, "field 'mMethodLoginTv'", TextView.class);
        target.mWeinxinLogin = finder.findRequiredViewAsType(source, R.id.weinxin_login, "field 'mWeinxinLogin'", ImageView.class);
        target.mElseLoginTv = finder.findRequiredViewAsType(source, R.id.else_login_tv, "field 'mElseLoginTv'", TextView.class);
        target.mPhoneLoginIv = finder.findRequiredViewAsType(source, R.id.phone_login_iv, "field 'mPhoneLoginIv'", ImageView.class);
        target.mPhoneLoginTv = finder.findRequiredViewAsType(source, R.id.phone_login_tv, "field 'mPhoneLoginTv'", TextView.class);
        target.mPhoneLoginLl = finder.findRequiredViewAsType(source, R.id.phone_login_ll, "field 'mPhoneLoginLl'", LinearLayout.class);
        target.mQqLoginIv = finder.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'mQqLoginIv'", ImageView.class);
        target.mQqLoginTv = finder.findRequiredViewAsType(source, R.id.qq_login_tv, "field 'mQqLoginTv'", TextView.class);
        target.mQqLoginLl = finder.findRequiredViewAsType(source, R.id.qq_login_ll, "field 'mQqLoginLl'", LinearLayout.class);
        target.mWbLoginIv = finder.findRequiredViewAsType(source, R.id.wb_login_iv, "field 'mWbLoginIv'", ImageView.class);
        target.mWbLoginTv = finder.findRequiredViewAsType(source, R.id.wb_login_tv, "field 'mWbLoginTv'", TextView.class);
        target.mWbLoginLl = finder.findRequiredViewAsType(source, R.id.wb_login_ll, "field 'mWbLoginLl'", LinearLayout.class);
        target.mElseLoginLl = finder.findRequiredViewAsType(source, R.id.else_login_ll, "field 'mElseLoginLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the null check and the clearing below work on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseLoginTv = null;
        target.mMethodLoginTv = null;
        target.mWeinxinLogin = null;
        target.mElseLoginTv = null;
        target.mPhoneLoginIv = null;
        target.mPhoneLoginTv = null;
        target.mPhoneLoginLl = null;
        target.mQqLoginIv = null;
        target.mQqLoginTv = null;
        target.mQqLoginLl = null;
        target.mWbLoginIv = null;
        target.mWbLoginTv = null;
        target.mWbLoginLl = null;
        target.mElseLoginLl = null;

        // Set to null last, so a repeated unbind() is rejected by the check above.
        this.target = null;
    }
}
