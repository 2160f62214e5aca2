/*
 * Scroll listener that asks the category activity to preload the next page, reading and writing
 * the activity's page, totalPage and canLoad fields.
 */
package com.lanvilor.tao.activity;

import android.support.v7.widget.RecyclerView;

class CateActivityLoadMoreListener extends com.lanvilor.tao.base.EndlessRecyclerOnScrollListener {
  final CateActivity activity;

  CateActivityLoadMoreListener(CateActivity activity, int visibleThreshold) {
    super(visibleThreshold);
    this.activity = activity;
  }

  @Override
  protected void onLoadMore(RecyclerView recyclerView) {
    // With page past totalPage, e.g. page 4 of 3, the refresh layout is told there is no more
    // data; page 3 of 3 still loads.
    if (activity.page > activity.totalPage) {
      activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      if (activity.canLoad) {
        System.out.println(activity.page + "  pre  " + activity.totalPage);
        // Cleared before preloadMore, so later scroll callbacks skip the request until canLoad is
        // set true again.
        activity.canLoad = false;
        activity.preloadMore(activity.page, activity.cateId, activity.sortType);

      }
    }
  }
}
