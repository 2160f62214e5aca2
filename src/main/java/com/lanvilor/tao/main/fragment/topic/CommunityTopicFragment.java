/*
 * Shows the feed of one community topic in a refreshable, pageable RecyclerView. newInstance
 * stores the topic id in the arguments, and onCreateView reads it, configures the adapter and
 * starts loadFirstPage. Pull-to-refresh reruns loadFirstPage and pull-up runs loadMore, each after
 * cancelRequest. Both loaders keep their request in the shared subscription field and coordinate
 * through page: loadFirstPage resets it to 2, and each loadMore result advances it by one.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.main.fragment.topic.entity.TopicRecommendEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommunityTopicFragment extends BaseFragment {

    @BindView(R.id.rv_community_topic)
    RecyclerView rvCommunityTopic;
    private View rootView;
    Unbinder unbinder;
    private String cacheKey;
    private LinearLayoutManager layoutManager;
    private List<TopicRecommendEntity> recommendList;
    private TopicRecommendAdapter adapter;
    /**
     * Page number that the next loadMore will request; every successful first-page load sets it to
     * 2.
     */
    private int page = 1;

    @BindView(R.id.refreshLayout_community_topic)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_community_topic)
    DStateLayout stateLayout;

    private int pageOffset = 0;
    private int topicId;

    /**
     * The id is stored under "tid", the key onCreateView reads, so a fragment built without this
     * factory has no arguments to read.
     */
    public static CommunityTopicFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("tid", id);
        CommunityTopicFragment fragment = new CommunityTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_community_topic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        topicId = getArguments().getInt("tid");
        System.out.println("tid : " + topicId);
        // The loading state stays until the first page completes or fails.
        stateLayout.showLoading();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each gesture calls cancelRequest before issuing its own request, which then
                // replaces the shared subscription.
                cancelRequest();
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cancelRequest();
                loadFirstPage();
            }
        });

        recommendList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        rvCommunityTopic.setLayoutManager(layoutManager);
        adapter = new TopicRecommendAdapter(null);
        // The topic id serves both as the adapter's great position and, just below, as its
        // category id.
        adapter.setGreatPosition(topicId);
        // "换一批" on this page's chosen grid pages topic/chosen of this topic.
        adapter.setChangeType(11);
        adapter.setCateId(topicId);
        rvCommunityTopic.setAdapter(adapter);
        loadFirstPage();
        return rootView;
    }

    //加载分页
    private void loadMore() {
        // Requests page number page of the topic's feed. For example, after a first load page is
        // 2, so this call asks for page 2, and a delivered result moves page to 3.
        subscription = CommunityService.getInstance().fetchCateNewFeed(topicId, 2, page, new Subscriber<List<TopicRecommendEntity>>() {

                    @Override
                    public void onNext(List<TopicRecommendEntity> topicRecommendEntities) {
                        appendPage(topicRecommendEntities);
                    }

                    @Override
                    public void onCompleted() {
                        mRefreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the load-more spinner without the success flag.
                        mRefreshLayout.finishLoadMore();
                    }


                    void appendPage(final List<TopicRecommendEntity> entities) {
                        adapter.appendEntities(entities);
                        // page advances only inside onNext, so a request that fails before
                        // delivering data leaves page unchanged, and the next pull asks for the
                        // same page.
                        page++;
                    }
                }
        );
    }


    //加载首页推荐
    private void loadFirstPage() {
        // The first page comes from a different service call than later pages, which use
        // fetchCateNewFeed.
        subscription = CommunityService.getInstance()
                .fetchTopicDetailFeed(topicId, new Subscriber<List<TopicRecommendEntity>>() {
                    @Override
                    public void onNext(List<TopicRecommendEntity> topicRecommendEntities) {
                        replacePage(topicRecommendEntities);
                    }

                    @Override
                    public void onCompleted() {
                        mRefreshLayout.finishRefresh(true);
                        // Clearing the no-more-data flag lets pull-up loading work again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                        stateLayout.showContent();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first load shows the error state when a network is available
                        // and the no-network state otherwise.
                        mRefreshLayout.finishRefresh(false);
                        if (isNetworkAvailable()) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }

                    }

                    void replacePage(final List<TopicRecommendEntity> entities) {
                        adapter.setEntities(entities);
                        // Resets paging so that, once the first page has replaced the list, the
                        // next loadMore asks for page 2.
                        page = 2;
                    }
                });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request callbacks touch the bound refresh and state views, so the request is
        // cancelled in the same step that releases the bindings.
        cancelRequest();
        unbinder.unbind();
    }
}
