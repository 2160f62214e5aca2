/*
 * Shows paged search results for the text passed to `newInstance`, with two tab buttons (rebate =
 * 1, coupon = 2) and a state layout for loading, empty and error screens. Every request goes
 * through `loadData`, which builds the parameter map from the current filters and hands a
 * `Subscriber` to `ApiClient`. Its `handleResult` either replaces or appends the received page in
 * `SearchResultAdapter`, depending on `loadMode`. Refresh, tab clicks, retry and the `EventBus`
 * events all reset `page` and `loadMode` to 1 before loading. Load-more increments `page`, capped
 * by the page total of the last successful response. `onDestroyView` unbinds, which nulls the view
 * fields, so response handlers return early when `swip` is null.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.home.textsearch.TextSearchState;
import com.lanvilor.tao.home.textsearch.event.KeywordList;
import com.lanvilor.tao.home.textsearch.event.PositionSet;
import com.lanvilor.tao.home.textsearch.newtextsearch.adapter.SearchResultAdapter;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Both tab `TextView`s use the fragment itself as click listener, so `onClick` below dispatches on
 * the view id.
 */
@NBSInstrumented
public class NewSellFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.new_text_search_fl)
    TextView newTextSearchFl;
    @BindView(R.id.new_text_search_yhj)
    TextView newTextSearchYhj;
    @BindView(R.id.new_text_search_rv)
    RecyclerView newTextSearchRv;
    @BindView(R.id.new_text_search_swip)
    SmartRefreshLayout swip;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.statelayout_newtext)
    DStateLayout stateLayout;

    private LinearLayoutManager layoutManager;
    private SearchResultAdapter adapter;

    Unbinder unbinder;
    private String searchText;
    /**
     * Next page to request: load-more increments it before requesting, and a failed request for
     * the current page steps it back.
     */
    private int page = 1;
    /**
     * A value of 1 makes `handleResult` replace the list and scroll to the top; any other value
     * (load-more sets 2) appends instead.
     */
    private int loadMode = 1;
    private Handler handler = new Handler();
    /**
     * Stops repeated pull-up callbacks from starting overlapping loads; cleared by the delayed
     * load, by refresh and by `reloadByType`.
     */
    boolean isLoading;
    boolean netConnected = true;

    /**
     * Both lists are cleared on each successful response, so they hold only the page just
     * received, which is what `appendItems` needs in append mode.
     */
    private List<TextsSearchEntity.DataBean.ItemsBean> items;
    private List<TextsSearchEntity.DataBean.ItemsBean> allItems;
    /**
     * Holds at most one value, the page total from the latest successful response. Empty means no
     * response has succeeded yet, which both load-more and `onError` test.
     */
    private List<Integer> pageTotals;
    /**
     * Comma-joined keywords from the `KeywordList` event, or null to leave the key out of the
     * request.
     */
    private String params = null;
    private int descFlag = -1;// -1 时不传 isDesc
    private String statics = null;

    /**
     * 0 all, 1 rebate, 2 coupon, sent as the `type` parameter.
     */
    private int searchType = 0;

    /**
     * The text is stored under `"message"`, the key `onCreateView` reads back into `searchText`.
     */
    public static NewSellFragment newInstance(String text) {
        NewSellFragment f = new NewSellFragment();
        Bundle args = new Bundle();
        args.putString("message", text);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here instead of in `onCreateView`, so the lists outlive a destroyed and
        // recreated view.
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.newtextsearch,null);
        // Binding must precede every use of the view fields below, since they are null until then.
        unbinder = ButterKnife.bind(this, view);

        searchText = getArguments().getString("message");

        newTextSearchFl.setOnClickListener(this);
        newTextSearchYhj.setOnClickListener(this);
        // Sticky registration delivers the last posted `KeywordList` or `PositionSet` right away,
        // so a filter set before this view existed triggers a reload at once.
        EventBus.getDefault().registerSticky(this);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initListeners();

        return view;
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the no-more-data flag that load-more sets after the last page, so pulling
                // up can load again after a refresh.
                swip.setNoMoreData(false);
                // The spinner closes after 1000 ms whatever the request does; the reload itself is
                // posted 500 ms later.
                swip.finishRefresh(1000 );
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 in replace mode; `isLoading` is cleared as well, so
                        // load-more is allowed again after the reset.
                        loadMode = 1;
                        loadData(1, searchText, searchType, 3);
                        isLoading = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void initLoadMore() {
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!isLoading) {
                    isLoading = true;
                    page++;
                    if (pageTotals.size() > 0) {
                        // Example: with a page total of 5 and page 5 shown, `page` becomes 6,
                        // which exceeds 5. It is set back to 5 and the footer shows no more data,
                        // with no request made.
                        if (page > pageTotals.get(0)) {
                            page = pageTotals.get(0);
                            swip.setNoMoreData(true);
                            swip.finishLoadMore(true);
                        }else{
                            // `page` is read when the runnable runs, one second later, not when
                            // the pull happened.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData(page, searchText,searchType, 3);
                                    isLoading = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    }else{
                        // No successful response yet, so there is no total to page against and
                        // loading more is refused.
                        swip.setNoMoreData(true);
                        swip.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initListeners() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler here brackets its body between `NBSEventTraceEngine` enter
                // and exit calls.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 打开系统设置
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        initStateLayout();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        newTextSearchRv.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter();
        newTextSearchRv.setAdapter(adapter);
    }

    /**
     * 搜索商品列表
     *
     * @param pageId 页码
     * @param text   搜索词
     * @param type   搜索类型 0 全部  1 返利  2 优惠券
     * @param sortId 排序方式
     */
    private void loadData(int pageId, final String text, final int type, final int sortId) {
        // This local map shadows the `params` field, hence `this.params` below.
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        params.put("type", type);
        params.put("pageId", pageId);
        params.put("sortId", sortId);
        if (descFlag != -1) {
            params.put("isDesc", descFlag);
        }
        if (this.params != null) {
            params.put("params", this.params);
        }
        if (statics != null) {
            params.put("statics", statics);
        }

        Subscriber<TextsSearchEntity> subscriber = new Subscriber<TextsSearchEntity>() {

            @Override
            public void onNext(TextsSearchEntity textsSearchEntity) {
                handleResult(textsSearchEntity);
            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // `swip` is null once the view has been unbound, so a failure arriving after that
                // is dropped.
                if (swip == null) {
                    return;
                }
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
                // Only a failed load-more for the still-current page is rolled back. If page 3
                // fails while `page` is 3, `page` returns to 2, so the next pull asks for 3 again.
                if (pageId > 1 && pageId == page) {
                    page = pageId - 1;
                }
                // The error screen appears only when nothing has loaded yet; otherwise the
                // existing list stays visible.
                if (pageTotals.isEmpty()) {
                    stateLayout.showError();
                }
            }

            private void handleResult(TextsSearchEntity textsSearchEntity) {
                if (swip == null) {
                    return;
                }
                // State 0 is the success case; any other state shows the empty screen, with text
                // chosen by this request's type.
                if (textsSearchEntity.getState() == 0) {
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    // The total is replaced, not accumulated, so load-more always compares against
                    // the latest response.
                    pageTotals.clear();
                    pageTotals.add(textsSearchEntity.getData().getPageTotal());
                    // A successful response proves the network works, so the offline banner is
                    // hidden.
                    if(rlNetStates!=null){
                        rlNetStates.setVisibility(View.GONE);
                    }

                    items.clear();
                    allItems.clear();
                    items.addAll(textsSearchEntity.getData().getItems());
                    allItems.addAll(items);
                    // `loadMode` is read when the response arrives, not when the request was
                    // built.
                    if (loadMode == 1) {
                        adapter.replaceItems(allItems);
                        newTextSearchRv.smoothScrollToPosition(0);
                    } else {
                        adapter.appendItems(allItems);
                    }
                    stateLayout.showContent();
                } else {
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    stateLayout.setEmptyImage(R.mipmap.empty_tx_search);
                    // `type` is the value this request was made with, which may differ from the
                    // current `searchType` if the tab changed meanwhile.
                    if (type == 1) {
                        stateLayout.setEmptyText("抱歉，没找到您要的返利信息呢试试其他搜索词吧~");
                    } else if (type == 2) {
                        stateLayout.setEmptyText("抱歉, " + " 没有找到您要的优惠券试试其他搜索词吧~");
                    } else {
                        stateLayout.setEmptyText("抱歉, " + " 没有找到相关商品请试试其他搜索词~");
                    }
                    stateLayout.showEmpty();
                }

            }

        };

        ApiClient.getInstance().textSearch(subscriber,params);
    }

    private void initStateLayout() {
        // Retry repeats the current tab's search from page 1.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadByType(searchType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The loading state stays until a response calls showContent or showEmpty, or a failure
        // with nothing loaded yet calls showError.
        stateLayout.showLoading();

        // The banner's starting visibility comes from `isNetworkAvailable`; later changes arrive
        // through `onNetworkStateChanged`.
        netConnected = isNetworkAvailable();
        if (!netConnected) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int msg) {
        super.onNetworkStateChanged(msg);
        // -1 counts as disconnected; every other value counts as connected.
        if (msg == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.new_text_search_fl:
                // 返利
                TextSearchState.getInstance().updateTabStyle(getContext(), 1, newTextSearchFl, newTextSearchYhj);
                // `searchType` is read back from `TextSearchState` after `updateTabStyle` instead
                // of being set to 1, so the reload uses whichever tab the shared state now
                // reports.
                searchType = TextSearchState.getInstance().selectedTab;
                reloadByType(searchType);
                break;
            case R.id.new_text_search_yhj:
                // 优惠券
                TextSearchState.getInstance().updateTabStyle(getContext(), 2, newTextSearchFl, newTextSearchYhj);
               searchType =  TextSearchState.getInstance().selectedTab;
                reloadByType(searchType);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shared reset for tab clicks, retry and keyword changes: replace mode, page 1, sort 3, with
     * the given type.
     */
    private void reloadByType(int type) {
        loadMode = 1;
        isLoading = false;
        page = 1;
        loadData(1,searchText,type,3);
    }

    /**
     * The filter drawer's options changed: the picked ones are sent as params, comma-joined (none
     * leaves params out), and the list reloads from page 1.
     */
    public void onEventMainThread(KeywordList keywordList) {
        List<String> keywords = TextSearchState.getInstance().getHistoryKeywords();
        params = keywords.isEmpty() ? null : TextUtils.join(",", keywords);
        reloadByType(searchType);
    }

    /**
     * Restyles both tabs from `TextSearchState`'s selected tabs and reloads. An empty list means
     * type 0 with both tabs plain; otherwise tab 1 is checked before tab 2, so a list holding both
     * selects 1. The requests here pass page 0 while `page` is reset to 1.
     */
    public void onEventMainThread(PositionSet textSearchEvent) {
        loadMode = 1;
        isLoading = false;
        page = 1;
        List<Integer> Currenttype = TextSearchState.getInstance().getSelectedTabs();
        System.out.println("集合中的数据=="+(Currenttype.size()>0?Currenttype.get(0):"集合为空")+"===="+"typesize"+Currenttype.size()+"===+Type==="+TextSearchState.getInstance().selectedTab);
        if (Currenttype.size()<=0){
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            searchType = 0;
            loadData(0, searchText, 0, 3);
        }else if (Currenttype.contains(1)){
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_press);
            newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.main_tab_select_color));
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            searchType = 1;
            loadData(0, searchText, 1, 3);
        }else if (Currenttype.contains(2)){
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_press);
            newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.main_tab_select_color));
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            searchType = 2;
            loadData(0, searchText, 2, 3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the view fields, which the `swip` null checks in pending callbacks
        // rely on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, not only this fragment's types, so a
        // recreated view does not replay old filter events.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
