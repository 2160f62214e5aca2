/*
 * Fills a TopicFragment's SmartTabLayout, ViewPager and RelativeLayout fields from source at
 * construction and nulls the same three in unbind. A missing id or wrong view type throws while
 * constructing, so the layout has to contain all three views.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TopicFragmentUnbinder<T extends TopicFragment> implements Unbinder {

  protected T target;

  public TopicFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.topicTabLayout = finder.findRequiredViewAsType(source, R.id.topic_tabLayout, "field 'topicTabLayout'", SmartTabLayout.class);
    target.vpTopic = finder.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
    target.rlFgtTopic = finder.findRequiredViewAsType(source, R.id.rl_fgt_topic, "field 'rlFgtTopic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicTabLayout = null;
    target.vpTopic = null;
    target.rlFgtTopic = null;

    this.target = null;
  }
}
