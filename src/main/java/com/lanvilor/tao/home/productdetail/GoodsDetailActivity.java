/*
 * initContent binds the views, fills the header from the extras, wires the buttons and calls
 * loadAll, which starts the same-product and recommendation requests side by side. Each answer or
 * error sets its own flag and calls loadDone, which hides the ripple and the refresh spinner only
 * once both flags are set. showSame fills the picture pager, the per-platform price rows and the
 * cheapest field, and the look button and the bottom web view then use that offer. Each request's
 * subscription is cancelled before it is reissued and on destroy.
 */
package com.lanvilor.tao.home.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.TextSearchRecomdEntity;
import com.lanvilor.tao.entity.TextSearchSameEntity;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.util.NumberFormatter;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * The price comparison of one product: extras "productId", "price", "lv" and "pfrom" (the
 * platform). It loads the same product on the other platforms (their pictures, the lowest price
 * of each platform, a list) and recommended products (paged by "more"). "去看看" and the page
 * below show the cheapest offer. Pull to refresh loads again; the ripple shows while loading.
 */
public class GoodsDetailActivity extends BaseActivity {

    LinearLayout mTopNewsViewpagerLl;
    LinearLayout mDotsLl;
    AppBarLayout mAppbar;
    TextView mCommentSimple;
    TextView mCommentMin;
    TextView mCommentSimplePrice;
    TextView mCommentSimplePrices;
    TextView mLook;
    TextView mTaobao;
    TextView mTaoPrice;
    TextView mTianmao;
    TextView mTmPrice;
    TextView mJd;
    TextView mJdPrice;
    TextView mGuomei;
    TextView mGuomeiPrice;
    TextView mSUnin;
    TextView mSUninPrice;
    TextView mDd;
    TextView mDdPrice;
    TextView mYamaxun;
    TextView mYamaxunPrice;
    TextView mYihaodian;
    TextView mYihaodianPrice;
    RecyclerView mRvGoods;
    RecyclerView mRvGoodsCommend;
    TextView mMore;
    WebView mWebview;
    ScrollView scrollviewFirst;
    TextView tvNetStateWifi;
    RelativeLayout rlNetStates;
    TextView tvAmountPrice;
    LinearLayout llWareItemAmount;
    TextView tvRebatePriceTextsearch;
    RelativeLayout llWareItemTextsearch;
    NestedScrollView scroll1;
    ImageView wareToolbarBack;
    TextView tvGoodDetailTitleGood;
    View line;
    RelativeLayout llGoodDetail;
    ImageView fengxaing1;
    SwipeRefreshLayout swipeRefreshLayout;
    RippleBackground rippleContent;
    RelativeLayout rlRipple;

