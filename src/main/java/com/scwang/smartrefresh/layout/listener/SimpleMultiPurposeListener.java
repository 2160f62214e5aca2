package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b_2;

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
    public void onHeaderMoving(f_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {}

    /**
     * Every callback in this class has an empty body, so a subclass overrides only the header,
     * footer, refresh, load-more or state events it needs and the rest do nothing.
     */
    @Override
    public void onHeaderReleased(f_2 header, int footerHeight, int extendHeight) {}

    @Override
    public void onHeaderStartAnimator(f_2 header, int headerHeight, int extendHeight) {}

    @Override
    public void onHeaderFinish(f_2 header, boolean success) {}
    //</editor-fold>

    //<editor-fold desc="FooterListener">

    ///////////////////////////////////////////////////////////////////////////
    // Footer
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onFooterMoving(e_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {}

    /**
     * The footer callbacks mirror the header ones and take the footer's heights.
     */
    @Override
    public void onFooterReleased(e_2 footer, int footerHeight, int extendHeight) {}

    @Override
    public void onFooterStartAnimator(e_2 footer, int footerHeight, int extendHeight) {}

    @Override
    public void onFooterFinish(e_2 footer, boolean success) {}
    //</editor-fold>

    //<editor-fold desc="RefreshListener">
    ///////////////////////////////////////////////////////////////////////////
    // Refresh
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh(@NonNull i refreshlayout) {}
    //</editor-fold>

    //<editor-fold desc="LoadMoreListener">
    ///////////////////////////////////////////////////////////////////////////
    // LoadMore
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onLoadMore(@NonNull i refreshlayout) {}
    //</editor-fold>

    //<editor-fold desc="StateChangedListener">
    ///////////////////////////////////////////////////////////////////////////
    // State
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStateChanged(@NonNull i refreshlayout, @NonNull b_2 oldState, @NonNull b_2 newState) {}
    //</editor-fold>

}
