/*
 * Shows one paged list of rebate orders for the tab given by the "tab_id" argument. It uses
 * pull-to-refresh, and it loads further pages when the list reaches the bottom. loadFirstPage
 * fetches page 1 and replaces the adapter's list. Scrolling to the bottom, while currentPage is no
 * more than totalPages and no load is running, installs a load-more listener that fetches
 * currentPage and appends the result. currentPage, totalPages and loading are shared between these
 * callbacks. currentPage always holds the page number to request next.
 */
package com.lanvilor.tao.home.rebate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.user.UserApi;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;

public class RebOrderListFragment extends BaseFragment {

    @BindView(R.id.rv_reb_order_list)
    RecyclerView recyclerView;
    @BindView(R.id.statelayout_reborder)
    DStateLayout stateLayout;
    @BindView(R.id.srl_reb_order_list)
    SmartRefreshLayout swipeLayout;
    private LinearLayoutManager layoutManager;
    private RebOrderListAdapter adapter;

    /**
     * The page count from the server's last response. It limits how far scrolling can request.
     */
    private int totalPages;
    /**
     * Set to the returned page id plus one. For example, if page 1 of 3 arrives, currentPage
     * becomes 2.
     */
    private int currentPage;
    /**
     * Set true by loadNextPage and cleared only when its request completes or fails. While true,
     * scrolling to the bottom starts nothing.
     */
    private boolean loading;
    Unbinder unbinder;
    private int tabId;

    public static RebOrderListFragment newInstance() {
        final Bundle args = new Bundle();
        final RebOrderListFragment fragment = new RebOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reb_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must have an arguments bundle. If "tab_id" is missing, the value falls back
        // to 0. RebateOrderFragment passes 3, 0, 1 or 2.
        tabId = getArguments().getInt("tab_id", 0);

        stateLayout.setEmptyText("您还没有相关订单呢");
        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // This request starts before setupRecyclerView assigns adapter, and showPage uses adapter.
        // So its result must be delivered after onCreateView has finished.
        loadFirstPage();

        setupRefresh();
        setupRecyclerView();
        return view;
    }

    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
    }

    private void loadFirstPage() {
        // Page 1 is always requested for this tab. The request is stored in the inherited
        // subscription field.
        subscription = UserApi.getInstance().getRebateOrders(tabId, 1, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                swipeLayout.finishRefresh(false);
                // On failure, the error view is shown if a network is available; otherwise the
                // no-network view is shown.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object o) {
                showPage((PageInfo<RebateOrder>) o);
            }

            void showPage(PageInfo<RebateOrder> pageInfo) {
                totalPages = pageInfo.getPageTotal();
                currentPage = pageInfo.getPageId();
                // Replaces the whole list, so a pull-to-refresh does not duplicate rows.
                adapter.setOrders(pageInfo.getItems());

                stateLayout.showContent();
                swipeLayout.finishRefresh(true);
                // Resets the footer's no-more-data state after a fresh first page.
                swipeLayout.setNoMoreData(false);
                // Moves to the next page number. For example, page id 1 makes the next request use
                // page 2.
                currentPage++;
            }
        });
    }

    /**
     * Does not request anything by itself. It marks a load as running and installs the listener
     * that fetches currentPage when the refresh layout triggers load-more.
     */
    private void loadNextPage() {
        loading = true;
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage is read when load-more fires, not when the listener is installed.
                subscription = UserApi.getInstance().getRebateOrders(tabId, currentPage, new Subscriber() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        swipeLayout.finishLoadMore(false);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object o) {
                        appendPage((PageInfo<RebateOrder>) o);

                    }

                    void appendPage(PageInfo<RebateOrder> pageInfo) {
                        totalPages = pageInfo.getPageTotal();
                        currentPage = pageInfo.getPageId();
                        // New orders are appended after the current ones instead of replacing
                        // them.
                        adapter.appendOrders(pageInfo.getItems());
                        // After appending page 3 of 3, currentPage becomes 4. Since 4 is greater
                        // than totalPages, later bottom scrolls start nothing.
                        currentPage++;
                        swipeLayout.finishLoadMore(true);
                    }
                });
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(_mActivity);
        // A null list makes the adapter start with its own empty list.
        adapter = new RebOrderListAdapter(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToBottom(RecyclerView recyclerView) {
                // Refresh is turned off during the check and turned back on right after it.
                swipeLayout.setEnabled(false);

                // With totalPages 3, pages 2 and 3 can still be requested. Once currentPage
                // reaches 4, this stops.
                if (currentPage <= totalPages && !loading) {
                    cancelRequest();
                    loadNextPage();
                }
                swipeLayout.setEnabled(true);
            }

            @Override
            public void onScrolledToTop(RecyclerView recyclerView) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled before the bound views are released, so no callback
        // touches them after unbind.
        cancelRequest();
        unbinder.unbind();
    }
}
