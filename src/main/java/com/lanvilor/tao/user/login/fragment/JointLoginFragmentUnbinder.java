/*
 * Binds the views of a JointLoginFragment to its fields and later releases them. The constructor
 * looks up each view in the given source by resource id through the Finder and stores it in the
 * matching field of the target. The target's fields are therefore usable only after construction.
 * A view that is missing or of the wrong class makes the Finder call fail, and the quoted field
 * name appears in that failure. unbind() nulls the same fields and then drops the target
 * reference, so a second unbind() throws IllegalStateException.
 */
package com.lanvilor.tao.user.login.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.topictextsearcn.customview.circleimageview.XfermodeRoundImageView;

public class JointLoginFragmentUnbinder<T extends JointLoginFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind() runs and is null afterwards; that null is how
     * unbind() detects a repeat call.
     */
    protected T target;

    public JointLoginFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup takes the source, the view id, a description used in failure messages and
        // the expected class, and the result is typed to that class before it is assigned.
        target.tvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'tvMeaasgeTitle'", TextView.class);
        target.jointLoginToolbar = finder.findRequiredViewAsType(source, R.id.joint_login_toolbar, "field 'jointLoginToolbar'", Toolbar.class);
        target.jointLoginIcon = finder.findRequiredViewAsType(source, R.id.joint_login_icon, "field 'jointLoginIcon'", XfermodeRoundImageView.class);
        target.jointLoginName = finder.findRequiredViewAsType(source, R.id.joint_login_name, "field 'jointLoginName'", TextView.class);
        target.etLogintokenPhone = finder.findRequiredViewAsType(source, R.id.et_logintoken_phone, "field 'etLogintokenPhone'", AppCompatEditText.class);
        target.jointLoginNext = finder.findRequiredViewAsType(source, R.id.joint_login_next, "field 'jointLoginNext'", ImageView.class);
        target.jointLoginNationRv = finder.findRequiredViewAsType(source, R.id.joint_login_nation_rv, "field 'jointLoginNationRv'", RelativeLayout.class);
        target.etLogintokenCode = finder.findRequiredViewAsType(source, R.id.et_logintoken_code, "field 'etLogintokenCode'", AppCompatEditText.class);
        target.tvLogintokenTokenCode = finder.findRequiredViewAsType(source, R.id.tv_logintoken_token_code, "field 'tvLogintokenTokenCode'", TextView.class);
        target.rlLoginGetTokenCode = finder.findRequiredViewAsType(source, R.id.rl_login_get_token_code, "field 'rlLoginGetTokenCode'", RelativeLayout.class);
        target.jointLoginPhoneRv = finder.findRequiredViewAsType(source, R.id.joint_login_phone_rv, "field 'jointLoginPhoneRv'", RelativeLayout.class);
        target.jointLoginOk = finder.findRequiredViewAsType(source, R.id.joint_login_ok, "field 'jointLoginOk'", TextView.class);
        target.jointLoginBottom = finder.findRequiredViewAsType(source, R.id.joint_login_bottom, "field 'jointLoginBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call rather than writing to fields of a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMeaasgeTitle = null;
        target.jointLoginToolbar = null;
        target.jointLoginIcon = null;
        target.jointLoginName = null;
        target.etLogintokenPhone = null;
        target.jointLoginNext = null;
        target.jointLoginNationRv = null;
        target.etLogintokenCode = null;
        target.tvLogintokenTokenCode = null;
        target.rlLoginGetTokenCode = null;
        target.jointLoginPhoneRv = null;
        target.jointLoginOk = null;
        target.jointLoginBottom = null;

        // Cleared only after the fields, so any later call stops at the null check above.
        this.target = null;
    }
}
