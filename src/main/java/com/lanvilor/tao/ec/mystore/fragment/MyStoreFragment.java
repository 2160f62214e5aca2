/*
 * Shows one shop's page: a header with icon, name, score and a collapsible description, above a
 * paged product list inside a pull-to-refresh layout. The shop id arrives through the arguments
 * bundle written by newInstance. On lazy init the fragment requests page 1 and wires up its views.
 * Refresh and retry reload page 1, while load-more asks for the next page until the latest page
 * total is reached. Each response goes from loadStoreData's subscriber to handleStoreDetail, which
 * fills the header and either replaces or appends the adapter's items according to requestType. A
 * state layout switches among loading, content, empty, error and no-network views, and a banner
 * follows the network state.
 */
package com.lanvilor.tao.ec.mystore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.mystore.adapter.StoreItemAdapter;
import com.lanvilor.tao.ec.mystore.custom.ExpandTextView;
import com.lanvilor.tao.entity.StoreDetailEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MyStoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The bound view fields are package-private because MyStoreFragmentUnbinder, in the same
     * package, assigns them directly and sets them back to null on unbind.
     */
    @BindView(R.id.back_myOrder)
    ImageView backMyOrder;
    @BindView(R.id.toolbar_myOrders)
    TextView toolbarMyOrders;
    @BindView(R.id.toolbar_share_mystore)
    ImageView toolbarShareMystore;
    @BindView(R.id.toolbar_myOrder)
    RelativeLayout toolbarMyOrder;
    @BindView(R.id.mystore_icon)
    ImageView mystoreIcon;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.service_ratingbar)
    AppCompatRatingBar serviceRatingbar;
    @BindView(R.id.store_fen)
    TextView storeFen;
    @BindView(R.id.lianxi_shangjia)
    ImageView lianxiShangjia;
    @BindView(R.id.rll)
    RelativeLayout rll;
    @BindView(R.id.sj_jianjie)
    ExpandTextView sjJianjie;
    @BindView(R.id.sj_zhankai)
    TextView sjZhankai;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swip)
    SmartRefreshLayout swip;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.zhankai_ll_out)
    LinearLayout zhankaiLlOut;
    @BindView(R.id.statelayout_shop)
    DStateLayout stateLayout;
    /**
     * Read from the arguments in onCreate; sent with every store request and used for sharing and
     * for the chat user id.
     */
    private long shopId;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private StoreItemAdapter productAdapter;
    /**
     * Runs the delayed refresh and load-more requests; onDestroyView clears its queue so none of
     * them runs after the views are unbound.
     */
    private Handler handler = new Handler();

    /**
     * Holds at most one entry, the latest shop info; onError treats an empty list as "nothing
     * shown yet".
     */
    private List<StoreDetailEntity.DataBean.ProductShopInfoBean> shopInfoList;
    private List<StoreDetailEntity.DataBean.PageInfoVwBean.ItemsBean> itemList;
    /**
     * Both lists are cleared on each successful response, so they hold only the latest page, never
     * the accumulated list.
     */
    private List<StoreDetailEntity.DataBean.PageInfoVwBean.ItemsBean> displayList;
    /**
     * Decides whether a failed first load shows the error view or the no-network view.
     */
    boolean netAvailable = true;
    private NoticeActivity noticeActivity;
    /**
     * Guards load-more so a second pull does nothing while a page request is still scheduled; it
     * is cleared once the request has been issued, not when the response arrives.
     */
    boolean loading;
    /**
     * The last page asked for, starting at 1; reset to 1 by refresh and retry.
     */
    private int pageNum = 1;
    /**
     * Page totals from successful responses. Only the latest entry caps load-more; while empty, no
     * further page is requested.
     */
    private List<Integer> pageTotals;
    private InviteDialog inviteDialog;
    /**
     * 1 makes the next response replace the adapter's items, 2 makes it append them.
     */
    private int requestType = 1;

    public MyStoreFragment() {

    }

    /**
     * 根据店铺 id 创建实例
     */
    public static MyStoreFragment newInstance(long shopId) {
        // Creating the fragment this way is required, because onCreate reads shopId from the
        // arguments and has no fallback when they are absent.
        MyStoreFragment myStoreFragment = new MyStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        myStoreFragment.setArguments(bundle);
        return myStoreFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getLong("shopId");
        pageTotals = new ArrayList<>();
        shopInfoList = new ArrayList<>();
        itemList = new ArrayList<>();
        displayList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the share button always uses a dialog tied to the current
        // activity.
        inviteDialog = new InviteDialog(getContext(), getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from the container.
        View myStore = View.inflate(getContext(), R.layout.fragment_mystore_v2, null);
        unbinder = ButterKnife.bind(this, myStore);
        return myStore;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The page-1 request is started before the listeners, list and state layout are set up;
        // initStateLayout then shows the loading view and the network banner.
        loadStoreData(1);
        initClickListeners();
        initRecyclerView();

        initRefresh();

        initLoadMore();

        initNetStates();

    }

    private void initRefresh() {
        swip.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears any no-more-data flag left by an earlier load-more that reached the last
                // page, so paging works again after the refresh.
                swip.setNoMoreData(false);
                swip.finishRefresh(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // requestType 1 makes the response replace the list, and pageNum goes back
                        // to 1 so load-more continues from page 2.
                        requestType = 1;
                        loadStoreData(1);
                        loading = false;
                        pageNum = 1;
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载更多初始化
     */
    private void initLoadMore() {
        swip.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!loading) {
                    loading = true;
                    // Incremented before the cap check, then either requested or pulled back to
                    // the cap.
                    pageNum = pageNum + 1;
                    if (pageTotals.size() > 0) {
                        // Example: pageNum was 3 and the latest total is 3, so the new value 4 is
                        // over the cap. pageNum goes back to 3 and nothing is requested.
                        if (pageNum > pageTotals.get(pageTotals.size() - 1)) {
                            pageNum = pageTotals.get(pageTotals.size() - 1);
                            swip.setNoMoreData(true);
                            swip.finishLoadMore(true);

                        } else {
                            // The delay makes the footer animation visible before the next page is
                            // requested.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadStoreData(pageNum);
                                    loading = false;
                                    // Set after the call, so this request and every later
                                    // load-more append to the list until a refresh or retry sets
                                    // it back to 1.
                                    requestType = 2;

                                }
                            }, 1000);
                        }

                    } else {
                        // No successful response has arrived yet, so the page count is unknown and
                        // paging stops.
                        swip.setNoMoreData(true);
                        swip.finishLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * 网络初始化
     */
    private void initNetStates() {
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//进入系统设置界面
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        initStateLayout();
    }

    private void initRecyclerView() {
        // Vertical, not reversed: products stack top to bottom.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        productAdapter = new StoreItemAdapter();
        rv.setAdapter(productAdapter);
    }

    /**
     * 绑定事件
     */
    private void initClickListeners() {
        backMyOrder.setOnClickListener(this);
        sjZhankai.setOnClickListener(this);
        lianxiShangjia.setOnClickListener(this);
        toolbarShareMystore.setOnClickListener(this);
    }

    /**
     * Tracks whether the description is expanded; toggled by the expand label in onClick.
     */
    private boolean descExpanded = false;

    @Override
    public void onDestroyView() {
        // Pending refresh and load-more runnables are dropped, and loading is reset so a recreated
        // view can page again.
        handler.removeCallbacksAndMessages(null);
        loading = false;
        super.onDestroyView();
        // Nulls the bound fields; the subscriber callbacks check swip for null to detect this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_myOrder:
                onBackPressedSupport();
                break;
            case R.id.toolbar_share_mystore:
                // Delegates sharing of this shop to the invite dialog built in onResume.
                inviteDialog.setShareInfo(11, shopId , "");
                break;
            case R.id.lianxi_shangjia:
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
                System.out.println(preferenceHelper.getBoolean("isLogin"));
                // Chat opens only when the stored isLogin flag is true; otherwise the login screen
                // is started instead.
                if (preferenceHelper.getBoolean("isLogin", false)) {
                    // The chat peer id is the shop id with an "sh_" prefix, for example shop 42
                    // gives "sh_42".
                    startActivity(new Intent(_mActivity, EcChatActivity.class).putExtra("userId", "sh_"+shopId));
                } else {
                    Intent toLogin = new Intent(getContext(), LoginActivity.class).putExtra("loginFlag", "");
                    startActivity(toLogin);
                }
                break;
            case R.id.sj_zhankai:
                // Each tap flips the description between expanded and collapsed and swaps the
                // label text to match.
                if (descExpanded) {
                    descExpanded = false;
                    sjJianjie.collapse();
                    sjZhankai.setText("展开");
                } else {
                    descExpanded = true;
                    sjJianjie.expand();
                    sjZhankai.setText("收起");
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back handling is delegated to the host activity, and returning true marks the event as
        // consumed here.
        _mActivity.onBackPressedSupport();
        return true;
    }


    /**
     * page is the page number sent with the request; the callbacks compare it with pageNum to tell
     * whether it is still the latest request.
     */
    public void loadStoreData(final int page) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the header, lists and adapter keep their previous contents; with
                // nothing shown yet, the error or no-network view replaces the loading view.
                e.printStackTrace();
                // Rolls back a failed load-more so the next pull retries the same page. Example:
                // pageNum 3, page 3 fails, pageNum becomes 2 and the next pull asks for 3 again.
                // The page == pageNum check skips the rollback when a refresh has already reset
                // pageNum.
                if (page > 1 && page == pageNum) {
                    pageNum = page - 1;
                }
                // swip is null once onDestroyView has unbound the views, so nothing is touched
                // after that.
                if (swip == null) {
                    return;
                }
                if (shopInfoList.isEmpty()) {
                    if (netAvailable) {
                        stateLayout.showError();
                    } else {
                        stateLayout.showNoNetwork();
                    }
                }
                swip.finishRefresh(false);
                swip.finishLoadMore(false);
            }

            @Override
            public void onNext(Object o) {
                if (swip == null) {
                    return;
                }
                //处理返回的店铺信息
                handleStoreDetail((StoreDetailEntity) o);

            }
        };
        // The subscriber handles both success and failure for this shop and page.
        LogisticsApi.getInstance().getStoreDetail(subscriber, shopId, page);
    }

    /**
     * 处理返回的店铺信息
     */
    public void handleStoreDetail(StoreDetailEntity storeDetailEntity) {
        // A state of 0 is treated as success; any other state shows the empty view.
        if (storeDetailEntity.getState() == 0) {
            //刷新主页面的加载
            swip.finishRefresh(true);
            swip.finishLoadMore(true);
            // Replaced rather than appended, so the list never holds more than the latest shop
            // info.
            shopInfoList.clear();
            shopInfoList.add(storeDetailEntity.getData().getProductShopInfo());
            Glide
                    .with(getContext())
                    .load(storeDetailEntity.getData().getProductShopInfo().getIconUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loading))
                    .into(mystoreIcon);
            storeName.setText(storeDetailEntity.getData().getProductShopInfo().getShopName());

            if (storeDetailEntity.getData().getProductShopInfo().getDescription() != null && !storeDetailEntity.getData().getProductShopInfo().getDescription().isEmpty()) {
                zhankaiLlOut.setVisibility(View.VISIBLE);
                // The expand label appears only for descriptions over 54 characters: 60 characters
                // show it, 54 hide it.
                if (storeDetailEntity.getData().getProductShopInfo().getDescription().length() > 54) {
                    sjZhankai.setVisibility(View.VISIBLE);
                } else {
                    sjZhankai.setVisibility(View.GONE);
                }
                sjJianjie.setText(storeDetailEntity.getData().getProductShopInfo().getDescription());
            } else {
                zhankaiLlOut.setVisibility(View.GONE);

            }
            // Applied on every response, whether or not a description is present.
            sjJianjie.setTextMaxLine(2);
            sjJianjie.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal_color));
            sjJianjie.setTextSize(12);

            serviceRatingbar.setRating(storeDetailEntity.getData().getProductShopInfo().getScore());
            // The score is shown both as stars and as text with a fixed suffix.
            storeFen.setText(storeDetailEntity.getData().getProductShopInfo().getScore() + "分");
            toolbarMyOrders.setText(storeDetailEntity.getData().getProductShopInfo().getShopName());
            // Appended on every success, so after several pages the list holds several entries;
            // the cap reads only the latest.
            pageTotals.add(storeDetailEntity.getData().getPageInfoVw().getPageTotal());

            stateLayout.showContent();
            if (rlNetStates != null) {
                rlNetStates.setVisibility(View.GONE);
            }
            itemList.clear();
            displayList.clear();
            itemList.addAll(storeDetailEntity.getData().getPageInfoVw().getItems());
            displayList.addAll(itemList);
            // A refresh or retry (type 1) replaces the adapter contents; a load-more (type 2)
            // appends the new page.
            if (requestType == 1) {
                productAdapter.replaceItems(displayList);
            } else {
                productAdapter.appendItems(displayList);
            }
        } else {
            // On a non-zero state the header and lists keep their previous contents, and the
            // refresh and load-more animations are still finished.
            stateLayout.showEmpty();
            stateLayout.setEmptyText("抱歉,暂无相关商品~去看看其他活动吧");
            stateLayout.setEmptyImage(R.mipmap.stately_error_v2_2x);
            swip.finishRefresh(true);
            swip.finishLoadMore(true);

        }
    }


    /**
     * 加载动画
     */
    private void initStateLayout() {
        // Retry reloads page 1 and resets requestType, pageNum and loading as a refresh does.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestType = 1;
                loadStoreData(1);
                loading = false;
                pageNum = 1;
            }
        });
        stateLayout.showLoading();
        // Sampled once here; onNetworkStateChanged keeps it up to date afterwards.
        netAvailable = isNetworkAvailable();
        if (!netAvailable) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        super.onNetworkStateChanged(state);
        // A state of -1 means no network, and any other value is treated as connected.
        if (state == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            netAvailable = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            netAvailable = true;
        }

    }
}
