/*
 * Shows paged topic search results for a keyword in a RecyclerView inside a SmartRefreshLayout,
 * with a DStateLayout switching between loading, content, empty, error and no-network views. The
 * first keyword comes from the fragment arguments, and a TagHolder event from EventBus can replace
 * it later. Pull-to-refresh, retry and a new keyword each reset to page 1 and mode 1, so the next
 * response replaces the list. Load more raises page and sets mode 2, so the response is appended.
 * page, loadMode, isLoading and pageTotals are shared between these listeners and the asynchronous
 * callback in loadPage, which also ends the refresh and load-more animations.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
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

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.topictextsearcn.adapter.TopicSearchAdapter;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.entity.TopicSearchTopicEntity;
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
import java.util.Vector;

import okhttp3.Call;

public class TopicFragment extends BaseFragment {
    private static final String TAG = "TopicFragment";
    @BindView(R.id.statelayout_topfragment)
    DStateLayout stateLayout;
    Unbinder unbinder;
    /**
     * Last page requested. It starts at 1, is raised by load more, is lowered again after a failed
     * load more, and is capped at the stored page total.
     */
    private int page = 1;
    private View rootView;
    /**
     * items and resultItems each hold only the items of the latest successful response, and both
     * are cleared before each new page is copied in.
     */
    private List<TopicSearchTopicEntity.DataBean.ItemsBean> items;
    private List<TopicSearchTopicEntity.DataBean.ItemsBean> resultItems;
    private TopicSearchTopicEntity searchResult;
    /**
     * Holds at most one entry: the page total from the latest successful response. It is empty
     * until the first success, and load more treats that as nothing to load.
     */
    private List<Integer> pageTotals;
    private Handler handler = new Handler();
    // 1: first page, 2: load more
    private int loadMode = 1;
    private TopicSearchAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String keyword;
    private boolean isPending;
    @BindView(R.id.No_re)
    RelativeLayout mNoRe;
    @BindView(R.id.rl_net_states)
    RelativeLayout mRlNetStates;
    @BindView(R.id.sr_user)
    SmartRefreshLayout mSrUser;
    @BindView(R.id.te_re_no)
    TextView mTeReNo;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;
    @BindView(R.id.utc)
    RecyclerView mUtc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Reads the same "exittext" key that newInstance writes.
        keyword = bundle.getString("exittext");
        // Registered here and unregistered in onDestroy, so TagHolder events can still arrive
        // after onDestroyView has unbound the views.
        EventBus.getDefault().register(this);
    }
    /**
     * Blocks overlapping load-more pulls. It is set when a pull is accepted, and cleared once the
     * delayed request is sent or by refresh, retry or a new keyword.
     */
    boolean isLoading;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_topics_search, null);
        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        resultItems = new ArrayList<>();
        pageTotals = new Vector<>();

        // The request is asynchronous and its response is handled after this method returns. By
        // then the list clears and view setup below have run, and the callback can use adapter.
        loadPage(1);
        items.clear();
        resultItems.clear();
        initRecyclerView();
        initRefresh();
        initLoadMore();
        // Also runs initStateLayout, which shows the loading view until the first response is
        // handled.
        initNetStateClick();
        return rootView;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUtc.setLayoutManager(layoutManager);
        adapter = new TopicSearchAdapter();
        mUtc.setAdapter(adapter);
    }

    private void initRefresh() {
        mSrUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag a previous load more may have set, so pulling up
                // works again after a refresh.
                mSrUser.setNoMoreData(false);
                // Closes the refresh header after 1000 ms whatever the request does; the request
                // itself is posted 500 ms after the pull.
                mSrUser.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadMode is set after this call, but the response is handled later, so
                        // it sees mode 1 and replaces the list.
                        loadPage(1);
                        page = 1;
                        isLoading = false;
                        loadMode = 1;//刷新只能拉取第一页
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        mSrUser.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A pull while a request is being scheduled is ignored entirely.
                if (!isLoading) {
                    isLoading = true;
                    page++;//每次上拉页数加1
                    if (pageTotals.size() > 0) {
                        // Example: with a page total of 3 and page at 3, a pull makes page 4,
                        // which is clamped back to 3, and the footer shows no more data.
                        if (page > pageTotals.get(0)) {
                            page = pageTotals.get(0);//上拉后不再增加，保证page最大是pagetotal
                            mSrUser.setNoMoreData(true);
                            // isLoading stays true on this path and on the empty-pageTotals path
                            // below, so later pulls are ignored until refresh, retry or a new
                            // keyword resets it.
                            mSrUser.finishLoadMore(true);
                        } else {
                            // The request is sent after 1000 ms. isLoading clears right after
                            // sending, not when the response arrives, and mode 2 makes the
                            // response append.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(page);
                                    isLoading = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // Without a successful response there is no known page total, so the pull
                        // just ends and the footer shows no more data.
                        mSrUser.setNoMoreData(true);
                        mSrUser.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initNetStateClick() {
        // Tapping the offline banner opens the system Settings screen.
        mRlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initStateLayout();
    }

    private void initStateLayout() {
        stateLayout.setEmptyImage(R.mipmap.empty_community_sanheyi);
        stateLayout.setEmptyText("没有搜到相关话题哦可以换个关键词试试看。");
        // Retry resets paging to page 1 in replace mode, the same state a refresh sets.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                page = 1;
                isLoading = false;
                loadMode = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until the loadPage callback switches to content, empty, error or
        // no-network.
        stateLayout.showLoading();
        // Starts from the current connectivity; onNetworkStateChanged keeps it up to date afterwards.
        networkAvailable = isNetworkAvailable();
        if (!networkAvailable) {
            mRlNetStates.setVisibility(View.VISIBLE);
        } else {
            mRlNetStates.setVisibility(View.GONE);
        }

    }

    /**
     * onError reads this flag to choose the error view when online and the no-network view when
     * offline.
     */
    boolean networkAvailable = true;

    @Override
    public void onNetworkStateChanged(int networkState) {
        super.onNetworkStateChanged(networkState);
        // -1 is treated as offline and any other value as online; the banner and the flag follow
        // that.
        if (networkState==-1){
            mRlNetStates.setVisibility(View.VISIBLE);
            networkAvailable =false;
        }else {
            mRlNetStates.setVisibility(View.GONE);
            networkAvailable =true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the search text through the fragment arguments so onCreate can read it back under the
     * same key.
     */
    public static TopicFragment newInstance(String edittext) {
        Bundle args = new Bundle();
        args.putString("exittext", edittext);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the views are unbound, the null checks on mSrUser in loadPage's callback keep late
        // responses from touching them.
        unbinder.unbind();
    }

    /**
     * Requests one page of topics for the current keyword, with the page number sent as pageId.
     * The callback applies the result according to loadMode as it stands when the response is
     * handled.
     */
    public void loadPage(int page) {
        OkHttpUtils
                .get()
                .url(ApiEndpoints.COMMUNITY_SEARCH_TOPIC_URL)
                .addParams("keyword", keyword)
                .addParams("pageId", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (loadMode == 2) {
                            // A failed load more undoes its increment, so the next pull asks for
                            // the same page again.
                            TopicFragment.this.page--;
                        }
                        // Returns before touching any view once they are unbound; the page
                        // correction above has already run.
                        if (mSrUser == null) {
                            return;
                        }
                        if (networkAvailable) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        // Both finish calls are made because the same callback serves refresh and
                        // load more.
                        mSrUser.finishRefresh(false);
                        mSrUser.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        if (mSrUser == null) {
                            return;
                        }
                        // Only state 0 counts as success. Any other state goes to the empty
                        // handling below.
                        searchResult = JSON.parseObject(response, TopicSearchTopicEntity.class);
                        if (searchResult.getState() == 0) {
                            mSrUser.finishRefresh(true);
                            mSrUser.finishLoadMore(true);
                            // pageTotals is replaced on each success, not appended to, so it keeps
                            // one value.
                            pageTotals.clear();
                            pageTotals.add(searchResult.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetStates!=null){
                                mRlNetStates.setVisibility(View.GONE);
                            }
                            items.clear();
                            resultItems.clear();
                            // Only this response's items are copied. In mode 1 they replace the
                            // adapter's list, and in mode 2 they go to addItems; for example, a
                            // load more of page 2 passes page 2's items alone.
                            items.addAll(searchResult.getData().getItems());
                            resultItems.addAll(items);
                            if (loadMode == 1) {
                                adapter.setItems(resultItems);
                            }else {
                                adapter.addItems(resultItems);
                            }
                        } else {

                            mSrUser.finishRefresh(true);
                            mSrUser.finishLoadMore(true);
                            // resultItems still holds the previous successful page here. During a
                            // load more, non-empty means results are already on screen, so the
                            // empty view is not shown.
                            if (loadMode == 2 && resultItems.size() > 0) {//判断result是否有结果
                                mSrUser.setNoMoreData(true);
                            } else {
                                stateLayout.showEmpty();
                            }
                        }
                    }
                });
    }


    /**
     * EventBus calls this on the main thread for each posted TagHolder. It switches to the new
     * keyword and starts over at page 1 in replace mode; mSrUser is checked because the view may
     * already be unbound.
     */
    public void onEventMainThread(TagHolder tagHolder) {
        keyword = tagHolder.getValue();
        if (mSrUser != null) {
            mSrUser.setNoMoreData(false);
        }
        loadMode = 1;
        loadPage(1);
        isLoading = false;
        page = 1;
    }

}
