/*
 * Shows a paged list fetched from the community blacks endpoint, with pull-to-refresh, load-more,
 * a state view for loading, empty and no-network, and a network banner. Every load goes through
 * loadPage, which posts the page number with token headers; handleResponse replaces or appends the
 * adapter's rows depending on requestMode, and onError picks a state view and rolls page back. The
 * refresh, load-more, retry and TagHolder paths share page, requestMode, loadingMore and
 * pageTotals, each resetting them around its loadPage call. initContent binds views, creates the
 * lists and registers with EventBus; onDestroy undoes the registration.
 */
package com.lanvilor.tao.community.weibocollection.blackname;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.community.weibocollection.adapter.BlackNameAdapter;
import com.lanvilor.tao.entity.CareEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;

@NBSInstrumented
public class BlackActivity extends BaseActivity implements TraceFieldInterface {
    public static final String TAG = "CareActivity";
    /**
     * Each successful response empties this list and refills it with only that response's items.
     */
    private List<CareEntity.DataBean.ItemsBean> items;
    /**
     * Holds the same single page as items; it is what the adapter receives, and what the error and
     * non-zero-state paths check to decide whether anything is shown.
     */
    private List<CareEntity.DataBean.ItemsBean> allItems;
    /**
     * Holds at most one value, the page total from the last successful response; while it is
     * empty, load-more ends at once with no request.
     */
    private List<Integer> pageTotals;

    /**
     * One-based page last requested; load-more raises it before sending, and onError lowers it
     * again when that load fails.
     */
    private int page = 1;
    private int selectFlag;
    private boolean pendingFlag;
    private BlackNameAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 1 makes handleResponse replace the adapter rows and 2 makes it append them; refresh, retry
     * and TagHolder set 1, and load-more sets 2.
     */
    private int requestMode = 1;
    /**
     * Runs the delayed refresh and load-more requests; onDestroy removes anything still queued.
     */
    private Handler handler = new Handler();
    /**
     * Blocks a second load-more while one is queued; it is cleared when the delayed request is
     * sent, not when the response arrives.
     */
    boolean loadingMore;

