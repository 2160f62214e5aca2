/*
 * Shows a paged list of BlogUserEntity items fetched by fetchWeiboLikes for the blog id from the
 * "wid" extra, and puts the entity's total in the toolbar title. A DStateLayout wraps the refresh
 * layout to show loading, content, error or no-network views around the first page. Retry and
 * pull-to-refresh reload page 1, and reaching the bottom appends the next page. Paging, the
 * loading guard and cancellation work as in RecUserAllActivity, and track records each subscriber
 * as the current subscription.
 */
package com.lanvilor.tao.community.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.adapter.TopicZanALlAdapter;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.ethereal.deepstatelayout.DStateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class TopicZanAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.topic_zan_all_toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.topic_zan_all_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.topic_zan_all_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_topic_zan_all)
    RecyclerView rvTopicZanAll;
    @BindView(R.id.topic_zan_all_swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private DStateLayout stateLayout;
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private TopicZanALlAdapter adapter;
    private boolean loading;
    private long blogId;
    private List<BlogUserEntity.ItemsBean> items;
    protected Subscription subscription;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_topic_zan_all);
        ButterKnife.bind(this);
        // This must run after ButterKnife.bind, because swipeLayout is null until then.
        stateLayout = DStateLayout.wrap(swipeLayout);
        // Retry reloads page 1 without showing the loading view again, so the error view stays up
        // until that request returns.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        stateLayout.showLoading();
        // A missing extra yields blog id 0.
        blogId = getIntent().getLongExtra("wid", 0);

        initViews();
    }

    private void initViews() {
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);

        swipeLayout.setColorSchemeColors(
                getResources().getColor(R.color.deep_main_color)
        );
        swipeLayout.setOnRefreshListener(this);

        rvTopicZanAll.setHasFixedSize(true);
        rvTopicZanAll.setLayoutManager(layoutManager);
        adapter = new TopicZanALlAdapter(null);
        rvTopicZanAll.setAdapter(adapter);

        // As in RecUserAllActivity, pull-to-refresh stays off until the first bottom scroll
        // re-enables it.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(true);
        loadFirstPage();

        rvTopicZanAll.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView view) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView view) {
                swipeLayout.setEnabled(false);
                if (!loading && !swipeLayout.isRefreshing()) {
                    unsubscribe();
                    loadMore();
                }
                swipeLayout.setEnabled(true);
            }

        });
    }

    private void loadMore() {

        loading = true;
        unsubscribe();

        // page is read when the request starts and advances only when data arrives, so a failed
        // page is asked for again on the next bottom scroll.
        CommunityService.getInstance().fetchWeiboLikes(blogId, page, track(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleData((BlogUserEntity) o);
            }

            @Override
            public void onCompleted() {
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                e.printStackTrace();
            }

            public void handleData(BlogUserEntity entity) {

                page += 1;
                adapter.addItems(entity.getItems());
            }
        }));
    }

    private void loadFirstPage() {
        CommunityService.getInstance().fetchWeiboLikes(blogId, 1, track(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleData((BlogUserEntity) o);
            }

            @Override
            public void onCompleted() {

            }

            // The no-network view is chosen when isNetworkAvailable reports false, and the generic
            // error view otherwise.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeLayout.setRefreshing(false);
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            // page becomes 2 so the first load-more asks for the second page.
            public void handleData(BlogUserEntity entity) {
                stateLayout.showContent();
                swipeLayout.setRefreshing(false);
                page = 2;
                // The title uses the total from getSum plus a fixed label, not the number of items
                // loaded.
                toolbarTitle.setText(entity.getSum() + "人赞");
                adapter.setItems(entity.getItems());
            }
        }));
    }

    @OnClick(R.id.topic_zan_all_toolbar_back)
    public void onViewClicked() {
        super.onBackPressedSupport();
    }

    /**
     * Clears loading because a cancelled load-more never reaches its own reset.
     */
    @Override
    public void onRefresh() {
        unsubscribe();
        loading = false;
        loadFirstPage();
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Lets a request be started and made cancellable in one expression. onRefresh, loadMore and
     * onDestroy cancel it through unsubscribe.
     */
    private Subscriber track(Subscriber subscriber) {
        subscription = subscriber;
        return subscriber;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }
}
