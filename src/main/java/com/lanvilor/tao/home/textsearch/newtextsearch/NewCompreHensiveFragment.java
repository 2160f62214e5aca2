/*
 * Shows paged search results for the keyword passed through newInstance, and reloads them when a
 * type tab, the filter drawer, a retry or the selected tabs change. Every load goes through
 * loadData, which rebuilds the shared params map from its arguments and from the fields
 * extraParams, sortOrder and staticParams, then hands a subscriber to ApiClient. The subscriber's
 * handleResult and onError drive the refresh widget, the DStateLayout and the adapter. The fields
 * page, loadMode and isLoading are shared by refresh, load-more, retry and the event handlers, and
 * loadMode tells handleResult whether to replace or append. onCreateView binds views and registers
 * with EventBus, and onDestroyView undoes both and drops pending delayed loads.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.lanvilor.tao.ec.logistics.net.ApiClient;
import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.home.textsearch.TextSearchState;
import com.lanvilor.tao.home.textsearch.event.KeywordList;
import com.lanvilor.tao.home.textsearch.event.PositionList;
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
public class NewCompreHensiveFragment extends BaseFragment implements View.OnClickListener
{
    @BindView(R.id.statelayout_newtext)
    DStateLayout      stateLayout;
    @BindView(R.id.new_text_search_swip)
    SmartRefreshLayout swip;
    @BindView(R.id.rl_net_states)
    RelativeLayout    rlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView          tvNetStateWifi;
    @BindView(R.id.new_text_search_fl)
    TextView          newTextSearchFl;
    @BindView(R.id.new_text_search_yhj)
    TextView          newTextSearchYhj;
    @BindView(R.id.new_text_search_rv)
    RecyclerView      newTextSearchRv;
    private   String keyword;
    /**
     * Starts at 1 and is moved by load-more; it is rolled back by one when a load-more request for
     * the current page fails.
     */
    private   int page      = 1;                                  //请求的页数
    /**
     * Read by handleResult only when a response arrives, so it must be set for the request that
     * produces that response.
     */
    private   int loadMode  = 1;                                  //1:加载模式:代表初始化数据和下拉刷新数据  2:加载更多
    private   Handler handler = new Handler();
    Unbinder binder;
    /**
     * Cleared as soon as a delayed load is issued, not when its response arrives, so it only stops
     * overlapping load-more gestures.
     */
    boolean isLoading;                          //是否在加载
    boolean netAvailable = true;                          //网络是否可用
    /**
     * Both lists are refilled from each successful response and hold only that response's items,
     * not every page loaded so far.
     */
    private List<TextsSearchEntity.DataBean.ItemsBean> items;
    private List<TextsSearchEntity.DataBean.ItemsBean> allItems;
    /**
     * Holds at most one value, the page total from the latest successful response; empty until
     * then, which disables load-more.
     */
    private List<Integer>                              pageTotals;   //总页数
    private LinearLayoutManager layoutManager;
    private SearchResultAdapter adapter;
    /**
     * One map reused by every request; loadData clears it first so keys from an earlier call do
     * not leak into the next.
     */
    Map<String, Object> params;
    private String extraParams = null;//请求中的params字段,为null时不传
    private int    sortOrder   = -1;  //排序字段   -1就是不带排序字段
    private String staticParams = null;//接口统计字段
    private int searchType = 0;//综合搜索的搜索类型


    /**
     * The term is stored under "message" and read back in onCreateView, so it survives the
     * fragment being recreated from its arguments.
     */
    public static NewCompreHensiveFragment newInstance(String term)
    {

        NewCompreHensiveFragment newCompreHensiveFragment = new NewCompreHensiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", term);
        newCompreHensiveFragment.setArguments(bundle);
        return newCompreHensiveFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so they outlive view recreation; each response
        // clears them.
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        pageTotals = new ArrayList<>();
        params = new HashMap<>();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates with the container's context, so the fragment must be added to a container.
        View inflate = View.inflate(container.getContext(), R.layout.newtextsearch, null);
        binder = ButterKnife.bind(this, inflate);
        keyword = getArguments().getString("message");
        newTextSearchFl.setOnClickListener(this);
        newTextSearchYhj.setOnClickListener(this);
        // With no selected tab it loads type 0 here; otherwise a sticky PositionList, if one was
        // posted, reaches onEventMainThread on registration and starts the load instead.
        if (TextSearchState.getInstance()
                           .getSelectedTabs()
                           .size() <= 0)
        {
            loadData(0, keyword, 0, 0);
        }


        //粘性事件
        EventBus.getDefault()
                .registerSticky(this);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initNetStateView();


        return inflate;
    }

    private void initRecyclerView()
    {
        // Orientation 1 is vertical and the list is not reversed.
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        newTextSearchRv.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter();
        newTextSearchRv.setAdapter(adapter);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh()
    {
        swip.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout)
            {
                // Clears the no-more-data flag that load-more may have set, so paging works again
                // after a refresh.
                swip.setNoMoreData(false);
                // The refresh animation ends after 1000 ms whether or not the request has
                // returned.
                swip.finishRefresh(1000);
                // The page-1 load runs 500 ms later; page is reset after loadData because loadData
                // takes the page as an argument.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadMode = 1;
                        loadData(1, keyword, searchType, 0);
                        isLoading = false;
                        page = 1;
                    }
                }, 500);

            }
        });
    }

    /**
     * 加载更多
     */
    private void initLoadMore()
    {
        swip.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout)
            {
                // Each gesture first bumps page, then either stops at the known total or schedules
                // the next page.
                if (!isLoading)
                {
                    isLoading = true;
                    page++;
                    if (pageTotals.size() > 0)
                    {
                        // Example: total 3 and page was 3, so page becomes 4, which exceeds 3;
                        // page is set back to 3 and no more data is shown.
                        if (page > pageTotals.get(0))
                        {
                            //已超过总页数,停在最后一页
                            page = pageTotals.get(0);
                            swip.setNoMoreData(true);
                            swip.finishLoadMore(true);
                        } else
                        {
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    loadData(page, keyword, searchType, 0);
                                    isLoading = false;
                                    loadMode = 2;
                                }
                            }, 500);
                        }
                    } else
                    {
                        // No successful response has supplied a total yet, so paging is blocked.
                        swip.setNoMoreData(true);
                        swip.finishLoadMore(true);
                    }
                }
            }
        });

    }

    private void initNetStateView()
    {
        // The network banner opens the system Settings screen.
        rlNetStates.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        initStateLayout();
    }

    private void loadData(int page, String term, int type, int sortOr)
    {

        params.clear();
        params.put("text", term);
        params.put("type", type);
        params.put("pageId", page);
        params.put("sortId", sortOr);
        // isDesc is sent only when sortOrder is not -1, while sortId always comes from the
        // argument.
        if (sortOrder != -1)
        {
            params.put("isDesc", sortOrder);
        }
        if (extraParams != null)
        {
            params.put("params", extraParams);
        }
        if (staticParams != null)
        {
            params.put("statics", staticParams);
        }

        final Subscriber subscriber = new Subscriber()
        {
            @Override
            public void onNext(Object o)
            {

                handleResult((TextsSearchEntity) o);
            }

            @Override
            public void onCompleted()
            {


            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                // The parameter page shadows the field. Example: load-more moved the field to 3
                // and page 3 fails, so the field returns to 2 and the next load-more asks for 3
                // again; failures for page 0 or 1 leave it alone.
                if (page > 1 && page == NewCompreHensiveFragment.this.page)
                {
                    NewCompreHensiveFragment.this.page = page - 1;
                }
                // After onDestroyView the bound views are no longer usable, so late responses stop
                // here.
                if (swip == null)
                {
                    return;
                }
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
                // The error screen replaces the list only when nothing is shown; otherwise the
                // existing items stay visible.
                if (adapter.getItemCount() == 0)
                {
                    stateLayout.showError();
                }
            }

            public void handleResult(TextsSearchEntity entity)
            {
                if (swip == null)
                {
                    return;
                }

                // State 0 counts as success; any other state, whatever the page, switches to the
                // empty screen.
                if (entity.getState() == 0)
                {
                    swip.finishRefresh(true);

                    swip.finishLoadMore(true);
                    stateLayout.showContent();
                    pageTotals.clear();
                    pageTotals.add(entity.getData()
                                         .getPageTotal());
                    if (null != rlNetStates)
                    {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Example: page 2 of a search arrives in loadMode 2, so only page 2's items
                    // are passed to appendItems; in loadMode 1 they replace the list and it
                    // scrolls to the top.
                    items.clear();
                    allItems.clear();
                    items.addAll(entity.getData()
                                       .getItems());
                    allItems.addAll(items);
                    //区分是刷新数据还是加载更多
                    if (loadMode == 1)
                    {
                        adapter.replaceItems(allItems);
                        newTextSearchRv.smoothScrollToPosition(0);    //重新加载数据  滚动到顶部
                    } else
                    {
                        adapter.appendItems(allItems);
                    }

                } else
                {
                    swip.finishRefresh(true);
                    swip.finishLoadMore(true);
                    stateLayout.setEmptyImage(R.mipmap.empty_tx_search);
                    // The empty-screen text depends on the type argument of this request: 1, 2, or
                    // anything else.
                    if (type == 1)
                    {
                        stateLayout.setEmptyText("\u62b1\u6b49\uff0c\u6ca1\u627e\u5230\u60a8\u8981\u7684\u8fd4\u5229\u4fe1\u606f\u5462\u8bd5\u8bd5\u5176\u4ed6\u641c\u7d22\u8bcd\u5427~");
                    } else if (type == 2)
                    {
                        stateLayout.setEmptyText("\u62b1\u6b49,  \u6ca1\u6709\u627e\u5230\u60a8\u8981\u7684\u4f18\u60e0\u5238\u8bd5\u8bd5\u5176\u4ed6\u641c\u7d22\u8bcd\u5427~");
                    } else
                    {
                        stateLayout.setEmptyText("\u62b1\u6b49,  \u6ca1\u6709\u627e\u5230\u76f8\u5173\u5546\u54c1\u8bf7\u8bd5\u8bd5\u5176\u4ed6\u641c\u7d22\u8bcd~");
                    }
                    stateLayout.showEmpty();
                }
            }
        };
        ApiClient.getInstance()
                 .textSearch(subscriber, params);

    }


    /**
     * Retry reloads from page 1 with the current searchType and keeps extraParams.
     */
    private void initStateLayout()
    {
        stateLayout.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadWithType(searchType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Starts in the loading state until handleResult switches it to content or empty, or a
        // failure with an empty list to error.
        stateLayout.showLoading();
        // Sets the banner and netAvailable from the network state when the views are set up;
        // onNetworkStateChanged keeps them current afterwards.
        netAvailable = isNetworkAvailable();
        if (!netAvailable)
        {
            rlNetStates.setVisibility(View.VISIBLE);
        } else
        {
            rlNetStates.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNetworkStateChanged(int state)
    {
        super.onNetworkStateChanged(state);
        // State -1 is treated as no network and shows the banner; any other value hides it.
        if (state == -1)
        {
            rlNetStates.setVisibility(View.VISIBLE);
            netAvailable = false;
        } else
        {
            rlNetStates.setVisibility(View.GONE);
            netAvailable = true;
        }
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each tab click restyles through TextSearchState with 1 or 2, then reads searchType back
        // from its selectedTab rather than using the clicked number.
        switch (view.getId())
        {
            case R.id.new_text_search_fl:
                //修改tab的样式
                TextSearchState.getInstance()
                               .updateTabStyle(getContext(), 1, newTextSearchFl, newTextSearchYhj);
                //搜索类型
                searchType = TextSearchState.getInstance().selectedTab;
                //重新加载数据
                reloadWithType(searchType);
                break;
            case R.id.new_text_search_yhj:
                //修改tab的样式
                TextSearchState.getInstance()
                               .updateTabStyle(getContext(), 2, newTextSearchFl, newTextSearchYhj);
                //搜索类型
                searchType = TextSearchState.getInstance().selectedTab;
                //重新加载数据
                reloadWithType(searchType);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Resetting loadMode to 1 makes the response replace the list, and page 1 restarts paging.
     */
    private void reloadWithType(int searchType)
    {
        loadMode = 1;
        isLoading = false;
        page = 1;
        loadData(1, keyword, searchType, 0);
    }

    /**
     * The filter drawer's options changed: the picked ones are sent as params, comma-joined (none
     * leaves params out), and the list reloads from page 1.
     */
    public void onEventMainThread(KeywordList keywordList)
    {
        List<String> keywords = TextSearchState.getInstance().getHistoryKeywords();
        // Example: history ["a","b"] sends params "a,b"; an empty history sets it to null so
        // loadData omits the key.
        extraParams = keywords.isEmpty() ? null : TextUtils.join(",", keywords);
        reloadWithType(searchType);
    }

    /**
     * The EventBus naming convention delivers this on the main thread. The payload is unused; the
     * selection is read from TextSearchState. The searchType field is updated to match, so later
     * refresh and load-more use the same type.
     */
    public void onEventMainThread(PositionList positionList)
    {
        loadMode = 1;
        isLoading = false;
        page = 1;
        List<Integer> selectedTabs = TextSearchState.getInstance()
                                                    .getSelectedTabs();
        // Debug output to standard out of the selection size, first entry and selectedTab.
        System.out.println("\u96c6\u5408\u4e2d\u7684\u6570\u636e==" + (selectedTabs.size() > 0 ? selectedTabs.get(0) : "\u96c6\u5408\u4e3a\u7a7a") + "====typesize" + selectedTabs.size() + "===+Type===" + TextSearchState.getInstance().selectedTab);

        // If both 1 and 2 are present, 1 wins because it is tested first. Each branch requests
        // page 0 while the field page stays 1, so the next load-more asks for page 2.
        if (selectedTabs.size() <= 0)
        {
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchFl.setTextColor(getContext().getResources()
                                                     .getColor(R.color.edit_color));
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchYhj.setTextColor(getContext().getResources()
                                                      .getColor(R.color.edit_color));
            searchType = 0;
            loadData(0, keyword, 0, 0);
        } else if (selectedTabs.contains(1))
        {
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_press);
            newTextSearchFl.setTextColor(getContext().getResources()
                                                     .getColor(R.color.main_tab_select_color));
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchYhj.setTextColor(getContext().getResources()
                                                      .getColor(R.color.edit_color));
            searchType = 1;
            loadData(0, keyword, 1, 0);
        } else if (selectedTabs.contains(2))
        {
            newTextSearchYhj.setBackgroundResource(R.drawable.bg_new_text_search_press);
            newTextSearchYhj.setTextColor(getContext().getResources()
                                                      .getColor(R.color.main_tab_select_color));
            newTextSearchFl.setBackgroundResource(R.drawable.bg_new_text_search_normal);
            newTextSearchFl.setTextColor(getContext().getResources()
                                                     .getColor(R.color.edit_color));
            searchType = 2;
            loadData(0, keyword, 2, 0);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Handler callbacks are removed so that refresh or load-more runnables scheduled earlier
        // do not call loadData after the views are unbound.
        binder.unbind();
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
        EventBus.getDefault()
                .unregister(this);
        // This clears every sticky event on the default bus, not just the ones this fragment
        // received.
        EventBus.getDefault()
                .removeAllStickyEvents();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }
}
