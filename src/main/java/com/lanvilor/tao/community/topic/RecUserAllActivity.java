/*
 * Shows a paged list of recommended users for the target id and type read from the launching
 * intent. The first page loads at start and on pull-to-refresh and replaces the adapter contents,
 * while later pages are appended when the list reaches its bottom. page names the next page to
 * request, loading blocks overlapping load-more requests, and subscription holds the latest
 * request so it can be cancelled.
 */
package com.lanvilor.tao.community.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.adapter.RecUserAllAdapter;
import com.lanvilor.tao.community.topic.entity.RecUserAll;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class RecUserAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rec_user_all_toolbar_back)
    TextView recUserAllToolbarBack;
    @BindView(R.id.rec_user_all_toolbar_title)
    TextView recUserAllToolbarTitle;
    @BindView(R.id.rec_user_all_toolbar)
    Toolbar recUserAllToolbar;
    @BindView(R.id.rv_rec_user_all)
    RecyclerView rvRecUserAll;
    @BindView(R.id.rec_user_all_swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Next page to fetch. It is set to 2 after the first page arrives and raised by one after each
     * appended page, e.g. 2 becomes 3 once page 2 loads. A failed request leaves it unchanged, so
     * that page is asked for again.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private RecUserAllAdapter adapter;
    private boolean loading;
    private int targetId;
    private int type;
    List<RecUserAll> users;

    protected Subscription subscription;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_rec_user_all);
        ButterKnife.bind(this);

        // Missing extras fall back to 0, which is sent to the service as is.
        targetId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        initViews();
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    private void initViews() {
        users = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);

        swipeLayout.setColorSchemeColors(
                getResources().getColor(R.color.deep_main_color)
        );
        swipeLayout.setOnRefreshListener(this);

        rvRecUserAll.setHasFixedSize(true);
        rvRecUserAll.setLayoutManager(layoutManager);
        adapter=new RecUserAllAdapter(null);
        rvRecUserAll.setAdapter(adapter);

        // Pull-to-refresh starts disabled while the first page loads with the spinner shown. Only
        // the bottom-of-list callback below turns it back on.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(true);
        loadFirstPage();

        rvRecUserAll.addOnScrollListener(new EndlessScrollListener(){

            @Override
            public void onScrolledToTop(RecyclerView view) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView view) {
                swipeLayout.setEnabled(false);
                // A load-more starts only when none is in flight and the refresh spinner is off,
                // which also holds it back during the initial load.
                if (!loading && !swipeLayout.isRefreshing()) {
                    unsubscribe();
                    loadMore();
                }
                swipeLayout.setEnabled(true);
            }

        });
    }



    private void loadMore() {

        // Cleared only in onCompleted or onError, so further bottom scrolls are ignored until this
        // page settles.
        loading = true;
        unsubscribe();

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The service must emit a List<RecUserAll>, or this cast fails.
                handleData((List<RecUserAll>) o);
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

            public void handleData(List<RecUserAll>users) {
                page += 1;
                adapter.addRecUsers(users);
            }
        };
        // An RxJava Subscriber is itself a Subscription, so unsubscribe can cancel this request
        // later.
        subscription = subscriber;
        CommunityService.getInstance().fetchRecommendUsers(targetId, type, page, subscriber);
    }

    private void loadFirstPage() {

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleData((List<RecUserAll>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeLayout.setRefreshing(false);

            }

            public void handleData(List<RecUserAll> users) {
                swipeLayout.setRefreshing(false);
                page = 2;

                adapter.setRecUsers(users);
            }
        };
        subscription = subscriber;
        CommunityService.getInstance().fetchRecommendUsers(targetId, type, 1, subscriber);
    }

    @OnClick(R.id.rec_user_all_toolbar_back)
    public void onViewClicked() {
        super.onBackPressedSupport();
    }

    /**
     * Clears loading because a cancelled load-more never reaches onCompleted or onError to reset
     * it.
     */
    @Override
    public void onRefresh() {
        unsubscribe();
        loading = false;
        loadFirstPage();
    }
}
