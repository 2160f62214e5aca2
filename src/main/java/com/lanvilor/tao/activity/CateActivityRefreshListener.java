/*
 * Pull-to-refresh and load-more handler for the category screen; it shares the page, totalPage and
 * canLoad state with the activity and the scroll preloader.
 */
package com.lanvilor.tao.activity;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CateActivityRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
  final CateActivity activity;

  CateActivityRefreshListener(CateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    // Same end-of-list test as the scroll listener: with page above totalPage, nothing is
    // requested.
    if (activity.page > activity.totalPage) {
      activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      // Unlike the scroll listener, this branch reads canLoad but does not clear it.
      if (activity.canLoad) {
        System.out.println(activity.page + "   " + activity.totalPage);
        activity.startLoading();
        activity.loadMore(activity.page, activity.cateId, activity.sortType);

      }
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // Data is reset before page 1 is requested with the current category and sort type.
    activity.startLoading();
    activity.resetData();
    activity.loadData(1,activity.cateId,activity.sortType);

  }
}
