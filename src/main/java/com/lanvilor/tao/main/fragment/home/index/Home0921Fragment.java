/*
 * Builds the home screen: a collapsing header with a search bar, a banner carousel, a
 * daily-discount image, panic-buy and theme-special lists, and a two-column grid of recommended
 * products that pages in as the user scrolls. refreshData resets four loaded flags, cancels any
 * running subscriptions and fires five network requests. Four of them set their flag and call
 * checkRefreshDone, which stops the refresh spinner only once all four have reported. The
 * daily-update, panic-buy and theme-special sections fall back to a single cached database row
 * when the request fails or returns a non-zero state. The first recommendation page sets pageId
 * and pageTotal, which the bottom-of-scroll listener then uses to fetch later pages.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanvilor.deeplibrary.AutoScaleHeightImageView;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.adapter.CateDetailAdapter;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.DailyUpdate;
import com.lanvilor.tao.daoutil.bean.HotSpecial;
import com.lanvilor.tao.daoutil.bean.PanicBuy;
import com.lanvilor.tao.daoutil.dao.DailyUpdateDao;
import com.lanvilor.tao.daoutil.dao.HotSpecialDao;
import com.lanvilor.tao.daoutil.dao.PanicBuyDao;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.HbActivity;
import com.lanvilor.tao.home.entity.DailyDiscount;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.main.fragment.home.IndexerTimerView;
import com.lanvilor.tao.main.fragment.home.RxTextViewVertical;
import com.lanvilor.tao.main.fragment.home.index.banner.BannerImageHolder;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.useract.GridDividerItemDecoration;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 首页
 */
