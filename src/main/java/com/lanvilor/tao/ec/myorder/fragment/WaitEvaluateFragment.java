/*
 * Shows a pull-to-refresh, paged list of orders that are requested from LogisticsApi.getOrderList
 * with the fixed argument 5 and drawn by OrderListAdapter2. Every load goes through loadOrders.
 * The first view, a refresh, a retry tap and an OrderRequest event all fetch page 1 in replace
 * mode, while load-more fetches the next page in append mode. The fields page, loading,
 * requestMode and pageTotals are shared by the gesture listeners and the response callbacks, and
 * the callbacks read them only when an answer arrives. A state layout switches among the loading,
 * content, empty and no-network views, and a banner follows connectivity.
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
import com.lanvilor.tao.ec.myorder.adapter.OrderListAdapter2;
import com.lanvilor.tao.ec.myorder.event.OrderRequest;
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 描述： 待评价Fragment
 */
public class WaitEvaluateFragment extends BaseFragment {

    /**
     * ButterKnife sets these bound fields to null in unbinder.unbind(), so the response callbacks
     * check stateLayout for null before they touch any view.
     */
    @BindView(R.id.statelayout_myorder)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;

    @BindView(R.id.myorder_eva_sw)
    SmartRefreshLayout myorderAllSw;
    @BindView(R.id.myorder_eva_rv)
    RecyclerView myorderAllRv;
    Unbinder unbinder;

    /**
     * Both lists hold only the most recent successful page, because each success clears and
     * refills them. A non-empty displayItems therefore means the last page had orders, not that
     * the whole list does.
     */
    List<OrdersEntity.DataBean.ItemsBean> items;
    List<OrdersEntity.DataBean.ItemsBean> displayItems;

    private boolean hasData;
    private LinearLayoutManager layoutManager;
    private Handler handler = new Handler();
    /**
     * The page number starts at 1. Load-more advances it before requesting, and a failed append
     * steps it back.
     */
    private int page = 1;
    /**
     * Blocks re-entry into load-more. It stays true when paging stops at the last page or when no
     * total is known yet, so later load-more gestures do nothing until a page-1 reload clears it.
     */
    boolean loading;
    // 1: replace the list, 2: append the loaded page
    private int requestMode = 1;
    private OrderListAdapter2 adapter;

    private int status = 0;
    /**
     * One total is appended per successful response and the list is never cleared; the latest
     * reported total bounds paging.
     */
    private List<Integer> pageTotals;

