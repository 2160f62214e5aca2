/*
 * Shows paged user search results for a keyword in a RecyclerView inside a SmartRefreshLayout,
 * with a DStateLayout for loading, content, empty, error and no-network views. The keyword starts
 * from the fragment arguments, and TagHolder or LabelHolder events from EventBus can replace it.
 * Each replacement, refresh or retry restarts at page 1 in mode 1, which makes the response
 * replace the list. Load more raises page and uses mode 2, which appends the response. The
 * listeners and the asynchronous callback in loadPage share page, loadMode, isLoading and
 * pageTotals, and requests carry token headers.
 */
package com.lanvilor.tao.community.topictextsearcn.fragment;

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

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.topictextsearcn.adapter.TopicUserSearchAdapter;
import com.lanvilor.tao.community.topictextsearcn.event.LabelHolder;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.entity.TopicUserSearchEntity;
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

public class UserFragment extends BaseFragment {
    private static final String TAG = "UserFragment2";
    @BindView(R.id.statelayout_usertop)
    DStateLayout stateLayout;
    /**
     * Last page requested. Load more raises it, a failed or impossible load more lowers it back,
     * and it is kept at or below the stored page total.
     */
    private int page = 1;
    private View rootView;
    /**
     * Both lists hold just the latest successful page and are cleared before each copy.
     */
    private List<TopicUserSearchEntity.DataBean.ItemsBean> items;
    private List<TopicUserSearchEntity.DataBean.ItemsBean> resultItems;
    private TopicUserSearchEntity searchResult;
    /**
     * Holds at most one entry: the page total of the latest successful response. It is empty until
     * then.
     */
    private List<Integer> pageTotals;
    private Handler handler = new Handler();
    // 1: first page, 2: load more
    private int loadMode = 1;
    private TopicUserSearchAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String keyword;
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
    Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Read under the same "exittext" key that newInstance stores.
        keyword = bundle.getString("exittext");
        // Stays registered until onDestroy, so keyword events can arrive after onDestroyView has
        // unbound the views.
        EventBus.getDefault().register(this);
    }
    /**
     * Guards against overlapping load-more pulls. Refresh, retry, keyword events and the
     * empty-pageTotals path reset it, and it also clears right after each delayed request is sent.
     */
    boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_utc_search, null);
        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        resultItems = new ArrayList<>();
        pageTotals = new Vector<>();

        // Fires before the views are configured. Its response is handled only after this method
        // returns, by which time adapter exists.
        loadPage(1);
        items.clear();
        resultItems.clear();
        initRecyclerView();
        initRefresh();
        initLoadMore();
        // initNetStateClick also calls initStateLayout, which shows the loading view.
        initNetStateClick();
        return rootView;
    }


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUtc.setLayoutManager(layoutManager);
        // The adapter receives keyword as it stands when the view is created.
        adapter = new TopicUserSearchAdapter(keyword);
        mUtc.setAdapter(adapter);
    }

    private void initRefresh() {
        mSrUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load more and closes the header after 1000 ms. The first-page request
                // follows 500 ms after the pull.
                mSrUser.setNoMoreData(false);
                mSrUser.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flags set after this call are already in place when the response is
                        // handled later, so it replaces the list.
                        loadPage(1);
                        isLoading = false;
                        page = 1;
                        loadMode = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        mSrUser.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    page++;
                    if (pageTotals.size() > 0) {
                        // Example: with a page total of 2 and page at 2, a pull gives 3, which is
                        // set back to 2, and the footer shows no more data. isLoading is left set
                        // here, so later pulls are ignored until a reset.
                        if (page > pageTotals.get(0)) {
                            page = pageTotals.get(0);
                            mSrUser.setNoMoreData(true);
                            mSrUser.finishLoadMore(true);
                        } else {
                            // Mode 2 makes the response append. isLoading clears once the request
                            // is sent.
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
                        // With no known page total, the increment is undone and isLoading is
                        // cleared, so a later pull can try again once a response has stored a
                        // total.
                        page--;
                        isLoading = false;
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
        stateLayout.setEmptyImage(R.mipmap.empty_yonghusousuo);
        stateLayout.setEmptyText("亲,没有找到您的小伙伴喔。");
        // Retry starts over at page 1 in replace mode.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isLoading = false;
                page = 1;
                loadMode = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        // Takes the current connectivity; onNetworkStateChanged keeps it updated after this.
        networkAvailable = isNetworkAvailable();
        if (!networkAvailable) {
            mRlNetStates.setVisibility(View.VISIBLE);
        } else {
            mRlNetStates.setVisibility(View.GONE);
        }

    }

    /**
     * onError uses this flag to choose the error view over the no-network view.
     */
    boolean networkAvailable = true;

    @Override
    public void onNetworkStateChanged(int networkState) {
        super.onNetworkStateChanged(networkState);
        // -1 counts as offline and any other value as online.
        if (networkState==-1){
            mRlNetStates.setVisibility(View.VISIBLE);
            networkAvailable =false;
        }else {
            mRlNetStates.setVisibility(View.GONE);
            networkAvailable =true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the search text under the key that onCreate reads.
     */
    public static UserFragment newInstance(String edittext) {
        Bundle args = new Bundle();
        args.putString("exittext", edittext);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the stateLayout null checks in loadPage's callbacks keep late responses
        // away from the views.
        unbinder.unbind();
    }

    /**
     * Requests one page of users for keyword, with the page sent as pageId and token headers from
     * ImageSearchRequest. The callback applies the result according to loadMode at the time the
     * response is handled.
     */
    private void loadPage(int page) {
        OkHttpUtils
                .get()
                .url(ApiEndpoints.COMMUNITY_SEARCH_USER_URL)
                .addParams("keyword", keyword)
                .addParams("pageId", page + "")
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadMode == 2) {
                            // Undoes a failed load more's increment, so the same page is requested
                            // next time.
                            UserFragment.this.page--;
                        }
                        // Returns early once the views are unbound; the page correction above
                        // still applies.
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
                        // Unlike the error path, this skips the whole parse once the views are
                        // unbound, so pageTotals and the item lists keep their last values.
                        if (stateLayout == null) {
                            return;
                        }
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        searchResult = JSON.parseObject(response, TopicUserSearchEntity.class);
                        // Only state 0 is a success. Other states end both animations and go to
                        // the empty handling below.
                        if (searchResult.getState() == 0) {
                            mSrUser.finishRefresh(true);
                            mSrUser.finishLoadMore(true);
                            pageTotals.clear();
                            // Replaced on each success, so it keeps a single value.
                            pageTotals.add(searchResult.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetStates!=null){
                                mRlNetStates.setVisibility(View.GONE);
                            }
                            items.clear();
                            resultItems.clear();
                            // Only this response's items are copied. Mode 1 sets them as the
                            // adapter's list and mode 2 passes them to appendItems; for example,
                            // loading page 3 passes page 3's items alone.
                            items.addAll(searchResult.getData().getItems());
                            resultItems.addAll(items);
                            if (loadMode == 1) {
                                adapter.setItems(resultItems);
                            }else {
                                adapter.appendItems(resultItems);
                            }
                        } else {
                            mSrUser.finishRefresh(true);
                            mSrUser.finishLoadMore(true);
                            // resultItems still holds the last successful page. During a load
                            // more, if it has entries, the empty view is skipped.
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
     * EventBus calls this on the main thread for each TagHolder. The new keyword restarts the
     * search at page 1 in replace mode.
     */
    public void onEventMainThread(TagHolder tagHolder) {
        keyword = tagHolder.getValue();
        if (mSrUser != null) {
            mSrUser.setNoMoreData(false);
        }
        loadPage(1);
        isLoading = false;
        page = 1;
        loadMode = 1;
    }

    /**
     * Does the same restart for a keyword carried by a LabelHolder.
     */
    public void onEventMainThread(LabelHolder labelHolder) {
        keyword = labelHolder.getValue();
        if (mSrUser != null) {
            mSrUser.setNoMoreData(false);
        }
        loadPage(1);
        isLoading = false;
        page = 1;
        loadMode = 1;
    }
}
