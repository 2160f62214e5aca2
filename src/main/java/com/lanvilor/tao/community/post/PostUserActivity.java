/*
 * Shows the user's collected items in a two-column grid, fetched page by page through
 * UserApiClient, with pull-to-refresh and more loading at the bottom of the list. loadFirstPage
 * replaces the adapter's items and loadNextPage appends to them. Both share the subscription,
 * pageId, pageTotal and loading fields, and each cancels the previous request before it starts.
 * DStateLayout wraps the refresh layout to switch between the loading, content, error and
 * no-network views. The item click handler checks a pick against the items the caller passed in
 * before returning it.
 */
package com.lanvilor.tao.community.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.community.post.adapter.PostUserAdapter;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.user.useract.GridDividerItemDecoration;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Lets the user pick one item from their collection. The pick goes back to the caller as
 * "collectWare" with RESULT_OK. Leaving through onBackPressedSupport returns RESULT_CANCELED instead.
 */
@NBSInstrumented
public class PostUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_user_collect)
    RecyclerView rvUserCollect;
    @BindView(R.id.user_collect_toolbar)
    Toolbar userCollectToolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private GridLayoutManager gridLayoutManager;
    private PostUserAdapter adapter;
    private Subscription subscription;
    /**
     * True only while a next-page request is in flight; it stops the scroll listener from starting
     * a second one.
     */
    private boolean loading;
    /**
     * After each response it holds the number of the next page to request, one past the page the
     * server reported.
     */
    private int pageId;
    private int pageTotal;
    /**
     * Wraps swipeLayout; it is built in initContent and then used by the retry listener and the
     * first-page callbacks.
     */
    DStateLayout stateLayout;
    /**
     * Items the caller has already chosen, read from the "collectSize" extra; a click on an item
     * with a matching id is refused.
     */
    private List<UserCollectItemEntity> collectedList;
    @Override
    public void onBackPressedSupport() {
        // Set before super.onBackPressedSupport so the caller receives RESULT_CANCELED and no earlier
        // result.
        setResult(RESULT_CANCELED);
        super.onBackPressedSupport();
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_post_user);
        ButterKnife.bind(this);

        userCollectToolbar.setTitle("");
        setSupportActionBar(userCollectToolbar);
        userCollectToolbar.setNavigationIcon(R.drawable.activity_back);
        userCollectToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PostUserActivity.this.onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.deep_main_color));
        // The spinner started here is stopped when the first page arrives or fails.
        swipeLayout.setRefreshing(true);
        stateLayout = DStateLayout.wrap(swipeLayout);
        stateLayout.setEmptyText("您还没有收藏过商品呢");
        stateLayout.setEmptyImage(R.mipmap.empty_ware_collect);
        // Retry shows the loading view again and repeats the first-page request from the start.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                stateLayout.showLoading();
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        stateLayout.showLoading();
        collectedList = getIntent().getParcelableArrayListExtra("collectSize");
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvUserCollect.setHasFixedSize(true);
        rvUserCollect.setLayoutManager(gridLayoutManager);
        rvUserCollect.addItemDecoration(new GridDividerItemDecoration(this));
        rvUserCollect.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onScrolledToBottom(RecyclerView recyclerView) {
                // Pull-to-refresh is disabled while deciding whether to load more, and enabled
                // again right after loadNextPage returns.
                swipeLayout.setEnabled(false);
                // Example: the first page reports pageId 1 and pageTotal 3, leaving pageId at 2.
                // Pages 2 and 3 are then requested, after which pageId is 4, and 4 < 4 stops
                // further loads. The check also skips while a next page or a refresh is already
                // running.
                if (pageId < pageTotal + 1 && !loading && !swipeLayout.isRefreshing()) {
                    loadNextPage();
                }
                swipeLayout.setEnabled(true);
            }
        });
        // The adapter starts with no items; loadFirstPage fills it.
        adapter = new PostUserAdapter(null);
        swipeLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new PostUserAdapter.UserClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's current list, which holds every page loaded so
                // far.
                UserCollectItemEntity item = adapter.getItems().get(position);
                for (int i = 0; i < collectedList.size(); i++) {
                    if (collectedList.get(i).getId() == item.getId()) {
                        Toast.makeText(PostUserActivity.this, "此商品已添加", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent data = new Intent();
                data.putExtra("collectWare", item);
                setResult(RESULT_OK, data);
                // onBackPressedSupport would overwrite this result with RESULT_CANCELED, so it is not used
                // here.
                AppManager.getInstance().finishActivity(PostUserActivity.this);
            }
        });
        rvUserCollect.setAdapter(adapter);
        loadFirstPage();
    }

    private void cancelRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadFirstPage() {
        // Cancelling first keeps a late response from an older request from overwriting this page.
        // loading is reset because a cancelled next-page request may never reach the callbacks
        // that would clear it.
        cancelRequest();
        loading = false;

        // Requests page 1; the first argument is the same -1 that loadNextPage passes.
        subscription = UserApiClient.getInstance().getCollections(-1, 1, new Subscriber<PageInfo<UserCollectItemEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // isNetworkAvailable, from the base activity, picks between the no-network view
                // and the generic error view; the spinner is stopped in both cases.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onNext(PageInfo<UserCollectItemEntity> dishDetailItemPageInfo) {
                onPageLoaded(dishDetailItemPageInfo);
            }

            private void onPageLoaded(PageInfo<UserCollectItemEntity> pageInfo) {
                pageTotal = pageInfo.getPageTotal();
                pageId = pageInfo.getPageId();
                // setItems replaces any earlier pages, so a refresh starts the list over.
                adapter.setItems(pageInfo.getItems());
                swipeLayout.setRefreshing(false);
                stateLayout.showContent();
                // pageId now points at the next page to request
                pageId++;
            }
        });
    }

    private void loadNextPage() {
        // loading is set before the request so that a scroll event arriving meanwhile is ignored;
        // onCompleted and onError both clear it.
        loading = true;
        cancelRequest();

        // Requests the page that pageId points at, which the previous response left one past its
        // own page.
        subscription = UserApiClient.getInstance().getCollections(-1, pageId, new Subscriber<PageInfo<UserCollectItemEntity>>() {
            @Override
            public void onCompleted() {
                loading = false;
            }

            // A failure on a later page shows nothing; the list keeps what it has, and the next
            // scroll to the bottom may try again.
            @Override
            public void onError(Throwable e) {
                loading = false;
            }

            @Override
            public void onNext(PageInfo<UserCollectItemEntity> dishDetailItemPageInfo) {
                onPageAppended(dishDetailItemPageInfo);
            }

            private void onPageAppended(PageInfo<UserCollectItemEntity> pageInfo) {
                pageTotal = pageInfo.getPageTotal();
                pageId = pageInfo.getPageId();
                adapter.appendItems(pageInfo.getItems());
                pageId++;

            }
        });
    }


    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so its callbacks do not update the adapter or views of a
        // destroyed activity.
        cancelRequest();
    }

    /**
     * This and the next three overrides report lifecycle events to the NBS agent and then run the
     * normal Android lifecycle.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