public class Home0921Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The purchase, special and recommendation LinearLayouts are set to VISIBLE only after their
     * data is bound, whether it comes from the network or from the cache.
     */
    @BindView(R.id.ll_home_0921_special)
    LinearLayout llHome0921Special;
    @BindView(R.id.ll_home_0921_purchase)
    LinearLayout llHome0921Purchase;
    @BindView(R.id.rv_home_purchase)
    RecyclerView rvHomePurchase;
    @BindView(R.id.rv_home_special)
    RecyclerView rvHomeSpecial;
    @BindView(R.id.cb_home_0921)
    ConvenientBanner cbHome0921;
    @BindView(R.id.iv_home_0921_hb)
    AutoScaleHeightImageView ivHome0921Hb;
    @BindView(R.id.rv_home_p_rec)
    RecyclerView rvHomePRec;
    @BindView(R.id.ll_home_0921_p_rec)
    LinearLayout llHome0921PRec;

    @BindView(R.id.srl_home_0921)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nsl_home_0921)
    NestedScrollView scrollView;

    /**
     * This layout's params are the ones containerLayoutParams points to and resizes, and the
     * layout is also the touch target that opens text search.
     */
    @BindView(R.id.ll_indexer_tool_bar)
    RelativeLayout toolBarLayout;
    @BindView(R.id.fl_indexer_container)
    FrameLayout containerLayout;
    @BindView(R.id.tv_indexer_img_search)
    TextView tvIndexerImgSearch;

    @BindView(R.id.indexer_app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_indexer_tool_bar_title)
    ImageView ivHeader;
    /**
     * Header views are inserted into this container at fixed child indices in addHeaderViews.
     */
    @BindView(R.id.ll_indexer_xx_content)
    LinearLayout llIndexerContent;

    Unbinder unbinder;
    private LinearLayoutManager purchaseLayoutManager;
    private LinearLayoutManager specialLayoutManager;
    private IndexerPurchaseAdapter purchaseAdapter;
    private SpecialDetailAdapter specialAdapter;
    private CateDetailAdapter cateDetailAdapter;
    private ThemeSpecialEntity themeSpecial;
    private List<SpecialDetailEntity> specialDetails;
    private DailyDiscount dailyDiscount;
    private DailyUpdateDao dailyUpdateDao;
    private PanicBuyDao panicBuyDao;
    private HotSpecialDao hotSpecialDao;
    /**
     * Holds the one row read back from the daily-update table when the network result is unusable.
     */
    private DailyUpdate cachedDailyUpdate;
    private GridLayoutManager gridLayoutManager;
    /**
     * Each flag is set by its request's success or error path, and checkRefreshDone waits for all
     * four; the daily-discount request has no flag.
     */
    private boolean dailyLoaded;
    private boolean panicBuyLoaded;
    private boolean themeSpecialLoaded;
    private boolean pageLoaded;
    /**
     * Kept so that unsubscribeAll can cancel in-flight requests on refresh and when the view is
     * destroyed.
     */
    private Subscription dailyDiscountSubscription;
    private Subscription panicBuySubscription;
    private Subscription dailyUpdateSubscription;
    /**
     * Header geometry in pixels, read in onCreateView; the remaining fields up to widthScale are
     * filled lazily by the offset listener.
     */
    private float expandedHeight;
    private float collapsedHeight;
    private float scrollRange;
    private float bannerHeight;
    private ViewGroup.MarginLayoutParams headerLayoutParams;
    private int headerMarginTop;
    private int headerMarginLeft;
    private FrameLayout.LayoutParams containerLayoutParams;
    /**
     * Stays 0 until the first offset callback that takes the non-collapsed branch, so a value of 0
     * serves as the "not yet initialised" marker.
     */
    private float collapsedToolbarHeight;
    private float headerScaleStep;
    private float marginScale;
    private float searchMarginTop;
    private int searchMarginRight;
    private float searchMarginScale;
    private float widthScale;
    private Subscription themeSpecialSubscription;
    /**
     * False until the first recommendation page loads successfully, so scrolling to the bottom
     * cannot page before pageTotal is known.
     */
    private boolean canLoadMore;
    private Subscription pageSubscription;
    /**
     * The next page number to request; it is set to the server's page id plus one after each
     * successful page.
     */
    private int pageId;
    private int pageTotal;
    private float expandedWidth;
    private RxTextViewVertical runTextView;

    /**
     * The Bundle is empty, so the fragment takes no arguments.
     */
    public static Home0921Fragment newInstance() {
        Bundle args = new Bundle();
        Home0921Fragment fragment = new Home0921Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_0921, container, false);
        // Binding has to happen before any @BindView field is used below, including ivHeader and
        // appBar.
        unbinder = ButterKnife.bind(this, view);
        expandedHeight = getResources().getDimension(R.dimen.x170);
        collapsedHeight = getResources().getDimension(R.dimen.x80);
        // Math.ceil makes scrollRange a whole number, which lets the integer offset in the
        // listener below match it exactly when fully collapsed.
        scrollRange = (float) Math.ceil(expandedHeight - collapsedHeight);
        bannerHeight = getResources().getDimension(R.dimen.x210);
        headerMarginTop = (int) getResources().getDimension(R.dimen.x10);
        headerMarginLeft = (int) getResources().getDimension(R.dimen.x270);
        headerLayoutParams = (ViewGroup.MarginLayoutParams) ivHeader.getLayoutParams();
        // Places the title at its expanded position before the first offset callback arrives.
        headerLayoutParams.setMargins(headerMarginLeft, headerMarginTop, 0, 0);
        ivHeader.setLayoutParams(headerLayoutParams);
        //随AppBar折叠调整标题位置与搜索栏的宽度和边距
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // With an integer offset i, this holds only when i equals -scrollRange. For
                // example, with scrollRange 90 only i = -90 gives 89.9 < 90 and 90.1 > 90, so this
                // is the fully collapsed case.
                if (Math.abs(i+0.1) < scrollRange&&Math.abs(i-0.1)>scrollRange) {
                    // Collapsed layout: the title moves to a fixed raw-pixel margin and the search
                    // container takes the x480 width with a 28 px right margin.
                    headerLayoutParams.setMargins(23, 14, 0, 0);
                    ivHeader.setLayoutParams(headerLayoutParams);
                    containerLayoutParams.width = ((int) getResources().getDimension(R.dimen.x480));
                    containerLayoutParams.setMargins(0, 0, 28, 0);
                    containerLayout.requestLayout();
                } else {
                    // One-time setup that caches dimensions and derives the interpolation factors
                    // used below.
                    if (collapsedToolbarHeight == 0) {
                        collapsedToolbarHeight = (int) getResources().getDimension(R.dimen.x64);
                        expandedWidth = (int) getResources().getDimension(R.dimen.x710);
                        System.out.println(expandedWidth);
                        containerLayoutParams = (FrameLayout.LayoutParams) toolBarLayout.getLayoutParams();
                        // Fraction by which the header would shrink at full collapse; the step
                        // value on the next lines is derived from it.
                        headerScaleStep = 1 - collapsedHeight / collapsedToolbarHeight;
                        // At full width interpolation the container shrinks from x710 to x480, so
                        // widthScale is the share removed: 1 - x480/x710.
                        widthScale = 1- getResources().getDimension(R.dimen.x480)/expandedWidth;
                        marginScale = 1;
                        searchMarginTop = (int) getResources().getDimension(R.dimen.x90);
                        searchMarginRight = (int) getResources().getDimension(R.dimen.x20);
                        // Lets the search bar's top margin fall linearly from x90 at offset 0 to 0
                        // at offset -scrollRange.
                        searchMarginScale = searchMarginTop / scrollRange;
                    }
                    float step = headerScaleStep * (-i / scrollRange) + 1;
                    // Width and title margin animate only over the first 40% of the collapse:
                    // -i*2.5 reaches scrollRange when -i is scrollRange/2.5.
                    if((-i)*2.5<scrollRange||-i*2.5f==scrollRange) {
                        // Example: with scrollRange 100 and i = -20, the fraction is 20*2.5/100 =
                        // 0.5, so the width factor is 1 - 0.5*widthScale, halfway between x710 and
                        // x480.
                        float width = 1 - widthScale * (-i * 2.5f / scrollRange);
                        float headerMarginLeftScale = 1 - marginScale * (-i * 2.5f / scrollRange);
                        containerLayoutParams.width = (int) (width * expandedWidth);
                        // The margin runs from headerMarginLeft + x16 (capped just below to
                        // headerMarginLeft) down to x16 when the fraction reaches 1, since
                        // marginScale is 1.
                        int tempMargin = (int) (headerMarginLeft * headerMarginLeftScale) + (int) getResources().getDimension(R.dimen.x16);
                        if (tempMargin > headerMarginLeft) {
                            tempMargin = headerMarginLeft;
                        }
                        headerLayoutParams.setMargins(tempMargin, headerMarginTop, 0, 0);
                        ivHeader.setLayoutParams(headerLayoutParams);
                    }
                    // Example: at i = -scrollRange/2 the top margin is half of x90. This update
                    // runs for every non-collapsed offset, outside the 40% window too.
                    float searchMargin = searchMarginTop - (-i) * searchMarginScale;
                    containerLayoutParams.setMargins(0, (int) searchMargin, searchMarginRight, 0);
                    containerLayout.requestLayout();
                }
            }
        });
        // The three DAOs back the single-row caches for the daily-update, panic-buy and
        // hot-special sections.
        dailyUpdateDao = DBUtil.getDailyUpdateDao();
        panicBuyDao = DBUtil.getPanicBuyDao();
        hotSpecialDao = DBUtil.getHotSpecialDao();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.deep_main_color));
        refreshLayout.setOnRefreshListener(this);
        // Panic buy scrolls horizontally, specials list vertically, and recommendations use a
        // two-column grid.
        purchaseLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
        specialLayoutManager = new LinearLayoutManager(_mActivity);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, which the
        // bottom-detection listener below relies on.
        rvHomePRec.setNestedScrollingEnabled(false);
        rvHomePurchase.setNestedScrollingEnabled(false);
        rvHomeSpecial.setNestedScrollingEnabled(false);
        //用于设置每一项的宽高变化不影响整体的UI（即recyclerView的整体宽、高不会随这影响）
        rvHomePurchase.setHasFixedSize(true);
        rvHomeSpecial.setHasFixedSize(true);
        rvHomePRec.setHasFixedSize(true);
        // Adapters start with null data and are filled later through setItems or appendItems.
        purchaseAdapter = new IndexerPurchaseAdapter(null);
        specialAdapter = new SpecialDetailAdapter(null);
        cateDetailAdapter = new CateDetailAdapter(null);
        rvHomePRec.addItemDecoration(new GridDividerItemDecoration(getContext()));
        rvHomePurchase.setLayoutManager(purchaseLayoutManager);
        rvHomePurchase.setAdapter(purchaseAdapter);
        rvHomeSpecial.setLayoutManager(specialLayoutManager);
        rvHomeSpecial.setAdapter(specialAdapter);
        rvHomePRec.setLayoutManager(gridLayoutManager);
        rvHomePRec.setAdapter(cateDetailAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom, meaning scrollY equals the
                // content height minus the viewport height.
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                    if (canLoadMore) {
                        refreshLayout.setEnabled(false);
                        // pageId < pageTotal + 1 means pageId <= pageTotal. For example, with
                        // pageTotal 3, pages 2 and 3 are fetched and then paging stops once pageId
                        // reaches 4.
                        if (pageId < pageTotal+1) {
                            cancelRequest();
                            loadNextPage();
                        }
                        // loadNextPage only starts the asynchronous request, so pull-to-refresh is
                        // re-enabled straight away, not when the page arrives.
                        refreshLayout.setEnabled(true);
                    }
                }
            }
        });
        // refreshData runs last, so its callbacks find the adapters, listeners and header views
        // already in place.
        initSearchEntries();
        addHeaderViews();
        refreshData();
        return view;
    }

    private void initSearchEntries() {
        // Opens text search from a touch listener rather than a click listener. Returning false
        // leaves the event unconsumed for the toolbar's other handlers.
        toolBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                Intent intent = new Intent(getContext(), DuTextSearchActivity.class);
                intent.putExtra("fragmentTab", 0);
                startActivity(intent);
                return false;
            }
        });
        tvIndexerImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens image search with a custom slide-in and fade-out transition, which has to
                // be set right after startActivity.
                getContext().startActivity(new Intent(getContext(), SmartCameraActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.alpha_out);
            }
        });
    }

    private void addHeaderViews() {
        //分类导航栏添加
        RecyclerView headNavEntries = new RecyclerView(getContext());
        headNavEntries.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headNavEntries.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<IndexHeaderNavEntity> headerNavEntities = new ArrayList<>();
        headNavEntries.setAdapter(new IndexerHeadNavAdapter(headerNavEntities));
        // Index 0 puts the grid first. The later inserts at 2 and 5 count this view, so changing
        // the order shifts where they land.
        llIndexerContent.addView(headNavEntries, 0);
        //跑马灯文字添加
        View runTextView = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_run_text, llIndexerContent, false);
        LinearLayout itvRunsParent = (LinearLayout) runTextView.findViewById(R.id.ll_indexer_header_run_text);                    //【自定义view的使用】通过xml文件获取到定义的view
        // The local variable shadows the field of the same name, so "this." is needed to store the
        // scrolling text view used by onResume and onPause.
        this.runTextView = (RxTextViewVertical) runTextView.findViewById(R.id.tv_indexer_header_run);                    //【自定义view的使用】通过xml文件获取到定义的view
        List<CharSequence> texts = new ArrayList<>();
        texts.add("示例商店严选臻品,福利不断优惠多多");                                                                  //【自定义view的使用】
        texts.add("示例商店严选臻品");
        texts.add("福利不断优惠多多");
        this.runTextView.setTextList(texts);                                                                             //【自定义view的使用】
        // Each line stays for 3000 ms, and the switch to the next line animates over 300 ms.
        this.runTextView.setTextStillTime(3000);                                                                         //【自定义view的使用】
        this.runTextView.setAnimTime(300);                                                                               //【自定义view的使用】
        this.runTextView.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {                                   //【自定义view的使用】  Item点击的回调函数
            @Override
            public void onItemClick(int position) {
                return;
            }
        });
        // Inserted at index 2 of the container, counting the nav grid already added at index 0.
        llIndexerContent.addView(runTextView, 2);
        //拼团添加
        View itvParent = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_tuan, llIndexerContent, false);
        IndexerTimerView itvDown = (IndexerTimerView) itvParent.findViewById(R.id.itv_indexer_header_tuan);
        // The countdown duration is given in milliseconds and starts right away.
        itvDown.setDownTime(99999000);
        itvDown.start();
        // Added last at index 5, after the two earlier inserts have shifted the existing children.
        llIndexerContent.addView(itvParent, 5);
    }

    private void loadNextPage() {
        // Requests the current pageId and overwrites pageSubscription, so unsubscribeAll cancels
        // whichever page request is newest.
        pageSubscription = HomeNetVisitor.getInstance().getRecommendWare(pageId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handlePage((BaseResponse<PageInfo<ProductItemBean>>) o);
            }

            public void handlePage(BaseResponse<PageInfo<ProductItemBean>> response) {
                // A non-zero state leaves pageId unchanged, so the next bottom scroll asks for the
                // same page again.
                if (response.getState() != 0) {
                    return;
                }
                // pageId follows the server's page id and then moves one past it. For example, a
                // response with page 2 sets pageId to 3.
                pageId = response.getData().getPageId();
                cateDetailAdapter.appendItems(response.getData().getItems());
                pageId++;
            }
        });
    }

    /**
     * Pull-to-refresh is disabled while reloading and restored by checkRefreshDone once all four
     * tracked sections have reported.
     */
    private void refreshData() {
        dailyLoaded = false;
        panicBuyLoaded = false;
        themeSpecialLoaded = false;
        pageLoaded = false;
        canLoadMore = false;
        refreshLayout.setRefreshing(true);
        refreshLayout.setEnabled(false);
        // Cancels callbacks from earlier requests so they cannot change the flags of the new
        // refresh round.
        unsubscribeAll();
        loadDailyUpdate();
        loadDailyDiscount();
        loadPanicBuy();
        loadThemeSpecial();
        loadFirstPage();
    }

    /**
     * Each subscription is checked for null, since a request may not have started yet, and for
     * already being unsubscribed.
     */
    private void unsubscribeAll() {
        if (dailyUpdateSubscription != null && !dailyUpdateSubscription.isUnsubscribed()) {
            dailyUpdateSubscription.unsubscribe();
        }
        if (dailyDiscountSubscription != null && !dailyDiscountSubscription.isUnsubscribed()) {
            dailyDiscountSubscription.unsubscribe();
        }
        if (panicBuySubscription != null && !panicBuySubscription.isUnsubscribed()) {
            panicBuySubscription.unsubscribe();
        }
        if (themeSpecialSubscription != null && !themeSpecialSubscription.isUnsubscribed()) {
            themeSpecialSubscription.unsubscribe();
        }
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
    }

    private void loadDailyDiscount() {
        // This request has no loaded flag, so it never holds up or ends the refresh spinner, and
        // it has no cache fallback.
        dailyDiscountSubscription = HomeNetVisitor.getInstance().getDailyDiscount(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleDailyDiscount((BaseResponse<DailyDiscount>) o);
            }

            public void handleDailyDiscount(BaseResponse<DailyDiscount> response) {
                if (response.getState() == 0) {
                    dailyDiscount = response.getData();
                    // Glide caches the image on disk at every stage; the view is shown only after
                    // a zero-state response.
                    com.bumptech.glide.Glide.with(_mActivity).load(dailyDiscount.getImage())
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(ivHome0921Hb);
                    ivHome0921Hb.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void loadFirstPage() {
        // Always starts from page 1, and this resets pageTotal and pageId for the paging listener.
        pageSubscription = HomeNetVisitor.getInstance().getRecommendWare(1,new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleFirstPage((BaseResponse<PageInfo<ProductItemBean>>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page still counts as loaded so the spinner can stop, but
                // canLoadMore stays false and paging remains off.
                pageLoaded = true;
                checkRefreshDone();
            }

            public void handleFirstPage(BaseResponse<PageInfo<ProductItemBean>> response) {
                // The flag is set and checked before the state test, so the spinner logic does not
                // depend on the response being valid.
                pageLoaded = true;
                checkRefreshDone();
                if (response.getState() != 0) {
                    checkRefreshDone();
                } else {
                    // pageTotal is set only here, and later pages never update it.
                    pageTotal=response.getData().getPageTotal();
                    pageId = response.getData().getPageId();
                    cateDetailAdapter.setItems(response.getData().getItems());
                    llHome0921PRec.setVisibility(View.VISIBLE);
                    pageId++;
                    // Paging turns on only after setItems has replaced the grid, so appended pages
                    // follow page 1.
                    canLoadMore=true;
                }
            }
        });
    }

    private void loadPanicBuy() {
        // On success the items are shown and written to cache; on error or a non-zero state the
        // last cached copy is shown.
        panicBuySubscription = HomeNetVisitor.getInstance().getPanicBuy(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                panicBuyLoaded = true;
                checkRefreshDone();
                loadCachedPanicBuy();
            }

            @Override
            public void onNext(Object o) {
                handlePanicBuy((PanicBuyEntity) o);
            }

            public void handlePanicBuy(final PanicBuyEntity panicBuy) {
                panicBuyLoaded = true;
                checkRefreshDone();
                // A non-zero state is handled like a network failure and falls back to the cache.
                if (panicBuy.getState() != 0) {
                    loadCachedPanicBuy();
                } else {
                    purchaseAdapter.setItems(panicBuy.getItems());
                    llHome0921Purchase.setVisibility(View.VISIBLE);
                    //在IO线程中写入缓存
                    Observable.create(new ObservableOnSubscribe<PanicBuyEntity>() {
                        @Override
                        public void subscribe(ObservableEmitter<PanicBuyEntity> e) throws Exception {
                            e.onNext(panicBuy);
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        }

                        @Override
                        public void onNext(Object o) {
                            savePanicBuy((PanicBuyEntity) o);
                        }

                        public void savePanicBuy(PanicBuyEntity panicBuy) {
                            // deleteAll before insert keeps the table at one row, which is what
                            // the unique() lookup in loadCachedPanicBuy reads back.
                            panicBuyDao.deleteAll();
                            panicBuyDao.insert(new PanicBuy(null, panicBuy.getUpdateTime(), JSON.toJSONString(panicBuy)));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            }
        });
    }

    private void loadCachedPanicBuy() {
        // unique() yields null when nothing is cached, and then the section stays as it was.
        PanicBuy cachedPanicBuy = panicBuyDao.queryBuilder().unique();
        if (cachedPanicBuy != null) {
            PanicBuyEntity cachedPanicEntity = JSON.parseObject(cachedPanicBuy.getCache(), PanicBuyEntity.class);
            purchaseAdapter.setItems(cachedPanicEntity.getItems());
            llHome0921Purchase.setVisibility(View.VISIBLE);
        }
    }

    private void loadThemeSpecial() {
        // Uses the hot-special endpoint and cache table, following the same success, cache and
        // fallback pattern as loadPanicBuy.
        themeSpecialSubscription = HomeNetVisitor.getInstance().getHotSpecial(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                themeSpecialLoaded = true;
                checkRefreshDone();
                loadCachedThemeSpecial();
            }

            @Override
            public void onNext(Object o) {
                handleThemeSpecial((ThemeSpecialEntity) o);
            }

            public void handleThemeSpecial(final ThemeSpecialEntity themeSpecial) {
                themeSpecialLoaded = true;
                checkRefreshDone();
                // On a non-zero state the section is filled from cache instead.
                if (themeSpecial.getState() != 0) {
                    loadCachedThemeSpecial();
                } else {
                    specialAdapter.setItems(themeSpecial.getItems());
                    llHome0921Special.setVisibility(View.VISIBLE);
                    //在IO线程中写入缓存
                    Observable.create(new ObservableOnSubscribe<ThemeSpecialEntity>() {
                        @Override
                        public void subscribe(ObservableEmitter<ThemeSpecialEntity> e) throws Exception {
                            e.onNext(themeSpecial);
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            saveThemeSpecial((ThemeSpecialEntity) o);
                        }

                        public void saveThemeSpecial(ThemeSpecialEntity object) {
                            hotSpecialDao.deleteAll();
                            hotSpecialDao.insert(new HotSpecial(null, object.getUpdateTime(), JSON.toJSONString(object)));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }


        });
    }

    private void loadCachedThemeSpecial() {
        // Reads the single cached row written by saveThemeSpecial and parses it back into the
        // entity type.
        HotSpecial cachedSpecial = hotSpecialDao.queryBuilder().unique();
        if (cachedSpecial != null) {
            ThemeSpecialEntity cacheSpecialEntity = JSON.parseObject(cachedSpecial.getCache(), ThemeSpecialEntity.class);
            specialAdapter.setItems(cacheSpecialEntity.getItems());
            llHome0921Special.setVisibility(View.VISIBLE);
        }
    }

    private void loadDailyUpdate() {
        // Makes sure specialDetails is a list before any response arrives.
        if (specialDetails == null) {
            specialDetails = new ArrayList<>();
        }
        dailyUpdateSubscription = HomeNetVisitor.getInstance().getDailyUpdate(new Subscriber<ThemeSpecialEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dailyLoaded = true;
                checkRefreshDone();
                loadCachedDailyUpdate();
            }

            @Override
            public void onNext(ThemeSpecialEntity themeSpecialEntity) {
                handleDailyUpdate(themeSpecialEntity);
            }

            public void handleDailyUpdate(ThemeSpecialEntity themeSpecialEntity) {
                dailyLoaded = true;
                checkRefreshDone();
                // A non-zero state falls back to the cached banner data.
                if (themeSpecialEntity.getState() != 0) {
                    loadCachedDailyUpdate();
                } else {
                    themeSpecial = themeSpecialEntity;
                    specialDetails = themeSpecial.getItems();
                    // Unlike the other two sections, this cache write runs directly in the
                    // callback, not on the IO scheduler.
                    dailyUpdateDao.deleteAll();
                    dailyUpdateDao.insert(new DailyUpdate(null, themeSpecial.getUpdateTime(), JSON.toJSONString(themeSpecialEntity)));
                    // specialDetails must be set before setupBanner, because the banner pages and
                    // the click handler both read it.
                    setupBanner();
                }
            }
        });
    }

    /**
     * Only when all four flags are true are refreshing stopped and pull-to-refresh restored; an
     * earlier call does nothing.
     */
    private void checkRefreshDone() {
        if (dailyLoaded && panicBuyLoaded && themeSpecialLoaded && pageLoaded) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
    }

    private void setupBanner() {
        // Binds the specialDetails pages, sets the indicator drawables, handles clicks by item
        // type and starts auto-scrolling.
        cbHome0921.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, specialDetails).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // The position indexes specialDetails, the same list passed to setPages.
                SpecialDetailEntity specialDetail = specialDetails.get(position);
                switch (specialDetail.getType()) {
                    case "html":
                        // The content arrives as an untyped object, so it is written to JSON and
                        // parsed back to get a typed DeepUri.
                        DeepUri content = JSON.parseObject(JSON.toJSONString(specialDetail.getContent()), DeepUri.class);
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("content", content);
                        intent.putExtra("webViewTitle", specialDetail.getTitle());
                        startActivity(intent);
                        break;
                    case "product":
                        final ProductItemBean product = JSON.parseObject(JSON.toJSONString(specialDetail.getContent()), ProductItemBean.class);
                        // When the source string matches, the detail URL opens in the imported
                        // SDK's web view in H5 mode; any other source uses the app's own screens.
                        if (product.getPfrom().equals("京东")) {
                            KeplerGlobalParameter.getSingleton().setIsOpenByH5Mode(true);
                            KeplerAttachParameter keplerParam = new KeplerAttachParameter();
                            try {
                                KeplerApiManager.getWebViewService()
                                        .openJDUrlWebViewPage(product.getDetailUrl(), keplerParam);
                            } catch (KeplerBufferOverflowException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When amountType is 1, the user must be logged in, otherwise the
                            // login screen opens in place of the product page.
                            if (product.getAmountType()==1 && !com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                Intent detailIntent = new Intent(getContext(), WareActivity.class);
                                detailIntent.putExtra("product", product);
                                startActivity(detailIntent);
                            }
                        }
                        break;
                    // The movie and other types are matched but do nothing on click.
                    case "movie":
                        break;
                    case "other":
                        break;
                }
            }
        }).setScrollDuration(1200);
        // Auto-turns every 3000 ms, while the page animation itself takes 1200 ms.
        cbHome0921.startTurning(3000);
    }

    private void loadCachedDailyUpdate() {
        // The cached row is used only if one exists; otherwise the banner keeps its current pages.
        cachedDailyUpdate = dailyUpdateDao.queryBuilder().unique();
        if (cachedDailyUpdate != null) {
            themeSpecial = JSON.parseObject(cachedDailyUpdate.getCache(), ThemeSpecialEntity.class);
            specialDetails = themeSpecial.getItems();
            setupBanner();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and then cancelling requests keeps callbacks that arrive later from reaching
        // the old views through the subscriptions.
        unbinder.unbind();
        unsubscribeAll();
    }

    /**
     * Does nothing until daily-discount data has arrived. Logged-in users go to the discount
     * screen with the content extra, and others are sent to login.
     */
    @OnClick({R.id.iv_home_0921_hb})
    public void onViewClicked() {
        if (dailyDiscount != null) {
            if (com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(getContext(), HbActivity.class).putExtra("daily_discount", dailyDiscount.getContent()));
            } else
                startActivity(new Intent(getContext(),LoginActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads every section through the same path used on creation.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scrolling text runs only while the fragment is resumed and is stopped again in
        // onPause.
        runTextView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        runTextView.stop();
    }
}
