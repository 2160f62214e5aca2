/*
 * Shows keyword search results in a paged, pull-to-refresh list with two type tabs, while sort and
 * filter choices arrive as sticky EventBus events. Every request goes through loadData, which
 * builds a parameter map from the page, keyword, type and sort plus the descFlag, params and
 * statics fields, then sends it through ApiClient. Its subscriber updates the refresh layout, the
 * state layout and the adapter. Refresh, tab clicks, retry and events reset paging before they
 * request, while load-more advances currentPage up to the server's page total. Views are bound in
 * onCreateView; onDestroyView unbinds them and clears the handler and EventBus.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.lanvilor.tao.home.textsearch.event.PositionGroup;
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

@NBSInstrumented
public class NewPriceFragment extends BaseFragment implements View.OnClickListener {

    private String keyword;
    private LinearLayoutManager layoutManager;
    private SearchResultAdapter adapter;
    private List<TextsSearchEntity.DataBean.ItemsBean> items;
    /**
     * Holds at most one value, the page total from the latest successful response; while it is
     * empty, load-more stops at once.
     */
    private List<Integer> pageTotals;
    private int currentPage = 1;
    /**
     * Blocks overlapping load-more triggers. It is cleared in the delayed runnable right after
     * loadData is sent, not when the response arrives.
     */
    boolean loadingMore;
    /**
     * A value of 1 makes the next successful response replace the list and scroll to the top; any
     * other value appends to it.
     */
    private int loadType = 1;
    private Handler handler = new Handler();
    boolean netConnected = true;
    private List<TextsSearchEntity.DataBean.ItemsBean> resultItems;
    /**
     * Comma-joined filter keywords, sent as "params" only when non-null.
     */
    private String params = null;
    /**
     * -1 leaves isDesc out of the request; nothing in this class sets another value.
     */
    private  int descFlag=-1;
    private String statics = null;
    /**
     * Type sent with each request: 0 when no tab applies, 1 or 2 from the tabs.
     */
    private int searchType = 0;
    /**
     * Taken from PositionGroup.getStart(); it stays 0 until such an event arrives.
     */
    private int sortId;
    @BindView(R.id.new_text_search_rv)
    RecyclerView newTextSearchRv;
    @BindView(R.id.new_text_search_swip)
    SmartRefreshLayout swip;
    @BindView(R.id.statelayout_newtext)
    DStateLayout stateLayout;
    @BindView(R.id.new_text_search_fl)
    TextView newTextSearchFl;
    @BindView(R.id.new_text_search_yhj)
    TextView newTextSearchYhj;
    Unbinder unbinder;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;

    public static NewPriceFragment newInstance(String keyword) {

        Bundle args = new Bundle();
        NewPriceFragment fragment = new NewPriceFragment();
        // onCreateView reads the keyword back under the same "message" key.
        args.putString("message", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created once per fragment instance, so they outlive a view that is
        // destroyed and recreated.
        items = new ArrayList<>();
        resultItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on container being non-null, since its context is used for inflation.
        View rootview = View.inflate(container.getContext(), R.layout.newtextsearch, null);
        unbinder = ButterKnife.bind(this, rootview);
        Bundle arguments = getArguments();
        keyword = arguments.getString("message");
        newTextSearchFl.setOnClickListener(this);
        newTextSearchYhj.setOnClickListener(this);
        // Sticky registration delivers the last posted KeywordList or PositionGroup at once, so a
        // choice made before this view existed still triggers a load; nothing here sends an
        // initial request.
        EventBus.getDefault().registerSticky(this);
        initList();
        initRefresh();
        initLoadMore();
        initNetStates();

        return rootview;
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        newTextSearchRv.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter();

        newTextSearchRv.setAdapter(adapter);
    }

    private void initRefresh() {
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so load-more works again after a refresh. The
                // header closes after 1 second whatever the response, and the request goes out
                // after 500 ms.
                swip.setNoMoreData(false);
                swip.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadType is set before the request so that its response replaces the
                        // list instead of appending.
                        loadType = 1;
                        loadData(1, keyword, searchType, sortId);
                        loadingMore = false;
                        currentPage = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A second trigger while a page is pending is ignored.
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                currentPage = currentPage + 1;
                // Example: with pageTotals [3] and currentPage 3, the page becomes 4, which is
                // above 3, so it is clamped back to 3 and the footer shows no more data.
                if (pageTotals.size() > 0) {
                    if (currentPage > pageTotals.get(0)) {
                        currentPage = pageTotals.get(0);
                        swip.setNoMoreData(true);
                        swip.finishLoadMore(true);
                    } else {
                        // loadType becomes 2 only after loadData has been called; handleResult
                        // reads it when the response comes in.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData(currentPage, keyword, searchType, sortId);
                                loadingMore = false;
                                loadType = 2;
                            }
                        }, 1000);
                    }
                } else {
                    // With no page total known yet, no load-more is sent.
                    swip.setNoMoreData(true);
                    swip.finishLoadMore(true);
                }

            }
        });
    }

    private void initNetStates() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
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


    /**
     * type and sortId go into the request, and type also picks the empty-state text. pageIndex is
     * compared with currentPage on error.
     */
    private void loadData(int pageIndex, String keyword, int type, int sortId) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", keyword);
        params.put("type", type);
        params.put("pageId", pageIndex);
        params.put("sortId", sortId);
        if (descFlag !=-1){
            params.put("isDesc",descFlag);
        }
        if (this.params!=null){
            params.put("params",this.params);
        }
        if (statics != null) {
            params.put("statics", statics);
        }
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (swip == null) {
                    return;
                }
                // An error updates the refresh layout, hands a failed page back to the next
                // load-more, and shows the error state while the list is still empty.
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
                // Example: if page 3 fails while currentPage is 3, currentPage goes back to 2, so
                // the next load-more asks for page 3 again.
                if (pageIndex > 1 && pageIndex == currentPage) {
                    currentPage = pageIndex - 1;
                }
                if (adapter.getItemCount() == 0) {
                    stateLayout.showError();
                }
            }

            @Override
            public void onNext(Object object) {
                TextsSearchEntity entity = (TextsSearchEntity) object;
                handleResult(entity);
            }

            public void handleResult(TextsSearchEntity t) {
                if (swip == null) {
                    return;
                }
                // State 0 counts as success and stores this response's page total as the load-more
                // limit.
                if (t.getState() == 0) {
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    pageTotals.clear();
                    pageTotals.add(t.getData().getPageTotal());
                    if (rlNetStates!=null){
                        rlNetStates.setVisibility(View.GONE);
                    }

                    // items and resultItems only ever hold the latest page; the adapter keeps the
                    // accumulated list through replace or append.
                    items.clear();
                    resultItems.clear();
                    items.addAll(t.getData().getItems());

                    resultItems.addAll(items);
                    if (loadType == 1) {
                        adapter.replaceItems(resultItems);
                        newTextSearchRv.smoothScrollToPosition(0);
                    } else {
                        adapter.appendItems(resultItems);
                    }
                    stateLayout.showContent();
                } else {
                    // Any non-zero state shows the empty layout, with its text chosen by the type
                    // that was requested.
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    stateLayout.setEmptyImage(R.mipmap.empty_tx_search);
                    if (type == 1) {
                        stateLayout.setEmptyText("抱歉，没找到您要的返利信息呢试试其他搜索词吧~");
                    } else if (type == 2) {
                        stateLayout.setEmptyText("抱歉,  没有找到您要的优惠券试试其他搜索词吧~");
                    } else {
                        stateLayout.setEmptyText("抱歉,  没有找到相关商品请试试其他搜索词~");
                    }
                    stateLayout.showEmpty();
                }
            }
        };
        ApiClient.getInstance().textSearch(subscriber, params);
    }

    private void initStateLayout() {
        // Retry asks for page 1 with the current fields and resets loadType and currentPage.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reload(searchType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until a response or an error switches it.
        stateLayout.showLoading();


        // The settings banner starts visible only when isNetworkAvailable reports no connection.
        netConnected = isNetworkAvailable();
        if (!netConnected) {
            rlNetStates.setVisibility(View.VISIBLE);

        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int netMobile) {
        super.onNetworkStateChanged(netMobile);
        // -1 is treated as no network: the banner shows and netConnected becomes false.
        if (netMobile == -1) {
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
        switch (v.getId()) {
            case R.id.new_text_search_fl:
                TextSearchState.getInstance().updateTabStyle(getContext(), 1, newTextSearchFl, newTextSearchYhj);
                // searchType is read back from TextSearchState after updateTabStyle, not taken
                // from the tapped view's id.
                searchType = TextSearchState.getInstance().selectedTab;
                reload(searchType);
                break;
            case R.id.new_text_search_yhj:
                TextSearchState.getInstance().updateTabStyle(getContext(), 2, newTextSearchFl, newTextSearchYhj);
                searchType = TextSearchState.getInstance().selectedTab;
                reload(searchType);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reload(int searchType1) {

        // Resets paging and requests page 1 with the given type, keeping the current sortId,
        // params and statics.
        loadType =1;
        loadingMore = false;
        currentPage = 1;
        loadData(1, keyword, searchType1, sortId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The filter drawer's options changed: the picked ones are sent as params, comma-joined (none
     * leaves params out), and the list reloads from page 1.
     */
    public void onEventMainThread(KeywordList keywordList) {
        // The keywords come from TextSearchState, not from the event object.
        List<String> keywords = TextSearchState.getInstance().getHistoryKeywords();
        params = keywords.isEmpty() ? null : TextUtils.join(",", keywords);
        reload(searchType);
    }

    /**
     * Sets the sort from the event, restyles the tabs from TextSearchState, and requests page 0.
     * Tab 1 wins over tab 2. If the tabs list is non-empty but holds neither, no request is sent.
     * The searchType field is set to the type requested.
     */
    public void onEventMainThread(PositionGroup positionGroup) {
        loadType = 1;
        loadingMore = false;
        currentPage = 1;
        sortId = positionGroup.getStart();
        List<Integer> tabs = TextSearchState.getInstance().getSelectedTabs();
        System.out.println("集合中的数据==" + (tabs.size() > 0 ? tabs.get(0) : "集合为空") + "====typesize" + tabs.size() + "===+Type===" + TextSearchState.getInstance().selectedTab);
        // With no tab selected, both tabs go back to the normal style and the search uses type 0.
        if (tabs.size() <= 0) {
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.edit_color));
            searchType = 0;
            loadData(0, keyword, 0, positionGroup.getStart());
        } else {
            if (tabs.contains(1)) {
                newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_press);
                newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.main_tab_select_color));
                newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
                newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.edit_color));
                searchType = 1;
                loadData(0, keyword, 1, positionGroup.getStart());
            } else if (tabs.contains(2)) {
                newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_press);
                newTextSearchYhj.setTextColor(getContext().getResources().getColor(R.color.main_tab_select_color));
                newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
                newTextSearchFl.setTextColor(getContext().getResources().getColor(R.color.edit_color));
                searchType = 2;
                loadData(0, keyword, 2, positionGroup.getStart());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the swip null checks in the subscriber rely on to
        // drop late responses.
        unbinder.unbind();
        // Removing handler callbacks cancels pending delayed refresh or load-more requests.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Drops every sticky event on the default bus, so a recreated view does not replay an old
        // sort or filter.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
