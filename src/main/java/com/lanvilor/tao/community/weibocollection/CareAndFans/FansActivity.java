/*
 * Shows the fans list for a uid one page at a time, requested from the follows endpoint with type
 * 2, with pull-to-refresh, load-more and loading, empty, error and no-network states. initContent
 * reads uid and sends the first page request. It then wires the toolbar, list, refresh, load-more
 * and state views. Refresh, load-more and retry all call loadPage and share pageIndex, pageMode,
 * isLoading and pageTotals; the asynchronous callback uses pageMode to replace or append rows and
 * keeps the page total that bounds later load-more. Tapping a row always opens that user's
 * community page.
 */
package com.lanvilor.tao.community.weibocollection.CareAndFans;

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
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.weibocollection.adapter.CareAndeFansAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;

/**
 * 粉丝
 */
@NBSInstrumented
public class FansActivity extends BaseActivity implements TraceFieldInterface{

    public static final String TAG = "CareActivity";
    @BindView(R.id.message_toolbar)
    Toolbar mMessageToolbar;
    @BindView(R.id.tv_meaasge_title)
    TextView mTvMeaasgeTitle;
    @BindView(R.id.rl_net_state)
    RelativeLayout mRlNetState;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;
    @BindView(R.id.No_re)
    RelativeLayout mNoRe;
    @BindView(R.id.te_re_no)
    TextView mTeReNo;
    @BindView(R.id.outs)
    RelativeLayout mOuts;
    @BindView(R.id.care_rv)
    RecyclerView mCareRv;
    @BindView(R.id.care_srl)
    SmartRefreshLayout mCareSrl;
    @BindView(R.id.statelayout_black)
    DStateLayout stateLayout;
    private long uid;
    //页码,从1开始
    private int pageIndex = 1;
    //为1时替换列表,其他值时追加到列表
    private int pageMode = 1;
    private boolean loadFlag;
    private LinearLayoutManager layoutManager;
    private CareAndeFansAdapter adapter;
    /**
     * Each list holds only the rows of the most recent successful page; displayedItems is handed
     * to the adapter.
     */
    private List<CareEntity.DataBean.ItemsBean> items;
    private List<CareEntity.DataBean.ItemsBean> displayedItems;
    /**
     * Main-thread handler for the delayed refresh and load-more requests; onDestroy removes
     * whatever is still pending.
     */
    private Handler handler = new Handler();
    /**
     * At most one entry, the latest page total from the server; an empty list means load-more has
     * no bound and reports no more data.
     */
    private List<Integer> pageTotals;
    /**
     * Load-more guard, set when a gesture starts and cleared when its delayed request goes out or
     * by refresh and retry; it stays set once the last page is reached.
     */
    boolean isLoading;
    /**
     * Connectivity as last seen, set at start-up and by onNetworkStateChanged; onError chooses its
     * view from it.
     */
    boolean isNetworkAvailable= true;
    @Override
    protected void initContent() {
        // When this activity makes the stack hold exactly three entries, the entry at index 0 is
        // finished and removed.
        AppManager.getInstance().addActivity(this);
        if (AppManager.getInstance().getActivityStack().size()==3) {
            AppManager.getInstance().getActivityStack().get(0).finish();
            AppManager.getInstance().getActivityStack().remove(0);
        }
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);

        //从上一级activity获取用户id
        Intent intent = getIntent();
        // Without the extra, uid is 0 and is sent as is.
        uid = intent.getLongExtra("uid", 0);
        items = new ArrayList<>();
        displayedItems = new ArrayList<>();
        pageTotals = new Vector<>();

        //初始化
        // 获取列表项
        loadPage(pageIndex);
        // The request is asynchronous, so these clears run before its response fills the lists
        // again.
        items.clear();
        displayedItems.clear();