    public static WaitEvaluateFragment newInstance() {
        WaitEvaluateFragment fragment = new WaitEvaluateFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new ArrayList<>();

        // Registration lasts until onDestroy, so events can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Set from isNetworkAvailable and onNetworkStateChanged. onError reads it to choose between
     * the empty view and the no-network view.
     */
    boolean netAvailable = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_wait_evaluate_v2, null);
        // Binding has to come before initRecyclerView and the listeners, because they use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        requestMode = 1;
        // Page 1 is requested in replace mode, and then loading and page are reset so the first
        // load-more asks for page 2.
        loadOrders(1);
        loading = false;
        page = 1;
        initRefresh();
        initLoadMore();
        initNetStateView();
        return view;
    }

    private void initNetStateView() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the system Settings screen so the user can turn a connection on.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myorderAllRv.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter2(4, getActivity(), _mActivity);
        // This adapter is created once per view and receives every page through setOrders or
        // appendOrders in handleOrders.
        myorderAllRv.setAdapter(adapter);
    }

    private void initRefresh() {
        myorderAllSw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Ends the refresh indicator after 1000 ms without waiting for the response.
                myorderAllSw.finishRefresh(1000);
                // Clears the no-more-data mark that paging set, so load-more works again after a
                // refresh.
                myorderAllSw.setNoMoreData(false);
                // The reload runs 500 ms later, and onDestroyView removes it if the view goes away
                // first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestMode = 1;
                        loadOrders(1);
                        loading = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        myorderAllSw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                if (!loading) {
                    loading = true;
                    // The page is advanced before the bound check, for example from 2 to 3.
                    page++;
                    if (pageTotals.size() > 0) {
                        // the latest reported page total bounds paging
                        if (page > pageTotals.get(pageTotals.size() - 1)) {
                            // Example: with a latest total of 3, page 4 is set back to 3 and no
                            // request is made.
                            page = pageTotals.get(pageTotals.size() - 1);
                            myorderAllSw.setNoMoreData(true);
                            myorderAllSw.finishLoadMore(true);
                        } else {
                            // The request is delayed by 1000 ms. requestMode is switched to 2
                            // after loadOrders is called, and the callbacks read the field itself,
                            // not a copy taken at request time.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadOrders(page);
                                    loading = false;
                                    requestMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // Before any successful response there is no known total, so paging is
                        // stopped.
                        myorderAllSw.setNoMoreData(true);
                        myorderAllSw.finishLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * Sends one order-list request for the given page. The subscriber below works on the fields,
     * not on this parameter, so it applies the result using whatever requestMode and page hold
     * when it runs.
     */
    public void loadOrders(int page) {
        hasData = false;
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed append steps page back so the next load-more asks for the same page
                // again. For example, a failure on page 3 leaves page at 2. Page never drops below
                // 1 here.
                if (requestMode == 2 && WaitEvaluateFragment.this.page > 1) {
                    WaitEvaluateFragment.this.page--;
                }
                // The view has been unbound, so a late failure only adjusts page.
                if (stateLayout == null) {
                    return;
                }
                // When the network is up and no orders are shown, a failure is shown as the
                // empty-orders state. Otherwise a different state is shown.
                if (netAvailable) {
                    if (displayItems.isEmpty()) {
                        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                        stateLayout.setEmptyText("您还没有相关订单呢。");
                        stateLayout.showEmpty();
                    }
                } else {
                    stateLayout.showNoNetwork();
                }
                // Passing false marks both the load-more and the refresh as failed.
                myorderAllSw.finishLoadMore(false);
                myorderAllSw.finishRefresh(false);
            }

            @Override
            public void onNext(Object response) {
                if (stateLayout == null) {
                    return;
                }
                // Throws ClassCastException if the emitted object is not an OrdersEntity.
                OrdersEntity orders = (OrdersEntity) response;
                handleOrders(orders);
            }

            public void handleOrders(OrdersEntity response) {

                // state 0 means the request succeeded
                if (response.getState() == 0) {
                    hasData = true;
                    // A total is added on every success, so repeated reloads grow this list. Only
                    // its last entry is ever read.
                    pageTotals.add(response.getData().getPageTotal());
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Cleared so that both lists hold only this response's items.
                    items.clear();
                    displayItems.clear();

                    items.addAll(response.getData().getItems());
                    displayItems.addAll(items);
                    // Mode 1 comes from page-1 reloads and mode 2 from load-more.
                    if (requestMode == 1) {
                        adapter.setOrders(displayItems);
                    } else {
                        adapter.appendOrders(displayItems);
                    }

                    myorderAllSw.finishLoadMore(true);
                    myorderAllSw.finishRefresh(true);

                } else {
                    // A non-zero state after a page that had orders ends paging, for example state
                    // 1 for page 3 after page 2 returned items. If nothing is shown yet, the empty
                    // view appears instead.
                    if (displayItems.size() > 0) {
                        myorderAllSw.setNoMoreData(true);
                    } else {
                        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                        stateLayout.setEmptyText("您还没有相关订单呢。");
                        stateLayout.showEmpty();
                    }


                    myorderAllSw.finishLoadMore(true);
                    myorderAllSw.finishRefresh(true);
                }
            }
        };
        // Auth headers are read fresh for each request.
        LogisticsApi.getInstance().getOrderList(subscriber, AuthTokenUtil.getAuthHeaders(), 5, page);
    }


    /**
     * EventBus calls this on the main thread when an OrderRequest is posted, and it reloads page 1
     * in replace mode. Nothing checks for a view here, so without one the request is still sent
     * and the callbacks' stateLayout checks drop the result.
     */
    public void onEventMainThread(OrderRequest request) {
        System.out.println("评价成功更新界面");
        requestMode = 1;
        loadOrders(1);
        loading = false;
        page = 1;
    }

    /**
     * Called from initNetStateView after the page-1 request has been sent. It wires up retry,
     * shows the loading view and sets the banner from the current connectivity.
     */
    private void initStateLayout() {
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                requestMode = 1;
                loadOrders(1);
                loading = false;
                page = 1;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        // isNetworkAvailable is inherited from BaseFragment.
        netAvailable = isNetworkAvailable();
        if (!netAvailable) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    /**
     * A type of -1 is treated as no connection and any other value as connected.
     */
    @Override
    public void onNetworkStateChanged(int type) {
        super.onNetworkStateChanged(type);
        // Without a view there is no banner; the next view reads the network state afresh.
        if (rlNetStates == null) {
            return;
        }
        if (type == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netAvailable = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netAvailable = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed reloads and load-more requests so they cannot run against unbound
        // views.
        handler.removeCallbacksAndMessages(null);
        // After this the bound fields are null, which the callbacks' null checks rely on.
        unbinder.unbind();
        RxBus.getInstance().removeSticky(WxEntryActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
