/*
 * Shows the shipment tracking for one order. The order and shop ids arrive as fragment arguments,
 * and ButterKnife binds the views. loadLogistics sends the tracking request with auth headers and
 * passes the result to LogisticsAdapter. Pull-to-refresh reissues that request after a short
 * delay, while the state layout's retry button reissues it at once. The response state and the
 * hasNetwork flag decide whether the loading, content or empty view is shown. An initial check and
 * network-change callbacks keep that flag and the network banner current.
 */
package com.lanvilor.tao.ec.logistics.fragment;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.logistics.adapter.LogisticsAdapter;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.LogisticsEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

public class LogisticsFragment extends BaseFragment {

    @BindView(R.id.back_logistics)
    ImageView backLogistics;
    @BindView(R.id.toolbar_tlogistics)
    TextView toolbarTlogistics;
    @BindView(R.id.toolbar_logistics)
    RelativeLayout toolbarLogistics;
    @BindView(R.id.logistics_rv)
    RecyclerView logisticsRv;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.statelayout_logistic)
    DStateLayout stateLayout;
    private LinearLayoutManager layoutManager;
    Unbinder unbinder;
    boolean isLoadingMore;
    private List<Integer> integerList;
    private LogisticsAdapter adapter;
    private List<LogisticsEntity.DataBeanX.ConsigneeInfoBean> consigneeInfoList;
    private long shopId;
    private long orderId;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment; it
     * delays the refresh and load-more work.
     */
    private Handler handler = new Handler();
    private List<LogisticsEntity.DataBeanX.DeliveryInfoBean> deliveryList;
    private List<LogisticsEntity.DataBeanX.ConsigneeInfoBean> consigneeList;
    /**
     * Read by onError to choose between the "no logistics yet" and "logistics abnormal" empty
     * views; it starts true until the first network check runs.
     */
    boolean hasNetwork = true;
    /**
     * Reset to 1 on refresh and incremented on each accepted load-more.
     */
    private int page = 1;
    /**
     * Set to 1 on refresh and to 2 one second after a load-more.
     */
    private int loadType = 1;


    /**
     * 创建物流Fragment
     */
    public static LogisticsFragment newInstance(long orderId, long shopId) {
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putLong("shopId", shopId);
        LogisticsFragment fragment = new LogisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consigneeList = new ArrayList<>();
        consigneeInfoList = new ArrayList<>();
        deliveryList = new ArrayList<>();
        // The keys must match those written in newInstance; a missing key reads as 0.
        orderId = getArguments().getLong("orderId");
        shopId = getArguments().getLong("shopId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the layout file's root are not
        // resolved against the container.
        View view = View.inflate(getContext(), R.layout.activity_logistics_v2, null);
        unbinder = ButterKnife.bind(this, view);
        setupBackClick();
        // The request starts here, but adapter is only assigned by setupRecyclerView on the next
        // line; handleEntity uses adapter, so it relies on the result arriving after this method
        // returns.
        loadLogistics();
        setupRecyclerView();
        setupRefresh();
        setupLoadMore();
        // setupNetStateClick also calls setupStateLayout, which wires retry, shows the loading
        // view and sets the initial banner.
        setupNetStateClick();
        return view;
    }


    private void setupRefresh() {
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-enables load-more, which the load-more handler turns off after one attempt.
                swip.setNoMoreData(false);
                // Ends the refresh animation after 1000 ms whatever the request does; the
                // subscriber's own finishRefresh calls may end it earlier.
                swip.finishRefresh(1000);
                // After 500 ms, the paging state is reset and the same request is sent again.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                           loadType = 1;
                           loadLogistics();
                           isLoadingMore = false;
                           page = 1;
                    }
                }, 500);

            }
        });
    }

    private void setupLoadMore() {
        // 加载
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only one load-more is accepted per 1000 ms window; the posted runnable clears
                // the flag.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    // Marks that there is no more data, so the footer offers no further load until
                    // a refresh clears the mark.
                    swip.setNoMoreData(true);
                    swip.finishLoadMore(true);
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            isLoadingMore = false;
                            loadType = 2;
                        }
                    }, 1000);

                }
            }
        });
    }


    private void setupNetStateClick() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The enter and exit calls bracket the handler body for click tracing.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Opens the system Settings screen so the user can restore connectivity.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setupStateLayout();
    }

    //返回键返回
    private void setupBackClick() {
        backLogistics.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Delegates to the host activity's back handling and returns true to report the press as
     * consumed.
     */
    @Override public boolean onBackPressedSupport() {
        _mActivity.onBackPressedSupport();
        return true;
    }

    //物流recycler
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        logisticsRv.setLayoutManager(layoutManager);
        // The adapter gets shopId at construction; its data arrives later through setConsigneeInfo
        // and setDeliveryInfo in handleEntity.
        adapter = new LogisticsAdapter(shopId);
        logisticsRv.setAdapter(adapter);

    }

    private void setupStateLayout() {

        // Retry calls loadLogistics directly, without the delay that pull-to-refresh adds.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                loadLogistics();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until a response or error switches to the content or empty view.
        stateLayout.showLoading();

        // Sets the first banner state; later changes arrive through onNetworkStateChanged.
        hasNetwork = isNetworkAvailable();
        if (!hasNetwork) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override public void onNetworkStateChanged(int networkType) {
        super.onNetworkStateChanged(networkType);
        // A type of -1 counts as no connection; any other value hides the banner.
        if (networkType == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            hasNetwork = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            hasNetwork = true;
        }
    }

    public void loadLogistics() {
        Subscriber msubscriber = new Subscriber<LogisticsEntity>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                // onDestroyView's unbind nulls the bound views, so an error that arrives after
                // that only logs.
                if (stateLayout == null || swip == null) {
                    e.printStackTrace();
                    return;
                }
                // With a connection, a failure shows the "no logistics yet" empty view; without
                // one, it shows the "logistics abnormal" view.
                if (hasNetwork) {
                    stateLayout.setEmptyImage(R.mipmap.logistics_message_empty_2x);
                    stateLayout.setEmptyText("暂无物流信息");
                    stateLayout.showEmpty();
                } else {
                    stateLayout.setEmptyImage(R.mipmap.logistics_message_unusual_2x);
                    stateLayout.setEmptyText("物流信息异常");
                    stateLayout.showEmpty();
                }
                e.printStackTrace();
                // Passing false marks both the refresh and the load-more as failed.
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
            }

            @Override public void onNext(LogisticsEntity logisticsEntity) {
                handleEntity(logisticsEntity);
            }

            public void handleEntity(LogisticsEntity entity) {
                if (stateLayout == null || swip == null) {
                    return;
                }
                // State 0 shows the data, 3 shows the "no logistics yet" view, and any other value
                // shows the "logistics abnormal" view; each branch ends both animations as
                // successful.
                if (entity.getState() == 0) {
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    stateLayout.showContent();
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }

                    // Missing data or a missing consignee yields an empty list, otherwise a
                    // fixed-size one-element list, so the adapter always receives a non-null list.
                    LogisticsEntity.DataBeanX.ConsigneeInfoBean consigneeInfo =
                            entity.getData() != null ? entity.getData().getConsigneeInfo() : null;
                    List<LogisticsEntity.DataBeanX.ConsigneeInfoBean> tempConsignee = new ArrayList<>();
                    if (consigneeInfo!=null) {
                        tempConsignee = Arrays.asList(consigneeInfo);
                    }
                    adapter.setConsigneeInfo(tempConsignee);
                    // deliveryList is reused across loads; clearing it first keeps a reload from
                    // appending to the previous result, and the adapter gets the same list
                    // instance each time.
                    deliveryList.clear();
                    if (entity.getData() != null) {
                        if (entity.getData().getDeliveryInfo() != null) {
                            deliveryList.addAll(entity.getData().getDeliveryInfo());
                        }
                    }
                    adapter.setDeliveryInfo(deliveryList);
                } else if (entity.getState() == 3) {
                    stateLayout.setEmptyImage(R.mipmap.logistics_message_empty_2x);
                    stateLayout.setEmptyText("暂无物流信息");
                    stateLayout.showEmpty();
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                } else {
                    stateLayout.setEmptyImage(R.mipmap.logistics_message_unusual_2x);
                    stateLayout.setEmptyText("物流信息异常");
                    stateLayout.showEmpty();
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                }

            }
        };
        // Results return through msubscriber, either as onNext followed by onCompleted or as
        // onError.
        LogisticsApi.getInstance().requestLogistics(msubscriber, orderId, AuthTokenUtil.getAuthHeaders());


    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the subscriber callbacks check
        // stateLayout and swip for null.
        unbinder.unbind();
    }
}
