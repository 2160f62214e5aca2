/*
 * Fills a CommunityTopicFragment's RecyclerView, DStateLayout and SmartRefreshLayout fields from
 * source when constructed, and nulls the same three in unbind. Each lookup throws at once if its
 * id is missing or the view has another type, leaving later fields unset.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityTopicFragmentUnbinder<T extends CommunityTopicFragment> implements Unbinder {

  protected T target;

  public CommunityTopicFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvCommunityTopic = finder.findRequiredViewAsType(source, R.id.rv_community_topic, "field 'rvCommunityTopic'", RecyclerView.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_community_topic, "field 'stateLayout'", DStateLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_community_topic, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCommunityTopic = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
