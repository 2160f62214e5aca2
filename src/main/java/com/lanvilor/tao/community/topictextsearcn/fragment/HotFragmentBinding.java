/*
 * Fills HotFragment's view fields from a layout source by resource id, and releases them again
 * through ButterKnife's Unbinder contract. The constructor looks up each field once from the given
 * source. unbind nulls those same fields and then drops the target, so each binding can be unbound
 * only once.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HotFragmentBinding<T extends HotFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup throws if its id is missing from source, so the layout must hold all
     * thirteen ids before construction succeeds.
     */
    public HotFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mRvFirst = finder.findRequiredViewAsType(source, R.id.rv_first, "field 'mRvFirst'", RecyclerView.class);
        target.mLinearFirst = finder.findRequiredViewAsType(source, R.id.linear_first, "field 'mLinearFirst'", LinearLayout.class);
        // findRequiredView returns a plain View, so mView1 and mView2 get no class check, unlike
        // the other eleven fields.
        target.mView1 = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
        target.mRVSecond = finder.findRequiredViewAsType(source, R.id.RV_second, "field 'mRVSecond'", RecyclerView.class);
        target.mLinearSecond = finder.findRequiredViewAsType(source, R.id.linear_second, "field 'mLinearSecond'", LinearLayout.class);
        target.mView2 = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.mRVThree = finder.findRequiredViewAsType(source, R.id.RV_three, "field 'mRVThree'", RecyclerView.class);
        target.mLinearThree = finder.findRequiredViewAsType(source, R.id.linear_three, "field 'mLinearThree'", LinearLayout.class);
        target.mTvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'mTvNetStateWifi'", TextView.class);
        target.mRlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'mRlNetStates'", RelativeLayout.class);
        target.mScroll1 = finder.findRequiredViewAsType(source, R.id.scroll1, "field 'mScroll1'", ScrollView.class);
        target.out = finder.findRequiredViewAsType(source, R.id.out_com, "field 'out'", RelativeLayout.class);
        target.outs = finder.findRequiredViewAsType(source, R.id.scro_rl, "field 'outs'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvFirst = null;
        target.mLinearFirst = null;
        target.mView1 = null;
        target.mRVSecond = null;
        target.mLinearSecond = null;
        target.mView2 = null;
        target.mRVThree = null;
        target.mLinearThree = null;
        target.mTvNetStateWifi = null;
        target.mRlNetStates = null;
        target.mScroll1 = null;
        target.out = null;
        target.outs = null;

        // Clearing target last is what lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
