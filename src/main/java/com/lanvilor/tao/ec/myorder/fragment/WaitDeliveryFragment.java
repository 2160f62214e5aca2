/*
 * Shows a paged list of orders requested through LogisticsApi.getOrderList with a fixed status
 * argument, in a RecyclerView inside a SmartRefreshLayout, while a DStateLayout switches between
 * loading, content, empty and no-network views. onCreateView binds the views, loads page 1 and
 * wires the settings banner, retry, refresh and load-more. Every request goes through loadOrders,
 * whose subscriber reads loadMode, page and displayItems when the result arrives: mode 1 replaces
 * the adapter's list, mode 2 appends, and pageTotals from successful responses caps load-more. The
 * fragment is also registered with EventBus from onCreate to onDestroy, and both event handlers
 * reload page 1 the same way a refresh does.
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
import com.lanvilor.tao.ec.myorder.event.CountHolder;
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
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
 * @des: 待发货订单
 */

public class WaitDeliveryFragment extends BaseFragment {
    /**
     * Released in onDestroyView; from then on the view fields are null, which the null checks in
     * the subscriber and in onNetworkStateChanged rely on.
     */
    Unbinder unbinder;
    @BindView(R.id.myorder_del_rv)
    RecyclerView myorderAllRv;
    @BindView(R.id.myorder_del_sw)
    SmartRefreshLayout myorderAllSw;
    private OrderListAdapter2 adapter;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.statelayout_myorder)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    /**
     * Carries the delayed refresh and load-more requests; onDestroyView removes any that have not
     * run yet.
     */
    private Handler handler = new Handler();

    private int page = 1; //页码
    private boolean hasData;

    private LinearLayoutManager layoutManager;
    List<OrdersEntity.DataBean.ItemsBean> items;
    /**
     * Cleared and refilled from each successful response, so after a load-more both hold only the
     * newest page; a non-empty displayItems means a list is already on screen.
     */
    List<OrdersEntity.DataBean.ItemsBean> displayItems;
    /**
     * Only the last element is read by load-more. Each successful response appends another total,
     * so the most recent total bounds paging.
     */
    private List<Integer> pageTotals;
    /**
     * 是否正在加载更多
     */
    boolean loadingMore;

    /**
     * The subscriber reads this only when a result arrives, so the value then in place decides
     * whether the adapter replaces or appends.
     */
    private int loadMode = 1; //加载模式: 1 首次加载或刷新, 2 加载更多
    private int extraCount = 0;
    /**
     * Read only by onError, to choose between the empty view and the no-network view.
     */
    boolean hasNetwork = true; //是否有网络

    public WaitDeliveryFragment() {
    }

    public static WaitDeliveryFragment newInstance() {
        WaitDeliveryFragment fragment = new WaitDeliveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * EventBus registration lasts for the whole fragment rather than its view, so the event
     * handlers below can run while no view exists; the lists likewise survive view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
        //注册观察者
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; container is not used.
        View v = View.inflate(getContext(), R.layout.fragment_wait_deliver_v2, null);
        unbinder = ButterKnife.bind(this, v);
        setupRecyclerView();
        // Same reset as refresh, retry and the event handlers: mode 1 so the result replaces the
        // list, and page and loadingMore reset so load-more starts again from page 2.
        loadMode = 1;
        loadOrders(1);
        loadingMore = false;
        page = 1;
        // setupNetStateView calls setupStateLayout, which shows the loading view and reads the
        // network state once; it needs the bound views.
        setupNetStateView();
        setupRefresh();
        setupLoadMore();
        return v;
    }

    //设置断网界面
    private void setupNetStateView() {
        //断网情况下,点击断网界面, 跳转到系统网络设置界面
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the system settings screen; onNetworkStateChanged or a successful response
                // hides the banner afterwards.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setupStateLayout();
    }

    private void setupRefresh() {
        myorderAllSw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes 1000 ms after the pull regardless of the response, while the
                // request is sent after 500 ms; clearing no-more-data re-enables the footer.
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
                // loadingMore ignores further triggers until the posted runnable sends the request
                // about 1000 ms later, not until its result arrives.
                if (!loadingMore) {
                    loadingMore = true;
                    page++;
                    // No successful response yet means no page total to check against, so paging
                    // is marked finished.
                    if (pageTotals.size() > 0) {
                        // With a latest page total of 4, load-more requests pages 2 to 4. A fifth
                        // attempt sets page back to 4 and sends nothing.
                        if (page <= pageTotals.get(pageTotals.size() - 1)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // page is read at run time, after the increment above.
                                    loadOrders(page);
                                    loadingMore = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        } else {
                            // loadingMore is left true here and in the branch below, so later
                            // load-more pulls are ignored until page 1 is loaded again.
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


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myorderAllRv.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter2(2, getActivity(), _mActivity);
        myorderAllRv.setAdapter(adapter);
    }

    /**
     * The subscriber is a local and is not kept, so a result arriving after onDestroyView is
     * stopped only by the stateLayout checks.
     */
    public void loadOrders(final int pageNumber) {
        hasData = false;
        Subscriber<OrdersEntity> ordersSubscriber = new Subscriber<OrdersEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (loadMode == 2 && page == pageNumber) {
                    page--;
                }
                // The page is given back before this check, so paging stays right even when no
                // view is bound.
                if (stateLayout == null) {
                    return;
                }
                // A loaded list stays visible; otherwise hasNetwork, set by setupStateLayout and
                // onNetworkStateChanged, decides between the empty view and the network-error view.
                if (displayItems.size() > 0) {
                    stateLayout.showContent();
                } else if (hasNetwork) {
                    stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                    stateLayout.setEmptyText("您还没有相关订单呢。");
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Both finish calls report failure because either the header or the footer may be
                // waiting.
                myorderAllSw.finishLoadMore(false);
                myorderAllSw.finishRefresh(false);
                e.printStackTrace();
            }

            @Override
            public void onNext(OrdersEntity ordersEntity) {
                if (stateLayout == null) {
                    return;
                }
                handleOrders(ordersEntity);
            }

            public void handleOrders(OrdersEntity ordersEntity) {
                // Only state 0 is treated as a page; for example, state 0 with a page total of 4
                // appends 4 to pageTotals and allows load-more up to page 4.
                if (ordersEntity.getState() == 0) {
                    hasData = true;
                    pageTotals.add(ordersEntity.getData().getPageTotal());
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Clearing first means appendOrders is handed only this response's items, not
                    // the whole list loaded so far.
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
                    // Any other state ends paging when items are on screen, or shows the empty
                    // view when none are.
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

        // 3: 待发货订单状态
        LogisticsApi.getInstance().getOrderList(ordersSubscriber, AuthTokenUtil.getAuthHeaders(), 3, pageNumber);
    }

    //退款完成
    public void onEventMainThread(RefreshEvent event) {
        System.out.println("退款成功");

        // EventBus delivers events by type to methods named onEventMainThread on the main thread;
        // this reload also runs when no view exists, in which case the subscriber's stateLayout
        // checks stop it.
        loadMode = 1;
        loadOrders(1);
        loadingMore = false;
        page = 1;
    }

    //取消订单/支付成功后
    public void onEventMainThread(CountHolder countHolder) {
        System.out.println("取消订单/支付成功");
        // Same page-1 reload as for a RefreshEvent.
        loadMode = 1;
        loadOrders(1);
        loadingMore = false;
        page = 1;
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
        // The loading view stays until the first result or error replaces it.
        stateLayout.showLoading();


        // This first reading sets hasNetwork and the banner; later changes come through
        // onNetworkStateChanged.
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
            // Only the next failed request's view depends on this; the current state view is not
            // changed here.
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
        // Pending posts are removed before unbinding so no delayed request runs against released
        // views; EventBus stays registered until onDestroy.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        //注销观察者
        RxBus.getInstance().unregister(WxEntryActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so the event handlers stop reloading.
        EventBus.getDefault().unregister(this);
    }
}
