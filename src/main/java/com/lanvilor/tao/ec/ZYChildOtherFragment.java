/*
 * Shows one category's recommended wares as a vertical list under a SmartRefreshLayout, paging
 * through getCommendation with the category id passed to newInstance. loadFirstPage replaces the
 * list and sets totalPages and currentPage. setupLoadMore installs its listener once the list
 * scrolls to the bottom, and that listener appends later pages and advances currentPage. The
 * loading flag stops the listener from being reinstalled while a page is in flight. A refresh
 * cancels the held request, clears loading and starts again from page 1.
 */
package com.lanvilor.tao.ec;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lanvilor.tao.ec.entity.HomeItem;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ZYChildOtherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    Unbinder unbinder;
    @BindView(R.id.rv_zy_child_other)
    RecyclerView recyclerView;
    private ZYHomeCateAdapter cateAdapter;


    private int totalPages;
    private int currentPage;
    private boolean loading;
    private long cateId;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    public static ZYChildOtherFragment newInstance(long cateId) {
        Bundle args = new Bundle();
        // The category id travels in the arguments under "cid", which onCreateView reads back into
        // cateId.
        args.putLong("cid", cateId);
        ZYChildOtherFragment fragment = new ZYChildOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zy_child_other_v2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are set by newInstance, so the fragment has to be created through it.
        cateId = getArguments().getLong("cid");
        LinearLayoutManager layoutManager=new LinearLayoutManager(_mActivity);
        cateAdapter=new ZYHomeCateAdapter(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cateAdapter);
        // The adapter must already be attached, since the first-page response writes into
        // cateAdapter.
        loadFirstPage();
        setupRefresh();
        recyclerView.addOnScrollListener(new EndlessScrollListener(true) {
            @Override
            public void onScrolledToBottom(RecyclerView view) {
                // Same bound as the first tab: with 3 pages it holds while currentPage is 2 or 3.
                if (currentPage<totalPages+1&&!loading) {
                    cancelRequest();
                    setupLoadMore();
                }
            }

            @Override
            public void onScrolledToTop(RecyclerView view) {

            }
        });
        return rootView;
    }

    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                swipeLayout.finishRefresh(1000);
                // loadFirstPage does not cancel on its own, so the held request is cancelled here
                // to stop a pending load-more from appending to the fresh list.
                cancelRequest();
                loading = false;
                loadFirstPage();
            }
        });
    }

    private void setupLoadMore() {
        System.out.println(currentPage+"currefntPage");
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (currentPage >= totalPages + 1) {
                    swipeLayout.finishLoadMore();
                    return;
                }
                // Marks the page as in flight so onScrolledToBottom stops reinstalling the
                // listener until this request ends.
                loading = true;
                subscription = VisitorApiClient.getInstance().getCommendation(cateId, currentPage, new Subscriber<PageInfo<HomeItemWare>>() {
                    @Override
                    public void onCompleted() {
                        loading=false;
                        swipeLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading=false;
                        e.printStackTrace();
                        swipeLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onNext(PageInfo<HomeItemWare> wareHomePage) {
                        appendPage(wareHomePage);
                    }

                    public void appendPage(PageInfo<HomeItemWare> wareHomePage) {
                        // A response for page 3 leaves currentPage at 4 after the increment, which
                        // equals totalPages + 1 when there are 3 pages and ends paging.
                        currentPage = wareHomePage.getPageId();
                        List<HomeItem> homeItemList=new ArrayList<>();
                        List<HomeItemWare> homeItemWares = wareHomePage.getItems();
                        for (int i  =0;i<homeItemWares.size();i++){
                            HomeItem homeItem=new HomeItem(1,homeItemWares.get(i));
                            homeItemList.add(homeItem);
                        }
                        cateAdapter.appendItems(homeItemList);

                        currentPage++;
                    }
                });
            }
        });
    }

    private void loadFirstPage() {
        // Overwrites the inherited subscription field; callers that need the old request stopped
        // call cancelRequest first.
        subscription = VisitorApiClient.getInstance().getCommendation(cateId, 1, new Subscriber<PageInfo<HomeItemWare>>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failure ends the refresh at once as unsuccessful and leaves the current list
                // and page state unchanged.
                swipeLayout.finishRefresh(false);
            }

            @Override
            public void onNext(PageInfo<HomeItemWare> wareCategoryPage) {
                bindFirstPage(wareCategoryPage);
            }

            public void bindFirstPage(PageInfo<HomeItemWare> wareCategoryPage) {
                // totalPages 5 and pageId 1 give currentPage 2 after the increment, so the next
                // load-more asks for page 2.
                totalPages = wareCategoryPage.getPageTotal();
                System.out.println(totalPages+"pageTotal");
                currentPage = wareCategoryPage.getPageId();
                List<HomeItemWare> homeItemWares = wareCategoryPage.getItems();
                List<HomeItem> homeItemList=new ArrayList<>();
                for (int i  =0;i<homeItemWares.size();i++){
                    HomeItem homeItem=new HomeItem(1,homeItemWares.get(i));
                    homeItemList.add(homeItem);
                }
                cateAdapter.setItems(homeItemList);
                swipeLayout.finishRefresh(true);
                currentPage++;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch swipeLayout, which unbind clears; onCreateView loads again.
        cancelRequest();
        loading = false;
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        cancelRequest();
        loading = false;
        loadFirstPage();
    }
}