    @BindView(R.id.te_re_no)
    TextView mTeReNo;
    @BindView(R.id.No_re)
    RelativeLayout mNoRe;
    @BindView(R.id.tv_meaasge_title)
    TextView mTvMeaasgeTitle;
    @BindView(R.id.message_toolbar)
    Toolbar mMessageToolbar;
    @BindView(R.id.care_rv)
    RecyclerView mCareRv;
    @BindView(R.id.care_srl)
    SmartRefreshLayout mCareSrl;
    @BindView(R.id.statelayout_blacks)
    DStateLayout stateLayout;
    @BindView(R.id.rl_net_state)
    RelativeLayout mRlNetState;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_black);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive TagHolder events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // 0x33e is used when the caller passes no selectFlag; onBackPressedSupport only reacts to 0x33f.
        selectFlag = getIntent().getIntExtra("selectFlag", 0x33e);
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        pageTotals = new Vector<>();
        loadPage(page);
        items.clear();
        allItems.clear();
        initToolbar();
        initRecyclerView();
        initRefreshListener();
        initLoadMoreListener();
        initNetStateView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCareRv.setLayoutManager(layoutManager);
        adapter = new BlackNameAdapter();
        mCareRv.setAdapter(adapter);
    }

    private void initRefreshListener() {
        mCareSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-enables load-more in case an earlier load marked the end of data.
                mCareSrl.setNoMoreData(false);
                // The spinner closes after 1000 ms whatever the request does; the request itself
                // is sent 500 ms after the pull.
                mCareSrl.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Replace mode is set before the request so the reply resets the list
                        // instead of appending to it.
                        requestMode = 1;
                        loadPage(1);
                        loadingMore = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMoreListener() {
        mCareSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!loadingMore) {
                    loadingMore = true;
                    page += 1;
                    // Example with pageTotals [3]: from page 3, page becomes 4, exceeds 3, is
                    // clamped back to 3, and the footer shows no more data without a request; from
                    // page 2 it becomes 3, and page 3 is requested after 1000 ms.
                    if (pageTotals.size() > 0) {
                        if (page > pageTotals.get(0)) {
                            page = pageTotals.get(0);
                            mCareSrl.setNoMoreData(true);
                            mCareSrl.finishLoadMore(true);

                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(page);
                                    loadingMore = false;
                                    requestMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        mCareSrl.setNoMoreData(true);
                        mCareSrl.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initNetStateView() {
        initStateLayout();
        mRlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the banner opens the system settings screen.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initStateLayout() {
        stateLayout.setEmptyImage(R.mipmap.empty_yonghusousuo);
        stateLayout.setEmptyText("亲,没有找到您的小伙伴喔。");
        // Retry drops both lists and reloads page 1 in replace mode.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                items.clear();
                allItems.clear();
                loadPage(1);
                requestMode = 1;
                page = 1;
                loadingMore = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until the first reply or error swaps it for the content, empty or
        // no-network view.
        stateLayout.showLoading();

        // The banner's first state comes from isNetworkAvailable; onNetworkStateChanged keeps it
        // current afterwards.
        hasNetwork = isNetworkAvailable();
        if (!hasNetwork) {
            mRlNetState.setVisibility(View.VISIBLE);
        } else {
            mRlNetState.setVisibility(View.GONE);
        }
    }

    /**
     * Read by onError to choose between the empty and no-network views.
     */
    boolean hasNetwork = true;

    @Override
    public void onNetworkStateChanged(int state) {
        super.onNetworkStateChanged(state);
        // -1 is the no-network state; any other value hides the banner.
        if (state == -1) {
            mRlNetState.setVisibility(View.VISIBLE);
            hasNetwork = false;
        } else {
            mRlNetState.setVisibility(View.GONE);
            hasNetwork = true;
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (selectFlag == 0x33f) {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressedSupport();
    }

    private void initToolbar() {
        mMessageToolbar.setNavigationIcon(R.drawable.activity_back);
        mMessageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The toolbar's back arrow takes the same path as the back key, so the 0x33f
                // result rule applies here too.
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Posts the page number with token headers; the reply goes to handleResponse and a failure to
     * onError, and both end the refresh and load-more indicators.
     */
    public void loadPage(int page) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.COMMUNITY_MY_BLACKS_URL)
                .addParams("page", page + "")
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more steps page back, so the same page is requested next.
                        if (requestMode == 2 && BlackActivity.this.page > 1) {
                            BlackActivity.this.page -= 1;
                        }
                        // A failed request keeps a shown list; with none it shows the empty view
                        // while online and the no-network view otherwise.
                        if (allItems.size() > 0) {
                            stateLayout.showContent();
                        } else if (hasNetwork) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        // Both indicators are ended because either a refresh or a load-more may
                        // have started this request.
                        mCareSrl.finishRefresh(false);
                        mCareSrl.finishLoadMore(false);

                    }

                    public void handleResponse(String res, int id) {
                        CareEntity careEntity = JSON.parseObject(res, CareEntity.class);
                        // State 0 is success; any other state is handled as the end of data or an
                        // empty list.
                        if (careEntity.getState() == 0) {
                            mCareSrl.finishRefresh(true);
                            mCareSrl.finishLoadMore(true);
                            // The stored total is replaced, so load-more compares against the
                            // latest value.
                            pageTotals.clear();
                            pageTotals.add(careEntity.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetState != null) {
                                mRlNetState.setVisibility(View.GONE);
                            }
                            items.clear();
                            allItems.clear();
                            items.addAll(careEntity.getData().getItems());
                            allItems.addAll(items);
                            // Example: a refresh reply for page 1 replaces the rows with page 1,
                            // and a load-more reply for page 2 then appends page 2's rows after
                            // them.
                            if (requestMode == 1) {
                                adapter.setItems(allItems);
                            } else {
                                adapter.addItems(allItems);
                            }
                        } else {
                            mCareSrl.finishRefresh(true);
                            mCareSrl.finishLoadMore(true);
                            // With rows already shown, a non-zero state marks the end of data;
                            // with none, the empty view is shown.
                            if (allItems.size() > 0) {
                                mCareSrl.setNoMoreData(true);
                            } else {
                                stateLayout.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Queued delayed loads are dropped so that none fires after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any TagHolder event (an unblock in the list) reloads the list from page 1.
     */
    public void onEventMainThread(TagHolder tag) {
        items.clear();
        allItems.clear();
        requestMode = 1;
        page = 1;
        loadPage(1);
    }


    /**
     * The lifecycle hooks from here down report each step to the networkbench tracing agent before
     * calling the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
