/*
 * Shows the post results for one keyword in a two-column grid and pages through them with pull to
 * refresh and load more. loadPage sends the request, and the shared fields page, loadMode and
 * isLoading tell its callback whether to replace or append and which page to roll back on failure.
 * The keyword comes from the fragment arguments and then from each TagHolder event, which restarts
 * at page 1. EventBus registration spans onCreate to onDestroy, so events can arrive while the
 * view is gone.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.topictextsearcn.adapter.WeiboSearchAdapter;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.entity.TopicSearchWeiboEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The post ("weibo") tab of the community search: posts matching the keyword, two cards a row,
 * one server page at a time. Each TagHolder event carries a new keyword and restarts at page 1.
 */
public class CardFragment extends BaseFragment {
    RecyclerView mUtc;
    SmartRefreshLayout mSrUser;
    TextView mTeReNo;
    RelativeLayout mNoRe;
    TextView mTvNetStateWifi;
    RelativeLayout mRlNetStates;
    DStateLayout stateLayout;
    Unbinder unbinder;

    private String keyword;
    /**
     * The page last requested; load more raises it before the request and onError lowers it again
     * in mode 2, so after a failure it points at the last page that loaded.
     */
    private int page = 1;
    /**
     * The page total of the last successful response; 0 until one arrives.
     */
    private int pageTotal;
    // 1: first page, 2: load more
    private int loadMode = 1;
    /**
     * True only while a load-more request waits out its delay; the delayed run clears it just
     * before loadPage, so it does not cover the network call.
     */
    boolean isLoading;
    /**
     * Chooses between the error and no-network views when a request fails; starts true and is
     * refreshed in initStateLayout and onNetworkStateChanged.
     */
    boolean networkAvailable = true;
    private WeiboSearchAdapter adapter;
    /**
     * Tracks the results shown; its size tells onResponse whether anything was already on screen
     * when a later page fails.
     */
    private List<TopicSearchWeiboEntity.DataBean.ItemsBean> resultItems = new ArrayList<>();
    private Handler handler = new Handler();

    public static CardFragment newInstance(String edittext) {
        Bundle args = new Bundle();
        // Stored under the key onCreate reads back, so the two strings must stay equal.
        args.putString("exittext", edittext);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment not built through newInstance, and this line would
        // then throw.
        keyword = getArguments().getString("exittext");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_card_search, null);
        unbinder = ButterKnife.bind(this, rootView);
        mUtc.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new WeiboSearchAdapter();
        mUtc.setAdapter(adapter);
        initRefresh();
        initLoadMore();
        mRlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
        loadPage(1);
        return rootView;
    }

    private void initRefresh() {
        mSrUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSrUser.setNoMoreData(false);
                // The header is told to close after 1000 ms whatever happens, while the reload
                // starts 500 ms after the pull; the callbacks call finishRefresh again with the
                // real outcome.
                mSrUser.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting mode and page before loadPage makes the callback replace the
                        // list with page 1.
                        loadMode = 1;
                        page = 1;
                        isLoading = false;
                        loadPage(1);
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        mSrUser.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Drops a second pull while the first one's delayed request has not started yet.
                if (isLoading) {
                    return;
                }
                // Before any successful response pageTotal is 0, so page 1 already counts as the
                // last page and load more only marks no more data; with page 3 and pageTotal 3 it
                // also stops here.
                if (page >= pageTotal) {
                    mSrUser.setNoMoreData(true);
                    mSrUser.finishLoadMore(true);
                    return;
                }
                isLoading = true;
                page++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 2;
                        isLoading = false;
                        loadPage(page);
                    }
                }, 1000);
            }
        });
    }

    private void initStateLayout() {
        stateLayout.setEmptyImage(R.mipmap.empty_community_sanheyi);
        stateLayout.setEmptyText("没有搜到相关帖子哦可以换个关键词试试看。");
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry always starts over at page 1 in replace mode, whatever page failed.
                loadMode = 1;
                page = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        networkAvailable = isNetworkAvailable();
        mRlNetStates.setVisibility(networkAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetworkStateChanged(int networkState) {
        super.onNetworkStateChanged(networkState);
        // -1 is offline; every other value counts as online.
        networkAvailable = networkState != -1;
        mRlNetStates.setVisibility(networkAvailable ? View.GONE : View.VISIBLE);
    }

    /**
     * GETs the posts matching keyword on the given page. The result replaces the list in load
     * mode 1 and is appended in mode 2.
     */
    public void loadPage(int page) {
        // The callback runs later and reads loadMode and page when it fires, not when the request
        // was sent, so a reset in between changes how the result is used.
        OkHttpUtils
                .get()
                .url(ApiEndpoints.COMMUNITY_SEARCH_WEIBO_URL)
                .addParams("keyword", keyword)
                .addParams("pageId", page + "")
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadMode == 2) {
                            // Rolls back the increment load more already made; this runs before
                            // the view check so page stays right even when the view is gone.
                            // Example: page 4 fails in mode 2 and page returns to 3.
                            CardFragment.this.page--;
                        }
                        // A null view field means the view was destroyed after the request left,
                        // so no view is touched.
                        if (stateLayout == null) {
                            return;
                        }
                        if (networkAvailable) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        mSrUser.finishRefresh(false);
                        mSrUser.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (stateLayout == null) {
                            return;
                        }
                        TopicSearchWeiboEntity result = JSON.parseObject(response, TopicSearchWeiboEntity.class);
                        mSrUser.finishRefresh(true);
                        mSrUser.finishLoadMore(true);
                        // State 0 is success; only then is pageTotal updated, so a failed page
                        // keeps the previous total.
                        if (result.getState() == 0) {
                            pageTotal = result.getData().getPageTotal();
                            stateLayout.showContent();
                            mRlNetStates.setVisibility(View.GONE);
                            if (loadMode == 1) {
                                resultItems.clear();
                                // In mode 1 resultItems is cleared and the adapter gets the page
                                // through setItems, in mode 2 through addItems; either way
                                // resultItems gains the page just below.
                                adapter.setItems(result.getData().getItems());
                            } else {
                                adapter.addItems(result.getData().getItems());
                            }
                            resultItems.addAll(result.getData().getItems());
                        } else if (resultItems.size() > 0 && loadMode == 2) {
                            mSrUser.setNoMoreData(true);
                        } else {
                            // For a first page, or when nothing was shown yet, the empty view
                            // replaces the content and resultItems is emptied.
                            resultItems.clear();
                            stateLayout.showEmpty();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for each TagHolder; mSrUser is null-checked because the event may
     * come while the view is gone, and loadPage still fires then.
     */
    public void onEventMainThread(TagHolder tagHolder) {
        keyword = tagHolder.getValue();
        if (mSrUser != null) {
            mSrUser.setNoMoreData(false);
        }
        loadMode = 1;
        page = 1;
        isLoading = false;
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the callbacks and onEventMainThread test before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus would keep
        // delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
