/*
 * Shows the postage-free product list in a pull-to-refresh RecyclerView and loads it page by page
 * from HomeNetVisitor.getPostageFree. onCreateView binds the views, shows the loading state, wires
 * the listener and the adapter, and then calls autoRefresh. The refresh callback loads page 1 and
 * replaces the list, and load-more requests currentPage and appends its items. Starting a request
 * unsubscribes the previous one, and onDestroyView cancels the last one. currentPage and
 * totalPages are set from each page that arrives.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.os.Bundle;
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
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Subscriber;
import rx.Subscription;

public class PostageFreeFragment extends BaseFragment {

    @BindView(R.id.rv_handpick_postage_free)
    RecyclerView rvHandpickPostageFree;
    @BindView(R.id.refreshLayout_handpick_postage_free)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_handpick_postagefree)
    DStateLayout stateLayout;
    Unbinder unbinder;
    /**
     * The latest request. It is cancelled when a new request starts or the view is destroyed.
     */
    private Subscription subscription;

    /**
     * The next page to request. A refresh sets it to 1, and each loaded page sets it to the
     * returned pageId plus one.
     */
    private int currentPage;
    /**
     * The page count from the last response. It is 0 until the first page arrives.
     */
    private int totalPages;
    private PostageFreeAdapter adapter;

    public static PostageFreeFragment newInstance() {
        Bundle args = new Bundle();
        PostageFreeFragment fragment = new PostageFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handpick_postagefree, container, false);
        unbinder = ButterKnife.bind(this, view);
        stateLayout.showLoading();
        // Runs before autoRefresh so that the refresh listener and the adapter exist when
        // autoRefresh triggers refreshPages.
        initRefreshAndList();
        mRefreshLayout.autoRefresh();
        return view;
    }

    private void initRefreshAndList() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage already points one past the last loaded page, so loading stops only
                // when it exceeds totalPages. For example, after page 3 of 3, currentPage is 4 > 3
                // and no request is made.
                if (currentPage > totalPages) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    loadNextPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPages();
            }
        });

        // Starts with an empty list, which refreshPages fills.
        adapter = new PostageFreeAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvHandpickPostageFree.setLayoutManager(manager);
        rvHandpickPostageFree.setAdapter(adapter);
    }

    private void loadNextPage() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Requests currentPage and appends the result. On error, only the load-more indicator is
        // closed as failed, and currentPage stays the same, so the next load-more asks for the
        // same page again.
        subscription = HomeNetVisitor.getInstance().getPostageFree(currentPage, new Subscriber<PageInfo<ProductItemBean>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(PageInfo<ProductItemBean> pageInfo) {
                onPageLoaded(pageInfo);
            }

            private void onPageLoaded(PageInfo<ProductItemBean> pageInfo) {
                // The server's pageId decides the next page, not the number that was requested.
                currentPage = pageInfo.getPageId();
                totalPages = pageInfo.getPageTotal();
                adapter.appendItems(pageInfo.getItems());
                currentPage++;
            }
        });
    }

    private void refreshPages() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // A refresh always starts again from page 1.
        currentPage = 1;
        subscription = HomeNetVisitor.getInstance().getPostageFree(currentPage, new Subscriber<PageInfo<ProductItemBean>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh(true);
                // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData.
                mRefreshLayout.setNoMoreData(false);
                // Replaces the loading view with the list once a refresh completes.
                stateLayout.showContent();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mRefreshLayout.finishRefresh(false);
                // isEmpty decides whether the error view replaces the list or the shown content stays.
                if (isEmpty()) {
                    stateLayout.showError();
                }
            }

            @Override
            public void onNext(PageInfo<ProductItemBean> pageInfo) {
                onPageLoaded(pageInfo);
            }

            private void onPageLoaded(PageInfo<ProductItemBean> pageInfo) {
                currentPage = pageInfo.getPageId();
                totalPages = pageInfo.getPageTotal();
                // Replaces the list, so any pages appended earlier are dropped.
                adapter.setItems(pageInfo.getItems());
                currentPage++;
            }
        });
    }

    /**
     * True while the list shows no products.
     */
    private boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request before unbinding, so no callback reaches views that unbind
        // has released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
