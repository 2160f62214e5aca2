/*
 * Binds UserFragment's list, refresh layout, empty-result views, network-state views and state
 * layout by id from a source, and nulls them again on unbind. unbind may run once per binding: it
 * clears every field, then target, so a second call throws.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFragmentBinding<T extends UserFragment> implements Unbinder {
    protected T target;

    public UserFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another class, so a
        // layout missing any of these seven ids fails here.
        target.mUtc = finder.findRequiredViewAsType(source, R.id.utc, "field 'mUtc'", RecyclerView.class);
        target.mSrUser = finder.findRequiredViewAsType(source, R.id.sr_user, "field 'mSrUser'", SmartRefreshLayout.class);
        target.mTeReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'mTeReNo'", TextView.class);
        target.mNoRe = finder.findRequiredViewAsType(source, R.id.No_re, "field 'mNoRe'", RelativeLayout.class);
        target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
        target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'mRlNetStates'", RelativeLayout.class);
        // statelayout_usertop is the only id that differs from TopicFragmentBinding's lookups.
        target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_usertop, "field 'stateLayout'", DStateLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUtc = null;
        target.mSrUser = null;
        target.mTeReNo = null;
        target.mNoRe = null;
        target.mTvNetStateWifi = null;
        target.mRlNetStates = null;
        target.stateLayout = null;

        this.target = null;
    }
}
