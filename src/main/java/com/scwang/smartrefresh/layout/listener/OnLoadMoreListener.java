package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多监听器
 * Listener for PullUpToLoad
 */
public interface OnLoadMoreListener {

    /**
     * 加载更多时触发
     * @param refreshlayout RefreshLayout
     */
    void onLoadMore(@NonNull RefreshLayout refreshlayout);

}
