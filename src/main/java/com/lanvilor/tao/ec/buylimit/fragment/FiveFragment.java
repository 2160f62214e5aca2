/*
 * Shows one paged product list in a RecyclerView, inside a pull-to-refresh layout and a state
 * layout that swaps between loading, content, empty, error and no-network views. newInstance
 * stores the seckill id, status and two time values in the arguments, and onCreate reads them
 * back. onLazyInitView requests page 1, then sets up the adapter and the refresh, load-more and
 * retry handlers. Every request goes through loadPage, whose subscriber records the server's page
 * total and either replaces or appends the adapter's products. The page, loadType and loadingMore
 * fields are shared by these handlers and by the response callbacks.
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

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FiveFragment extends BaseFragment {

    /**
     * Holds only the products of the latest successful response; handleResult clears and refills
     * it each time.
     */
    List<SeckillProductEntity.DataBean.ItemsBean> items;
    /**
     * Copy of items that is handed to the adapter; its size also tells handleResult whether an
     * earlier page was shown when a response has a non-zero state.
     */
    List<SeckillProductEntity.DataBean.ItemsBean> displayItems;
    /**
     * Blocks a second load-more while one is being scheduled; refresh also clears it.
     */
    boolean loadingMore;
    List<SeckillEntity.DataBean> seckillList;

    @BindView(R.id.limit_rv)
    RecyclerView mLimitRv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private SeckillProductAdapter adapter;
    /**
     * Sent with every getSeckillProducts request and passed to the adapter.
     */
    private long seckillId;

    @BindView(R.id.statelayout_limit)
    DStateLayout stateLayout;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    /**
     * Page totals from successful responses; load-more caps page at the last entry and treats an
     * empty list as no more data.
     */
    private List<Integer> pageTotals;
    private int specialStatus;
    private long timeToEnd;
    private long timeToStart;
    private int tabIndex = 5;

    /**
     * The keys written here must match those read in onCreate, including the spelling "timetoEnd"
     * and "timetoStart".
     */
    public static FiveFragment newInstance(long seckillId, int specialStatus, long te, long ts) {
        Bundle bundle = new Bundle();
        bundle.putLong("seckillId", seckillId);
        bundle.putInt("specialStatus", specialStatus);
        bundle.putLong("timetoEnd", te);
        bundle.putLong("timetoStart", ts);
        FiveFragment fragment = new FiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments, as newInstance does; a missing key reads as 0.
        seckillId = getArguments().getLong("seckillId");
        specialStatus = getArguments().getInt("specialStatus");
        timeToEnd = getArguments().getLong("timetoEnd");
        timeToStart = getArguments().getLong("timetoStart");
        // Created once per fragment instance; the load and response handlers rely on these lists
        // being non-null.
        pageTotals = new ArrayList<>();
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        seckillList = new ArrayList<>();
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced for its context, so this needs a non-null container; the view
        // is inflated without a parent.
        rootView = View.inflate(container.getContext(), R.layout.fragment_limit_time_v2, null);
        // Fills the @BindView fields from rootView; the Unbinder is kept so onDestroyView can
        // release the binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        int startPage = 1;
        // The page-1 request is issued before initRecyclerView assigns adapter, which handleResult
        // uses when the response is delivered.
        loadPage(startPage);
        initRecyclerView();
        initRefreshListener();
        initLoadMoreListener();
        initData();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLimitRv.setLayoutManager(layoutManager);
        // The adapter gets the same four values that onCreate read from the arguments.
        adapter = new SeckillProductAdapter(seckillId, specialStatus, timeToEnd, timeToStart);
        mLimitRv.setAdapter(adapter);
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment;
     * the delayed refresh and load-more runnables run there.
     */
    private Handler handler = new Handler();

    private void initRefreshListener() {
        swip.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh turns load-more back on after an earlier "no more data".
                swip.setNoMoreData(false);
                // The refresh header closes after 1000 ms whatever the result; the request itself
                // is posted 500 ms later.
                swip.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadType is set to 1 before loading so the response replaces the list;
                        // page and loadingMore are reset so the next load-more asks for page 2.
                        loadType = 1;
                        loadPage(1);
                        loadingMore = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMoreListener() {
        swip.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // A load-more that fires while loadingMore is true does nothing.
                if (!loadingMore) {
                    loadingMore = true;
                    // page is advanced before the cap check, so the check compares the page about
                    // to be requested.
                    page++;
                    // Only the latest recorded page total is used as the cap. Example: with a total
                    // of 3 and page at 3, load-more makes page 4, which is clamped back to 3 and
                    // no request is sent.
                    if (pageTotals.size() > 0) {
                        if (page > pageTotals.get(pageTotals.size() - 1)) {
                            page = pageTotals.get(pageTotals.size() - 1);
                            swip.setNoMoreData(true);
                            swip.finishLoadMore(true);
                        } else {
                            // page is a field read when the runnable runs after 1000 ms, so a
                            // refresh in between changes which page is requested.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(page);
                                    // loadingMore clears as soon as the request is issued, not
                                    // when its response arrives.
                                    loadingMore = false;
                                    // loadType 2 makes handleResult append; it stays 2 until a
                                    // refresh or retry sets it back to 1.
                                    loadType = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // With no successful response yet there is no known total, so load-more is
                        // closed off.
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
     * Stays true until initStateLayout overwrites it.
     */
    boolean firstLoad = true;
    /**
     * 1-based number of the page last requested by load-more, reset to 1 by refresh and retry.
     */
    private int page = 1;

    public void loadPage(final int targetPage) {
        // A raw Subscriber; onNext casts each emitted item to SeckillProductEntity.
        Subscriber sub = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Rolls back a failed load-more so it is tried again. Example: page 3 fails while
                // page is still 3, page becomes 2, and the next load-more asks for 3 again. If a
                // refresh has already reset page, nothing changes.
                if (targetPage > 1 && page == targetPage) {
                    page--;
                }
                // The page rollback above still runs when the views are not bound, but nothing is
                // shown.
                if (stateLayout == null) {
                    return;
                }
                // firstLoad, set from isNetworkAvailable() in initStateLayout, picks which state view a
                // failed request shows.
                if (firstLoad) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
                // Both indicators are finished as failed, since either a refresh or a load-more
                // may be waiting.
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
            }

            @Override
            public void onNext(Object o) {
                // With no bound state layout the response is dropped, and pageTotals and the
                // adapter stay unchanged.
                if (stateLayout == null) {
                    return;
                }
                handleResult((SeckillProductEntity) o);
            }


            public void handleResult(SeckillProductEntity result) {
                // State 0 is success; any other value is treated as no more data.
                if (result.getState() == 0) {
                    // Every successful response appends its page total, so this list grows with
                    // each load while only the last entry is read.
                    pageTotals.add(result.getData().getPageTotal());
                    stateLayout.showContent();
                    // displayItems only ever holds this response's page. Example: page 1 with 10
                    // items goes to setProducts; then page 2 with 8 items leaves 8 in
                    // displayItems, and those 8 go to addProducts.
                    items.clear();
                    displayItems.clear();
                    items.addAll(result.getData().getItems());
                    displayItems.addAll(items);
                    if (loadType == 1) {
                        // loadType 1 comes from the initial load, a refresh or a retry.
                        adapter.setProducts(displayItems);
                    } else {
                        adapter.addProducts(displayItems);
                    }
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                } else {
                    // If an earlier page is still held, paging just ends; otherwise the empty view
                    // is shown with its text and image.
                    if (displayItems.size() > 0) {
                        swip.setNoMoreData(true);
                    } else {
                        stateLayout.showEmpty();
                        stateLayout.setEmptyText("抱歉,暂无相关商品~去看看其他活动吧");
                        stateLayout.setEmptyImage(R.mipmap.stately_error_v2_2x);
                    }
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                }
            }
        };
        LogisticsApi.getInstance().getSeckillProducts(sub, seckillId, targetPage);
    }


    private void initStateLayout() {
        // A click on the state layout retries page 1 in replace mode.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadType = 1;
                page = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until a response switches to content, empty, error or no-network.
        stateLayout.showLoading();
        // firstLoad is assigned here, after onLazyInitView has already started the first request.
        firstLoad = isNetworkAvailable();
    }

    // 1 replaces the adapter's products, 2 appends to them
    private int loadType = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

}
