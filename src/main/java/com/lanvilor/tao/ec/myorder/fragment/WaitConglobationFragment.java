/*
 * Shows a paged list of orders fetched through LogisticsApi.getConglobationOrders in a
 * RecyclerView inside a SmartRefreshLayout, while a DStateLayout switches between loading,
 * content, empty and no-network views. onCreateView binds the views, requests page 1 and wires
 * refresh, load-more, retry and the network-settings banner. Every request goes through
 * loadOrders, whose subscriber reads the shared fields loadMode, page and displayItems only when
 * the result arrives. A loadMode of 1 (first load, refresh, retry) makes the adapter replace its
 * list, and 2 (load-more) makes it append; pageTotals, filled by successful responses, caps how
 * far load-more goes. onDestroyView drops pending posts, unsubscribes the latest request and
 * unbinds the views.
 */
package com.lanvilor.tao.ec.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * @des: 待拼团订单
 */

public class WaitConglobationFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; from then on the view
     * fields are null, which is what the stateLayout and rlNetStates null checks detect.
     */
    Unbinder unbinder;
    @BindView(R.id.myorder_con_rv)
    RecyclerView myorderAllRv;
    @BindView(R.id.myorder_con_sw)
    SmartRefreshLayout myorderAllSw;
    private OrderListAdapter2 adapter;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.statelayout_myorder)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    /**
     * Runs the delayed refresh and load-more requests on the thread that created the fragment;
     * onDestroyView drops every post still waiting.
     */
    private Handler handler = new Handler();
    /**
     * Reassigned by each loadOrders call, so it refers to the latest request, which is the one
     * onDestroyView unsubscribes.
     */
    private Subscriber<OrdersEntity> ordersSubscriber;

    private int page = 1; //页码
    private boolean hasData;

    private LinearLayoutManager layoutManager;
    List<OrdersEntity.DataBean.ItemsBean> items;
    /**
     * Both lists are cleared and refilled from every successful response, so after a load-more
     * they hold only the newest page; a non-empty displayItems is what onError and a non-zero
     * state treat as a list already on screen.
     */
    List<OrdersEntity.DataBean.ItemsBean> displayItems;
    /**
     * Every successful response appends its page total, refreshes included. Load-more reads the
     * last element, so the most recent total bounds paging.
     */
    private List<Integer> pageTotals;
    /**
     * 是否正在加载更多
     */
    boolean loadingMore;

    /**
     * Read by the subscriber only when a result arrives, so the value at arrival time, not at send
     * time, decides between replacing and appending.
     */
    private int loadMode = 1; //加载模式: 1 首次加载或刷新, 2 加载更多
    private int extraCount = 0;
    /**
     * Set from isNetworkAvailable in setupStateLayout and kept current by onNetworkStateChanged;
     * only onError reads it.
     */
    boolean hasNetwork = true; //是否有网络

    public WaitConglobationFragment() {
    }

    public static WaitConglobationFragment newInstance() {
        WaitConglobationFragment fragment = new WaitConglobationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The lists are created with the fragment rather than with its view, so they and the collected
     * page totals outlast a destroyed and recreated view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; container is not used.
        View v = View.inflate(getContext(), R.layout.fragment_wait_conglobation_v2, null);
        unbinder = ButterKnife.bind(this, v);
        setupRecyclerView();
        // First load follows the same sequence as refresh and retry: loadMode 1 so the response
        // replaces the adapter's list, then page and loadingMore reset so load-more restarts from
        // page 2.
        loadMode = 1;
        loadOrders(1);
        loadingMore = false;
        page = 1;
        // setupNetStateView also calls setupStateLayout, which shows the loading view and takes
        // the first network reading; all of these need the views bound above.
        setupRefresh();
        setupLoadMore();
        setupNetStateView();
        return v;
    }

    //设置断网界面
    private void setupNetStateView() {
        //断网情况下,点击断网界面, 跳转到系统网络设置界面
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the system settings screen; the banner is hidden again by
                // onNetworkStateChanged or by a successful response.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setupStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myorderAllRv.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter2(1, getActivity(), _mActivity);
        myorderAllRv.setAdapter(adapter);
    }

    /**
     * Every call builds a new subscriber and sends one request for pageNumber, which is captured
     * so onError can tell whether the failed request is still the page load-more last moved to.
     */
    public void loadOrders(final int pageNumber) {
        hasData = false;
        ordersSubscriber = new Subscriber<OrdersEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (loadMode == 2 && page == pageNumber) {
                    page--;
                }
                // The page correction above runs first, so paging stays consistent even when the
                // view is already gone.
                if (stateLayout == null) {
                    return;
                }
                // A loaded list stays visible; otherwise the view shown depends on the last known network state.
                if (displayItems.size() > 0) {
                    stateLayout.showContent();
                } else if (hasNetwork) {
                    stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                    stateLayout.setEmptyText("您还没有相关订单呢。");
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Failure is passed to both finish calls, since either the header or the footer
                // may be the one waiting.
                myorderAllSw.finishLoadMore(false);
                myorderAllSw.finishRefresh(false);
            }

            @Override
            public void onNext(OrdersEntity ordersEntity) {
                if (stateLayout == null) {
                    return;
                }
                handleOrders(ordersEntity);
            }

            public void handleOrders(OrdersEntity ordersEntity) {
                // Only state 0 counts as a page of orders; for example, a refresh returning state
                // 0 with 10 items and a page total of 3 shows those 10 items and lets load-more go
                // up to page 3.
                if (ordersEntity.getState() == 0) {
                    hasData = true;
                    pageTotals.add(ordersEntity.getData().getPageTotal());
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Clearing before adding leaves both lists with this response's items only, so
                    // appendOrders receives just the new page rather than everything loaded so
                    // far.
                    items.clear();
                    displayItems.clear();

                    items.addAll(ordersEntity.getData().getItems());
                    displayItems.addAll(items);

                    if (loadMode == 1) {
                        adapter.setOrders(displayItems);
                    } else {
                        adapter.appendOrders(displayItems);
                    }
                    myorderAllSw.finishLoadMore(true);
                    myorderAllSw.finishRefresh(true);

                } else {
                    myorderAllSw.finishLoadMore(true);
                    myorderAllSw.finishRefresh(true);
                    // A non-zero state with items already shown is taken as the end of paging;
                    // with nothing shown it becomes the empty view.
                    if (displayItems.size() > 0) {
                        myorderAllSw.setNoMoreData(true);
                    } else {
                        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                        stateLayout.setEmptyText("您还没有相关订单呢。");
                        stateLayout.showEmpty();
                    }
                }
            }
        };

        LogisticsApi.getInstance().getConglobationOrders(ordersSubscriber, AuthTokenUtil.getAuthHeaders(), pageNumber);
    }

    private void setupRefresh() {
        myorderAllSw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 1000 ms whatever the response does, and the request
                // itself goes out 500 ms after the pull; clearing no-more-data lets the footer
                // load again after an earlier end of paging.
                myorderAllSw.finishRefresh(1000);
                myorderAllSw.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 1;
                        loadOrders(1);
                        loadingMore = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    private void setupLoadMore() {
        myorderAllSw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadingMore blocks repeated triggers until the posted request runs about 1000 ms
                // later; it is cleared once the request is sent, not when its result comes back.
                if (!loadingMore) {
                    loadingMore = true;
                    page++;
                    // An empty pageTotals means no request has succeeded yet, so there is no total
                    // to page against and the footer shows no more data.
                    if (pageTotals.size() > 0) {
                        // With a latest page total of 3, pages 2 and 3 are requested. Asking for page
                        // 4 sets page back to 3 and requests nothing.
                        if (page <= pageTotals.get(pageTotals.size() - 1)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // page is read when the runnable runs, not when it was posted.
                                    loadOrders(page);
                                    loadingMore = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        } else {
                            // On this path and the empty-totals one below, loadingMore stays true,
                            // so further load-more pulls do nothing until a refresh, retry or
                            // first load resets it.
                            page = pageTotals.get(pageTotals.size() - 1);
                            myorderAllSw.setNoMoreData(true);
                            myorderAllSw.finishLoadMore(true);
                        }
                    } else {
                        myorderAllSw.setNoMoreData(true);
                        myorderAllSw.finishLoadMore(true);
                    }

                }
            }
        });
    }

    private void setupStateLayout() {
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry reloads page 1 and resets loadMode, page and loadingMore as a refresh does.
                loadMode = 1;
                loadOrders(1);
                loadingMore = false;
                page = 1;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until the first response or error replaces it.
        stateLayout.showLoading();
        hasNetwork = isNetworkAvailable();
        if (!hasNetwork) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNetworkStateChanged(int networkState) {
        super.onNetworkStateChanged(networkState);
        // Without a view there is no banner; the next view reads the network state afresh.
        if (rlNetStates == null) {
            return;
        }
        // -1 表示断网
        if (networkState == -1) {
            // A change here only affects which view the next failed request shows; the state view
            // already on screen is left alone.
            rlNetStates.setVisibility(View.VISIBLE);
            hasNetwork = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            hasNetwork = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending posts are removed before unbinding so no delayed loadOrders runs against
        // released views, and the latest request is unsubscribed so its result is not delivered.
        handler.removeCallbacksAndMessages(null);
        if (ordersSubscriber != null) {
            ordersSubscriber.unsubscribe();
        }
        unbinder.unbind();
        //注销观察者
        RxBus.getInstance().unregister(WxEntryActivity.class);
    }
}
