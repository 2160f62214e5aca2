/*
 * Attaches TopicFragment's list, refresh layout, empty-result views, network-state views and state
 * layout to views found by id in a source, and detaches them on unbind. Construction must come
 * first, and unbind works once: it nulls every bound field, then clears target so a later call
 * throws.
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

public class TopicFragmentBinding<T extends TopicFragment> implements Unbinder {
    protected T target;

    public TopicFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Required lookups throw if an id is missing or its view is not of the given class, so
        // construction fails instead of leaving a field null.
        target.mUtc = finder.findRequiredViewAsType(source, R.id.utc, "field 'mUtc'", RecyclerView.class);
        target.mSrUser = finder.findRequiredViewAsType(source, R.id.sr_user, "field 'mSrUser'", SmartRefreshLayout.class);
        target.mTeReNo = finder.findRequiredViewAsType(source, R.id.te_re_no, "field 'mTeReNo'", TextView.class);
        target.mNoRe = finder.findRequiredViewAsType(source, R.id.No_re, "field 'mNoRe'", RelativeLayout.class);
        target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
        target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'mRlNetStates'", RelativeLayout.class);
        // This state layout id differs from the one UserFragmentBinding reads; the other six ids
        // are the same in both.
        target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_topfragment, "field 'stateLayout'", DStateLayout.class);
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
