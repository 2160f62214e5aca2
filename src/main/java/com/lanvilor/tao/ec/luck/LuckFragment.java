/*
 * Shows a paged product list, filled by requests through LogisticsApi: the authenticated endpoint
 * is used when AuthTokenUtil returns headers, the guest endpoint otherwise. Each successful
 * response also sets the header banner, the rule text and activityId, and hands that page to
 * LuckProductAdapter. Pull-to-refresh and the state layout's retry both reload page 1 with
 * loadType 1, which replaces the adapter's list. Load-more advances pageIndex, checks it against
 * the latest page total and loads with loadType 2, which appends. The subscriber callbacks read
 * and change the shared fields pageIndex, loadType, loadingMore, pageTotals and netConnected, and
 * DStateLayout together with rlNetStates shows the loading, content, empty, error or no-network
 * view.
 */
package com.lanvilor.tao.ec.luck;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.LuckEntity;
import com.lanvilor.tao.entity.LuckGroupBannerEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@NBSInstrumented
public class LuckFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.luck_swip)
    SmartRefreshLayout luckSwip;
    @BindView(R.id.statelayout_luck)
    DStateLayout stateLayout;

    @BindView(R.id.back_luck)
    ImageView backLuck;
    @BindView(R.id.share_luck)
    ImageView shareLuck;
    @BindView(R.id.toolbar_luck)
    TextView toolbarLuck;

    @BindView(R.id.luck_view1)
    View luckView1;
    @BindView(R.id.luck_activity_rule_iv)
    ImageView luckActivityRuleIv;
    @BindView(R.id.luck_activity_icon_iv)
    ImageView luckActivityIconIv;
    @BindView(R.id.luck_activity_rule_tv1)
    TextView luckActivityRuleTv1;
    @BindView(R.id.luck_activity_icon_tv)
    TextView luckActivityIconTv;
    @BindView(R.id.luck_activity_rule_tv2)
    TextView luckActivityRuleTv2;
    @BindView(R.id.luck_rv)
    RecyclerView luckRv;
    @BindView(R.id.luck_view2)
    View luckView2;

    @BindView(R.id.luck_banner)
    ImageView luckBanner;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;

    private LinearLayoutManager layoutManager;

    Unbinder unbinder;

    boolean netConnected = true;

    /**
     * Both lists hold only the latest successful page, because onLuckLoaded clears them before
     * refilling; the adapter keeps the accumulated rows.
     */
    List<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean> products;  // 返回所有产品
    List<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean> displayProducts; // 显示要展示的产品
    /**
     * Guards onLoadMore against re-entry, but the delayed runnable clears it right after issuing
     * the request, so it blocks only during the one-second delay and not until the response
     * arrives.
     */
    boolean loadingMore;
    private int pageIndex = 1;  //分页的指数
    private InviteDialog inviteDialog;
    private int loadType = 1; // 加载类型，（1，重新加载；2，加载更多）
    private LuckProductAdapter adapter;
    /**
     * Runs the delayed refresh and load-more runnables; onDestroyView removes every pending one.
     */
    private Handler handler = new Handler();
    /**
     * Each successful load appends that response's page total, and only the last element is read,
     * so the page limit comes from the latest successful response.
     */
    private List<Integer> pageTotals;
    /**
     * Zero until a page loads successfully; it is then copied to the adapter for detail intents
     * and used by the share button.
     */
    private long activityId;

    public static LuckFragment newInstance() {
        LuckFragment fragment = new LuckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists are created here, before any view or request exists, so the callbacks and
     * load-more can use them without null checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        products = new ArrayList<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean>();
        displayProducts = new ArrayList<LuckEntity.DataBean.ParamsBean.LuckProductVwsBean>();
        pageTotals = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fragment_luck_v3, null);
        // Fills every @BindView field from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        backLuck.setOnClickListener(this);
        shareLuck.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is built on each resume, and the share click always uses the most recent
        // one.
        inviteDialog = new InviteDialog(getContext(), getActivity());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request is issued before initRecyclerView creates the adapter, so the adapter
        // must exist by the time onLuckLoaded runs, because that method calls
        // adapter.setActivityId.
        loadProducts(1);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initNetStates();

    }
    //加载题图
    public void loadBanner() {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object bannerEntity) {
                onBannerLoaded((LuckGroupBannerEntity) bannerEntity);
            }
            void onBannerLoaded(LuckGroupBannerEntity bannerEntity){
                if(bannerEntity.getState()==0){
                    Glide.with(getContext()).load(bannerEntity.getData().getBanner()).into(luckBanner);
                }
            }
        };
        if (AuthTokenUtil.getAuthHeaders() != null) {
            LogisticsApi.getInstance().getLuckBanner(subscriber, AuthTokenUtil.getAuthHeaders());
        } else {
            LogisticsApi.getInstance().getGuestLuckBanner(subscriber);
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        luckRv.setLayoutManager(layoutManager);
        adapter = new LuckProductAdapter(getActivity());
        luckRv.setFocusableInTouchMode(false);
        luckRv.requestFocus();
        luckRv.setAdapter(adapter);
    }

    private void initRefresh() {
        luckSwip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after 1000 ms whether or not the reload succeeds, and
                // setNoMoreData(false) re-enables load-more after an earlier end of list.
                luckSwip.finishRefresh(1000);
                luckSwip.setNoMoreData(false);
                // 500 ms later page 1 is requested with loadType 1, so a success replaces the
                // adapter list instead of appending to it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType = 1;
                        loadProducts(1);
                        loadingMore = false;
                        pageIndex = 1;
                    }
                }, 500);

            }
        });
    }

    private void initLoadMore() {  //滑动加载更多
        luckSwip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with a latest page total of 3 and pageIndex 3, the increment gives 4 >
                // 3, so pageIndex is clamped back to 3 and the list is marked as having no more
                // data. With pageIndex 2, page 3 is requested after a one-second delay.
                if (!loadingMore) {
                    loadingMore = true;
                    pageIndex++;
                    if (pageTotals.size() > 0) {
                        if (pageIndex > pageTotals.get(pageTotals.size() - 1)) {  //跟页面的大小比较，如过超过页面的大小，
                            pageIndex = pageTotals.get(pageTotals.size() - 1);
                            luckSwip.setNoMoreData(true);
                            luckSwip.finishLoadMore(true);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadProducts(pageIndex);
                                    loadingMore = false;
                                    // loadType becomes 2 only after loadProducts is called, and
                                    // onError and onLuckLoaded read loadType only when the
                                    // response arrives.
                                    loadType = 2;
                                }
                            }, 1000);
                        }
                    } else {
                        // With no successful response there is no page total to compare against,
                        // so load-more just ends the list.
                        luckSwip.setNoMoreData(true);
                        luckSwip.finishLoadMore(true);
                    }
                }
            }
        });
    }

    //初始化网络状态页面
    private void initNetStates() {
        //无网络页面点击事件
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the no-network banner opens the system settings screen.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //无数据页面
        initStateLayout();
    }

    /*加载拼团商品*/
    private void loadProducts(final int pageIndex) {
        // The pageIndex parameter is the page this request asked for and hides the field of the
        // same name, so the callbacks reach the field through LuckFragment.this.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (loadType == 2 && LuckFragment.this.pageIndex == pageIndex) {
                    LuckFragment.this.pageIndex--;
                }
                // ButterKnife's unbind in onDestroyView sets the bound views to null, so a
                // response that arrives after the view is gone stops here.
                if (luckSwip == null) {
                    return;
                }
                // A shown list stays; otherwise netConnected, kept current by initStateLayout and
                // onNetworkStateChanged, decides which state view a failed request shows.
                if (displayProducts.size() > 0) {
                    stateLayout.showContent();
                } else if(netConnected==false){
                    stateLayout.showNoNetwork();
                }else {
                    stateLayout.showError();
                }
                e.printStackTrace();
                luckSwip.finishRefresh(false);
                luckSwip.finishLoadMore(false);
            }
            @Override
            public void onNext(Object o) {
                if (luckSwip == null) {
                    return;
                }
                onLuckLoaded((LuckEntity) o);
            }
            void onLuckLoaded(LuckEntity entity) {
                // State 0 is the only path that ends refresh and load-more successfully and
                // updates the header, rules and list.
                if (entity.getState() == 0) {
                    luckSwip.finishRefresh(true);
                    luckSwip.finishLoadMore(true);
                    activityId = entity.getData().getParams().getActivityId();

                    Glide.with(getContext()).load(entity.getData().getParams().getLuckClusterHeaderVw().getBanner()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(luckBanner);

                    luckActivityRuleTv1.setText(entity.getData().getParams().getLuckClusterHeaderVw().getDescription());  //活动规则
                    luckActivityRuleTv2.setVisibility(View.GONE);
                    // Each success appends its page total, so load-more compares against the most
                    // recent one.
                    pageTotals.add(entity.getData().getPageTotal());
                    adapter.setActivityId(activityId);
                    if (rlNetStates != null) {
                        rlNetStates.setVisibility(View.GONE);
                    }
                    // Example: after page 1 (loadType 1, setProducts) and page 2 (loadType 2,
                    // addProducts), the adapter holds both pages while products and
                    // displayProducts hold only page 2.
                    products.clear();
                    displayProducts.clear();
                    products.addAll(entity.getData().getParams().getLuckProductVws());
                    displayProducts.addAll(products);
                    if (loadType == 1) {
                        adapter.setProducts(displayProducts);
                    } else {
                        adapter.addProducts(displayProducts);
                    }
                    stateLayout.showContent();
                } else if (entity.getState() == 10) {
                    // State 10 opens LoginActivity and leaves the list and the state view
                    // unchanged.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Any other state ends paging if rows are already shown, and otherwise shows
                    // the empty view set up in initStateLayout.
                    if (displayProducts.size() > 0) {
                        luckSwip.setNoMoreData(true);
                    } else {
                        stateLayout.showEmpty();
                    }
                }
            }
        };
        if (AuthTokenUtil.getAuthHeaders() != null) {
            LogisticsApi.getInstance().getLuckList(subscriber, AuthTokenUtil.getAuthHeaders(), pageIndex);
        } else {
            LogisticsApi.getInstance().getGuestLuckList(subscriber, pageIndex);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back_luck:
                onBackPressedSupport();
                break;
            case R.id.share_luck:
                // The share call passes the fixed value 24, the current activityId (0 before any
                // successful load) and an empty string.
                inviteDialog.setShareInfo(24, activityId != 0 ? activityId : 0, "");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //返回处理
    @Override
    public boolean onBackPressedSupport() {
        // Back is handed to the host activity, and returning true marks the event as handled here.
        _mActivity.onBackPressedSupport();
        return true;
    }

    //初始化无数据状态界面
    private void initStateLayout() {
        stateLayout.setEmptyImage(R.mipmap.empty_dingdan);
        stateLayout.setEmptyText("还没有相关产品。");
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Retry reloads page 1 and resets loadType, loadingMore and pageIndex as a refresh
                // does.
                loadType = 1;
                loadProducts(1);
                loadingMore = false;
                pageIndex = 1;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The loading view stays until a response switches the layout to content, empty, error or
        // no network.
        stateLayout.showLoading();

        // This seeds netConnected before the first request can fail; afterwards
        // onNetworkStateChanged keeps it current.
        netConnected = isNetworkAvailable();
        if (netConnected == false) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        super.onNetworkStateChanged(state);
        //state -1是不可用
        if (state == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netConnected = false;
        } else {
            // Every state other than -1 counts as connected and hides the banner.
            rlNetStates.setVisibility(View.GONE);
            netConnected = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed before the views are unbound, so no delayed loadProducts
        // call starts after teardown.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
