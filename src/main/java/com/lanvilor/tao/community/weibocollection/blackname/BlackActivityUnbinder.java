/*
 * Binds the eight views that BlackActivity reads by field into that activity and clears them
 * again. The constructor looks up each id through the Finder, which fails if the view is missing
 * or has another type, so the content view set in initContent must hold every id. unbind nulls the
 * same fields and forgets the activity, so it can run only once.
 */
package com.lanvilor.tao.community.weibocollection.blackname;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Created by BlackActivity_ViewBinder.createUnbinder; T lets a BlackActivity subclass bind through
 * the same class.
 */
public class BlackActivityUnbinder<T extends BlackActivity> implements Unbinder {

    protected T target;

    public BlackActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup assigns straight into the activity's package-visible field, so those fields
        // must keep their names and view types.
        target.mTeReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'mTeReNo'", TextView.class);
        target.mNoRe = finder.findRequiredViewAsType(source, R.id.No_re, "field 'mNoRe'", RelativeLayout.class);
        target.mTvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'mTvMeaasgeTitle'", TextView.class);
        target.mMessageToolbar = finder.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mMessageToolbar'", Toolbar.class);
        target.mCareRv = finder.findRequiredViewAsType(source, R.id.care_rv, "field 'mCareRv'", RecyclerView.class);
        target.mCareSrl = finder.findRequiredViewAsType(source, R.id.care_srl, "field 'mCareSrl'", SmartRefreshLayout.class);
        target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_blacks, "field 'stateLayout'", DStateLayout.class);
        target.mRlNetState = finder.findRequiredViewAsType(source, R.id.rl_net_state, "field 'mRlNetState'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binder was already unbound, so calling again throws instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTeReNo = null;
        target.mNoRe = null;
        target.mTvMeaasgeTitle = null;
        target.mMessageToolbar = null;
        target.mCareRv = null;
        target.mCareSrl = null;
        target.stateLayout = null;
        target.mRlNetState = null;

        this.target = null;
    }
}
