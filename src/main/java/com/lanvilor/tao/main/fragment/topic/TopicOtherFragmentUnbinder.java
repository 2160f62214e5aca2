/*
 * Fills a TopicOtherFragment's RecyclerView, DStateLayout and SmartRefreshLayout fields from
 * source at construction, and nulls them in unbind. A missing id or a view of another type throws
 * at that lookup and leaves the later fields unset.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicOtherFragmentUnbinder<T extends TopicOtherFragment> implements Unbinder {

  protected T target;

  public TopicOtherFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvTopicOther = finder.findRequiredViewAsType(source, R.id.rv_topic_other, "field 'rvTopicOther'", RecyclerView.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.loading_topic_other, "field 'stateLayout'", DStateLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout_topic_other, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopicOther = null;
    target.stateLayout = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
