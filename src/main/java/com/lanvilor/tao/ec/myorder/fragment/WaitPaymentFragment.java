/*
 * Loads the pending-payment order list from LogisticsApi one page at a time and shows it in a
 * RecyclerView inside a SmartRefreshLayout. A DStateLayout supplies the loading, empty and
 * no-network screens, and a banner opens the system settings. onCreateView binds the views and
 * requests page 1. Pull-to-refresh, a RefreshEvent and the retry button all return to page 1 with
 * loadMode 1. Load-more increases page, checks it against the latest pageTotal and requests that
 * page with loadMode 2. The Subscriber in loadOrders reads the shared loadMode, page and
 * pageTotals to decide whether to replace or append rows and how to end the animations. Callbacks
 * check stateLayout for null because a response can arrive after onDestroyView has unbound the
 * views.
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
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * des: 待支付状态订单
 */

public class WaitPaymentFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;
    @BindView(R.id.myorder_pay_rv)
    RecyclerView myorderAllRv;
    @BindView(R.id.myorder_pay_sw)
    SmartRefreshLayout myorderAllSw;
    Unbinder unbinder;
    /**
     * Holds only the latest response's rows: handleResult clears it before adding, then copies it
     * into displayItems.
     */
    List<OrdersEntity.DataBean.ItemsBean> items;
    private OrderListAdapter2 adapter;
    /**
     * The last successful page's rows; onError and a non-success response use its size to choose
     * between keeping the list and showing the empty screen.
     */
    List<OrdersEntity.DataBean.ItemsBean> displayItems;
    /**
     * Stops onLoadMore from starting a second request; it is cleared as soon as loadOrders has
     * been called, not when the response returns.
     */
    boolean loadingMore;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    /**
     * One total is added per successful response, but only the latest entry is read, as the last
     * page number.
     */
    private List<Integer> pageTotals;
    @BindView(R.id.statelayout_myorder)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    //0代表没有数据，1代表有数据
    private boolean hasData;
    /**
     * Runs the delayed refresh and load-more requests; onDestroyView removes its pending posts.
     */
    private Handler handler = new Handler();
    /**
     * onError reads this to choose between the empty screen and the no-network screen; it stays
     * true until initStateLayout reads the real network state.
     */
    boolean netConnected = true;
    //默认page数值为1
    private int page = 1;
    //  1代表待支付状态获取数据的方式为刷新，2代表为待支付状态加载更多后数据
    private int loadMode = 1;
    private int retryCount = 0;

    /**
     * Attaches an empty arguments Bundle; nothing here reads arguments.
     */
    public static WaitPaymentFragment newInstance() {
        WaitPaymentFragment fragment = new WaitPaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are created once per fragment, not per view, so their contents, including the
        // growing pageTotals, outlive a destroyed view.
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new ArrayList<>();

        //在fragment中注册eventbus订阅者
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_wait_pay_v2, null);
        // Binding must come first, because initRecyclerView and each listener setup dereference
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();

        // 1：代表待支付订单数据获取的方式为刷新。
        // 2：代表为待支付订单加载更多后数据
        loadMode = 1;
        // The first request is sent before the refresh and load-more listeners are installed; its
        // callbacks read loadMode, which is already 1.
        loadOrders(1);
        //标记当前没有在loadMore状态
        loadingMore = false;
        // page is reset after the call; the request uses the parameter, but onError compares that
        // parameter with this field.
        page = 1;

        initRefreshListener();
        initLoadMoreListener();
        // This also runs initStateLayout, which shows the loading view and sets netConnected after
        // the first request has been sent.
        bindNetStateClick();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    private void bindNetStateClick() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen through the android.settings.SETTINGS action so
                // the user can reconnect.
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        initStateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 数据与视图绑定显示在页面
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myorderAllRv.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter2(0, getActivity(), _mActivity);
        myorderAllRv.setAdapter(adapter);
    }

    /**
     * 刷新状态
     */
    private void initRefreshListener() {
        myorderAllSw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the pull animation after 1000 ms whatever the request does; the request
                // itself starts 500 ms later.
                myorderAllSw.finishRefresh(1000);

                // Clears the no-more-data flag so load-more works again after the last page was
                // reached.
                myorderAllSw.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 注意呀!
                         * 刷新加载的数据应该是第一页 也就是page = 1
                         */
                        loadMode = 1;
                        loadOrders(1);
                        loadingMore = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMoreListener() {
        myorderAllSw.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with page 2 and a latest pageTotal of 3, load-more makes page 3 and
                // requests it after 1000 ms; the next load-more makes page 4, which is greater
                // than 3, so page goes back to 3 and no request is sent.
                if (!loadingMore) {
                    loadingMore = true;
                    page++;

                    if (pageTotals.size() > 0) {
                        if (page > pageTotals.get(pageTotals.size() - 1)) {
                            page = pageTotals.get(pageTotals.size() - 1);
                            myorderAllSw.setNoMoreData(true);
                            myorderAllSw.finishLoadMore(true);
                            return;
                        } else {
                            //延迟刷新
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Passes the field's value at run time; onError later compares
                                    // this value with the field before stepping back a page.
                                    loadOrders(page);
                                    loadingMore = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // No successful response has recorded a total yet, so load-more ends as
                        // no-more-data without a request.
                        myorderAllSw.setNoMoreData(true);
                        myorderAllSw.finishLoadMore(true);
                    }
                }
            }
        });

    }

    /**
     * des:加载待支付订单数据
     *
     * @param page 页码
     */
    public void loadOrders(final int page) {
        hasData = false;

        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (loadMode == 2 && WaitPaymentFragment.this.page == page) {
                    WaitPaymentFragment.this.page--;
                }

                // A loaded list stays visible; otherwise netConnected decides the failure screen:
                // the empty-orders view when online, otherwise a different state view.
                if (stateLayout == null) {
                    return;
                }
                if (displayItems.size() > 0) {
                    stateLayout.showContent();
                } else if (netConnected) {
                    stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
                    stateLayout.setEmptyText("您还没有相关订单呢。");
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showNoNetwork();
                }

                // Both finishes are called so the animation of whichever gesture started the load
                // stops; false marks it as failed.
                myorderAllSw.finishLoadMore(false);
                myorderAllSw.finishRefresh(false);
            }

            @Override
            public void onNext(Object o) {
                handleResult((OrdersEntity) o);
            }

            public void handleResult(OrdersEntity o) {
                // After onDestroyView the bound fields are null, so a late response changes
                // nothing.
                if (stateLayout == null) {
                    return;
                }
                // Only state 0 counts as success; every other state is handled as "no rows" below.
                if (o.getState() == 0) {
                    hasData = true;
                    //加载到一页数据之后 记录总页数，用于判断当前是否加载到底
                    pageTotals.add(o.getData().getPageTotal());

                    //成功获取到网络数据时将状态设置为contentview状态
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }

                    // Both lists are rebuilt from this response alone, so displayItems never holds
                    // more than one page.
                    items.clear();
                    displayItems.clear();

                    items.addAll(o.getData().getItems());

                    displayItems.addAll(items);

                    // loadMode 1 replaces the adapter's rows with this page; any other value
                    // passes the page to appendOrders.
                    if (loadMode == 1) {
                        adapter.setOrders(displayItems);
                    } else {
                        adapter.appendOrders(displayItems);
                    }
                    myorderAllSw.finishLoadMore(true);
                    myorderAllSw.finishRefresh(true);
                } else {
                    // A non-success state with rows already shown is read as the end of the list;
                    // with no rows, the empty screen is shown.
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
        // Sends the parameter, not the field, together with the fixed argument 1 and the auth
        // headers from AuthTokenUtil.
        LogisticsApi.getInstance().getOrderList(subscriber, AuthTokenUtil.getAuthHeaders(), 1, page);
    }

    /**
     * EventBus calls this on the main thread for each RefreshEvent while the fragment is
     * registered, from onCreate to onDestroy. Without a view, the callbacks stop at the
     * stateLayout null check.
     */
    public void onEventMainThread(RefreshEvent event) {
        loadMode = 1;
        loadOrders(1);
        loadingMore = false;
        page = 1;
    }

    private void initStateLayout() {
        // Retry reloads page 1 in refresh mode, like pull-to-refresh but with no delay.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMode = 1;
                loadOrders(1);
                loadingMore = false;
                page = 1;
            }
        });
        // The loading view stays until a response or error switches to content, empty or
        // no-network.
        stateLayout.showLoading();
        // Sets the initial network state; onNetworkStateChanged keeps it current afterwards.
        netConnected = isNetworkAvailable();

        //根据当前网络状态设置rl_net_state的显示与隐藏
        if (!netConnected) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int connectState) {
        super.onNetworkStateChanged(connectState);
        // Without a view there is no banner; the next view reads the network state afresh.
        if (rlNetStates == null) {
            return;
        }
        // Only -1 counts as disconnected; any other value hides the banner and marks the network
        // as available.
        if (connectState == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed loads are dropped first so none of them starts after the views go away.
        handler.removeCallbacksAndMessages(null);
        // Nulls the bound fields; later callbacks see stateLayout as null and return.
        unbinder.unbind();
        RxBus.getDefault().unregister(WxEntryActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so RefreshEvents reach the fragment for its whole
        // lifetime, even while it has no view.
        EventBus.getDefault().unregister(this);
    }
}
