/*
 * Shows paged search results for one keyword in a two-column grid with pull-to-refresh and
 * load-more. The keyword arrives in the arguments under "search_key", goes into requestParams as
 * "text", and each request sets "pageId"; loadFirstPage replaces the adapter's items and
 * loadNextPage appends to them. Both page handlers store pageTotal and set currentPage to the
 * returned page id plus one, so currentPage names the next page to fetch. Leaving through the
 * result bar sends RESULT_OK to the caller, and leaving through the back button sends
 * RESULT_CANCELED.
 */
package com.lanvilor.tao.ec.ecsearch;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.special.SpecialNewAdapter;
import com.lanvilor.tao.ec.special.SpecialNewDividerDecoration;
import com.lanvilor.tao.ec.special.SpecialNewPage;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

@SuppressWarnings({"WeakerAccess", "CanBeFinal", "uncheck"})
public class EcTextSearchResultFragment extends BaseFragment {

    @BindView(R.id.activity_text_search_result)
    RelativeLayout activityTextSearchResult;
    @BindView(R.id.tv_search_text_result_back)
    TextView tvSearchTextResultBack;
    @BindView(R.id.tv_search_text_result)
    TextView tvSearchTextResult;
    @BindView(R.id.search_text_result_toolbar)
    Toolbar searchTextResultToolbar;
    @BindView(R.id.rv_ec_ts_res)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_ec_ts_res)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_ec_ts_res)
    DStateLayout stateLayout;
    Unbinder unbinder;
    @BindView(R.id.rl_search_text_result)
    RelativeLayout rlSearchTextResult;
    @BindView(R.id.ll_search_text_result)
    LinearLayout llSearchTextResult;
    private String searchKeyword;
    // Shared by the first-page and next-page loads: "text" is set once and "pageId" is replaced on
    // each request.
    private Map<String, Object> requestParams;
    private GridLayoutManager gridLayoutManager;
    private SpecialNewAdapter resultAdapter;
    // Both stay 0 until a page arrives; afterwards currentPage is one past the last page received.
    private int currentPage, totalPages;

    public static EcTextSearchResultFragment newInstance(String searchKeyword) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putString("search_key", searchKeyword);
        EcTextSearchResultFragment fragment = new EcTextSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ec_search_text_res_v2,
                container, false);

        unbinder = ButterKnife.bind(this, root);
        searchKeyword = getArguments().getString("search_key");
        if (searchKeyword != null)
            tvSearchTextResult.setText(searchKeyword);
        //对界面其他控件进行初始化
        initViews();
        return root;
    }

    private void initViews() {
        //状态提示
        stateLayout.setEmptyText("\u62b1\u6b49,\u6ca1\u6709\u627e\u5230\u76f8\u5173\u5546\u54c1,\u8bf7\u8bd5\u8bd5\u5176\u4ed6\u641c\u7d22\u8bcd");
        stateLayout.setEmptyImage(R.mipmap.empty_tx_search);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry restarts from page 1 rather than from the page that failed.
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until the first request completes or fails.
        stateLayout.showLoading();
        //下拉刷新控件
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                cancelRequest();
                loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After page 3 of 3 currentPage is 4, which exceeds totalPages, so load-more ends
                // with no more data and no request is sent.
                if (currentPage > totalPages) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //加载下一页
                    cancelRequest();
                    loadNextPage();
                }
            }
        });
        //结果列表控件
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Starts empty; handlePage fills it with the first page.
        resultAdapter = new SpecialNewAdapter(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpecialNewDividerDecoration(getContext()));
        recyclerView.setAdapter(resultAdapter);

        //初始化接口参数
        requestParams = new HashMap<>();
        requestParams.put("text", searchKeyword);
        //加载第一页数据
        loadFirstPage();
    }

    private void loadFirstPage() {
        if (requestParams.containsKey("pageId"))
            requestParams.remove("pageId");
        requestParams.put("pageId", 1);
        subscription = VisitorApiClient.getInstance()
                .searchText(requestParams, new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // setNoMoreData(false) re-enables load-more after a refresh that follows
                        // an earlier no-more-data state.
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.setNoMoreData(false);
                        // Empty or content is decided only on completion, after onNext has set the
                        // items.
                        if (resultAdapter.getItemCount() == 0) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh(false);
                        // A failure with the network up shows the error view; with no network it
                        // shows the no-network view, both with the retry listener set in
                        // initViews.
                        if (isNetworkAvailable()) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePage((SpecialNewPage) o);
                    }

                    private void handlePage(SpecialNewPage page) {
                        totalPages = page.getPageTotal();
                        // For a response with pageId 1 and pageTotal 3, currentPage becomes 2, the
                        // page the next load-more asks for.
                        currentPage = page.getPageId();
                        resultAdapter.setItems(page.getItems());
                        currentPage++;
                    }
                });
    }

    private void loadNextPage() {
        if (requestParams.containsKey("pageId"))
            requestParams.remove("pageId");
        // Requests the page that the last handled response pointed to.
        requestParams.put("pageId", currentPage);
        subscription = VisitorApiClient.getInstance().searchText(requestParams, new Subscriber() {

            @Override
            public void onCompleted() {
                // Only the load-more indicator is finished; the state layout is left as it is.
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(Object o) {
                handlePage((SpecialNewPage) o);
            }

            private void handlePage(SpecialNewPage page) {
                totalPages = page.getPageTotal();
                currentPage = page.getPageId();
                // Appends, so earlier pages stay in the grid.
                resultAdapter.appendItems(page.getItems());
                currentPage++;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbinding, while the views it updates are still bound.
        cancelRequest();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_search_text_result_back, R.id.ll_search_text_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_text_result_back:
                // RESULT_CANCELED leaves the keyword in the search box on the caller.
                setFragmentResult(Activity.RESULT_CANCELED, new Bundle());
                onBackPressedSupport();
                break;
            case R.id.ll_search_text_result:
                // RESULT_OK makes the caller clear its box when this page pops.
                setFragmentResult(Activity.RESULT_OK, new Bundle());
                onBackPressedSupport();
                break;
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Popping and returning true marks the back press as handled; that route sets no fragment
        // result here.
        _mActivity.pop();
        return true;
    }
}
