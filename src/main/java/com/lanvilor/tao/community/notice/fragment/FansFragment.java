/*
 * Shows a pull-to-refresh, paged list of notice entries requested with type "3", with no listener
 * on its rows. onCreateView binds the views, starts loading page 1 and wires the list, refresh,
 * load-more and network views. The field pageIndex tracks the page shared by refresh, retry and
 * load-more, while loadPage's parameter of the same name carries the page of one request. The
 * callback reads loadType to replace or append rows, keeps the latest page total for load-more,
 * and uses netAvailable to choose between the error and no-network views.
 */
package com.lanvilor.tao.community.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.notice.adapter.FansAdapter;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.entity.NoticeFansEntity;
import com.ethereal.deepstatelayout.DStateLayout;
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

public class FansFragment extends BaseFragment {
    public static final String TAG = "FansFragment";
    @BindView(R.id.rl_net_states)
    RelativeLayout mRlNetStates;
    @BindView(R.id.notice_fans_Rv)
    RecyclerView mRv;
    @BindView(R.id.notice_srl)
    SmartRefreshLayout mNoticeSrl;
    @BindView(R.id.statelayout_notice)
    DStateLayout stateLayout;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;
    @BindView(R.id.contec_comment_me)
    RelativeLayout mContecCommentMe;
    @BindView(R.id.fl_emotionview_me)
    FrameLayout mFlEmotionviewMe;
    @BindView(R.id.ll_me_activity)
    LinearLayout mLlMeActivity;
    public static FansFragment newInstance() {
        Bundle args = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*-------------adapter相关-----------------*/
    private FansAdapter adapter;
    /**
     * Holds only the latest successful page; each response clears it first.
     */
    private List<NoticeFansEntity.DataBean.ItemsBean> items;
    private LinearLayoutManager layoutManager;
    /**
     * Copy passed to the adapter; its size tells the callbacks whether a list is already shown.
     */
    private List<NoticeFansEntity.DataBean.ItemsBean> displayItems;
    private NoticeActivity activity;
    /**
     * Holds at most one entry, the page total from the last successful response; while it is
     * empty, load-more stops at once.
     */
    private List<Integer> pageTotals;
    private boolean hasData;
    /**
     * The page last requested, starting at 1. loadPage's parameter shadows this name, so its
     * callback reaches the field as FansFragment.this.pageIndex.
     */
    private int pageIndex =1;
    private View rootView;
    /**
     * 1 makes the next response replace the adapter's rows and 2 makes it append them; the
     * callback reads it when the answer arrives.
     */
    private int loadType=1;
    private Handler handler = new Handler();
    /**
     * Guards load-more so a trigger is ignored while one is being scheduled; refresh and
     * onDestroyView clear it.
     */
    boolean loadingMore;
    Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept for hidePanel, which scrolling calls.
        activity = (NoticeActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.notice_fans, null);
        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new Vector<>();
        // Only starts the request; the callback uses the adapter and state layout set up by the
        // init calls below.
        loadPage(pageIndex);
        items.clear();
        displayItems.clear();
        initList();
        initRefresh();
        initLoadMore();
        initNetStates();
        return rootView;
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        adapter = new FansAdapter();
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the activity's panel.
                activity.hidePanel();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initRefresh() {
        mNoticeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Stops the refresh animation after 1000 ms whatever the request does;
                // setNoMoreData(false) then reopens paging after an earlier end.
                mNoticeSrl.finishRefresh(1000);
                mNoticeSrl.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before loadPage so the answer replaces the list.
                        loadType = 1;
                        loadPage(1);
                        loadingMore = false;
                        pageIndex = 1;
                    }
                }, 500);
            }
        });
    }

    private void initLoadMore() {
        mNoticeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!loadingMore) {
                    loadingMore = true;
                    pageIndex++;
                    if (pageTotals.size() > 0) {
                        // Example: with pageTotals [2] and pageIndex 2, the increment gives 3,
                        // which is clamped back to 2 with no more data; loadingMore stays true
                        // until a refresh clears it.
                        if (pageIndex > pageTotals.get(0)) {
                            pageIndex = pageTotals.get(0);
                            mNoticeSrl.setNoMoreData(true);
                            mNoticeSrl.finishLoadMore(true);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // loadType 2 is set after the request starts but before its
                                    // asynchronous answer reads it, so the page is appended;
                                    // loadingMore is cleared without waiting for the answer.
                                    loadPage(pageIndex);
                                    loadingMore = false;
                                    loadType = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // No page total has arrived yet, so paging ends straight away.
                        mNoticeSrl.setNoMoreData(true);
                        mNoticeSrl.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initNetStates() {
        mRlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens the system Settings screen.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        initStateLayout();
    }

    private void initStateLayout() {
        // Retry reloads page 1 in replace mode and resets pageIndex.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadType = 1;
                pageIndex = 1;
                loadPage(1);
            }
        });
        // The loading view shows until the first answer replaces it.
        stateLayout.showLoading();
        // Initial banner visibility comes from a one-time check. Later changes arrive through
        // onNetworkStateChanged.
        netAvailable = isNetworkAvailable();
        if (!netAvailable) {
            mRlNetStates.setVisibility(View.VISIBLE);
        } else {
            mRlNetStates.setVisibility(View.GONE);
        }
    }

    boolean netAvailable = true;

    @Override
    public void onNetworkStateChanged(int netWorkState) {
        super.onNetworkStateChanged(netWorkState);
        // -1 means no network connection
        if (netWorkState == -1) {
            mRlNetStates.setVisibility(View.VISIBLE);
            netAvailable = false;
        } else {
            mRlNetStates.setVisibility(View.GONE);
            netAvailable = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed loads so none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        loadingMore = false;
        // Unbinding sets the bound fields to null, which the callbacks test before touching views.
        unbinder.unbind();
    }

    private int counter = 0;

    public void loadPage(int pageIndex) {
        hasData = false;
        // Requests type "3" for the given pageId with token headers; the answer arrives later in
        // the callback.
        OkHttpUtils.post().
                url(ApiEndpoints.COMMUNITY_NOTICE_URL)
                .addParams("type", "3")
                .addParams("pageId", "" + pageIndex)
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Both views may already be unbound when the answer arrives.
                        if (mNoticeSrl == null || stateLayout == null) {
                            return;
                        }
                        NoticeFansEntity fansEntity = JSON.parseObject(response, NoticeFansEntity.class);
                        // State 0 is success; the stored page total is replaced by this response's
                        // value.
                        if (fansEntity.getState() == 0) {
                                mNoticeSrl.finishRefresh(true);
                            mNoticeSrl.finishLoadMore(true);
                            hasData = true;
                            pageTotals.clear();
                            pageTotals.add(fansEntity.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetStates != null) {
                                mRlNetStates.setVisibility(View.GONE);
                            }
                            // items and displayItems hold just this page; with loadType 2 the
                            // adapter appends it to what it already shows.
                            items.clear();
                            displayItems.clear();
                            items.addAll(fansEntity.getData().getItems());
                            displayItems.addAll(items);
                            if (loadType == 1) {
                                adapter.setItems(displayItems);
                            } else {
                                adapter.addItems(displayItems);
                            }
                        } else {
                            // A non-zero state with rows on screen ends paging; with none, the
                            // empty view appears.
                            if (displayItems.size() > 0) {
                                mNoticeSrl.setNoMoreData(true);
                            } else {
                                stateLayout.setEmptyImage(R.mipmap.empty_xiaoxi);
                                stateLayout.setEmptyText("亲太低调了,一条消息也没有。");
                                stateLayout.showEmpty();
                            }
                            mNoticeSrl.finishRefresh(true);
                            mNoticeSrl.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more rolls the page back so the next attempt asks again:
                        // going from 2 to 3 and failing sets pageIndex to 2. This runs before the
                        // null check, so it applies even after the views are gone; a failed first
                        // load or refresh leaves pageIndex as is.
                        if (loadType == 2 && FansFragment.this.pageIndex > 1) {
                            FansFragment.this.pageIndex--;
                        }
                        if (mNoticeSrl == null || stateLayout == null) {
                            return;
                        }
                        // A list already on screen stays as it is.
                        if (displayItems.size() > 0) {
                            mNoticeSrl.finishRefresh(false);
                            mNoticeSrl.finishLoadMore(false);
                            return;
                        }
                        // While the network is reported up the error view is shown, otherwise the
                        // no-network view.
                        if (netAvailable) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        mNoticeSrl.finishRefresh(false);
                        mNoticeSrl.finishLoadMore(false);
                    }
                });
    }

}
