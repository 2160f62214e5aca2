/*
 * Looks up SearchFragment's tab layout and view pager by id from a source when constructed, and
 * nulls both fields on unbind.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class SearchFragmentBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    public SearchFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.topicTabLayout = finder.findRequiredViewAsType(source, R.id.topic_tabLayout, "field 'topicTabLayout'", TabLayout.class);
        target.vpTopic = finder.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; target is cleared only at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topicTabLayout = null;
        target.vpTopic = null;

        this.target = null;
    }
}
