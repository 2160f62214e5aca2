/*
 * Shows the posts collected for the wid in the launching intent as a paged RecyclerView inside a
 * SmartRefreshLayout, with a DStateLayout for loading, empty, error and no-network screens. Every
 * load goes through requestPage, which posts wid and a page number with token headers and fills
 * the adapter from parseResponse. Pull-to-refresh, retry, onResume and a
 * WeiBoCollectionChangedEvent reset paging and reload page 1, while load-more advances currentPage
 * up to the last page total. The fields currentPage, loadMode, loading and pageTotals carry this
 * paging state between callbacks.
 */
package com.lanvilor.tao.community.weibocollection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.topictextsearcn.preferences.SearchPrefs;
import com.lanvilor.tao.community.weibocollection.adapter.WeiBoCollectionAdapter;
import com.lanvilor.tao.community.weibocollection.stub.WeiBoCollectionChangedEvent;
import com.lanvilor.tao.entity.WeiBoCollectionEntity;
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
public class WeiBoCollectionActivity extends BaseActivity  implements TraceFieldInterface{
    private LinearLayoutManager layoutManager;
    public static final String TAG = "WeiBoCollectionActivity";
    @BindView(R.id.weibo_collection_rv)
    RecyclerView mWeiboCollectionRv;
    @BindView(R.id.weibo_collection_srl)
    SmartRefreshLayout mWeiboCollectionSrl;
    @BindView(R.id.tv_meaasge_title)
    TextView mTvMeaasgeTitle;
    @BindView(R.id.message_toolbar)
    Toolbar mMessageToolbar;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;
    @BindView(R.id.outs)
    RelativeLayout mOuts;
    @BindView(R.id.statelayout_weibo)
    DStateLayout stateLayout;
    @BindView(R.id.rl_net_state)
    RelativeLayout mRlNetState;
    private WeiBoCollectionAdapter adapter;
    private List<WeiBoCollectionEntity.DataBean.ItemsBean> items;
    /**
     * Holds at most one value, the page total from the last successful response, read at index 0;
     * while it is empty, load-more treats the list as complete.
     */
    private List<Integer> pageTotals;
    private long wid;
    /**
     * 1-based number of the page last requested; load-more increments it before the request and
     * onError steps it back.
     */
    private int currentPage = 1;
    /**
     * 1 makes a successful response replace the adapter's items and 2 makes it append; it is read
     * when the response arrives, not when the request is sent.
     */
    private int loadMode = 1;
    /**
     * Set by load-more so that further load-more events are ignored until the delayed request is
     * issued or paging is reset.
     */
    boolean loading;



    private Handler handler = new Handler();
    private List<WeiBoCollectionEntity.DataBean.ItemsBean> collectedItems;
    boolean networkConnected = true;

    @Override
    protected void initContent() {
        AppManager.getInstance().addActivity(this);
        // When registering this activity leaves three entries in the shared stack, the entry at
        // index 0 is finished and removed, bringing the stack back to two.
        if (AppManager.getInstance().getActivityStack().size() == 3) {
            AppManager.getInstance().getActivityStack().get(0).finish();
            AppManager.getInstance().getActivityStack().remove(0);
        }
        setContentView(R.layout.activity_wei_bo_collection);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Long.parseLong throws NumberFormatException if the wid extra is missing or not a decimal
        // number.
        wid = Long.parseLong(getIntent().getStringExtra("wid"));
        items = new ArrayList<>();
        collectedItems = new ArrayList<>();
        pageTotals = new Vector<>();
        // The request completes asynchronously, and parseResponse clears both lists itself before
        // filling them, so these clears do not drop its result.
        requestPage(currentPage);
        items.clear();
        collectedItems.clear();
        initToolbar();
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initNetState();
    }

    private void initToolbar() {
        mMessageToolbar.setNavigationIcon(R.drawable.activity_back);//设置导航栏图标
        mMessageToolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置导航栏图标的点击事件
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWeiboCollectionRv.setLayoutManager(layoutManager);
        adapter = new WeiBoCollectionAdapter(this);
        mWeiboCollectionRv.setAdapter(adapter);
    }

