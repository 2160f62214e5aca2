/*
 * Shows the product results for one search text in a two-column grid, loading pages from the
 * search-text endpoint with the current sort settings. initContent binds views, reads searchKey
 * from the intent, sets up the state layout, pull-to-refresh, bottom-of-list paging and the sort
 * controller, then loads page one. loadFirstPage restarts at page one and replaces the list, while
 * loadNextPage appends pages until pageTotal is passed. The shared loading flag and requestSeq
 * counter keep page loads from overlapping and drop replies to superseded requests. Sort and
 * filter changes set sortId and isDesc, then reload from page one.
 */
package com.lanvilor.tao.txtsearch;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.CateDetailAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.decoration.DividerDecoration;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.entity.TextSearchEntity;
import com.lanvilor.tao.view.PriceSortController;
import com.lanvilor.tao.view.SearchFilterTabView;
import com.lanvilor.tao.view.SortFilterController;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 文字搜索 - 商品列表.
 */
@NBSInstrumented
public class TextSearchResultActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, SearchFilterTabView.OnSortClickListener, TraceFieldInterface {
    //region UI

    @BindView(R.id.tv_search_text_result)
    TextView tvSearchTextResult;
    @BindView(R.id.tv_search_text_result_back)
    TextView tvSearchTextResultBack;
    @BindView(R.id.rv_search_text_result)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.top_btn)
    Button topBtn;
    @BindView(R.id.ll_search_text_result)
    LinearLayout llSearchTextResult;
    @BindView(R.id.ll_search_text_result_ware)
    LinearLayout llSearchTextResultWare;
    @BindView(R.id.activity_text_search_result)
    RelativeLayout activityTextSearchResult;
    @BindView(R.id.rl_search_text_result)
    RelativeLayout rlSearchTextResult;
    @BindView(R.id.search_text_result_toolbar)
    Toolbar searchTextResultToolbar;
    @BindView(R.id.textsearch_progreess_layout)
    FrameLayout textsearchProgreessLayout;
    /**
     * Banner shown while offline; clicking it opens the system settings screen.
     */
    @BindView(R.id.rl_net_state)
    RelativeLayout tvNetState;

    //价格排序、销量排序 辅助
    @BindView(R.id.textsearch_sort_group)
    RadioGroup sortGroup;
    /**
     * Sort selection in sortGroup is reported back through onSortChanged, set up in initContent.
     */
    private PriceSortController sortHelper;
    /**
     * Wraps recyclerView in initContent and switches among loading, content, error and no-network
     * views.
     */
    private DStateLayout stateLayout;
    //endregion

    //region 变量
    private CateDetailAdapter adapter;
    /**
     * Two columns; the scroll listener also reads the first fully visible position from it.
     */
    private GridLayoutManager layoutManager;
    private View loadMoreFailedView;  //加载更多“加载错误”点击重试按钮
    /**
     * Next page to request: reset to 1 by loadFirstPage and incremented after each successful
     * page.
     */
    private int pageId = 1;
    private int pageSize = 10;
    /**
     * Stored from every successful response; loadNextPage stops once pageId passes it.
     */
    private int pageTotal;      //搜索结果的总页数
    /**
     * True while a request is in flight; loadNextPage will not start another while it is set.
     */
    private boolean loading;
    /**
     * Incremented only by loadFirstPage; every callback compares the value it captured, so a reply
     * to an earlier first-page load or to a page append started before a refresh is ignored.
     */
    private int requestSeq;

    /**
     * Read from the "searchKey" intent extra and sent URL-encoded as the text parameter.
     */
    private String searchKey;
    private TextSearchEntity searchEntity;
    private List<ProductItemBean> productItems;
    //endregion

    //region 筛选相关
    private int sortId = 1;  //综合＋销量＋价格勾选 逻辑变量
    /**
     * With price sorting, 2 means ascending and 1 descending; other sorts leave the last value
     * unchanged.
     */
    private int isDesc = 1;
    /**
     * Tracks whether the back-to-top button is showing, so a drag hides it only when needed.
     */
    private boolean topBtnShown = false;

    private View placeholderView;

    /**
     * Handles the back text, the top button, the back area and the network banner by view id;
     * other ids do nothing.
     */
    @OnClick({2131821099, 2131821100, 2131821102, 2131820759, 2131820737})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_search_text_result_back:
                //退出页面
                AppManager.getInstance().finishActivity(TextSearchResultActivity.class);
                break;
            case R.id.top_btn:
                // Returns to the first item and hides both the top button and the sort bar until
                // scrolling shows them again.
                recyclerView.smoothScrollToPosition(0);
                topBtn.setVisibility(View.GONE);
                sortGroup.setVisibility(View.GONE);
                topBtnShown = false;
                break;
            case R.id.rl_search_text_result:
                AppManager.getInstance().finishActivity(TextSearchResultActivity.class);
                break;
            case R.id.rl_net_state:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * composite, salenum and neww set only sortId; the two price choices also set isDesc (priceAsc
     * to 2, priceDesc to 1); every choice reloads from page one.
     */
    @Override
    public void onFilterSelected(SearchFilterTabView.SortType sortType) {
        switch (sortType) {
            case composite:
                sortId = 1;
                break;
            case salenum:
                sortId = 2;
                break;
            case priceAsc:
                sortId = 4;
                isDesc = 2;
                break;
            case priceDesc:
                sortId = 4;
                isDesc = 1;
                break;
            case neww:
                sortId = 3;
                break;
        }
        loadFirstPage();
    }
    //endregion

    boolean netConnected = true;


    /**
     * Code -1 is treated as no network and shows the banner; any other code counts as connected,
     * and onError uses netConnected to pick its state view.
     */
    @Override
    public void onNetworkStateChanged(int code) {
        super.onNetworkStateChanged(code);
        if(code == -1){
            tvNetState.setVisibility(View.VISIBLE);
            netConnected = false;
        }else {
            tvNetState.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    //region 生命周期代码
    @Override
    protected void initContent() {
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.activity_text_search_result);
        ButterKnife.bind(this);

        // searchKey is only overwritten when the extra is present.
        if (getIntent() != null && getIntent().getStringExtra("searchKey") != null) {
            searchKey = getIntent().getStringExtra("searchKey");
        }
        if (searchKey != null){
            tvSearchTextResult.setText(searchKey);
        }

        // Starting value for netConnected; later changes come through onNetworkStateChanged.
        netConnected = isNetworkAvailable();
        if(!netConnected){
            tvNetState.setVisibility(View.VISIBLE);
        }else {
            tvNetState.setVisibility(View.GONE);
        }

        //1. 加载更多“加载错误”点击重试按钮
        loadMoreFailedView = getLayoutInflater().inflate(R.layout.load_more_failed, (ViewGroup) recyclerView.getParent(), false);
        //多状态切换
        stateLayout = DStateLayout.wrap(recyclerView);
        // Retry from the error or no-network view reloads the first page.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //2. 设置列表
        productItems = new ArrayList<>();
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(this));

        //3. 下拉刷新
        //设置进度条的颜色
        swipeLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(false);

        //4. 上拉加载
        recyclerView.addOnScrollListener(new EndlessScrollListener(){
            @Override
            public void onScrolledToTop(RecyclerView recyclerView) {
            }

            @Override
            public void onScrolledToBottom(RecyclerView recyclerView) {
                //加载更多时屏蔽下拉刷新
                swipeLayout.setEnabled(false);
                // loadNextPage returns as soon as the request is queued or skipped, so the refresh
                // gesture is enabled again immediately after.
                loadNextPage();
                swipeLayout.setEnabled(true);
            }
        });

        // Starts empty; loadFirstPage fills it through setItems.
        adapter = new CateDetailAdapter(null);
        recyclerView.setAdapter(adapter);

        //6. 排序切换
        sortHelper = new PriceSortController(this, sortGroup, R.id.textsearch_sort_price);
        sortHelper.setListener(new SortFilterController.SortListener() {
            @Override
            public void onSortChanged(int id) {
                Log.e("new sort check id --> ", "" + id);
                //需要排除同样排序的情况
                if(id == sortId && id == 1) return;
                //当搜索结果为空时 不响应RadioGroup点击事件.
                if(productItems == null || (productItems != null && productItems.size() <= 0)){
                    return;
                }
                // Id 4 sorts by price ascending and id 5 by price descending; any other id is used
                // as sortId directly, so id 5 gives sortId 4 with isDesc 1.
                if (id == 4) {
                    sortId = 4;
                    isDesc = 2;
                    loadFirstPage();
                } else if (id == 5) {
                    sortId = 4;
                    isDesc = 1;
                    loadFirstPage();
                } else {
                    sortId = id;
                    loadFirstPage();
                }
            }
        });

        // Adds a second scroll listener, separate from paging, that handles the top button and the
        // sort bar.
        setupScrollListener();

        //5. 加载第一页数据
        loadFirstPage();
    }

    /**
     * 加载中.
     */
    public void showLoading(boolean isShown){
        // Dims the content to 60% opacity and shows the progress overlay, hiding the sort bar
        // while loading.
        if(isShown){
            llSearchTextResultWare.setAlpha(0.6f);
            textsearchProgreessLayout.setVisibility(View.VISIBLE);
            sortGroup.setVisibility(View.GONE);
        }else{
            llSearchTextResultWare.setAlpha(1f);
            textsearchProgreessLayout.setVisibility(View.GONE);
            sortGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the top button when scrolling stops past the third item, hides it when a drag starts,
     * and hides or shows the sort bar by scroll direction.
     */
    private void setupScrollListener() {
        //设置滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle: a first fully visible position of 3 or more shows the button,
                // while 0 to 2 leave it as is.
                if (newState == 0 && layoutManager.findFirstCompletelyVisibleItemPosition() > 2) {
                    topBtn.setVisibility(View.VISIBLE);
                    topBtnShown = true;
                } else if(newState == 1) {
                    if (topBtnShown) {
                        topBtn.setVisibility(View.GONE);
                        topBtnShown = false;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Compares the size of this step with the previous signed dy: after a step of -5,
                // a step of 3 passes because 3 > -5 and hides the bar; after a step of 8, a step
                // of 3 does nothing.
                boolean dyAbs = Math.abs(dy) > lastDy;
                if (dyAbs) {
                    if (dy > 0) {
                        sortGroup.setVisibility(View.GONE);
                    } else {
                        sortGroup.setVisibility(View.VISIBLE);
                    }
                }
                // Stored after the check so the next callback compares against this step.
                recordDy(dy);
            }

            public void recordDy(int dy) {
                lastDy = dy;
            }
        });
    }

    /**
     * Restarts paging: shows the loading view, hides the sort bar, sets pageId to 1 and replaces
     * the list with the first page.
     */
    private void loadFirstPage() {
        stateLayout.showLoading();
        sortGroup.setVisibility(View.GONE);
        pageId = 1;
        // Incrementing here invalidates every earlier request, including a page append still in
        // flight.
        final int seq = ++requestSeq;
        loading = true;

        // The query carries the encoded text, page, sortId and isDesc, and the request is sent as
        // a POST.
        String url = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-text?text=" + Uri.encode(searchKey) + "&pageId=" + pageId + "&sortId=" + sortId + "&isDesc=" + isDesc;
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Replies to a superseded request are dropped without touching loading or
                        // the views.
                        if (seq != requestSeq) return;
                        loading = false;
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) return;
                        loading = false;
                        // Shows the no-network view instead of the generic error when the last
                        // known state was offline.
                        if(netConnected){
                            stateLayout.showError();
                        }else {
                            stateLayout.showNoNetwork();
                        }

                        // Stops the pull-to-refresh spinner on failure as well.
                        swipeLayout.setRefreshing(false);
                    }

                    public void parseResponse(String response, int id) {
                        System.out.println(response);
                        searchEntity = JSON.parseObject(response, TextSearchEntity.class);
                        // State 0 is success: the list is replaced, pageTotal stored and pageId
                        // moved from 1 to 2.
                        if (searchEntity.getState() == 0) {
                            stateLayout.showContent();
                            sortGroup.setVisibility(View.VISIBLE);

                            productItems = searchEntity.getProductItems();
                            adapter.setItems(productItems);
                            pageTotal = searchEntity.getPageTotal();
                            pageId++;
                        } else if(searchEntity.getState() == 3){
                            stateLayout.showError();
                            adapter.setItems(null);
                        }else {
                            //状态码不为0的返回为异常状态
                            stateLayout.showError();
                        }
                        // The spinner is stopped after every parsed reply, whatever its state.
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    private void loadNextPage() {
        // Stops once every page is loaded: with pageTotal 3, pages 2 and 3 are fetched, then
        // pageId 4 ends paging.
        if (loading || pageId > pageTotal) return;
        loading = true;
        // Captures the current counter without incrementing it, so only a later loadFirstPage can
        // invalidate this request.
        final int seq = requestSeq;
        String url = ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-text?text=" + Uri.encode(searchKey) + "&pageId=" + pageId + "&sortId=" + sortId + "&isDesc=" + isDesc;
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) return;
                        loading = false;
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) return;
                        // Clearing loading without moving pageId lets the next bottom scroll retry
                        // the same page.
                        loading = false;
                    }

                    public void parseResponse(String response, int id) {
                        searchEntity = JSON.parseObject(response, TextSearchEntity.class);
                        // A non-zero state is ignored here, leaving pageId unchanged for a later
                        // retry.
                        if (searchEntity.getState() == 0) {
                            productItems = searchEntity.getProductItems();
                            // Appends to the existing items instead of replacing them.
                            adapter.appendItems(productItems);
                            pageTotal = searchEntity.getPageTotal();
                            pageId++;
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh reloads from page one with the current sort.
     */
    @Override
    public void onRefresh() {
        loadFirstPage();
    }
    //endregion

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports each lifecycle step to the NBS trace engine before calling super; onPostResume,
        // onStart and onStop follow the same pattern.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
