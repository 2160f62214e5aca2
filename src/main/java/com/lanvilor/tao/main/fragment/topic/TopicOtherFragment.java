/*
 * Shows one community category as a pull-to-refresh list, whose first page comes from
 * fetchTopicHome and whose later pages are appended from fetchCateNewFeed. onCreateView binds the
 * views, reads the category id, wires retry, refresh and load-more, and starts the first load.
 * Both loads share the page counter and the subscription field. The first load resets page to 2,
 * each non-empty load-more raises it by one, and refresh and load-more each call cancelRequest
 * before starting their request. The state layout leaves loading for content or an error view only
 * through the first load's callbacks.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethereal.deepstatelayout.DStateLayout;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.main.fragment.topic.entity.TopicRecommendEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.Subscriber;

/**
 * A category tab of the community screen. The first page is the category's topics strip, its
 * chosen posts and page 1 of its newest posts (fetchTopicHome); pulling up appends the next page of
 * newest posts (fetchCateNewFeed, sort type 1).
 */
public class TopicOtherFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView through TopicOtherFragment_ViewBinder, so they are
     * null before that call and again after unbind.
     */
    RecyclerView rvTopicOther;
    DStateLayout stateLayout;
    SmartRefreshLayout mRefreshLayout;

    private Unbinder unbinder;
    private TopicRecommendAdapter adapter;
    /**
     * The next page for loadMore: 2 after the first page, one more after each appended page.
     */
    private int page = 1;
    private int cateId;

    /**
     * The category id travels in the arguments under "cid", which onCreateView reads back, so it
     * is still there when the fragment is recreated.
     */
    public static TopicOtherFragment newInstance(int cateId) {
        Bundle args = new Bundle();
        args.putInt("cid", cateId);
        TopicOtherFragment fragment = new TopicOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_other, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        cateId = getArguments().getInt("cid");
        // Retry shows the loading view again before asking for the first page once more; only
        // loadFirstPage's callbacks leave that view.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading();
                loadFirstPage();
            }
        });
        stateLayout.showLoading();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                cancelRequest();
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cancelRequest();
                loadFirstPage();
            }
        });

        rvTopicOther.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is made before any data arrives; loadFirstPage hands it the whole first page
        // with setEntities, and loadMore adds later pages with appendEntities.
        adapter = new TopicRecommendAdapter(null);
        // "换一批" on the chosen grid pages cate/chosen of this category.
        adapter.setChangeType(12);
        adapter.setCateId(cateId);
        rvTopicOther.setAdapter(adapter);
        loadFirstPage();
        return rootView;
    }

    private void loadFirstPage() {
        subscription = CommunityService.getInstance().fetchTopicHome(cateId, 0, new Subscriber<List<TopicRecommendEntity>>() {
            @Override
            public void onNext(List<TopicRecommendEntity> entities) {
                adapter.setEntities(entities);
                page = 2;
            }

            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh(true);
                // Clears the no-more-data state that an empty load-more may have set, so pulling
                // up works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                stateLayout.showContent();
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishRefresh(false);
                // The failure view is chosen by connectivity: the error view with a network, the
                // no-network view without one.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }
        });
    }

    private void loadMore() {
        subscription = CommunityService.getInstance().fetchCateNewFeed(cateId, 1, page, new Subscriber<List<TopicRecommendEntity>>() {
            @Override
            public void onNext(List<TopicRecommendEntity> entities) {
                // An empty page ends paging: the footer shows no more data and page stays as it
                // is.
                if (entities.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                adapter.appendEntities(entities);
                // For example, after the first page, page is 2; two non-empty pull-ups request
                // pages 2 and 3 and leave page at 4.
                page++;
            }

            @Override
            public void onCompleted() {
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind because the request's callbacks use the refresh and state views that
        // unbinding sets to null.
        cancelRequest();
        unbinder.unbind();
    }
}
