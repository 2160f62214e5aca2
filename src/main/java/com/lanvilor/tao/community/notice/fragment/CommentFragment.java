/*
 * Shows a pull-to-refresh, paged list of notice entries requested with type "1", and turns reply
 * taps on rows into a CommentReplyEvent on EventBus. onCreateView binds the views, starts loading
 * page 1, then wires the list, refresh, load-more and network views. Refresh and load-more adjust
 * currentPage, loadType and loadingMore and call loadPage after a delay. loadPage's callback reads
 * loadType to replace or append the adapter's rows, stores the page total that load-more checks,
 * and on failure picks a state view using netAvailable. onDestroyView drops pending delayed loads
 * and unbinds the views, which the callbacks check for.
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
import com.lanvilor.tao.community.notice.adapter.CommentAdapter;
import com.lanvilor.tao.community.notice.event.CommentReplyEvent;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.entity.NoticeClmEntity;
import com.ethereal.deepstatelayout.DStateLayout;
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

/**
 * Implements the adapter's listener so reply taps reach onReplyClick; onItemClick does nothing.
 */
public class CommentFragment extends BaseFragment implements CommentAdapter.CommentAdapterListener{
    public static final String TAG ="CommentFragment";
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

    public static CommentFragment newInstance(String contId){
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*-------------adapter相关-----------------*/
    private CommentAdapter adapter;
    /**
     * Holds only the rows of the most recent successful page; each response clears it before
     * adding.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> items;
    private LinearLayoutManager layoutManager;
    /**
     * Copy of items handed to the adapter; onError and a non-zero state check its size to tell
     * whether a list is already on screen.
     */
    private List<NoticeClmEntity.DataBean.ItemsBean> displayItems;
    private NoticeActivity activity;
    /**
     * Holds at most one entry, the page total from the latest successful response. It stays empty
     * until then, and load-more treats empty as no more data.
     */
    private List<Integer> pageTotals;
    private boolean hasData;
    private int pageIndex=-1;
    private int pageLimit=-1;
    /**
     * The 1-based page last requested by refresh, retry or load-more; onError steps it back when a
     * load-more fails.
     */
    private int currentPage=1;
    private View rootView;
    /**
     * 1 makes the next response replace the adapter's rows and 2 makes it append them; it is read
     * when the response arrives, not when the request starts.
     */
    private int loadType=1;
    /**
     * Created with the thread that builds the fragment, so the delayed load runnables run there;
     * onDestroyView clears them.
     */
    private Handler handler = new Handler();
    /**
     * Set while a load-more is being scheduled so a second trigger is ignored; refresh and
     * onDestroyView clear it.
     */
    boolean loadingMore;
    Unbinder unbinder;
    @BindView(R.id.contec_comment_fans)
    RelativeLayout mContecCommentFans;
    @BindView(R.id.fl_emotionview_comment)
    FrameLayout mFlEmotionviewComment;
    @BindView(R.id.ll_comment_activity)
    LinearLayout mLlCommentActivity;
    private EmotionBarFragment emotionHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to NoticeActivity, whose hidePanel and mLlEditBar are used
        // later.
        activity = (NoticeActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = View.inflate(getContext(), R.layout.notice_fan,null);

        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        displayItems = new ArrayList<>();
        pageTotals = new Vector<>();
        // loadPage only starts the request; its callback uses the adapter and state layout created
        // by the init calls below.
        loadPage(currentPage);
        items.clear();
        displayItems.clear();
        initList();
        initRefresh();
        initLoadMore();
        initNetStates();
        return rootView;
    }
    private void initList(){
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        mRv.setAdapter(adapter);
        // Registers this fragment so onReplyClick receives reply taps from rows.
        adapter.setCommentAdapterListener(this);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the activity's
                // panel.
                activity.hidePanel();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initNetStates() {
        mRlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network banner opens the system Settings screen.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        initStateLayout();
    }
    private void initRefresh() {
        mNoticeSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh animation after 1000 ms whatever the request does; the response
                // callback also calls finishRefresh when it answers.
                mNoticeSrl.finishRefresh(1000);
                // Clears a no-more-data mark left by an earlier load-more so paging can start
                // again.
                mNoticeSrl.setNoMoreData(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadType is set before loadPage so the response replaces the list
                        // instead of appending to it.
                        loadType=1;
                        loadPage(1);
                        loadingMore = false;
                        currentPage = 1;
                    }
                }, 500);
            }
        });
    }
    private void initLoadMore() {
        mNoticeSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                System.out.println("加载更多=====");
                if (!loadingMore) {
                    loadingMore = true;
                    currentPage++;
                    if (pageTotals.size()>0) {
                        // Example: with pageTotals [3] and currentPage 3, the increment gives 4,
                        // which is clamped back to 3 and marks no more data; loadingMore stays
                        // true on this branch until a refresh clears it.
                        if (currentPage > pageTotals.get(0)) {
                            currentPage = pageTotals.get(0);
                            mNoticeSrl.setNoMoreData(true);
                            mNoticeSrl.finishLoadMore(true);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // loadingMore is cleared right after the request starts, not
                                    // when it answers; loadType 2 is set afterwards but before the
                                    // asynchronous response reads it, so the page is appended.
                                    loadPage(currentPage);
                                    loadingMore = false;
                                    loadType=2;
                                }
                            }, 1000);
                        }
                    }else {
                        // No page total has been received yet, so load-more stops and shows no
                        // more data.
                        mNoticeSrl.setNoMoreData(true);
                        mNoticeSrl.finishLoadMore(true);
                    }
                }
            }
        });
    }
    private void initStateLayout() {
        // Retry reloads page 1 in replace mode and resets the paging counter.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadType=1;
                currentPage = 1;
                loadPage(1);
            }
        });
        // The loading view stays until the first response or failure switches it.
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

    /**
     * Decides which state view onError shows, and is kept up to date by onNetworkStateChanged.
     */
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
        // Drops delayed refresh or load-more runnables so they do not call loadPage after the
        // views are gone.
        handler.removeCallbacksAndMessages(null);
        loadingMore = false;
        // Unbinding sets the bound view fields to null; the network callbacks check mNoticeSrl for
        // this and return early.
        unbinder.unbind();
    }

    private int counter=0;
    public void loadPage(final int pageIndex) {
        hasData = false;
        // Sends type "1" and the page number as pageId with token headers; execute runs
        // asynchronously and answers through the callback below.
        OkHttpUtils.post().
                url(ApiEndpoints.COMMUNITY_NOTICE_URL)
                .addParams("type", "1")
                .addParams("pageId", "" + pageIndex)
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after onDestroyView has unbound the views.
                        if (mNoticeSrl == null) {
                            return;
                        }
                        NoticeClmEntity clmEntity = JSON.parseObject(response, NoticeClmEntity.class);
                        // State 0 means success; any other value is treated as no further rows.
                        if (clmEntity.getState() == 0) {
                            mNoticeSrl.finishRefresh(true);
                            mNoticeSrl.finishLoadMore(true);
                            hasData = true;
                            // Only the latest page total is kept, so load-more compares against
                            // the value from the last response.
                            pageTotals.clear();
                            pageTotals.add(clmEntity.getData().getPageTotal());
                            stateLayout.showContent();
                            if (mRlNetStates != null) {
                                mRlNetStates.setVisibility(View.GONE);
                            }
                            // items and displayItems hold just this page; when appending, the
                            // adapter keeps the rows it already shows.
                            items.clear();
                            displayItems.clear();
                            items.addAll(clmEntity.getData().getItems());
                            displayItems.addAll(items);
                            if (loadType==1){
                                adapter.setItems(displayItems);
                            }else {
                                adapter.addItems(displayItems);
                            }
                            // Each successful load hides the activity's edit bar.
                            activity.mLlEditBar.setVisibility(View.GONE);
                        } else {
                            // With rows already shown, a non-zero state just marks the end of
                            // paging; with none, the empty view is shown.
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
                        // Steps back a failed load-more so the next one asks for the same page: a
                        // failed request for page 3 with currentPage 3 sets it back to 2. The
                        // equality check leaves currentPage alone if a refresh has reset it since,
                        // and this runs before the null check, so it applies even after the views
                        // are gone.
                        if (pageIndex > 1 && currentPage == pageIndex) {
                            currentPage = pageIndex - 1;
                        }
                        if (mNoticeSrl == null) {
                            return;
                        }
                        // A list already on screen stays as it is. Otherwise, while the network is
                        // reported up, a failed request shows the empty message, else a different
                        // state view is shown.
                        if (displayItems.size() > 0) {
                            mNoticeSrl.finishRefresh(false);
                            mNoticeSrl.finishLoadMore(false);
                            return;
                        }
                        if (netAvailable) {
                            stateLayout.setEmptyImage(R.mipmap.empty_xiaoxi);
                            stateLayout.setEmptyText("亲太低调了,一条消息也没有。");
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        mNoticeSrl.finishRefresh(false);
                        mNoticeSrl.finishLoadMore(false);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity's panel whenever the fragment leaves the foreground.
        activity.hidePanel();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /*--------------评论适配器------------------------*/
    @Override
    public void onItemClick(int pid, int contId, String username) {

    }

    @Override
    public void onReplyClick(int pid, int contId, String username, int position) {
        // Posts the event with the fixed value 1 alongside contId, pid (the reply answered, 0 for
        // the comment itself) and username.
        EventBus.getDefault().post(new CommentReplyEvent(contId, pid, 1,username));
    }



}
