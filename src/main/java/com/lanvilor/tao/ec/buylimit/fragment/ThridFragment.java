/*
 * Shows a paged list of seckill products for one seckillId and follows the same flow as
 * SecondFragment. newInstance stores the id, status and times, onCreate reads them, and loadPage's
 * subscriber replaces or appends the adapter's products according to loadType. Pull-to-refresh
 * reloads page 1, load-more moves pageIndex forward up to the last recorded page total, and retry
 * on the state layout restarts at page 1. The only difference is in onError, which steps pageIndex
 * back and sets up the error or no-network view.
 */
package com.lanvilor.tao.ec.buylimit.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvilor.tao.ec.buylimit.adapter.SeckillProductAdapter;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.SeckillEntity;
import com.lanvilor.tao.entity.SeckillProductEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ThridFragment extends BaseFragment {

    /**
     * Bound in onCreateView and unbound in onDestroyView, after which stateLayout, swip and
     * mLimitRv are null; the subscriber's null checks depend on this.
     */
    Unbinder unbinder;
    @BindView(R.id.statelayout_limit)
    DStateLayout stateLayout;
    private LinearLayoutManager layoutManager;
    private SeckillProductAdapter adapter;
    List<SeckillEntity.DataBean> seckillDataList;
    private int type = 3;
    private long seckillId;
    private int specialStatus;
    private long timeToEnd;
    private long timeToStart;
    private View rootView;
    /**
     * Holds one page total per successful response; load-more compares against the most recent
     * entry only.
     */
    private List<Integer> pageTotals;
    /**
     * Refilled with only the newest page on each success; displayItems being empty is what tells a
     * "no products" result apart from the end of a list.
     */
    List<SeckillProductEntity.DataBean.ItemsBean> items;
    List<SeckillProductEntity.DataBean.ItemsBean> displayItems;

    @BindView(R.id.limit_rv)
    RecyclerView mLimitRv;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    private Handler handler = new Handler();
    /**
     * Blocks overlapping load-more gestures; it is cleared once the delayed request is sent or by
     * a refresh.
     */
    boolean loadingMore;
    boolean hasNetwork = true;
    /**
     * Current 1-based page, moved forward by load-more, back by onError and reset to 1 by refresh
     * and retry.
     */
    private int pageIndex = 1;
    /**
     * Read by handleProducts: 1 replaces the adapter's products, 2 appends to them.
     */
    private int loadType = 1;

    /**
     * The argument keys must stay in step with onCreate, which reads "timetoEnd" and "timetoStart"
     * in this exact spelling.
     */
    public static ThridFragment newInstance(long seckillId, int specialStatus, long timeToEnd, long timeToStart) {

        Bundle args = new Bundle();
        args.putLong("seckillId", seckillId);
        args.putInt("specialStatus", specialStatus);
        args.putLong("timetoEnd", timeToEnd);
        args.putLong("timetoStart", timeToStart);
        ThridFragment fragment = new ThridFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance; getArguments is not checked for null.
        seckillId = getArguments().getLong("seckillId");
        specialStatus = getArguments().getInt("specialStatus");
        timeToEnd = getArguments().getLong("timetoEnd");
        timeToStart = getArguments().getLong("timetoStart");
        pageTotals = new ArrayList<>();
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        seckillDataList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container supplies the context, so it must be non-null; the view is not attached to it
        // here.
        rootView = View.inflate(container.getContext(), R.layout.fragment_limit_time_v2, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request goes out before the adapter exists; the loading view and the
        // hasNetwork sample come afterwards from initStateLayout.
        loadPage(1);
        initRecyclerView();
        initRefreshListener();
        initLoadMoreListener();
        initData();

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLimitRv.setLayoutManager(layoutManager);
        // The adapter is built from the four argument values read in onCreate.
        adapter = new SeckillProductAdapter(seckillId, specialStatus, timeToEnd, timeToStart);
        mLimitRv.setAdapter(adapter);
    }

    private void initRefreshListener() {
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the end-of-list flag so that load-more works again after a refresh.
                swip.setNoMoreData(false);
                //默认完成下拉加载动画
                swip.finishRefresh(1000);
                // The reload runs 500 ms after the gesture, with loadType 1 so that the response
                // replaces the list; loadingMore is cleared as well.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType = 1;
                        loadPage(1);
                        loadingMore = false;
                        // Setting the field after loadPage(1) does not affect the request, since
                        // loadPage uses its parameter.
                        pageIndex = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载更多
     */
    private void initLoadMoreListener() {
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Does nothing while an earlier load-more is still pending.
                if (!loadingMore) {
                    loadingMore = true;
                    pageIndex++;
                    // Only the latest recorded page total is used as the limit. Until one success
                    // has arrived, no further page is requested.
                    if (pageTotals.size() > 0) {
                        // With a last total of 2 and pageIndex 2, the increment gives 3 > 2, so
                        // pageIndex goes back to 2 and no more data is shown; loadingMore is left
                        // true.
                        if (pageIndex > pageTotals.get(pageTotals.size() - 1)) {
                            pageIndex = pageTotals.get(pageTotals.size() - 1);
                            swip.setNoMoreData(true);
                            swip.finishLoadMore(true);
                        } else {
                            // Requests the next page after 1000 ms; loadType becomes 2 after the
                            // call, and handleProducts reads it when the response is handled.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(pageIndex);
                                    loadingMore = false;
                                    loadType = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // Until some response has recorded a page total, load-more finishes at
                        // once with no more data.
                        swip.setNoMoreData(true);
                        swip.finishLoadMore(true);
                    }
                }
            }
        });

    }

    private void initData() {
        initStateLayout();
    }

    /**
     * Issues a request for one page; the final parameter shadows the field, so the field is
     * reached as ThridFragment.this.pageIndex.
     */
    public void loadPage(final int pageIndex) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Steps back only when the failed page is still current and above 1: a failure of
                // page 2 while pageIndex is 2 sets it to 1, so the next load-more retries page 2.
                if (pageIndex > 1 && ThridFragment.this.pageIndex == pageIndex) {
                    ThridFragment.this.pageIndex--;
                }
                // These views are null after onDestroyView has unbound them.
                if (stateLayout == null || swip == null) {
                    return;
                }
                // With a network, the error view is shown with its own text and image.
                if (hasNetwork) {
                    stateLayout.showError();
                    stateLayout.setErrorText("还没有商品");
                    stateLayout.setErrorImage(R.mipmap.empty_community_sanheyi);
                } else {
                    stateLayout.showNoNetwork();
                }
                //网络请求异常回调
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
            }

            @Override
            public void onNext(Object o) {
                handleProducts((SeckillProductEntity) o);
            }

            public void handleProducts(SeckillProductEntity entity) {
                if (stateLayout == null || swip == null || adapter == null) {
                    return;
                }
                // State 0 means success; other states show the end of the list or the
                // empty-products view.
                if (entity.getState() == 0) {
                    // Each success records its page total, including responses to a refresh or
                    // retry.
                    pageTotals.add(entity.getData().getPageTotal());
                    stateLayout.showContent();
                    items.clear();
                    displayItems.clear();
                    items.addAll(entity.getData().getItems());
                    displayItems.addAll(items);
                    // loadType 1 (refresh or retry) replaces the adapter's products; loadType 2
                    // (load-more) appends them.
                    if (loadType == 1) {
                        adapter.setProducts(displayItems);
                    } else {
                        adapter.addProducts(displayItems);
                    }
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                } else {
                    // If a page is already shown, a non-zero state ends the list; otherwise the
                    // error view shows the empty-products text and image.
                    if (displayItems.size() > 0) {
                        swip.setNoMoreData(true);
                    } else {
                        stateLayout.showError();
                        stateLayout.setErrorText("抱歉,暂无相关商品~去看看其他活动吧");
                        stateLayout.setErrorImage(R.mipmap.stately_error_v2_2x);
                    }
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                }
            }
        };
        // Asks for the given page of this fragment's seckillId; the subscriber above handles the
        // result or the error.
        LogisticsApi.getInstance().getSeckillProducts(subscriber, seckillId, pageIndex);
    }


    private void initStateLayout() {
        // Retry reloads page 1 and resets pageIndex and loadType.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadType = 1;
                pageIndex = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view remains until a response switches to content, error or the
        // empty-products view.
        stateLayout.showLoading();
        // Sampled once here; onError reads this value rather than checking the network again.
        hasNetwork = isNetworkAvailable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the subscriber's early returns account
        // for.
        unbinder.unbind();
    }


}
