/*
 * Shows a paged notice list from the community notice endpoint with type 2, where items can be
 * replied to, plus pull-to-refresh, load-more and loading, empty, error and no-network screens.
 * onCreateView binds views, queues the page-1 request, and wires the list, gestures and state
 * layout. loadPage's callback either replaces the adapter contents (loadMode 1) or appends the
 * fetched page (loadMode 2). The listeners and callback share page, loadMode, isLoadingMore and
 * pageTotals. Replies from the adapter leave the fragment as NoticeEvent posts on the default
 * EventBus.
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
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.emotion.EmotionBarFragment;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.notice.adapter.ReportNoticeAdapter;
import com.lanvilor.tao.community.notice.custom.NoticeItemAnimator;
import com.lanvilor.tao.community.notice.event.NoticeEvent;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.entity.NoticeClmEntity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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

import rx.Subscription;

public class MeFragment extends BaseFragment implements ReportNoticeAdapter.ReplyListener {

    @BindView(R.id.notice_srl)
    SmartRefreshLayout mNoticeSrl;
    @BindView(R.id.notice_fans_Rv)
    RecyclerView mRv;
    @BindView(R.id.statelayout_notice)
    DStateLayout stateLayout;
    @BindView(R.id.contec_comment_me)
    RelativeLayout mContecComment;
    @BindView(R.id.ll_me_activity)
    LinearLayout mLlWeiboReplyActivity;
    @BindView(R.id.fl_emotionview_me)
    FrameLayout mFlEmotionviewReply;
    @BindView(R.id.tv_net_state_wifi)
    TextView mTvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout mRlNetStates;


    private ReportNoticeAdapter adapter;


    /**
     * Cleared and refilled on every successful response, so it carries only the most recently
     * fetched page.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> items;
    /**
     * A copy of the latest page. Its emptiness decides whether a failure or non-zero state keeps
     * what is on screen or shows an error or empty screen.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> displayedItems;
    /**
     * Holds the page total of the last successful response as its only element, or nothing before
     * the first success.
     */
    private List<Integer> pageTotals;
    public static final String TAG = "CommentFragment";
    /**
     * Last requested page, starting at 1. Load-more increments it, refresh and retry reset it, and
     * onError may step it back.
     */
    private int page = 1;
    /**
     * True while a load-more gesture is being processed; other load-more gestures are skipped
     * until it is cleared.
     */
    boolean isLoadingMore;
    /**
     * 1 means the next response replaces the adapter items; 2 means it is appended.
     */
    private int loadMode = 1;
    Unbinder unbinder;
    private NoticeActivity noticeActivity;
    //页面是否加载完成标识
    private boolean dataLoaded;
    protected Subscription subscription;
    /**
     * Receives the delayed refresh and load-more runnables; onDestroyView removes everything
     * posted to it.
     */
    private Handler handler = new Handler();
    private int lastNetState = -1;
    private LinearLayoutManager layoutManager;
    private int lastChangeState = -1;
    /**
     * Picks the error screen or the no-network screen when a load fails with nothing displayed.
     */
    boolean netConnected = true;
    private int pendingCount = 0;
    private EmotionBarFragment emotionPanel;


    public static MeFragment newInstance(String titleStr) {
        Bundle bundle = new Bundle();
        MeFragment comment = new MeFragment();
        // The title argument is not placed in the bundle, which stays empty.
        comment.setArguments(bundle);
        return comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a NoticeActivity; its hidePanel is called on scroll and in onPause.
        noticeActivity = (NoticeActivity) getActivity();
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.notice_fans, null);
        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        displayedItems = new ArrayList<>();
        pageTotals = new Vector<>();
        // Queued before the adapter is created. The callback that fills the adapter runs after
        // onCreateView has finished building it.
        loadPage(page);
        items.clear();
        displayedItems.clear();
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initNetState();
        return rootView;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // Item changes in this list are animated with NoticeItemAnimator.
        mRv.setItemAnimator(new NoticeItemAnimator());
        adapter = new ReportNoticeAdapter();
        mRv.setAdapter(adapter);
        // Replies made in list items come back to onReply and onReplyWithTarget.
        adapter.setReplyListener(this);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the activity's panel.
                noticeActivity.hidePanel();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        mNoticeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after one second, independent of the request. The
                // no-more-data flag is reset so load-more works again.
                mNoticeSrl.finishRefresh(1000);
                mNoticeSrl.setNoMoreData(false);
                // After 500 ms, page 1 is reloaded in replace mode, and page and isLoadingMore are
                // reset. This also releases a flag left true by an end-of-list gesture.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMode = 1;
                        loadPage(1);
                        isLoadingMore = false;
                        page = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载更多
     */
    private void initLoadMore() {
        /***
         * 加载更多
         */
        mNoticeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    // Example: with a page total of 5 and page at 5, page becomes 6, is capped
                    // back to 5, and the footer shows no more data. The flag stays set until a
                    // refresh or onDestroyView.
                    page++;
                    if (pageTotals.size() > 0) {
                        if (page > pageTotals.get(0)) {
                            page = pageTotals.get(0);
                            mNoticeSrl.setNoMoreData(true);
                            mNoticeSrl.finishLoadMore(true);
                        } else {
                            // Loads the incremented page after one second. loadMode becomes 2 in
                            // the same runnable, before the response callback reads it, so the
                            // page is appended.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPage(page);
                                    isLoadingMore = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // Without a successful response there is no page total to compare against,
                        // so load-more ends immediately.
                        mNoticeSrl.setNoMoreData(true);
                        mNoticeSrl.finishLoadMore(true);
                    }
                }
            }
        });
    }

    private void initNetState() {
        mRlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The no-network banner opens the system settings screen when tapped.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        initStateLayout();
    }

    private void initStateLayout() {
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Retries page 1 and replaces the list with it.
                loadMode = 1;
                page = 1;
                loadPage(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading screen remains until a response or failure replaces it.
        stateLayout.showLoading();

        // Initial banner state comes from BaseFragment's connectivity check; onNetworkStateChanged
        // updates it later.
        netConnected = isNetworkAvailable();
        if(!netConnected){
            mRlNetStates.setVisibility(View.VISIBLE);
        }else{
            mRlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int stateCode) {
        super.onNetworkStateChanged(stateCode);
        // A code of -1 means disconnected; anything else means connected.
        if (stateCode == -1) {
            mRlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            mRlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity's panel whenever this fragment pauses, as well as on scroll.
        noticeActivity.hidePanel();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued refresh and load-more runnables so none of them reaches loadPage once the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        isLoadingMore = false;
        // Nulls the bound view fields. onResponse and onError test mNoticeSrl and return early for
        // a late response.
        unbinder.unbind();
    }

    /***
     * 加载
     *
     * @param page
     */
    public void loadPage(final int page) {

        dataLoaded = false;

        // Sends type 2, the page number and ImageSearchRequest's token headers. A body goes to
        // parseResponse; a failure goes to onError.
        OkHttpUtils.post()
                .url(ApiEndpoints.COMMUNITY_NOTICE_URL)
                .addParams("type",
                        "" + 2)
                .addParams("pageId",
                        "" + page)
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // parseResponse itself does no null check, so a response after unbinding
                        // is dropped here.
                        if (mNoticeSrl == null) {
                            return;
                        }
                        parseResponse(response, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Steps the shared counter back only when no other load has moved it
                        // since. Example: a load-more for page 4 fails while page is still 4, so
                        // page becomes 3 and the next load-more requests 4 again.
                        if (page > 1 && MeFragment.this.page == page) {
                            MeFragment.this.page = page - 1;
                        }
                        if (mNoticeSrl == null) {
                            return;
                        }
                        // A list already on screen stays as it is.
                        if (displayedItems.size() > 0) {
                            mNoticeSrl.finishRefresh(false);
                            mNoticeSrl.finishLoadMore(false);
                            return;
                        }
                        // With nothing displayed, the failure screen follows the last known
                        // connectivity.
                        if(netConnected){
                            stateLayout.showError();
                        }else{
                            stateLayout.showNoNetwork();
                        }
                        mNoticeSrl.finishRefresh(false);
                        mNoticeSrl.finishLoadMore(false);

                    }

                    public void parseResponse(String response, int id) {
                        NoticeClmEntity entity = JSON.parseObject(response, NoticeClmEntity.class);
                        // State 0 counts as success; any other state is handled as end of list or
                        // empty.
                        if (entity.getState() == 0) {
                            mNoticeSrl.finishRefresh(true);
                            mNoticeSrl.finishLoadMore(true);
                            dataLoaded = true;
                            // Only the latest page total is kept for the load-more bound.
                            pageTotals.clear();
                            pageTotals.add(entity.getData().getPageTotal());
                            stateLayout.showContent();
                            if(mRlNetStates != null){
                                mRlNetStates.setVisibility(View.GONE);
                            }

                            // Both lists end up with just this response's items, which either
                            // become the whole adapter content or are handed to addItems as the
                            // appended page.
                            items.clear();
                            items.addAll(entity.getData().getItems());
                            displayedItems.clear();
                            displayedItems.addAll(items);
                            if (loadMode == 1) {
                                adapter.setItems(displayedItems);
                            } else {
                                adapter.addItems(displayedItems);
                            }
                        } else {
                            // With items already shown, a non-zero state marks the end of the
                            // list; otherwise the empty screen is shown.
                            if (displayedItems.size() > 0) {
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

                });
    }

    @Override
    public void onReply(int state, int id, String content) {

    }

    @Override
    public void onReplyWithTarget(int state, int id, String content, int targetId, long targetCommentId) {
        // Forwards the reply with its target ids as a NoticeEvent on the default EventBus, passing
        // 2 as the fourth argument; the fragment sends nothing itself.
        EventBus.getDefault().post(new NoticeEvent(targetId, id, targetCommentId, 2, content));
    }

}
