/*
 * Implements every OnMultiPurposeListener callback as an empty method. A caller can subclass it
 * and override only the header, footer, refresh, load-more or state-change events it needs,
 * without writing empty bodies for the rest.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 多功能监听器的简单实现
 * MultiPurposeListener
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {


    //<editor-fold desc="HeaderListener">
    ///////////////////////////////////////////////////////////////////////////
    // Header
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {}

    /**
     * Empty by default. A subclass that overrides nothing here gets no reaction when the header is
     * released.
     */
    @Override
    public void onHeaderReleased(RefreshHeader header, int footerHeight, int extendHeight) {}

    /**
     * Empty. Override to react when the header's animation starts, given its height and
     * extendHeight.
     */
    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {}

    /**
     * Empty. success carries whether the header's operation ended well.
     */
    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {}
    //</editor-fold>

    //<editor-fold desc="FooterListener">

    ///////////////////////////////////////////////////////////////////////////
    // Footer
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {}

    /**
     * The footer callbacks mirror the header ones and are equally empty.
     */
    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {}

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {}

    /**
     * Empty. Override to react to the footer finishing, with success as passed in.
     */
    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {}
    //</editor-fold>

    //<editor-fold desc="RefreshListener">
    ///////////////////////////////////////////////////////////////////////////
    // Refresh
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {}
    //</editor-fold>

    //<editor-fold desc="LoadMoreListener">
    ///////////////////////////////////////////////////////////////////////////
    // LoadMore
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {}
    //</editor-fold>

    //<editor-fold desc="StateChangedListener">
    ///////////////////////////////////////////////////////////////////////////
    // State
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshlayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {}
    //</editor-fold>

}
