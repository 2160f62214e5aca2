/*
 * Lists the user's collected items in a two-column, pull-to-refresh grid with a manage mode for
 * selecting them. initContent builds a floating bottom bar window and binds views.
 * initRecyclerView then wires the refresh listener and the adapter, whose check observer slides
 * the bar in or out and enables or dims its buttons through selectedCount. currentPage (the next
 * page to fetch) and totalPages drive paging: loadFirstPage replaces the list and loadNextPage
 * appends to it. Each request is kept in subscription so cancelRequest can drop it. When
 * collectFlag is 931, the bar returns the selected items as the activity result instead of
 * deleting them.
 */
package com.lanvilor.tao.user.useract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.UserCollectAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 我的收藏
 */
@NBSInstrumented
public class UserCollectActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(R.id.user_collect_toolbar)
    Toolbar userCollectToolbar;
    @BindView(R.id.rv_user_collect)
    RecyclerView rvUserCollect;
    @BindView(R.id.loading_user_collect)
    DStateLayout stateLayout;
    @BindView(R.id.tv_user_collect)
    TextView tvUserCollect;
    @BindView(R.id.refreshLayout_user_collect)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_user_collect)
    RelativeLayout activityUserCollect;

    /**
     * Local edit-mode flag, flipped by toggleManageMode and reset by a refresh. It decides whether
     * the label reads 管理 or 取消.
     */
    private boolean manageMode = false;

    private UserCollectAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Next page number to request: one past the last page id the server returned. It is compared
     * with totalPages before more is loaded.
     */
    private int currentPage;
    private int totalPages;
    private BottomViewHolder bottomViewHolder;
    private int collectFlag;
    private List<UserCollectItemEntity> pendingItems;
    /**
     * The latest request, kept so it can be unsubscribed on refresh, on load more or on destroy.
     */
    private Subscription subscription;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;


    @Override
    protected void initContent() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The bottom bar gets its own sub-panel window, transparent and pinned full-width to the
        // bottom. Not focusable, so key input stays with the activity; split touch lets a
        // multi-touch gesture divide between this window and others.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // ButterKnife.bind must follow setContentView, because it looks the @BindView ids up in
        // the view that was just set.
        setContentView(R.layout.activity_user_collect);
        ButterKnife.bind(this);
        stateLayout.setEmptyText("您还没有收藏过商品呢");
        stateLayout.setEmptyImage(R.mipmap.empty_ware_collect);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers are wrapped in enter and exit calls to the tracing engine, with
                // the real work between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry shows the loading state again, then refetches page one.
                stateLayout.showLoading();
                loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        // Inflated without a parent so it can later become the root of its own window.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.extra_user_collect_bottom_bar, null, false);
        bottomViewHolder = new BottomViewHolder(bottomView);
        // 来源
        collectFlag = getIntent().getIntExtra("collectFlag", 930);
        if (collectFlag == 931) {
            bottomViewHolder.tvCollectBottomTitle.setText("分享商品");
        } else {
            bottomViewHolder.tvCollectBottomTitle.setText("取消收藏");
        }
        // The buttons start disabled and dimmed until the observer reports a selection.
        setBottomEnabled(false);
        initToolbar();
        initRecyclerView();
        bindBottomActions();
    }

    private void bindBottomActions() {
        bottomViewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Toast.makeText(UserCollectActivity.this, "share", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bottomViewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (collectFlag == 931) {
                    // putParcelableArrayListExtra takes an ArrayList, so the adapter's selection
                    // is cast to one. With nothing selected, the tap does nothing.
                    ArrayList<UserCollectItemEntity> selectedItems = (ArrayList) adapter.getSelectedItems();
                    if (selectedItems != null && selectedItems.size() > 0) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("collectWareList", selectedItems);
                        setResult(Activity.RESULT_OK, intent);
                        AppManager.getInstance().finishActivity(UserCollectActivity.this);
                    }
                } else {
                    // Otherwise the selected items are removed from the adapter and manage mode is
                    // flipped, which turns the label back to 管理 when it was on.
                    adapter.deleteSelected();
                    toggleManageMode();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initRecyclerView() {
        //设置SmartRefreshLayout
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage already points past the last loaded page: with totalPages 3 and page
                // 3 loaded it is 4, so loading stops.
                if (currentPage > totalPages) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The older request is cancelled so its page cannot arrive after this one.
                    cancelRequest();
                    loadNextPage();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cancelRequest();
                // A refresh leaves manage mode and empties the list before page one is fetched, so
                // no earlier selection survives it.
                manageMode = false;
                adapter.setEditMode(manageMode);
                tvUserCollect.setText("管理");
                adapter.clearItems();
                loadFirstPage();
            }
        });


        //设置显示布局
        layoutManager = new GridLayoutManager(this, 2);
        rvUserCollect.setHasFixedSize(true);
        rvUserCollect.setLayoutManager(layoutManager);
        // The two columns match the decoration's edge test, which treats every second position as
        // the right-hand column.
        rvUserCollect.addItemDecoration(new GridDividerItemDecoration(this));

        adapter = new UserCollectAdapter(null);
        adapter.registerCheckObserver(new UserCollectAdapter.CheckStateObserver() {

            @Override
            public void onListEmpty() {
                stateLayout.showEmpty();
            }

            @Override
            public void onSelectionChanged(boolean checked) {
                // Adds 1 per check and subtracts 1 per uncheck, clamped at 0. The bar is enabled
                // only while the count is positive.
                selectedCount += checked ? 1 : -1;
                if (selectedCount <= 0) {
                    selectedCount = 0;
                    setBottomEnabled(false);
                } else {
                    setBottomEnabled(true);
                }
            }

            @Override
            public void onEditModeChanged(boolean editMode) {
                // The bar slides in only while the adapter is in edit mode.
                if (editMode) {
                    showBottomBar();
                } else {
                    hideBottomBar();
                }
            }

            @Override
            public void onSelectionCleared() {
                // Resets the counter when the adapter drops all selections at once, so later check
                // events count from zero.
                selectedCount = 0;
                setBottomEnabled(false);
            }

        });
        rvUserCollect.setAdapter(adapter);

        // Converts 55 dp to pixels: at density 3 the bar starts 165 px below its resting place,
        // out of view.
        final float density = this.getResources().getDisplayMetrics().density;

        activityUserCollect.post(new Runnable() {
            @Override
            public void run() {
                bottomViewHolder.getRootView().setTranslationY(55*density);
                // The sub-panel window needs the activity's window token, which exists only
                // once the content view is attached.
                layoutParams.token = UserCollectActivity.this.getWindow().getDecorView().getWindowToken();
                UserCollectActivity.this.windowManager.addView(bottomViewHolder.getRootView(), layoutParams);
            }
        });

        // The first load runs after the adapter is attached, because the page handler writes into
        // it.
        loadFirstPage();
    }

    private void loadNextPage() {
        // Requests currentPage, which the previous page's handler has already advanced.
        subscription = UserApiClient.getInstance().getCollections(-1, currentPage, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handlePage((PageInfo<UserCollectItemEntity>) o);
            }

            @Override
            public void onCompleted() {
                // Load more always ends the footer animation, reporting success on completion and
                // failure on error.
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
            }

            public void handlePage(PageInfo<UserCollectItemEntity> pageInfo) {
                // The server's page id replaces the local number before it is advanced, so
                // currentPage follows what the server actually returned.
                totalPages = pageInfo.getPageTotal();
                currentPage = pageInfo.getPageId();
                adapter.appendItems(pageInfo.getItems());
                currentPage++;
            }
        });
    }

    private void cancelRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadFirstPage() {
        // Cancels any earlier request itself, so the retry path needs no separate cancel.
        cancelRequest();
        subscription = UserApiClient.getInstance().getCollections(-1, 1, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handlePage((PageInfo<UserCollectItemEntity>) o);
            }

            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh(true);
                // Re-enables load more after an earlier finishLoadMoreWithNoMoreData.
                mRefreshLayout.setNoMoreData(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishRefresh(false);
                // A failed request shows the empty state when a network is available, and the
                // error state when none is.
                if (isNetworkAvailable()) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showError();
                }
            }

            public void handlePage(PageInfo<UserCollectItemEntity> pageInfo) {
                totalPages = pageInfo.getPageTotal();
                currentPage = pageInfo.getPageId();
                // An empty first page shows the empty state and leaves currentPage at the server's
                // page id without advancing it.
                if (pageInfo.getItems().size() > 0) {
                    adapter.setItems(pageInfo.getItems());
                    currentPage++;
                    stateLayout.showContent();
                } else {
                    stateLayout.showEmpty();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setBottomEnabled(boolean enabled) {
        bottomViewHolder.tvFollow.setEnabled(enabled);
        bottomViewHolder.tvShare.setEnabled(enabled);
        if (enabled) {
            bottomViewHolder.rlUserCollectBottpm.setAlpha(1.0f);
        } else {
            bottomViewHolder.rlUserCollectBottpm.setAlpha(.6f);
        }
    }

    private void showBottomBar() {
        bottomViewHolder.getRootView().animate().translationY(0).start();
    }

    private void hideBottomBar() {
        // translationY counts from the bar's resting place at the bottom of the window, so moving
        // by its own height puts it fully below.
        bottomViewHolder.getRootView().animate().translationY(bottomViewHolder.getRootView().getHeight()).start();
    }

    private void initToolbar() {
        userCollectToolbar.setTitle("");
        setSupportActionBar(userCollectToolbar);
        userCollectToolbar.setNavigationIcon(R.drawable.activity_back);
        userCollectToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                UserCollectActivity.this.onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @OnClick(R.id.tv_user_collect)
    public void onClick() {
        toggleManageMode();
    }

    private void toggleManageMode() {
        // Keeps the adapter and the label in step with the flag.
        manageMode = !manageMode;
        adapter.setEditMode(manageMode);
        if (manageMode) {
            tvUserCollect.setText("取消");
        } else {
            tvUserCollect.setText("管理");
        }
    }

    @Override
    protected void onDestroy() {
        // The bar's window is removed while the activity window, whose token it uses, still
        // exists. Pending requests are cancelled so no callback touches released views.
        windowManager.removeViewImmediate(bottomViewHolder.getRootView());
        cancelRequest();
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves edit mode in the adapter. When collectFlag is 931, the caller also
        // gets RESULT_CANCELED.
        if (adapter.isEditMode()) {
            adapter.setEditMode(false);
        }
        if(collectFlag==931)
            setResult(Activity.RESULT_CANCELED);
        super.onBackPressedSupport();
    }

    /**
     * Holds the views of the floating bottom bar; ButterKnife.bind fills its fields in the
     * constructor.
     */
    static class BottomViewHolder {
        @BindView(R.id.tv_user_collect_bottom_follow)
        TextView tvUserCollectBottomFollow;
        @BindView(R.id.tv_collect_bottom_title)
        TextView tvCollectBottomTitle;
        @BindView(R.id.tv_follow)
        RelativeLayout tvFollow;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_user_collect_bottpm)
        RelativeLayout rlUserCollectBottpm;


        private View rootView;


        BottomViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            // The bar was inflated without a parent, so this returns the inflated view itself,
            // which is the object added to and removed from the WindowManager.
            return rootView.getRootView();
        }
    }

    private List<UserCollectItemEntity> collectedItems = new ArrayList<>();

    /**
     * Number of items currently checked, as counted from the adapter observer's events.
     */
    int selectedCount = 0;

    /**
     * These lifecycle callbacks report the class name to the tracing engine or the app-state
     * monitor, then run the superclass logic.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
