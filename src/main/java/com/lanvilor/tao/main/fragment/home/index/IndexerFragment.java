/*
 * Builds the home index screen: a NestedScrollView holds a stack of header views (nav grid,
 * banner, scrolling topic text, panic-buy list, group-buy tiles, specials list) above a two-column
 * product grid, all inside a SmartRefreshLayout with a custom header. A pull-to-refresh, which
 * also fires automatically once the views are set up, clears the shared CompositeSubscription and
 * reissues every request through loadAll. Each Subscriber casts its onNext value and fills its own
 * adapter or view. Product paging lives in pageId and pageTotal: loadFirstPage replaces the grid,
 * loadMoreProducts appends to it, and load-more stops once pageId passes pageTotal. Scrolling
 * shrinks the toolbar and app bar, and onDestroyView cancels the requests and unbinds the views.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebViewActivity;
import com.lanvilor.tao.adapter.CateDetailAdapter;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.ec.buylimit.TimedSeckillActivity;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.home.textsearch.DuTextSearchActivity;
import com.lanvilor.tao.main.fragment.home.DeeHeaderGridLayoutManager;
import com.lanvilor.tao.main.fragment.home.DeepUri;
import com.lanvilor.tao.main.fragment.home.DividerItemDecoration;
import com.lanvilor.tao.main.fragment.home.IndexerTimerView;
import com.lanvilor.tao.main.fragment.home.RxTextViewVertical;
import com.lanvilor.tao.main.fragment.home.handpick.HandpickHeaderAdapter;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentBlog;
import com.lanvilor.tao.main.fragment.topic.entity.TopicRecommendEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cytenor.deebanner.DeeBanner;
import com.cytenor.deebanner.DeeBaseBanner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The class is its own View.OnClickListener only for the three group-buy image tiles registered in
 * setupLists; onClick maps each tile id to an entry of tuanProducts.
 */
