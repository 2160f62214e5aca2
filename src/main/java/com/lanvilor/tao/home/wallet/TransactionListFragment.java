/*
 * Paged list of transactions for one tab, chosen by the tab_id argument. loadFirstPage requests
 * page 1 and replaces the adapter's rows. Scrolling to the bottom requests currentPage while pages
 * remain and no request is in flight. Pull-to-refresh drops any pending request and starts over
 * from page 1. After each load, currentPage becomes the server's page id plus one, so it always
 * names the next page to fetch.
 */
package com.lanvilor.tao.home.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.user.UserApi;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.Subscriber;

public class TransactionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private int tabId;

    private LinearLayoutManager layoutManager;

    private TransactionListAdapter adapter;

    private DStateLayout stateLayout;

    /**
     * currentPage is the next page to request and totalPages is the server's page count; both are
     * reset by every response.
     */
    private int currentPage, totalPages;

    /**
     * True while a next-page request is in flight; it blocks a second one.
     */
    private boolean loading;

    @BindView(R.id.srl_transaction_list)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_transaction_list)
    RecyclerView recyclerView;

    Unbinder unbinder;

    public static TransactionListFragment newInstance() {

        Bundle args = new Bundle();
        TransactionListFragment fragment = new TransactionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Defaults to 1 when the key is absent, as with the empty bundle from newInstance;
        // TransactionFragment supplies 1 or 2.
        tabId = getArguments().getInt("tab_id", 1);

        stateLayout = DStateLayout.wrap(recyclerView);
        stateLayout.setEmptyText("暂无交易明细记录");
        stateLayout.setEmptyImage(R.mipmap.empty_transaction);
        // Loading shows until the first page arrives or fails.
        stateLayout.showLoading();
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // initViews has to run first, because the load callbacks use the adapter and the refresh
        // layout it sets up.
        initViews();
        loadFirstPage();
        return view;
    }

    private void loadFirstPage() {
        subscription = UserApi.getInstance().getTransactionDetails(tabId, 1, new Subscriber<PageInfo<TransactionDetail>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                swipeLayout.setRefreshing(false);
                if (isNetworkAvailable())
                    stateLayout.showError();
                else stateLayout.showNoNetwork();
            }

            @Override
            public void onNext(PageInfo<TransactionDetail> page) {
                onPageLoaded(page);
            }
        });
    }

    private void onPageLoaded(PageInfo<TransactionDetail> page) {
        // Example: a response with pageId 1 and pageTotal 3 leaves currentPage at 2 and totalPages
        // at 3.
        totalPages = page.getPageTotal();
        currentPage = page.getPageId();
        adapter.setItems(page.getItems());
        swipeLayout.setRefreshing(false);
        // An empty or null first page shows the empty view; setItems has already turned a null
        // list into an empty one.
        if (page.getItems() == null || page.getItems().isEmpty())
            stateLayout.showEmpty();
        else stateLayout.showContent();
        currentPage++;
    }

    private void loadNextPage() {
        loading = true;
        // Requests the page named by currentPage, which the last response advanced.
        subscription = UserApi.getInstance().getTransactionDetails(tabId, currentPage, new Subscriber<PageInfo<TransactionDetail>>() {

            @Override
            public void onCompleted() {
                // The flag clears on completion or error, so a failed page is asked for again on
                // the next scroll to the bottom.
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
            }

            @Override
            public void onNext(PageInfo<TransactionDetail> page) {
                onNextPageLoaded(page);
            }
        });
    }

    private void onNextPageLoaded(PageInfo<TransactionDetail> page) {
        totalPages = page.getPageTotal();
        // The page number comes from the response, not from the number that was requested.
        currentPage = page.getPageId();
        adapter.appendItems(page.getItems());
        currentPage++;
    }

    private void initViews() {
        swipeLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.deep_main_color));
        // The spinner shows for the initial load and is cleared by onPageLoaded or the first-page
        // error.
        swipeLayout.setRefreshing(true);

        layoutManager = new LinearLayoutManager(_mActivity);
        adapter = new TransactionListAdapter(null);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView recyclerView) {
                    // Pull-to-refresh is switched off only while this check runs and is switched
                    // back on right after.
                    swipeLayout.setEnabled(false);
                    // Same as currentPage <= totalPages. Example with totalPages 3: after page 3
                    // loads, currentPage is 4 and no more requests are made.
                    if (currentPage < totalPages+1 && !loading) {
                        cancelRequest();
                        loadNextPage();
                    }
                    swipeLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Drops any pending request and clears the flag, so paging works again after the reload.
        cancelRequest();
        loading = false;
        loadFirstPage();
    }
}