    private void initRefresh() {
        mWeiboCollectionSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Refresh re-enables load-more, lets the header close after 1000 ms whatever the
                // outcome, and after 500 ms reloads page 1 in replace mode with paging reset.
                mWeiboCollectionSrl.setNoMoreData(false);
                mWeiboCollectionSrl.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 1;
                        requestPage(1);
                        loading = false;
                        currentPage = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {

        mWeiboCollectionSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!loading) {
                    loading = true;
                    currentPage++;
                    if (pageTotals.size() > 0) {
                        // currentPage is incremented first and then compared with the page total.
                        // Example: with a total of 3 and currentPage 3, it becomes 4, is set back
                        // to 3, and no-more-data is shown. loading stays true on this branch, so
                        // load-more stays blocked until a refresh, retry, resume or change event
                        // resets it.
                        if (currentPage > pageTotals.get(0)) {
                            currentPage = pageTotals.get(0);
                            mWeiboCollectionSrl.setNoMoreData(true);
                            mWeiboCollectionSrl.finishLoadMore(true);
                        } else {
                            // loadMode is set to 2 right after the call, and parseResponse reads
                            // it only when the response is handled, so this page is appended.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestPage(currentPage);
                                    loading = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        mWeiboCollectionSrl.setNoMoreData(true);
                        mWeiboCollectionSrl.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initNetState() {
        initStateLayout();
        mRlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the offline banner opens the system Settings screen through its action
                // string.
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initStateLayout() {
        stateLayout.setEmptyText("暂无收藏的帖子");
        stateLayout.setEmptyImage(R.mipmap.empty_blog_collect);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                items.clear();
                collectedItems.clear();
                requestPage(1);
                loadMode = 1;
                currentPage = 1;
                loading = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        networkConnected = isNetworkAvailable();
        if (!networkConnected){
            mRlNetState.setVisibility(View.VISIBLE);
        }else {
            mRlNetState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int netState) {
        super.onNetworkStateChanged(netState);
        // -1 is the only value treated as offline here; any other state hides the banner and lets
        // a failed request show the error screen.
        if (netState == -1){
            mRlNetState.setVisibility(View.VISIBLE);
            networkConnected = false;
        }else {
            mRlNetState.setVisibility(View.GONE);
            networkConnected = true;
        }
    }


    public void requestPage(final int page) {
        OkHttpUtils.post().url(ApiEndpoints.COMMUNITY_GET_KEEP_URL).
                headers(ImageSearchRequest.buildTokenHeaders())
                .addParams("wid", "" + wid)
                .addParams("pageId", "" + page)
                .build().
                execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more steps currentPage back, so the same page is requested
                        // next.
                        if (loadMode == 2 && currentPage > 1) {
                            currentPage -= 1;
                        }
                        if (networkConnected) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        // Both the refresh header and the load-more footer are finished as failed,
                        // whichever one started the request.
                        mWeiboCollectionSrl.finishRefresh(false);
                        mWeiboCollectionSrl.finishLoadMore(false);
                    }

                    public void parseResponse(String response, int id) {
                        WeiBoCollectionEntity entity = JSON.parseObject(response, WeiBoCollectionEntity.class);
                        // A state of 0 is treated as success; any other value is handled as no
                        // data.
                        if (entity.getState() == 0) {
                            mWeiboCollectionSrl.finishRefresh(true);
                            mWeiboCollectionSrl.finishLoadMore(true);
                            // The page total is replaced, not accumulated, so pageTotals keeps
                            // only the latest value.
                            pageTotals.clear();
                            pageTotals.add(entity.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetState != null) {
                                mRlNetState.setVisibility(View.GONE);
                            }
                            // Both lists are replaced by this response's items alone, so in append
                            // mode the adapter receives just the new page. Example: page 2
                            // returning 10 items appends those 10 and caches 10 under
                            // "collection".
                            items.clear();
                            collectedItems.clear();
                            items.addAll(entity.getData().getItems());
                            collectedItems.addAll(items);
                            // 缓存收藏的数量
                            SearchPrefs.putInt(WeiBoCollectionActivity.this, "collection", collectedItems.size());
                            if (loadMode == 1) {
                                adapter.setItems(collectedItems);
                            } else {
                                adapter.addItems(collectedItems);
                            }
                        } else {
                            mWeiboCollectionSrl.finishRefresh(true);
                            mWeiboCollectionSrl.finishLoadMore(true);
                            if (collectedItems.size() > 0) {
                                mWeiboCollectionSrl.setNoMoreData(true);
                            } else {
                                stateLayout.showEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Reloads page 1 in replace mode with paging reset, so the response replaces the list.
     */
    public void onEventMainThread(WeiBoCollectionChangedEvent event) {
        // EventBus delivers this on the main thread because of its method name; the subscription
        // lasts from initContent to onDestroy.
        loadMode = 1;
        requestPage(1);
        loading = false;
        currentPage = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after creation, so returning to this screen
        // reloads page 1 in replace mode.
        loadMode = 1;
        requestPage(1);
        loading = false;
        currentPage = 1;
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh and load-more runnables so none of them calls requestPage after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This override and the three below report lifecycle events to the tracing agent under the
        // class name before calling super.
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