@NBSInstrumented
public class IndexerFragment extends BaseFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.ll_indexer_tool_bar)
    RelativeLayout llIndexerToolBar;
    @BindView(R.id.iv_indexer_tool_bar_title)
    ImageView ivIndexerToolBarTitle;
    @BindView(R.id.view_indexer_tool_bar_title)
    View viewIndexerToolBarTitle;
    @BindView(R.id.cl_indexer_content)
    FrameLayout clIndexerContent;
    @BindView(R.id.indexer_recyclerview)
    RecyclerView indexerRv;
    @BindView(R.id.indexer_refresh_layout)
    SmartRefreshLayout indexerRefreshLayout;
    @BindView(R.id.ll_indexer_tool_bar_title)
    LinearLayout llIndexerToolBarTitle;
    @BindView(R.id.indexer_nsv)
    NestedScrollView indexerNsv;
    @BindView(R.id.indexer_app_bar)
    FrameLayout indexerAppBar;
    @BindView(R.id.ll_nsv_indexer)
    LinearLayout llNsvIndexer;
    @BindView(R.id.tv_indexer_img_search)
    TextView tvIndexerImgSearch;
    @BindView(R.id.tv_indexer_toolbar_icon)
    TextView tvIndexerToolbarIcon;
    @BindView(R.id.iv_indexer_refresh_header_arrow)
    ImageView ivIndexerRefreshHeaderArrow;
    @BindView(R.id.tv_indexer_refresh_header)
    TextView tvIndexerRefreshHeader;
    @BindView(R.id.iv_indexer_refresh_header_progress)
    ImageView ivIndexerRefreshHeaderProgress;
    @BindView(R.id.ll_test_header)
    RelativeLayout llTestHeader;

    /**
     * Shared by initRefreshHeader, which puts it into the progress ImageView, and
     * IndexerRefreshHeader, which starts it on the Refreshing state and stops it in onFinish.
     */
    private ProgressDrawable progressDrawable;

    /**
     * Each adapter starts with null items in setupLists and is filled by the Subscriber of its
     * load method; productAdapter backs the main grid through a HandpickHeaderAdapter wrapper.
     */
    private CateDetailAdapter productAdapter;
    private IndexerPurchaseAdapter purchaseAdapter;
    private SpecialDetailAdapter specialAdapter;
    private IndexerHeadNavAdapter headNavAdapter;

    private DeeBanner headerBanner;

    private RecyclerView headNavRecyclerView;
    private RxTextViewVertical runTextView;

    /**
     * Header views inflated in setupLists and inserted into llNsvIndexer; loadTuan hides
     * tuanHeader when the group-buy response is not usable.
     */
    private View purchaseHeader, tuanHeader, specialHeader;
    private LinearLayout tuanLayout;
    private IndexerTimerView tuanTimerView;
    private ImageView tuanImage1, tuanImage2, tuanImage3;
    /**
     * Set only when a group-buy response has state 0 and exactly three entries; onClick returns
     * early unless it holds three, so the tiles do nothing before such a response.
     */
    private List<ClusterProducts.DataBean> tuanProducts;

    /**
     * Next product page to request. Both product loaders store the server's page id and add one: a
     * response with pageId 2 and pageTotal 3 leaves pageId 3, so one more load runs; after page 3
     * pageId is 4 and onLoadMore stops.
     */
    private int pageId;
    private int pageTotal;

    /**
     * Creates the fragment with an empty arguments Bundle; no argument is read anywhere in this
     * class.
     */
    public static IndexerFragment newInstance() {
        Bundle args = new Bundle();
        IndexerFragment fragment = new IndexerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflated header that hosts runTextView and the "more" text view; tapping either one posts a
     * TopicMoreEvent on RxBus.
     */
    private View runTextHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container; binding must come before initViews because every setup step uses the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_indexer, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * The setup steps run in order after binding. autoRefresh() is called last, once the refresh header and
     * the refresh/load-more listener are in place.
     */
    private void initViews() {
        initToolBar();
        initRefreshHeader();
        setupLists();
        // autoRefresh makes the layout call onRefresh, and onRefresh is the only caller of
        // loadAll, so this line is what starts the first data load.
        indexerRefreshLayout.autoRefresh();
    }

    /**
     * The arrow, progress and label views belong to the fragment layout; the header object only
     * updates them from its callbacks, so this has to run after binding.
     */
    private void initRefreshHeader() {
        progressDrawable = new ProgressDrawable();
        ivIndexerRefreshHeaderProgress.setImageDrawable(progressDrawable);
        ivIndexerRefreshHeaderArrow.setImageDrawable(new ArrowDrawable());
        // The header passed to the layout is a new LinearLayout with no children; all visible
        // feedback comes from the bound arrow, progress and text views it updates.
        IndexerRefreshHeader header = new IndexerRefreshHeader(getContext());
        indexerRefreshLayout.setRefreshHeader(header);
    }

    /**
     * Resource sizes and the three LayoutParams objects are read once and captured by the scroll
     * listener, which changes those params in place on each scroll event instead of creating new
     * ones.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initToolBar() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llIndexerToolBar.getLayoutParams();
        FrameLayout.LayoutParams appParams = (FrameLayout.LayoutParams) indexerAppBar.getLayoutParams();
        LinearLayout.LayoutParams if_params = (LinearLayout.LayoutParams) viewIndexerToolBarTitle.getLayoutParams();
        // The search bar narrows from the x710 width at rest down to no less than x480.
        final int maxParamsWidth = (int) getResources().getDimension(R.dimen.x710);
        final int mixParamsWidth = (int) getResources().getDimension(R.dimen.x480);
        // The title spacer beside the search bar narrows from x270 down to no less than x20.
        final int maxVWidth = (int) getResources().getDimension(R.dimen.x270);
        final int mixVWidth = (int) getResources().getDimension(R.dimen.x20);

        final int mixRight = (int) getResources().getDimension(R.dimen.x12);

        // The app bar shrinks from x170 toward x80, one pixel for each pixel of halved scroll
        // offset.
        final int maxHeight = (int) getResources().getDimension(R.dimen.x170);
        final int minHeight = (int) getResources().getDimension(R.dimen.x80);

        indexerNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar shrinks only while scrollY is within minHeight * 2 + 300 pixels.
                // Past that, the offset is clamped once on the way out, and no further update runs
                // while both old and new offsets stay beyond it. The offset is halved
                // before use. For example, scrollY 40 becomes 20, so the bar is maxParamsWidth -
                // 140, the title spacer is maxVWidth - 150 and the app bar is maxHeight - 20. Each
                // is clamped at its minimum.
                if (scrollY <= minHeight * 2 + 300 || oldScrollY <= minHeight * 2 + 300) {
                    scrollY = Math.min(scrollY, minHeight * 2 + 300) / 2;
                    // The width falls 7 px and the spacer 7.5 px per pixel of halved offset; the
                    // cast to int drops the fraction, so offset 21 gives a spacer drop of 157, not
                    // 157.5.
                    int cw = (int) (maxParamsWidth - scrollY * 7f);
                    int cv = (int) (maxVWidth - scrollY * 7.5f);
                    if (cw < mixParamsWidth) {
                        cw = mixParamsWidth;
                    }
                    if (cv < mixVWidth) {
                        cv = mixVWidth;
                    }
                    params.width = cw;
                    if_params.width = cv;
                    // requestLayout is needed because the params objects were changed in place,
                    // and the views do not notice that on their own.
                    llIndexerToolBarTitle.requestLayout();

                    int appHeight = maxHeight - scrollY;
                    if (appHeight > minHeight) {
                        appParams.height = appHeight;
                    } else {
                        appParams.height = minHeight;
                    }
                    indexerAppBar.requestLayout();
                }
            }
        });

        // Any touch on the toolbar starts DuTextSearchActivity with fragmentTab 0; returning false
        // leaves the event unconsumed, so the view's own handling still runs.
        llIndexerToolBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent = new Intent(getContext(), DuTextSearchActivity.class);
                intent.putExtra("fragmentTab", 0);
                startActivity(intent);
                return false;
            }
        });
        // Image search opens SmartCameraActivity; overridePendingTransition must come right after
        // startActivity to replace the default animation with a slide-in and fade-out.
        tvIndexerImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), SmartCameraActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
            }
        });
    }


    /**
     * Starts all seven requests together. Each Subscriber updates only its own section, so the
     * order in which they finish does not matter, and only the product request reports back to the
     * refresh layout through finishRefresh.
     */
    private void loadAll() {
        loadHeadNav();
        loadBanner();
        loadTopics();
        loadPanicBuy();
        loadTuan();
        loadSpecials();
        loadFirstPage();
    }

    private void loadHeadNav() {
        // The untyped Subscriber casts its onNext value to the expected list type; on an error the
        // nav grid is given null items.
        navSubscription = HomeNetVisitor.getInstance().getIndexNav(new Subscriber() {

            public void onResult(List<IndexHeaderNavEntity> data) {
                headNavAdapter.setItems(data);
            }

            @Override
            public void onNext(Object o) {
                onResult((List<IndexHeaderNavEntity>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                headNavAdapter.setItems(null);
            }
        });
        // Added to the composite so that onRefresh and onDestroyView can cancel it.
        subscriptions.add(navSubscription);
    }

    /**
     * Requests page pageId and appends the results. A product request still in flight, from the
     * first page or an earlier load-more, is unsubscribed first so that two responses cannot both
     * write pageId and the list.
     */
    private void loadMoreProducts() {
        if (productSubscription != null && !productSubscription.isUnsubscribed()) {
            productSubscription.unsubscribe();
        }
        productSubscription = HomeNetVisitor.getInstance().getRecommendWare(pageId, new Subscriber() {

            public void onResult(BaseResponse<PageInfo<ProductItemBean>> response) {
                // State 0 counts as success; any other state leaves the list unchanged and ends
                // the footer as failed.
                if (response.getState() == 0) {
                    pageTotal = response.getData().getPageTotal();
                    pageId = response.getData().getPageId();
                    productAdapter.appendItems(response.getData().getItems());
                    // Added after copying the server's page id, so the next load-more asks for the
                    // following page.
                    pageId++;
                    indexerRefreshLayout.finishLoadMore(true);
                } else {
                    indexerRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((BaseResponse<PageInfo<ProductItemBean>>) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                indexerRefreshLayout.finishLoadMore(false);
            }
        });
    }

    private void loadFirstPage() {
        // A refresh always requests page 1 and replaces the list with setItems. Load-more appends
        // with appendItems instead.
        productSubscription = HomeNetVisitor.getInstance().getRecommendWare(1, new Subscriber() {

            // Same state-0 rule as load-more, but it ends the header with finishRefresh instead of
            // the footer.
            public void onResult(BaseResponse<PageInfo<ProductItemBean>> response) {
                if (response.getState() == 0) {
                    pageTotal = response.getData().getPageTotal();
                    pageId = response.getData().getPageId();
                    productAdapter.setItems(response.getData().getItems());
                    pageId++;
                    indexerRefreshLayout.finishRefresh(true);
                    // Clears any earlier no-more-data mark from finishLoadMoreWithNoMoreData, so
                    // paging resumes after a fresh first page.
                    indexerRefreshLayout.setNoMoreData(false);
                } else {
                    // On a failed state, pageId, pageTotal and the list keep their previous
                    // values.
                    indexerRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((BaseResponse<PageInfo<ProductItemBean>>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                indexerRefreshLayout.finishRefresh(false);
                e.printStackTrace();
            }
        });
        subscriptions.add(productSubscription);
    }

    /**
     * Handles for the individual requests; most are also added to subscriptions, so one clear()
     * cancels a whole round of loads.
     */
    private Subscription navSubscription;
    private Subscription clusterSubscription;
    private Subscription bannerSubscription;
    private Subscription panicBuySubscription;
    private Subscription specialSubscription;
    private Subscription topicSubscription;
    /**
     * clear() is used on it rather than unsubscribe(), so the composite stays usable and can take
     * the next refresh's subscriptions.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept separately so load-more can cancel only the current product request, and so
     * onDestroyView can reach the load-more request, which is never added to the composite.
     */
    private Subscription productSubscription;

    /**
     * Fills the specials list only on state 0; other states and errors leave the previous items in
     * place.
     */
    private void loadSpecials() {
        specialSubscription = HomeNetVisitor.getInstance().getHotSpecial(new Subscriber() {

            public void onResult(ThemeSpecialEntity entity) {
                if (entity.getState() == 0)
                    specialAdapter.setItems(entity.getItems());
            }

            @Override
            public void onNext(Object o) {
                onResult((ThemeSpecialEntity) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        subscriptions.add(specialSubscription);
    }

    private void loadTuan() {
        clusterSubscription = VisitorApiClient.getInstance().getClusterProducts(new Subscriber() {

            public void onResult(ClusterProducts clusterProducts) {
                // The header is shown only for state 0 with exactly three items, one per image
                // tile; any other response hides it, and so does an error.
                if (clusterProducts.getState() == 0 && clusterProducts.getData().size() == 3) {
                    tuanProducts = clusterProducts.getData();
                    Glide.with(getContext()).load(tuanProducts.get(0).getImage()).into(tuanImage1);
                    Glide.with(getContext()).load(tuanProducts.get(1).getImage()).into(tuanImage2);
                    Glide.with(getContext()).load(tuanProducts.get(2).getImage()).into(tuanImage3);
                    // The countdown strip shows only when the first item has orders 1 and type 6;
                    // its countdown is capped at 8640000 before it goes to the timer.
                    if (tuanProducts.get(0).getOrders() == 1 && tuanProducts.get(0).getType() == 6) {
                        int time = tuanProducts.get(0).getCountdown();
                        // Cancelling first stops a timer left running by an earlier refresh before
                        // the new time is set.
                        tuanTimerView.cancel();
                        tuanTimerView.setDownTime(time > 8640000 ? 8640000 : time);
                        tuanTimerView.start();
                        tuanLayout.setVisibility(View.VISIBLE);
                    } else {
                        tuanLayout.setVisibility(View.GONE);
                    }
                    tuanHeader.setVisibility(View.VISIBLE);
                } else {
                    tuanHeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Object o) {
                onResult((ClusterProducts) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tuanHeader.setVisibility(View.GONE);
            }
        });
        subscriptions.add(clusterSubscription);
    }

    /**
     * Fills the panic-buy strip only on state 0; other states and errors leave it unchanged.
     */
    private void loadPanicBuy() {
        panicBuySubscription = HomeNetVisitor.getInstance().getPanicBuy(new Subscriber() {

            public void onResult(PanicBuyEntity entity) {
                if (entity.getState() == 0)
                    purchaseAdapter.setItems(entity.getItems());
            }

            @Override
            public void onNext(Object o) {
                onResult((PanicBuyEntity) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        subscriptions.add(panicBuySubscription);
    }

    /**
     * Fills the rotating text line from the recommended content.
     */
    private void loadTopics() {
        topicSubscription = CommunityService.getInstance().fetchRecContent(
                new Subscriber() {
                    public void onResult(List<TopicRecommendEntity> data) {
                        ArrayList<CharSequence> textList = new ArrayList<>();
                        RecContentBlog recContentBlog;
                        // Only the first five entries are examined, and only those with item type
                        // 2 are kept: 8 entries where positions 1 and 3 have type 2 give a
                        // two-line list.
                        int len = data.size() > 5 ? 5 : data.size();
                        for (int i = 0; i < len; i++) {
                            if (data.get(i).getItemType() == 2) {
                                recContentBlog = data.get(i).getContentBlog();
                                SpannableString SpannableString = null;

                                try {
                                    // For a repost (isTurn not 0) the reposted content is shown
                                    // instead of the blog's own text.
                                    SpannableString = SpanTextBuilder.buildSpannable(2,
                                            getContext(),
                                            runTextView,
                                            recContentBlog.getIsTurn() == 0 ? recContentBlog.getContent() : recContentBlog.getTurnData().getContent());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If building the span throws, null is still added, so the list
                                // keeps one slot for each qualifying entry.
                                textList.add(SpannableString);
                            }
                        }
                        // The new list replaces the old one; start() begins the cycle with the
                        // pause and animation lengths set just before it.
                        runTextView.setTextList(textList);
                        runTextView.setTextStillTime(3000);
                        runTextView.setAnimTime(300);
                        runTextView.start();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((List<TopicRecommendEntity>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, 1);
        subscriptions.add(topicSubscription);
    }

    /**
     * Loads the daily-update items into the banner.
     */
    private void loadBanner() {
        bannerSubscription = HomeNetVisitor.getInstance().getDailyUpdate(new Subscriber() {

            public void onResult(ThemeSpecialEntity entity) {
                // The list is final so the click listener can look up the tapped position in the
                // same list the images came from.
                final List<SpecialDetailEntity> items = entity.getItems();
                List<String> banners = new ArrayList<>();
                // One image URL per item, in the same order, so a banner position maps straight to
                // an index in items.
                for (int i = 0; i < items.size(); i++) {
                    banners.add(items.get(i).getImage());
                }
                headerBanner.setData(banners, new DeeBaseBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        SpecialDetailEntity detail = items.get(position);
                        // Only "product" and "html" items do anything when tapped; "movie",
                        // "other" and any other type are ignored.
                        switch (detail.getType()) {
                            case "movie":
                                break;
                            case "product":
                                // The content is serialized and parsed again with fastjson to turn
                                // it into a ProductItemBean.
                                ProductItemBean bean = JSON.parseObject(JSON.toJSONString(detail.getContent()), ProductItemBean.class);
                                // Products whose pfrom equals the literal checked here open their
                                // detail URL through KeplerApiManager's web view in H5 mode; a
                                // KeplerBufferOverflowException is only printed.
                                if (bean.getPfrom().equals("京东")) {
                                    KeplerGlobalParameter.getSingleton().setIsOpenByH5Mode(true);
                                    KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                    try {
                                        KeplerApiManager.getWebViewService().openJDUrlWebViewPage(bean.getDetailUrl(), attachParameter);
                                    } catch (KeplerBufferOverflowException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When amountType is 1 and the "isLogin" flag read through PreferenceHelper
                                    // is false, login is shown instead of the product.
                                    if (bean.getAmountType() == 1 && !PreferenceHelper.getInstance().getBoolean("isLogin"))
                                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                                    else {
                                        Intent intent = new Intent(getContext(), WareActivity.class);
                                        intent.putExtra("product", bean);
                                        startActivity(intent);
                                    }
                                }
                                break;
                            case "html":
                                // The content goes through the same fastjson round trip, this time
                                // into a DeepUri, which WebViewActivity receives as "content"
                                // along with the item title.
                                DeepUri uri = JSON.parseObject(JSON.toJSONString(detail.getContent()), DeepUri.class);
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("content", uri);
                                intent.putExtra("webViewTitle", detail.getTitle());
                                startActivity(intent);
                                break;
                            case "other":
                                break;
                        }
                    }
                });
                // setAutoPlay is only called when there is more than one image.
                if (items.size() > 1)
                    headerBanner.setAutoPlay(true);
            }

            @Override
            public void onNext(Object o) {
                onResult((ThemeSpecialEntity) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        subscriptions.add(bannerSubscription);
    }


    /**
     * Builds the product grid and every header view, inserts the headers into the scroll view's
     * linear layout, then sets the grid adapter and the refresh listener.
     */
    private void setupLists() {
        productAdapter = new CateDetailAdapter(null);
        HandpickHeaderAdapter handpickHeaderAdapter = new HandpickHeaderAdapter(productAdapter);
        DeeHeaderGridLayoutManager layoutManager = new DeeHeaderGridLayoutManager(getContext(), 2, handpickHeaderAdapter);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        indexerRv.setHasFixedSize(true);
        // Nested scrolling is off so that the outer NestedScrollView does all the scrolling and
        // feeds the toolbar scroll listener.
        indexerRv.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 0);
        indexerRv.addItemDecoration(decoration);
        indexerRv.setLayoutManager(layoutManager);
        indexerRv.setFocusable(false);
        // The nav grid is built in code: full width, wrap-content height, four columns.
        headNavRecyclerView = new RecyclerView(getContext());
        headNavRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayoutManager headNavManager = new GridLayoutManager(getContext(), 4);
        headNavRecyclerView.setLayoutManager(headNavManager);

        headNavAdapter = new IndexerHeadNavAdapter(null);
        headNavRecyclerView.setAdapter(headNavAdapter);

        // indexerRv is passed only to give the inflated view layout params; attachToRoot is false
        // because the view is added to llNsvIndexer instead.
        headerBanner = (DeeBanner) LayoutInflater.from(getContext()).inflate(R.layout.deebanner_indexer_header, indexerRv, false);


        runTextHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_run_text, indexerRv, false);
        LinearLayout topicLayout = (LinearLayout) runTextHeader.findViewById(R.id.ll_indexer_header_run_text);
        TextView moreTextView = (TextView) runTextHeader.findViewById(R.id.tv_indexer_header_run_more);
        runTextView = (RxTextViewVertical) runTextHeader.findViewById(R.id.tv_indexer_header_run);

        // Tapping any line, whatever its position, posts the same TopicMoreEvent as the "more"
        // text.
        runTextView.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RxBus.getInstance().post(new TopicMoreEvent());
            }
        });

        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new TopicMoreEvent());
            }
        });

        purchaseHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_purchase, indexerRv, false);
        RecyclerView pRv = (RecyclerView) purchaseHeader.findViewById(R.id.rv_header_indexer_purchase);
        LinearLayoutManager pManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        purchaseAdapter = new IndexerPurchaseAdapter(null);
        pRv.setHasFixedSize(true);
        pRv.setLayoutManager(pManager);
        pRv.setAdapter(purchaseAdapter);


        tuanHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_tuan, indexerRv, false);
        tuanLayout = (LinearLayout) tuanHeader.findViewById(R.id.ll_indexer_header_tuan);
        tuanTimerView = (IndexerTimerView) tuanHeader.findViewById(R.id.itv_indexer_header_tuan);
        tuanImage1 = (ImageView) tuanHeader.findViewById(R.id.rl_indexer_tuan_ty1);
        tuanImage2 = (ImageView) tuanHeader.findViewById(R.id.rl_indexer_tuan_ty2);
        tuanImage3 = (ImageView) tuanHeader.findViewById(R.id.rl_indexer_tuan_ty3);

        tuanImage1.setOnClickListener(this);
        tuanImage2.setOnClickListener(this);
        tuanImage3.setOnClickListener(this);

        specialHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_indexer_special, indexerRv, false);
        RecyclerView sRv = (RecyclerView) specialHeader.findViewById(R.id.rv_header_indexer_special);
        LinearLayoutManager sManager = new LinearLayoutManager(getContext());
        specialAdapter = new SpecialDetailAdapter(null);
        sRv.setHasFixedSize(true);
        sRv.setLayoutManager(sManager);
        sRv.setAdapter(specialAdapter);

        /**
         * 添加头布局
         * */
        llNsvIndexer.addView(specialHeader, 1);
        // Each view goes in at index 1 and pushes the earlier ones down, so the final order after
        // the first child is nav grid, banner, run text, purchase, tuan, special.
        llNsvIndexer.addView(tuanHeader, 1);
        llNsvIndexer.addView(purchaseHeader, 1);
        llNsvIndexer.addView(runTextHeader, 1);
        llNsvIndexer.addView(headerBanner, 1);
        llNsvIndexer.addView(headNavRecyclerView, 1);

        indexerRv.setAdapter(handpickHeaderAdapter);
        indexerRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println(pageId);
                System.out.println(pageTotal);
                // pageId is one past the last loaded page, so pageId > pageTotal means every page
                // is in: with pageTotal 3, loading page 3 leaves pageId 4, and the footer switches
                // to no-more-data.
                if (pageId > pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                loadMoreProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cancels every request of the previous round before loadAll starts a new one, so
                // late responses cannot overwrite fresh ones.
                if (subscriptions.hasSubscriptions()) {
                    subscriptions.clear();
                }
                loadAll();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before unbind so that no Subscriber touches released views.
        subscriptions.clear();
        if (productSubscription != null && !productSubscription.isUnsubscribed()) {
            productSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Resolves the tapped tile to its group-buy entry and opens a screen chosen by the entry's
        // content type.
        long seckillId;
        if (tuanProducts == null || tuanProducts.size() != 3)
            return;
        ClusterProducts.DataBean bean;
        if (v.getId() == R.id.rl_indexer_tuan_ty1) {
            bean = tuanProducts.get(0);
        } else if (v.getId() == R.id.rl_indexer_tuan_ty2) {
            bean = tuanProducts.get(1);
        } else if (v.getId() == R.id.rl_indexer_tuan_ty3) {
            bean = tuanProducts.get(2);
        } else
            bean = null;

        if (bean == null) return;
        switch (bean.getContentType()) {
            case "activity_shop":
                // For activity_shop the content is parsed as a long seckill id for
                // TimedSeckillActivity.
                seckillId = Long.valueOf(bean.getContent());
                getContext().startActivity(new Intent(getContext(), TimedSeckillActivity.class)
                        .putExtra("seckillId", seckillId));
                break;
            case "product_shop":
                // For product_shop, WareDetailActivity gets the content as the ware id and the
                // tile image, with price 0 and an empty name.
                getContext().startActivity(new Intent(getContext(), WareDetailActivity.class)
                        .putExtra("ec_ware_id", bean.getContent())
                        .putExtra("ec_ware_image", bean.getImage())
                        .putExtra("ec_ware_price", 0)
                        .putExtra("ec_ware_name", ""));
                break;
            case "html":
                // For html, the content string is wrapped in a DeepUri for WebViewActivity; any
                // other content type is ignored.
                getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("content", new DeepUri(bean.getContent()))
                        .putExtra("webViewTitle", bean.getTitle()));
                break;
            default:
                break;
        }
    }

    /**
     * An inner class so it can drive the fragment's bound header views and progressDrawable.
     * SmartRefreshLayout calls onStateChanged as the pull moves through its states and onFinish
     * when the refresh ends.
     */
    class IndexerRefreshHeader extends LinearLayout implements RefreshHeader {

        public IndexerRefreshHeader(Context context) {
            this(context, null);
        }

        public IndexerRefreshHeader(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Scale;
        }

        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

        }

        /**
         * Stops the spinner and shows the done or failed label; the returned 500 is how many
         * milliseconds SmartRefreshLayout keeps the header showing before it closes.
         */
        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            progressDrawable.stop();
            ivIndexerRefreshHeaderProgress.setVisibility(GONE);
            if (success) {
                tvIndexerRefreshHeader.setText("刷新完成");
            } else {
                tvIndexerRefreshHeader.setText("刷新失败");
            }
            return 500;
        }

        @Override
        public void onHorizontalDrag(float percent, int offset, int height) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            // None and PullDownToRefresh reset the arrow to rotation 0 and hide the spinner,
            // ReleaseToRefresh turns the arrow 180 degrees, and Refreshing swaps the arrow for the
            // running spinner. Other states leave the views as they are.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    tvIndexerRefreshHeader.setText("下拉开始刷新");
                    ivIndexerRefreshHeaderArrow.setVisibility(VISIBLE);
                    ivIndexerRefreshHeaderProgress.setVisibility(GONE);
                    ivIndexerRefreshHeaderArrow.animate().rotation(0);
                    break;
                case ReleaseToRefresh:
                    tvIndexerRefreshHeader.setText("释放立即刷新");
                    ivIndexerRefreshHeaderArrow.animate().rotation(180);

                    break;
                case Refreshing:
                    tvIndexerRefreshHeader.setText("正在刷新");
                    ivIndexerRefreshHeaderProgress.setVisibility(VISIBLE);
                    progressDrawable.start();
                    ivIndexerRefreshHeaderArrow.setVisibility(GONE);
                    break;
            }

        }
    }
}
