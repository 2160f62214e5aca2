/*
 * Lists every order with pull-to-refresh and page-by-page load-more. Each load goes through
 * loadOrders, whose Subscriber hands a response to handleOrders; on state 0 that records the page
 * total and either replaces the adapter's items (loadType 1) or appends them (loadType 2).
 * Pull-to-refresh, retry and a posted RefreshEvent all reload page 1 and reset paging, while
 * load-more advances pageIndex until it passes the latest page total. canLoadMore and loadingMore
 * hold back load-more while a request is outstanding or a load-more is pending. Connectivity, read
 * at view creation and updated through onNetworkStateChanged, drives an offline banner and picks
 * the empty or no-network view after a failed request.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.myorder.adapter.OrderListAdapter;
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AllFragment extends BaseFragment{
    Unbinder unbinder;
    @BindView(R.id.myorder_all_rv) RecyclerView myorderAllRv;
    @BindView(R.id.myorder_all_sw) SmartRefreshLayout myorderAllSw;
    @BindView(R.id.statelayout_myorder)
    DStateLayout stateLayout;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    private LinearLayoutManager layoutManager;
    private OrderListAdapter adapter;
    /**
     * Set only by a successful response and cleared at the start of each request, so load-more
     * gestures are ignored while a request is outstanding or after one that failed.
     */
    private boolean canLoadMore;
    /**
     * One entry is added per successful response and none is removed; the latest response's
     * total is the paging bound.
     */
    private List<Integer> pageTotals;
    /**
     * Runs refresh and load-more requests after a 500 ms delay; onDestroyView removes its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Set when a load-more is accepted and cleared when its delayed request is sent or a reload
     * starts; after the end of the data it stays true until the next reload.
     */
    boolean loadingMore;
    /**
     * Decides between the no-network and empty views when a request fails and nothing is listed.
     */
    boolean netConnected = true;
    List<OrdersEntity.DataBean.ItemsBean> pageItems;
    /**
     * Re-filled with each successful response's items; its size tells handleOrders and onError
     * whether that response had any.
     */
    List<OrdersEntity.DataBean.ItemsBean> adapterItems;
    /**
     * Page last asked for by load-more, starting at 1; every reload sets it back to 1.
     */
    private int pageIndex = 1;

    /**
     * It stays 2 after a load-more until a refresh, retry or RefreshEvent resets it.
     */
    private int loadType = 1;//1:顶部刷新， 2：上拉加载更多

    /**
     * Nothing in this class reads the argument bundle, so it is left empty.
     */
    public static AllFragment newInstance() {
        Bundle args = new Bundle();
        AllFragment fragment = new AllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTotals = new ArrayList<>();
        pageItems = new ArrayList<>();
        adapterItems = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context, so a non-null container is required.
        View view = View.inflate(container.getContext(), R.layout.fragment_myorder_all_v2,null);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        loadType=1;
        // The first page is requested once the views are bound and the adapter exists, since
        // handleOrders writes to both.
        loadOrders(1);//加载第一页
        loadingMore =false;
        pageIndex = 1;
        initRefresh();
        initLoadMore();
        initNetStateView();
        return view;
    }

    private void initNetStateView() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
    }

    private void initRefresh() {
        // Pull-to-refresh clears the no-more-data flag at once, then after 500 ms reloads page 1
        // and resets paging; finishRefresh(500) closes the header another 500 ms later whatever
        // the response.
        myorderAllSw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myorderAllSw.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType=1;
                        loadOrders(1);
                        loadingMore =false;
                        pageIndex = 1;
                        myorderAllSw.finishRefresh(500);
                    }
                },500);
            }
        });
    }

    private void initLoadMore() {
        myorderAllSw.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!canLoadMore){
                    return;
                }
                if(loadingMore){
                    return;
                }
                // On the clamp and no-total branches loadingMore is not cleared, so later
                // load-more gestures return early until a reload resets it.
                loadingMore =true;
                pageIndex++;
                // Example: with a latest total of 3, pageIndex goes from 3 to 4, is clamped back to
                // 3, and no request is made. With no recorded total, no page is requested.
                if(pageTotals.size() > 0){
                    if(pageIndex > pageTotals.get(pageTotals.size() - 1)){
                        pageIndex = pageTotals.get(pageTotals.size() - 1);
                        myorderAllSw.setNoMoreData(true);
                        myorderAllSw.finishLoadMore(true);
                    } else {
                        // Sent after 500 ms; loadType 2 makes handleOrders append this page's
                        // items instead of replacing the list.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadOrders(pageIndex);
                                loadingMore =false;
                                loadType=2;
                            }
                        },500);
                    }
                } else {
                    // No successful response has recorded a page total yet, so the footer shows no
                    // more data.
                    myorderAllSw.setNoMoreData(true);
                    myorderAllSw.finishLoadMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myorderAllRv.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(getContext() ,_mActivity);
        myorderAllRv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one page with the auth headers from AuthTokenUtil; the Subscriber below passes a
     * response to handleOrders and a failure to the state views.
     */
    public void loadOrders(int addPage) {
        // Cleared before every request so load-more waits for this one to succeed.
        canLoadMore =false;
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object object) {
                // A null stateLayout means onDestroyView has unbound the views, so a late response
                // is dropped.
                if(stateLayout == null){
                    return;
                }
                handleOrders((OrdersEntity) object);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(stateLayout == null){
                    return;
                }
                // A loaded list stays visible. Otherwise, when offline, the no-network state is
                // shown instead of the empty-orders message.
                if(adapterItems.size() > 0){
                    stateLayout.showContent();
                } else if(netConnected){
                    stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                    stateLayout.setEmptyText("您还没有相关订单呢。");
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Both indicators are finished as failed, so whichever of refresh or load-more
                // started this request stops.
                myorderAllSw.finishRefresh(false);
                myorderAllSw.finishLoadMore(false);
            }
            protected void handleOrders(OrdersEntity entity) {
                // State 0 with data is success. Anything else keeps the current list if it has
                // items, and otherwise shows the empty-orders view.
                if(entity.getState() == 0 && entity.getData()!=null){
                    canLoadMore =true;
                    if(entity.getData()!=null){
                        pageTotals.add(entity.getData().getPageTotal());
                    }
                    stateLayout.showContent();
                    if(rlNetStates!=null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Example: page 1 has 10 items and load-more fetches page 2 with 10 more;
                    // after the clear both lists hold just the 10 from page 2, which appendItems
                    // adds to the adapter.
                    pageItems.clear();
                    adapterItems.clear();
                    pageItems.addAll(entity.getData().getItems());
                    adapterItems.addAll(pageItems);
                    if(loadType == 1){
                        adapter.replaceItems(adapterItems);
                    }else{
                        adapter.appendItems(adapterItems);
                    }
                    myorderAllSw.finishRefresh(true);
                    myorderAllSw.finishLoadMore(true);
                } else {
                    myorderAllSw.finishRefresh(true);
                    myorderAllSw.finishLoadMore(true);
                    // With items already listed, an unsuccessful response is shown as the end of
                    // the data rather than as an empty list.
                    if(adapterItems.size()>0){
                        myorderAllSw.setNoMoreData(true);
                    } else {
                        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                        stateLayout.setEmptyText("您还没有相关订单呢。");
                        stateLayout.showEmpty();
                    }
                }
            }
        };
        // addPage is the page number sent to findOrders; callers pass 1 for reloads and pageIndex
        // for load-more.
        LogisticsApi.getInstance().findOrders(subscriber, AuthTokenUtil.getAuthHeaders(),addPage);
    }

    // Reloads the first page when a refresh event is posted
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Same reset as pull-to-refresh, but sent without its 500 ms delay.
        loadType=1;
        loadOrders(1);//加载第一页
        loadingMore =false;
        pageIndex = 1;
    }

    private void initStateLayout() {
        // Retry reloads page 1 immediately, resetting paging like a RefreshEvent.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                loadType=1;
                loadOrders(1);//加载第一页
                loadingMore =false;
                pageIndex = 1;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until a response or error switches to content, empty or
        // no-network.
        stateLayout.showLoading();
        // The banner starts from connectivity at view creation; onNetworkStateChanged keeps it current
        // afterwards.
        netConnected = isNetworkAvailable();
        if(!netConnected){
            rlNetStates.setVisibility(View.VISIBLE);
        } else{
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int netType) {
        super.onNetworkStateChanged(netType);
        // Without a view there is no banner; the next view reads the network state afresh.
        if(rlNetStates == null){
            return;
        }
        // -1 is the only value taken as offline; every other netType counts as connected.
        if(netType == -1){
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netConnected =true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed requests are dropped before unbinding, so none runs against unbound
        // views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        RxBus.getInstance().unregister(WxEntryActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so RefreshEvents keep arriving while the view
        // is recreated.
        EventBus.getDefault().unregister(this);
    }
}
