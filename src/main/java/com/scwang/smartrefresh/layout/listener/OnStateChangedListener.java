package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 状态改变监听器
 * StateChangedListener
 */
public interface OnStateChangedListener {
    /**
     * 状态改变时触发
     * StateChanged
     * @param refreshlayout RefreshLayout
     * @param oldState 改变前的状态
     * @param newState 改变后的状态
     */
    void onStateChanged(@NonNull RefreshLayout refreshlayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
