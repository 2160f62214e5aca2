/*
 * Builds a storefront home tab with four sections: a flash-sale strip with a countdown, a daily
 * new-arrivals strip, a lucky-draw banner, and a paged recommendation list under a
 * SmartRefreshLayout. onCreateView sets up the three RecyclerViews and calls loadAll, which starts
 * one request per section; each subscriber fills its adapter, reveals its section and finishes the
 * refresh. Paging state lives in currentPage, totalPages and loading. loadHomeWares resets that
 * state from page 1, and the load-more listener advances it. Reaching the bottom of the
 * NestedScrollView installs that listener, and pull-to-refresh reruns loadAll.
 */
package com.lanvilor.tao.ec;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.entity.HomeItem;
import com.lanvilor.tao.ec.entity.HomeItemNew;
import com.lanvilor.tao.ec.entity.HomeItemPurchase;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.luck.LuckActivity;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.special.SpecialNewActivity;
import com.lanvilor.tao.ec.ware.view.PurchaseTimerView;
import com.lanvilor.tao.entity.LuckGroupBannerEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ZYChildFirstFragment extends BaseFragment {
    @BindView(R.id.tv_special_new_name)
    TextView tvSpecialNewName;
    @BindView(R.id.tv_new_ware_more)
    TextView tvNewWareMore;
    @BindView(R.id.tv_purchase_ware_more)
    TextView tvPurchaseWareMore;
    @BindView(R.id.rv_zy_child_first_new)
    RecyclerView rvZyChildFirstNew;
    @BindView(R.id.rv_zy_child_first_purchase)
    RecyclerView rvZyChildFirstPurchase;
    Unbinder unbinder;
    @BindView(R.id.rv_zy_child_first_rec)
    RecyclerView rvZyChildFirstRec;
    @BindView(R.id.nsl_zy_first_child)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    private ZYHomeCateAdapter cateAdapter;

    /**
     * Never reassigned, so every recommendation request from this tab asks for category 0, while
     * ZYChildOtherFragment passes the id it was created with.
     */
    private long categoryId = 0;
    private List<HomeItemWare> purchaseItems;
    private List<HomeItemWare> newItems;
    private ZyHomeWareAdapter purchaseAdapter;
    private ZyHomeWareAdapter newAdapter;

    /**
     * currentPage holds the next page to request, so after page 1 binds it is 2. Load-more stops
     * once it reaches totalPages + 1. loading is true only while a load-more request is in flight.
     */
    private int totalPages;
    private int currentPage;
    private View rootView;
    private boolean loading;
    @BindView(R.id.tv_cc_rec_ic)
    ImageView tvCcRecIc;
    @BindView(R.id.tv_cc_purchase_ic)
    TextView tvCcPurchaseIc;
    @BindView(R.id.tv_cc_new_ic)
    TextView tvCcNewIc;
    @BindView(R.id.ll_item_zy_child_first_rec)
    LinearLayout llItemZyChildFirstRec;
    @BindView(R.id.ll_item_zy_child_first_purchase)
    LinearLayout llItemZyChildFirstPurchase;
    @BindView(R.id.ll_item_zy_child_first_new)
    LinearLayout llItemZyChildFirstNew;
    /**
     * Each section keeps its own subscription so that reloading one section cancels only its own
     * earlier request. The recommendation requests use the inherited subscription field instead.
     */
    private Subscription purchaseSubscription;
    private Subscription newSubscription;
    /**
     * newSpecial and purchaseInfo keep the last successfully bound responses for the click
     * handlers. Both stay null until their first response arrives.
     */
    private HomeItemNew newSpecial;
    @BindView(R.id.tv_purchase_deadline)
    TextView tvPurchaseDeadline;
    private HomeItemPurchase purchaseInfo;
    @BindView(R.id.psq_iv)
    ImageView psqIv;
    @BindView(R.id.ljcy_iv)
    ImageView ljcyIv;
    @BindView(R.id.luck_ll)
    LinearLayout linearLayout;
    @BindView(R.id.ptv_cc_purchase_item)
    PurchaseTimerView ptvCcPurchaseItem;


    public static ZYChildFirstFragment newInstance() {
        // The argument Bundle stays empty because this tab takes no parameters, unlike
        // ZYChildOtherFragment.newInstance, which stores a category id.
        Bundle args = new Bundle();
        ZYChildFirstFragment fragment = new ZYChildFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zy_child_first_v2, container, false);
        // Binding must follow inflation and come before any use of the @BindView fields below.
        unbinder = ButterKnife.bind(this, rootView);
        loadLuckBanner();
        LinearLayoutManager purchaseLayoutManager = new LinearLayoutManager(_mActivity);
        // Both section strips scroll sideways; only the recommendation list below is vertical.
        purchaseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager newLayoutManager = new LinearLayoutManager(_mActivity);
        newLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        purchaseAdapter = new ZyHomeWareAdapter(purchaseItems);
        // The same adapter class serves both strips: act type 1 is set on the flash-sale adapter
        // and 2 on the new-arrivals one.
        purchaseAdapter.setActType(1);
        newAdapter = new ZyHomeWareAdapter(newItems);
        newAdapter.setActType(2);
        rvZyChildFirstPurchase.setLayoutManager(purchaseLayoutManager);
        rvZyChildFirstNew.setLayoutManager(newLayoutManager);
        // With nested scrolling off, the outer NestedScrollView handles vertical scrolling instead
        // of the inner lists consuming the gesture.
        rvZyChildFirstPurchase.setNestedScrollingEnabled(false);
        rvZyChildFirstNew.setNestedScrollingEnabled(false);
        rvZyChildFirstPurchase.setAdapter(purchaseAdapter);
        rvZyChildFirstNew.setAdapter(newAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        // Starts empty. loadHomeWares fills it with setItems, and load-more extends it with
        // appendItems.
        cateAdapter = new ZYHomeCateAdapter(null);
        rvZyChildFirstRec.setNestedScrollingEnabled(false);
        rvZyChildFirstRec.setHasFixedSize(true);
        rvZyChildFirstRec.setLayoutManager(layoutManager);
        rvZyChildFirstRec.setAdapter(cateAdapter);

        // Must run after the adapters above exist, because every section subscriber writes into
        // them.
        loadAll();
        setupRefresh();

        // Once scrolled to the very bottom, arm load-more if pages remain
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The check is for exact equality. For example, content 3000 px tall in an 1800 px
                // viewport passes only at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // With totalPages 3, this holds while currentPage is 2 or 3 and fails at 4,
                    // once every page has been appended.
                    if (currentPage < totalPages + 1 && !loading) {
                        cancelRequest();
                        // This only installs the listener; the page request runs later, when the
                        // user pulls up and the layout calls onLoadMore.
                        setupLoadMore();
                    }
                }
            }
        });

        return rootView;
    }

    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after a 1000 ms delay even if the responses are slow. Each
                // successful section response also calls finishRefresh(true).
                swipeLayout.finishRefresh(1000);
                loadAll();
            }
        });
    }

    /**
     * Each call replaces the load-more listener on swipeLayout. The listener reads currentPage
     * when the user pulls, not when it was installed.
     */
    private void setupLoadMore() {
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Last-page guard: with totalPages 3, currentPage becomes 4 after page 3 arrives,
                // so a further pull just ends the load-more.
                if (currentPage >= totalPages + 1) {
                    swipeLayout.finishLoadMore();
                    return;
                }
                // Set before the request so the scroll listener does not reinstall the listener
                // while this page is still loading.
                loading = true;
                // Shares subscription with the first-page request, so only the most recent of
                // the two is held there.
                subscription = VisitorApiClient.getInstance().getCommendation(categoryId, currentPage, new Subscriber<PageInfo<HomeItemWare>>() {

                    @Override
                    public void onCompleted() {
                        loading = false;
                        swipeLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both terminal callbacks clear loading, so after a failed page the user
                        // can scroll to the bottom again to retry.
                        loading = false;
                        swipeLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onNext(PageInfo<HomeItemWare> wareHomePage) {
                        appendWares(wareHomePage);
                    }

                    public void appendWares(PageInfo<HomeItemWare> wareHomePage) {
                        // The server's page id replaces the local counter, and the increment below
                        // then points at the next page: a response for page 2 leaves currentPage
                        // at 3.
                        currentPage = wareHomePage.getPageId();
                        List<HomeItem> homeItems = new ArrayList<>();
                        List<HomeItemWare> items = wareHomePage.getItems();

                        for (int i = 0; i < items.size(); i++) {
                            // Each ware is wrapped as a HomeItem of type 1, the same type
                            // loadHomeWares uses, so every page renders alike in cateAdapter.
                            HomeItem item = new HomeItem(1, items.get(i));
                            homeItems.add(item);
                        }
                        // appendItems keeps the earlier pages, whereas setItems in loadHomeWares
                        // replaces them.
                        cateAdapter.appendItems(homeItems);
                        currentPage++;
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch swipeLayout, which unbind clears; onCreateView loads again.
        cancelRequest();
        // Reset here because a cancelled request may never reach onCompleted or onError to clear
        // it.
        loading = false;
        unbinder.unbind();
    }

    /**
     * The four requests run independently and can complete in any order. Each of the first three
     * finishes the refresh on its own success; the banner request does not touch the refresh
     * state.
     */
    private void loadAll() {
        loadPurchase();
        loadNewSpecial();
        loadHomeWares();
        loadLuckBanner();
    }

    private void loadHomeWares() {
        // Called before a new first-page request, so a refresh does not share subscription
        // with a load-more already in flight.
        cancelRequest();
        // Clearing loading lets the scroll listener arm load-more again after this refresh, even
        // if a cancelled load-more had set it.
        loading = false;
        subscription = VisitorApiClient.getInstance().getCommendation(categoryId, 1, new Subscriber<PageInfo<HomeItemWare>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the header closes after a second, and the list keeps whatever it
                // showed before.
                swipeLayout.finishRefresh(1000);
            }

            @Override
            public void onNext(PageInfo<HomeItemWare> wareHomePage) {
                bindWares(wareHomePage);
            }

            public void bindWares(PageInfo<HomeItemWare> wareHomePage) {
                // Page state comes from the response: pageTotal 3 and pageId 1 give totalPages 3,
                // and currentPage 2 after the increment below.
                totalPages = wareHomePage.getPageTotal();
                currentPage = wareHomePage.getPageId();
                List<HomeItemWare> items = wareHomePage.getItems();

                List<HomeItem> homeItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    HomeItem item = new HomeItem(1, items.get(i));
                    homeItems.add(item);
                }
                cateAdapter.setItems(homeItems);
                swipeLayout.finishRefresh(true);
                // The section is revealed only once its first data has been bound.
                if (!llItemZyChildFirstRec.isShown()) {
                    llItemZyChildFirstRec.setVisibility(View.VISIBLE);
                }
                currentPage++;

            }
        });
    }

    private void loadNewSpecial() {
        // Cancels any earlier daily-new request so that an older response cannot be bound after a
        // newer one.
        if (newSubscription != null) {
            newSubscription.unsubscribe();
        }
        newSubscription = VisitorApiClient.getInstance().getDailyNew(new Subscriber<HomeItemNew>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeLayout.finishRefresh(1000);
            }

            @Override
            public void onNext(HomeItemNew homeItemNew) {
                bindNewSpecial(homeItemNew);
            }

            public void bindNewSpecial(HomeItemNew homeItemNew) {
                tvSpecialNewName.setText(homeItemNew.getSpecialName());
                // Kept for the "more" click, which passes its special id and name to
                // SpecialNewActivity.
                newSpecial = homeItemNew;
                newAdapter.setSpecialId(Long.valueOf(homeItemNew.getSpecialId()));
                newAdapter.setItems(homeItemNew.getProducts());
                swipeLayout.finishRefresh(true);
                if (!llItemZyChildFirstNew.isShown()) {
                    llItemZyChildFirstNew.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadPurchase() {
        // Unsubscribes only a subscription that is still active.
        if (purchaseSubscription != null && !purchaseSubscription.isUnsubscribed()) {
            purchaseSubscription.unsubscribe();
        }

        purchaseSubscription = VisitorApiClient.getInstance().getBuyNow(new Subscriber<HomeItemPurchase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeLayout.finishRefresh(1000);
            }

            @Override
            public void onNext(HomeItemPurchase homeItemPurchase) {
                bindPurchase(homeItemPurchase);
            }

            public void bindPurchase(HomeItemPurchase homeItemPurchase) {
                // State 1 labels the timer as the time until the session ends ("距离专场结束"); any
                // other state labels it as the time until it starts ("距离专场开始").
                if (homeItemPurchase.getState() == 1) {
                    tvPurchaseDeadline.setText("距离专场结束");
                } else {
                    tvPurchaseDeadline.setText("距离专场开始");
                }
                // A positive end time is handed to the countdown view; otherwise the view gets the
                // fixed value 1000 instead.
                if (homeItemPurchase.getEndTime() > 0) {
                    ptvCcPurchaseItem.setDownTime(homeItemPurchase.getEndTime());
                } else {
                    ptvCcPurchaseItem.setDownTime(1000);
                }
                // Reload the flash-sale section when the countdown runs out
                ptvCcPurchaseItem.setDownTimerListener(new CountDownListener() {
                    @Override
                    public void onCountdownFinished() {
                        // Calling loadPurchase again cancels this section's previous request. On
                        // success it sets a new time and listener on the same view and starts it
                        // again.
                        loadPurchase();
                    }
                });

                ptvCcPurchaseItem.start();

                // Stored only on success, after the timer has started, so the click handler sees
                // the last bound flash sale or null.
                purchaseInfo = homeItemPurchase;
                purchaseAdapter.setSpecialId(homeItemPurchase.getSpecialId());
                purchaseAdapter.setItems(homeItemPurchase.getProducts());
                swipeLayout.finishRefresh(true);
                if (!llItemZyChildFirstPurchase.isShown()) {
                    llItemZyChildFirstPurchase.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @OnClick({R.id.tv_new_ware_more, R.id.ljcy_iv, R.id.psq_iv, R.id.tv_cc_rec_ic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_ware_more:
                // Reads newSpecial, which only the daily-new subscriber sets.
                Intent intent = new Intent(getContext(), SpecialNewActivity.class);
                intent.putExtra("ec_special_new_id", newSpecial.getSpecialId());
                intent.putExtra("ec_special_new_name", newSpecial.getSpecialName());
                getContext().startActivity(intent);
                break;
            case R.id.tv_purchase_ware_more:
                // Reads purchaseInfo, which is set only once the flash-sale response has been bound.
                if (purchaseInfo != null) {
                    startActivity(new Intent(getContext(), TimedSeckillActivity.class)
                            .putExtra("seckillId", purchaseInfo.getSpecialId()));
                }
                break;
            // Both lucky-draw images open LuckActivity with no extras.
            case R.id.ljcy_iv:
            case R.id.psq_iv:
                startActivity(new Intent(getContext(), LuckActivity.class));
                break;
        }
    }

    /**
     * Releases the section subscriptions when the fragment is destroyed. The recommendation
     * request is covered by cancelRequest().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
        if (purchaseSubscription != null) {
            purchaseSubscription.unsubscribe();
        }
        if (newSubscription != null) {
            newSubscription.unsubscribe();
        }
    }

    /**
     * Shows the lucky-draw row only when the response has state 0 and a non-null banner, loading
     * that banner into psqIv with Glide. Every other response hides the row.
     */
    public void loadLuckBanner() {
        Subscriber<LuckGroupBannerEntity> subscriber = new Subscriber<LuckGroupBannerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(LuckGroupBannerEntity luckGroupBannerEntity) {
                bindBanner(luckGroupBannerEntity);
            }

            public void bindBanner(LuckGroupBannerEntity luckGroupBannerEntity) {
                if (luckGroupBannerEntity.getState() == 0) {
                    if (luckGroupBannerEntity.getData().getBanner() != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(luckGroupBannerEntity.getData().getBanner())
                                .into(psqIv);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        };
        // The authenticated endpoint is used when auth headers are available, otherwise the
        // anonymous one. The same subscriber handles either response.
        if (AuthTokenUtil.getAuthHeaders() != null) {
            LogisticsApi.getInstance().getBannerWithAuth(subscriber, AuthTokenUtil.getAuthHeaders());

        } else {
            LogisticsApi.getInstance().getBanner(subscriber);

        }

    }
}
