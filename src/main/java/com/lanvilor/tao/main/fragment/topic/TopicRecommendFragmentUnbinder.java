/*
 * Fills a TopicRecommendFragment's RecyclerView, DStateLayout and SmartRefreshLayout fields from
 * source when constructed, and nulls the same three in unbind. Each lookup throws if its id is
 * missing or the view has a different type.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicRecommendFragmentUnbinder<T extends TopicRecommendFragment> implements Unbinder {

  protected T target;

  public TopicRecommendFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvTopicRecommend = finder.findRequiredViewAsType(source, R.id.rv_topic_recommend, "field 'rvTopicRecommend'", RecyclerView.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_topic_recommend, "field 'stateLayout'", DStateLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_topic_recommend, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopicRecommend = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