        initToolbar();
        //设置RecyclerView
        initRecyclerView();
        //下拉刷新
        initRefreshListener();
        //上拉加载
        initLoadMoreListener();
        //状态布局初始化失败点击刷新和网络错误布局点击跳转网络设置界面
        initNetStateView();
    }

    private void initRecyclerView() {
        // 创建线性布局管理器并垂直排列
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // RecyclerView 设置布局管理器
        mCareRv.setLayoutManager(layoutManager);
        // RecyclerView 创建适配器并设置
        adapter = new CareAndeFansAdapter();
        mCareRv.setAdapter(adapter);
        // 设置适配器监听
        adapter.setListener(new CareAndeFansAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name, long uid) {
                // The uid here is the tapped row's value, shadowing the field, so the opened page
                // is that user's.
                Intent intent = new Intent(getBaseContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
    }

    private void initRefreshListener() {
        //        下拉刷新
        mCareSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 1000 ms on its own timer, independent of the request
                // sent 500 ms later below.
                mCareSrl.finishRefresh(1000);
                mCareSrl.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh goes back to page 1 in replace mode, so the adapter contents are
                        // swapped rather than extended.
                        pageMode = 1;
                        loadPage(1);
                        isLoading = false;
                        pageIndex = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * Each gesture moves pageIndex forward and requests that page after 1000 ms, unless it passes
     * the stored total. Example with pageTotals [2]: pageIndex 1 becomes 2 and page 2 is requested
     * and appended. The next gesture makes it 3, which is above 2, so it is set back to 2 and no
     * more data is shown.
     */
    private void initLoadMoreListener() {
//        上拉加载
        mCareSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    pageIndex++;
                    if (pageTotals.size() > 0) {
                        if (pageIndex > pageTotals.get(0)) {
                            pageIndex = pageTotals.get(0);
                            mCareSrl.finishLoadMore(true);
                            mCareSrl.setNoMoreData(true);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(pageIndex);
                                    isLoading = false;
                                    // Set after sending but before the asynchronous response, so
                                    // the response is appended; it remains 2 until refresh or
                                    // retry sets 1.
                                    pageMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // Without a stored page total, nothing has loaded successfully, so paging
                        // stops here.
                        mCareSrl.finishLoadMore(true);
                        mCareSrl.setNoMoreData(true);
                    }

                }
            }
        });
    }

    private void initNetStateView() {
        //状态布局
        initStateLayout();
//        跳转网络设置页面
        mRlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Configures the empty view text and image, a retry that reloads page 1 in replace mode, the
     * loading view, and the banner's first visibility from the inherited isNetworkAvailable check.
     */
    private void initStateLayout() {
        stateLayout.setEmptyText("一大波迷妹,正在期待你的分享");
        stateLayout.setEmptyImage(R.mipmap.empty_community_fans);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                items.clear();
                displayedItems.clear();
                loadPage(1);
                pageMode = 1;
                pageIndex = 1;
                isLoading = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        isNetworkAvailable=isNetworkAvailable();
        if (!isNetworkAvailable){
            mRlNetState.setVisibility(View.VISIBLE);
        }else {
            mRlNetState.setVisibility(View.GONE);
        }
    }

    /**
     * -1 means offline: the banner is shown and the flag cleared; every other state shows the list
     * without the banner.
     */
    @Override
    public void onNetworkStateChanged(int newState) {
        super.onNetworkStateChanged(newState);
        if (newState==-1){
            mRlNetState.setVisibility(View.VISIBLE);
            isNetworkAvailable=false;
        }else {
            mRlNetState.setVisibility(View.GONE);
            isNetworkAvailable=true;
        }
    }

    private void initToolbar() {

        mMessageToolbar.setNavigationIcon(R.drawable.activity_back);
        mMessageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Finishes directly; no activity result is set on this screen.
                FansActivity.this.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * GET for one page with uid, pageId, type 2 and token headers; fastjson parses the body and
     * state 0 counts as success. A successful page replaces items and displayedItems, so
     * replaceItems gets page 1 and appendItems gets only each later page on its own. Other states
     * and failures leave the lists untouched.
     */
    public void loadPage(int pageId) {
        OkHttpUtils
            .get()
            .url(ApiEndpoints.COMMUNITY_USER_FOLLOWS_URL)
            .addParams("uid",uid+"")
            .addParams("pageId",pageId+"")
            .addParams("type", "2")
            .headers(ImageSearchRequest.buildTokenHeaders())
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    CareEntity entity = JSON.parseObject(response, CareEntity.class);
                    if (entity.getState() == 0) {
                        mCareSrl.finishRefresh(true);
                        mCareSrl.finishLoadMore(true);

                        pageTotals.clear();
                        // The stored total is overwritten on every successful page.
                        pageTotals.add(entity.getData().getPageTotal());

                        //			数据正常显示
                        stateLayout.showContent();
                        if (mRlNetState != null) {
                            mRlNetState.setVisibility(View.GONE);
                        }

                        items.clear();
                        displayedItems.clear();
                        items.addAll(entity.getData().getItems());
                        displayedItems.addAll(items);
                        if (pageMode == 1)
                            adapter.replaceItems(displayedItems);
                        else
                            adapter.appendItems(displayedItems);

                    } else {
                        // A non-zero state with rows already shown ends paging; with no rows the
                        // empty view is shown instead.
                        if (displayedItems.size() > 0) {
                            mCareSrl.setNoMoreData(true);
                        }else {
                            stateLayout.showEmpty();
                        }
                        mCareSrl.finishRefresh(true);
                        mCareSrl.finishLoadMore(true);

                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed load-more steps pageIndex back, so the same page is requested next.
                    if (pageMode == 2 && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    // Online at last check gives the error view with retry, offline gives the
                    // no-network view.
                    if (isNetworkAvailable){
                        stateLayout.showError();
                    }else {
                        stateLayout.showNoNetwork();
                    }
                    mCareSrl.finishRefresh(false);
                    mCareSrl.finishLoadMore(false);
                }
            });
    }

    /**
     * Lifecycle hooks forward to the NBS tracing agent, then to the superclass.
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

    @Override
    protected void onDestroy() {
        // Clears pending delayed requests so none fire after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
