package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新监听器
 * Listener for PullDownToRefresh
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新时触发
     * @param refreshlayout RefreshLayout
     */
    void onRefresh(@NonNull RefreshLayout refreshlayout);

}