    private String productId;
    private GoodsItemAdapter sameAdapter;
    private GoodsItemAdapter2 recommendAdapter;
    /**
     * Null until a same-products answer contains a priced item. It is reset at the start of each
     * showSame, and openCheapest does nothing while it is null.
     */
    private TextSearchSameEntity.DataBean.ItemsBean cheapest;
    /**
     * The last recommendation page that arrived. It changes only on a successful answer, so after
     * a failure the more button asks for the same next page again.
     */
    private int recommendPage = 1;
    /**
     * Both flags are cleared by loadAll and set by their request's answer or error; loadDone waits
     * for both.
     */
    private boolean sameLoaded;
    private boolean recommendLoaded;
    private Subscription sameSubscription;
    private Subscription recommendSubscription;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // String.valueOf accepts the id in any type, such as a number or a string.
        productId = String.valueOf(extras.get("productId"));
        Object price = extras.get("price");
        Object lv = extras.get("lv");
        tvGoodDetailTitleGood.setText("比价详情");
        mCommentSimple.setText(extras.getString("pfrom"));
        // A numeric price goes through NumberFormatter; any other value is shown as its text.
        mCommentSimplePrice.setText("¥" + (price instanceof Number ? NumberFormatter.formatNumber((Number) price) : String.valueOf(price)));
        mCommentSimplePrices.setText(lv == null ? "" : String.valueOf(lv));
        fengxaing1.setVisibility(View.GONE);
        // Both rebate rows stay hidden until showSame finds a cheapest offer with a matching
        // amount type.
        llWareItemAmount.setVisibility(View.GONE);
        llWareItemTextsearch.setVisibility(View.GONE);
        // The network banner starts from the current connection state, and onNetworkStateChanged
        // updates it later.
        rlNetStates.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);

        wareToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        mLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheapest();
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the page after the last one that arrived; loadRecommend cancels any
                // request still in flight.
                loadRecommend(recommendPage + 1);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.deep_main_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });

        sameAdapter = new GoodsItemAdapter();
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the lists move with the enclosing scroll view instead
        // of scrolling on their own.
        mRvGoods.setNestedScrollingEnabled(false);
        mRvGoods.setAdapter(sameAdapter);
        recommendAdapter = new GoodsItemAdapter2();
        mRvGoodsCommend.setLayoutManager(new GridLayoutManager(this, 2));
        mRvGoodsCommend.setNestedScrollingEnabled(false);
        mRvGoodsCommend.setAdapter(recommendAdapter);
        // JavaScript is enabled for the offer page, and the plain WebViewClient makes links load
        // inside this view.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient());

        loadAll();
    }

    private void loadAll() {
        sameLoaded = false;
        recommendLoaded = false;
        // The ripple covers the page for both the first load and a pull-to-refresh.
        rlRipple.setVisibility(View.VISIBLE);
        rippleContent.startRippleAnimation();
        loadSame();
        loadRecommend(1);
    }

    private void loadDone() {
        // Called after every answer and error. When only one request has finished it does nothing,
        // so the indicators end only after the slower request.
        if (sameLoaded && recommendLoaded) {
            rippleContent.stopRippleAnimation();
            rlRipple.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadSame() {
        // Cancelling the previous request keeps an older answer from arriving after a newer one.
        if (sameSubscription != null && !sameSubscription.isUnsubscribed()) {
            sameSubscription.unsubscribe();
        }
        sameSubscription = HomeNetVisitor.getInstance().getSameProducts(productId, new Subscriber<TextSearchSameEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error still counts as finished, so the loading indicators come down, and the
                // views keep their previous content.
                sameLoaded = true;
                loadDone();
            }

            @Override
            public void onNext(TextSearchSameEntity entity) {
                sameLoaded = true;
                // The indicators end before the items are shown; a state other than 0 or missing
                // data leaves the previous items in place.
                loadDone();
                if (entity.getState() == 0 && entity.getData() != null && entity.getData().getItems() != null) {
                    showSame(entity.getData().getItems());
                }
            }
        });
    }

    private void showSame(List<TextSearchSameEntity.DataBean.ItemsBean> items) {
        sameAdapter.replaceItems(items);
        List<String> pictures = new ArrayList<>();
        cheapest = null;
        // One pass collects the pictures and the cheapest priced item. Strict < keeps the first of
        // equal prices, so 99 (淘宝), 89 (京东), 89 (天猫) give 京东 at 89.
        for (TextSearchSameEntity.DataBean.ItemsBean item : items) {
            if (item.getPicUrl() != null) {
                pictures.add(item.getPicUrl());
            }
            if (item.getPrice() != null && (cheapest == null || item.getPrice() < cheapest.getPrice())) {
                cheapest = item;
            }
        }
        showPictures(pictures);
        // The two arrays pair by index, each platform name with its price row. A name must match
        // item.getPlatform() exactly, and a platform with no priced item shows "暂无".
        String[] platforms = {"淘宝", "天猫", "京东", "国美", "苏宁", "当当", "亚马逊", "1号店"};
        TextView[] prices = {mTaoPrice, mTmPrice, mJdPrice, mGuomeiPrice, mSUninPrice, mDdPrice, mYamaxunPrice, mYihaodianPrice};
        for (int i = 0; i < platforms.length; i++) {
            Double lowest = null;
            for (TextSearchSameEntity.DataBean.ItemsBean item : items) {
                if (platforms[i].equals(item.getPlatform()) && item.getPrice() != null
                        && (lowest == null || item.getPrice() < lowest)) {
                    lowest = item.getPrice();
                }
            }
            prices[i].setText(lowest == null ? "暂无" : "¥" + NumberFormatter.formatNumber(lowest));
        }
        if (cheapest != null) {
            mCommentMin.setText("全网最低 ¥" + NumberFormatter.formatNumber(cheapest.getPrice()) + " (" + cheapest.getPlatform() + ")");
            // Amount type 1 shows one rebate row and type 2 the other; any other value hides both.
            // Both rows carry the same amount.
            llWareItemAmount.setVisibility(cheapest.getAmountType() == 1 ? View.VISIBLE : View.GONE);
            llWareItemTextsearch.setVisibility(cheapest.getAmountType() == 2 ? View.VISIBLE : View.GONE);
            tvAmountPrice.setText("¥" + cheapest.getAmountMoney());
            tvRebatePriceTextsearch.setText("¥" + cheapest.getAmountMoney());
            if (cheapest.getDetailUrl() != null) {
                mWebview.loadUrl(cheapest.getDetailUrl());
            }
        }
    }

    private void showPictures(List<String> pictures) {
        // The earlier pager and dots are removed first so a refresh does not stack a second set;
        // with no pictures the area stays empty.
        mTopNewsViewpagerLl.removeAllViews();
        mDotsLl.removeAllViews();
        if (pictures.isEmpty()) {
            return;
        }
        RollViewPagers pager = new RollViewPagers(this);
        mTopNewsViewpagerLl.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        final List<ImageView> dots = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setPadding(4, 0, 4, 0);
            dot.setImageResource(i == 0 ? R.drawable.shape_bg_indicator_point_select : R.drawable.shape_bg_indicator_point_nomal);
            mDotsLl.addView(dot);
            dots.add(dot);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.size(); i++) {
                    // position % size maps pager positions past the picture count back onto a dot:
                    // with 3 pictures, position 7 selects dot 1.
                    dots.get(i).setImageResource(i == position % dots.size()
                            ? R.drawable.shape_bg_indicator_point_select : R.drawable.shape_bg_indicator_point_nomal);
                }
            }
        });
        pager.setImageUrlsList(pictures);
        // Auto-rolling starts only when there is more than one picture to turn to.
        if (pictures.size() > 1) {
            pager.startAutoRoll();
        }
    }

    private void loadRecommend(final int page) {
        if (recommendSubscription != null && !recommendSubscription.isUnsubscribed()) {
            recommendSubscription.unsubscribe();
        }
        recommendSubscription = LogisticsApi.getInstance().getRecommendProducts(new Subscriber<TextSearchRecomdEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                recommendLoaded = true;
                loadDone();
            }

            @Override
            public void onNext(TextSearchRecomdEntity entity) {
                recommendLoaded = true;
                loadDone();
                if (entity.getState() != 0 || entity.getData() == null || entity.getData().getItems() == null) {
                    return;
                }
                List<TextSearchRecomdEntity.DataBean.ItemsBean> items = entity.getData().getItems();
                // Page 1 replaces the list, as after a refresh, and later pages are appended to
                // it.
                recommendPage = page;
                if (page == 1) {
                    recommendAdapter.replaceItems(items);
                } else {
                    recommendAdapter.addItems(items);
                }
                // An empty page means there is nothing more to load.
                mMore.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, productId, page);
    }

    private void openCheapest() {
        if (cheapest == null) {
            return;
        }
        // A 京东 offer opens through the Kepler SDK's page, and a KeplerBufferOverflowException
        // there is only logged. Any other platform opens WebActivity with the offer URL and the
        // platform name as its title.
        if ("京东".equals(cheapest.getPlatform())) {
            try {
                KeplerApiManager.getWebViewService().openJDUrlWebViewPage(cheapest.getDetailUrl(), new KeplerAttachParameter());
            } catch (KeplerBufferOverflowException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, WebActivity.class)
                    .putExtra("jumpUrl", cheapest.getDetailUrl())
                    .putExtra("jumpTitle", cheapest.getPlatform()));
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // -1 shows the network banner; any other value hides it.
        rlNetStates.setVisibility(state == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled so no answer reaches the views of a destroyed activity, and
        // the web view is destroyed before super.onDestroy.
        if (sameSubscription != null && !sameSubscription.isUnsubscribed()) {
            sameSubscription.unsubscribe();
        }
        if (recommendSubscription != null && !recommendSubscription.isUnsubscribed()) {
            recommendSubscription.unsubscribe();
        }
        mWebview.destroy();
        super.onDestroy();
    }
}
