package com.lanvilor.tao.ec.ware;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.UrlBannerHolder;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.order.OrderConfirmActivity;
import com.lanvilor.tao.ec.ware.adapter.CommentsAdapter;
import com.lanvilor.tao.ec.ware.entity.BaseParams;
import com.lanvilor.tao.ec.ware.entity.ProductDetail;
import com.lanvilor.tao.ec.ware.entity.ShopInfo;
import com.lanvilor.tao.ec.ware.entity.WareDetail;
import com.lanvilor.tao.ec.ware.entity.WareParames;
import com.lanvilor.tao.ec.ware.model.KeyValuePair;
import com.lanvilor.tao.ec.ware.view.AddressDialog;
import com.lanvilor.tao.ec.ware.view.LuckProductTimerViews;
import com.lanvilor.tao.ec.ware.view.WareAddressDialog;
import com.lanvilor.tao.ec.ware.view.WareDistributionDialog;
import com.lanvilor.tao.ec.ware.view.WareParamDialog;
import com.lanvilor.tao.ec.ware.view.WareSkuSelectDialog;
import com.lanvilor.tao.main.MainActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 商品详情
 * Shows one shop ware: images, name and prices, rating and sales, comments, the shop and three of
 * its wares, and the detail page. From here the user picks a SKU and quantity, sees the parameters,
 * the delivery regions and address, favourites the ware, and buys it alone or opens a group buy,
 * which goes on to order confirmation. Flash-sale wares (act type 1) and luck wares (act types 3
 * and 4) show their own price block with a countdown.
 * Extras: ec_ware_id (the ware id, a long or its decimal text), ec_ware_image, ec_ware_price,
 * ec_ware_name, ec_ware_special_id (the activity id, 0 for none) and ec_ware_act_type (0 for none).
 */
@NBSInstrumented
public class WareDetailActivity extends BaseActivity implements TraceFieldInterface {

    private static final String PLATFORM = "大鱼";
    /**
     * getShare type of a shop ware.
     */
    private static final int SHARE_TYPE_WARE = 10;
    /**
     * Price types of the SKU dialog: 3 shows the group price, any other the single price.
     */
    private static final int PRICE_TYPE_SINGLE = 1;
    private static final int PRICE_TYPE_GROUP = 3;

    ConvenientBanner cbWareDetail;
    ImageView iv;
    WebView webView;
    NestedScrollView gScrollView;
    RelativeLayout llTitle;
    TextView tvGoodTitle;
    View line;
    TextView tvProductName;
    TextView tvGroupPrice;
    TextView tvOriginalPrice;
    LinearLayout llWareTitle;
    AppCompatRatingBar wareRatingbar;
    TextView tvComments;
    TextView tvSales;
    RelativeLayout rlWareState;
    TextView tvWareDeac;
    LinearLayout llWarePromise;
    RelativeLayout rlWareParam;
    RelativeLayout rlWareSize;
    TextView tvWComments;
    RecyclerView rvWareComments;
    RelativeLayout rlAllComments;
    LinearLayout llWareCommentTotal;
    ImageView ivShopIconUrl;
    TextView tvShopName;
    ImageView ivShopIn;
    TextView tvTopicRecGreat;
    ImageView ivShopPImage1;
    TextView tvShopPName1;
    TextView tvShopPPrice1;
    TextView tvShopSales1;
    TextView tvShopSales2;
    TextView tvShopSales3;
    LinearLayout llShopProduct1;
    ImageView ivShopPImage2;
    TextView tvShopPName2;
    TextView tvShopPPrice2;
    LinearLayout llShopProduct2;
    ImageView ivShopPImage3;
    TextView tvShopPName3;
    TextView tvShopPPrice3;
    LinearLayout llShopProduct3;
    LinearLayout llWareStore;
    RelativeLayout rlWareContent;
    TextView wareToolbarBack;
    TextView wareToolbarShare;
    LinearLayout llNavHome;
    LinearLayout llNavCustomer;
    View viewSingle;
    ImageView ivFavoriteImg;
    TextView tvFavorite;
    LinearLayout llNavFavorite;
    TextView tvSingleRmb;
    TextView tvSinglePrice;
    LinearLayout llSingleBuy;
    TextView tvRmb;
    TextView tvPrice;
    TextView tvOpen;
    LinearLayout llNavigation;
    LinearLayout llGoodDetailBottom;
    TextView tvSeckillPrice;
    TextView tvOriginalSeckillPrice;
    LuckProductTimerViews ptvCcPurchaseItem;
    LinearLayout llWareTitleSeckill;
    TextView tvProductSeckillName;
    RelativeLayout rlShopHeader;
    LinearLayout llShopProduct;
    TextView tvSoldOut;
    LinearLayout llStockUsable;
    RelativeLayout wareContent;
    TextView tvWareAlreadySale;
    TextView tvWarePromise1;
    RelativeLayout rlWarePromise1;
    TextView tvWarePromise2;
    RelativeLayout rlWarePromise2;
    TextView tvWarePromise3;
    RelativeLayout rlWarePromise3;
    View viewStatueBar;
    RelativeLayout rlShopTt;
    LinearLayout llPurchaseTimer;
    TextView tvPurchaseNobegin;
    TextView tvSeckillOut;
    TextView luckProductDetailRmb;
    TextView luckProductDetailPrice;
    TextView luckProductDetailType;
    TextView luckProductDetailShenyu;
    LinearLayout ll;
    TextView luckProductDetailActivetimeTv;
    LuckProductTimerViews luckProductDetailTime;
    RelativeLayout luckProductDetailRl;
    LinearLayout llPriceSeckill;
    RelativeLayout skillProductRl;
    View view;
    ImageView luckActivityRuleIv;
    TextView luckActivityRuleTv1;
    TextView luckActivityRuleTv2;
    TextView tvTtu;
    RelativeLayout rlWebTrans;
    LinearLayout activityProductDetailRulesLl;
    TextView singleTv;
    TextView locationTv;
    LinearLayout lucktimeout;
    TextView tvskillgroup;
    TextView tvseckillnowprice;
    TextView psqovertv;

    private Unbinder unbinder;
    private long productId;
    private String imageUrl;
    private double price;
    private String name;
    private long specialId;
    private int actType;

    private WareDetail wareDetail;
    private ProductDetail product;
    private List<WareParames> params;
    private Subscription detailSubscription;
    private Subscription paramSubscription;
    private InviteDialog inviteDialog;
    /**
     * 1 while the ware is in the user's favourites.
     */
    private int collected;
    private int quantity = 1;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_ware_detail_v2);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readExtras(getIntent());
        showExtras();
        // The delivery row is the one view the binding leaves without a click handler.
        locationTv.setOnClickListener(new LocationClick(this));
        rlWareState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new WareDistributionDialog(WareDetailActivity.this).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        View.OnClickListener openShop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openShop();
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        rlShopHeader.setOnClickListener(openShop);
        ivShopIn.setOnClickListener(openShop);
        rvWareComments.setLayoutManager(new LinearLayoutManager(this));
        rvWareComments.setNestedScrollingEnabled(false);
        loadDetail();
        loadParams();
    }

    /**
     * Callers pass the id as a long or as its decimal text, and the price as a double or an int.
     * ManageDeliveryAddressFragment hands a chosen address back under "address" as
     * "id##consignee##phone##areaName##address".
     */
    private void readExtras(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Object id = extras.get("ec_ware_id");
        if (id instanceof Number) {
            productId = ((Number) id).longValue();
        } else if (id instanceof String && !TextUtils.isEmpty((String) id)) {
            productId = Long.valueOf((String) id);
        }
        imageUrl = extras.getString("ec_ware_image");
        Object priceExtra = extras.get("ec_ware_price");
        price = priceExtra instanceof Number ? ((Number) priceExtra).doubleValue() : 0;
        name = extras.getString("ec_ware_name");
        specialId = extras.getLong("ec_ware_special_id", 0);
        actType = extras.getInt("ec_ware_act_type", 0);
        String address = extras.getString("address");
        if (address != null) {
            String[] parts = address.split("##");
            if (parts.length >= 5) {
                locationTv.setText(parts[3] + parts[4]);
            }
        }
    }

    /**
     * What the list that opened the page already knows shows until the detail arrives.
     */
    private void showExtras() {
        Glide.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.loading).centerCrop()).into(iv);
        tvProductName.setText(name);
        tvGroupPrice.setText("¥" + NumberFormatter.formatNumber(price));
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginalSeckillPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPrice.setText(NumberFormatter.formatNumber(price));
        boolean seckill = actType == 1;
        boolean luck = actType == 3 || actType == 4;
        llWareTitle.setVisibility(seckill || luck ? View.GONE : View.VISIBLE);
        skillProductRl.setVisibility(seckill ? View.VISIBLE : View.GONE);
        luckProductDetailRl.setVisibility(luck ? View.VISIBLE : View.GONE);
        activityProductDetailRulesLl.setVisibility(View.GONE);
    }

    private Map<String, Object> detailParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        if (specialId != 0) {
            params.put("specialId", specialId);
        }
        if (actType != 0) {
            params.put("activityType", actType);
        }
        return params;
    }

    /**
     * product-detail answers the whole envelope as text; data holds the WareDetail.
     */
    private void loadDetail() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = VisitorApiClient.getInstance().getProductDetail(AuthTokenUtil.getTokenOrNull(), detailParams(), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(WareDetailActivity.this, "网络连接错误,请检查你的网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String body) {
                JSONObject response = JSON.parseObject(body);
                if (response.getIntValue("state") != 0) {
                    Toast.makeText(WareDetailActivity.this, response.getString("stateMsg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                WareDetail detail = response.getObject("data", WareDetail.class);
                if (detail != null && detail.getProductDetails() != null) {
                    showDetail(detail);
                }
            }
        });
    }

    private void loadParams() {
        paramSubscription = VisitorApiClient.getInstance().getProductParams(productId, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String data) {
                BaseParams baseParams = JSON.parseObject(data, BaseParams.class);
                params = baseParams == null ? null : baseParams.getParameterList();
            }
        });
    }

    private void showDetail(WareDetail detail) {
        wareDetail = detail;
        product = detail.getProductDetails();
        collected = product.getIsCollect();
        if (product.getSpecialId() != 0 && specialId == 0) {
            specialId = product.getSpecialId();
        }
        showImages(product.getProductImages());
        name = product.getProductName();
        tvProductName.setText(name);
        tvGoodTitle.setText(name);
        tvGroupPrice.setText("¥" + NumberFormatter.formatNumber(product.getGroupPrice()));
        tvOriginalPrice.setText("¥" + NumberFormatter.formatNumber(product.getOriginalPrice()));
        wareRatingbar.setRating((float) product.getScore());
        tvComments.setText(product.getComments() + "条评价");
        tvSales.setText(String.format("已团%s件", product.getSales()));
        tvWareDeac.setText(product.getDescription());
        if (!TextUtils.isEmpty(product.getShippingReceiver())) {
            locationTv.setText(product.getShippingReceiver());
        }
        showPromises(product.getCommitted());
        showStock();
        showBottomBar();
        showFavorite();
        showComments(detail);
        showShop(detail.getProductShopInfo());
        if (actType == 1 || product.isSeckill()) {
            showSeckill();
        } else if (actType == 3 || actType == 4) {
            showLuck();
        }
        if (!TextUtils.isEmpty(product.getDetailHtml())) {
            webView.loadDataWithBaseURL(null, product.getDetailHtml(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(product.getImageDetailUrl())) {
            webView.loadUrl(product.getImageDetailUrl());
        }
    }

    private void showImages(List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        iv.setVisibility(View.GONE);
        cbWareDetail.setVisibility(View.VISIBLE);
        cbWareDetail.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new UrlBannerHolder();
            }
        }, images).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
    }

    private void showPromises(List<String> committed) {
        TextView[] texts = {tvWarePromise1, tvWarePromise2, tvWarePromise3};
        RelativeLayout[] rows = {rlWarePromise1, rlWarePromise2, rlWarePromise3};
        int count = committed == null ? 0 : committed.size();
        for (int i = 0; i < rows.length; i++) {
            if (i < count) {
                texts[i].setText(committed.get(i));
                rows[i].setVisibility(View.VISIBLE);
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }
        llWarePromise.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private long stock() {
        return product.getSurplusStock();
    }

    private void showStock() {
        boolean soldOut = stock() <= 0;
        tvSoldOut.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        llStockUsable.setVisibility(soldOut ? View.GONE : View.VISIBLE);
    }

    /**
     * The left button buys alone at the single price, the right one opens a group at the group
     * price. Without single buying only the right one shows.
     */
    private void showBottomBar() {
        tvSinglePrice.setText(NumberFormatter.formatNumber(product.getSepPrice()));
        tvPrice.setText(NumberFormatter.formatNumber(product.getGroupPrice()));
        tvOpen.setText(product.getGroupNum() > 0 ? product.getGroupNum() + "人团" : "我要开团");
        llSingleBuy.setVisibility(product.isSingle() ? View.VISIBLE : View.GONE);
        viewSingle.setVisibility(product.isSingle() ? View.VISIBLE : View.GONE);
    }

    private void showFavorite() {
        ivFavoriteImg.setImageResource(collected == 1 ? R.mipmap.user_collect_select : R.mipmap.user_collect_unselect);
        tvFavorite.setText(collected == 1 ? "已收藏" : "收藏");
    }

    private void showComments(WareDetail detail) {
        tvWComments.setText("商品评价(" + product.getComments() + ")");
        boolean hasComments = detail.getCommentList() != null && !detail.getCommentList().isEmpty();
        llWareCommentTotal.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        rvWareComments.setAdapter(new CommentsAdapter(detail, productId));
    }

    private void showShop(ShopInfo shop) {
        if (shop == null) {
            llWareStore.setVisibility(View.GONE);
            return;
        }
        llWareStore.setVisibility(View.VISIBLE);
        Glide.with(this).load(shop.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.loading_circle).circleCrop()).into(ivShopIconUrl);
        tvShopName.setText(shop.getShopName());
        tvTopicRecGreat.setText(shop.getDescription());
        LinearLayout[] rows = {llShopProduct1, llShopProduct2, llShopProduct3};
        ImageView[] images = {ivShopPImage1, ivShopPImage2, ivShopPImage3};
        TextView[] names = {tvShopPName1, tvShopPName2, tvShopPName3};
        TextView[] prices = {tvShopPPrice1, tvShopPPrice2, tvShopPPrice3};
        TextView[] sales = {tvShopSales1, tvShopSales2, tvShopSales3};
        List<ShopInfo.ShopProduct> products = shop.getProducts() == null ? new ArrayList<ShopInfo.ShopProduct>() : shop.getProducts();
        llShopProduct.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < rows.length; i++) {
            if (i >= products.size()) {
                rows[i].setVisibility(View.INVISIBLE);
                continue;
            }
            final ShopInfo.ShopProduct ware = products.get(i);
            rows[i].setVisibility(View.VISIBLE);
            Glide.with(this).load(ware.getProductImage()).apply(new RequestOptions().placeholder(R.drawable.loading).centerCrop()).into(images[i]);
            names[i].setText(ware.getProductName());
            prices[i].setText("¥" + NumberFormatter.formatNumber(ware.getPrice()));
            sales[i].setText(String.format("已售%s件", ware.getSales()));
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    startActivity(new Intent(WareDetailActivity.this, WareDetailActivity.class)
                            .putExtra("ec_ware_id", ware.getProductId())
                            .putExtra("ec_ware_image", ware.getProductImage())
                            .putExtra("ec_ware_price", ware.getPrice())
                            .putExtra("ec_ware_name", ware.getProductName()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * seckillState 0: not begun, the countdown runs to the start; 1: running, it runs to the end;
     * any other: over. The page reloads when a countdown ends.
     */
    private void showSeckill() {
        llWareTitle.setVisibility(View.GONE);
        skillProductRl.setVisibility(View.VISIBLE);
        llWareTitleSeckill.setVisibility(View.VISIBLE);
        tvProductSeckillName.setText(product.getProductName());
        tvSeckillPrice.setText(NumberFormatter.formatNumber(product.getGroupPrice()));
        tvOriginalSeckillPrice.setText("¥" + NumberFormatter.formatNumber(product.getOriginalPrice()));
        tvseckillnowprice.setText("¥" + NumberFormatter.formatNumber(product.getSeckillGroupPrice()));
        tvskillgroup.setText(product.getGroupNum() + "人团");
        tvWareAlreadySale.setText(String.format("已抢%s件", product.getSales()));
        int state = product.getSeckillState();
        tvPurchaseNobegin.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        llPurchaseTimer.setVisibility(state == 0 || state == 1 ? View.VISIBLE : View.GONE);
        tvSeckillOut.setVisibility(state == 0 || state == 1 ? View.GONE : View.VISIBLE);
        psqovertv.setVisibility(stock() <= 0 ? View.VISIBLE : View.GONE);
        if (state == 0 || state == 1) {
            startCountdown(ptvCcPurchaseItem, product.getPanicTimeLeft());
        }
    }

    private void showLuck() {
        llWareTitle.setVisibility(View.GONE);
        luckProductDetailRl.setVisibility(View.VISIBLE);
        Double luckPrice = product.getLuckPrice();
        luckProductDetailPrice.setText(NumberFormatter.formatNumber(luckPrice == null ? product.getGroupPrice() : luckPrice));
        luckProductDetailType.setText(product.getGroupNum() + "人团");
        luckProductDetailShenyu.setText("仅剩" + stock() + "件");
        tvTtu.setText(product.getLuckButVal());
        boolean ended = product.getPanicTimeLeft() <= 0;
        lucktimeout.setVisibility(ended ? View.VISIBLE : View.GONE);
        luckProductDetailTime.setVisibility(ended ? View.GONE : View.VISIBLE);
        luckProductDetailActivetimeTv.setText(ended ? "活动已结束" : "距离活动结束");
        if (!ended) {
            startCountdown(luckProductDetailTime, product.getPanicTimeLeft());
        }
        boolean hasRule = !TextUtils.isEmpty(product.getActivityRule()) || !TextUtils.isEmpty(product.getActivityRuleContext());
        activityProductDetailRulesLl.setVisibility(hasRule ? View.VISIBLE : View.GONE);
        luckActivityRuleTv1.setText(product.getActivityRule());
        luckActivityRuleTv2.setText(product.getActivityRuleContext());
    }

    private void startCountdown(LuckProductTimerViews timer, long millis) {
        timer.cancel();
        timer.setDownTime(millis);
        timer.setDownTimerListener(new CountDownListener() {
            @Override
            public void onCountdownFinished() {
                loadDetail();
            }
        });
        timer.start();
    }

    /**
     * Opens the delivery address choice: the saved addresses when logged in, else the region
     * wheels.
     */
    void handleClick() {
        if (AuthTokenUtil.getAuthHeaders() != null) {
            WareAddressDialog dialog = new WareAddressDialog(this, this, productId);
            dialog.setListener(new WareAddressDialog.AddressSelectListener() {
                @Override
                public void onAddressSelected(String districtName, String regionCode) {
                    locationTv.setText(districtName);
                }
            });
            dialog.show();
        } else {
            AddressDialog dialog = new AddressDialog(this, this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * A new region picked in AddressDialog: the key is the region's name.
     */
    public void onEventMainThread(KeyValuePair region) {
        locationTv.setText(region.getKey());
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ware_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.ware_toolbar_share:
                if (inviteDialog == null) {
                    inviteDialog = new InviteDialog(this, this);
                }
                inviteDialog.setShareInfo(PLATFORM, SHARE_TYPE_WARE, productId, "");
                break;
            case R.id.rl_ware_param:
                new WareParamDialog(this, params).show();
                break;
            case R.id.rl_ware_size:
                if (product != null) {
                    buy(product.getRightOrderType(), PRICE_TYPE_GROUP);
                }
                break;
            case R.id.rl_all_comments:
                if (product != null) {
                    startActivity(new Intent(this, WareCommentActivity.class)
                            .putExtra("productId", productId)
                            .putExtra("score", product.getScore())
                            .putExtra("comments", product.getComments()));
                }
                break;
            case R.id.ll_nav_home:
                startActivity(new Intent(this, MainActivity.class).putExtra("currentTab", 1)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case R.id.ll_nav_customer:
                if (login() && wareDetail != null && wareDetail.getProductShopInfo() != null) {
                    startActivity(new Intent(this, EcChatActivity.class).putExtra("userId",
                            "sh_" + wareDetail.getProductShopInfo().getShopId()));
                }
                break;
            case R.id.ll_nav_favorite:
                if (login() && product != null) {
                    toggleFavorite();
                }
                break;
            case R.id.ll_single_buy:
                if (product != null) {
                    buy(product.getLeftOrderType(), PRICE_TYPE_SINGLE);
                }
                break;
            case R.id.ll_navigation:
                if (product != null) {
                    buy(product.getRightOrderType(), PRICE_TYPE_GROUP);
                }
                break;
        }
    }

    /**
     * @return true when logged in; otherwise the login screen opens.
     */
    private boolean login() {
        if (AuthTokenUtil.getAuthHeaders() != null) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class).putExtra("loginFlag", ""));
        return false;
    }

    /**
     * collect type 1 adds the ware to the favourites, 0 removes it.
     */
    private void toggleFavorite() {
        final int type = collected == 1 ? 0 : 1;
        UserApiClient.getInstance().collectWare(type, productId + "", PLATFORM, new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getState() == 0) {
                    collected = type;
                    showFavorite();
                    Toast.makeText(WareDetailActivity.this, type == 1 ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The purchase limit: limitQuantity when positive, else limitCount when set, else the stock.
     */
    private int maxQuantity() {
        Integer limitQuantity = product.getLimitQuantity();
        if (limitQuantity != null && limitQuantity > 0) {
            return limitQuantity;
        }
        if (product.getLimitCount() > 0) {
            return product.getLimitCount();
        }
        return (int) stock();
    }

    /**
     * Picks a SKU and quantity, then confirms the order with the given order type.
     */
    private void buy(final int orderType, int priceType) {
        if (!login()) {
            return;
        }
        if (stock() <= 0) {
            Toast.makeText(this, "商品已售罄", Toast.LENGTH_SHORT).show();
            return;
        }
        String image = product.getProductImages() != null && !product.getProductImages().isEmpty() ? product.getProductImages().get(0) : imageUrl;
        double skuPrice = priceType == PRICE_TYPE_GROUP ? product.getGroupPrice() : product.getSepPrice();
        final WareSkuSelectDialog dialog = new WareSkuSelectDialog(this, productId, priceType, image, actType, specialId, skuPrice);
        dialog.setStock((int) stock());
        dialog.setMaxQuantity(maxQuantity());
        quantity = 1;
        dialog.setSkuSelectListener(new WareSkuSelectDialog.OnSkuConfirmListener() {
            @Override
            public void onSkuConfirmed(long skuId, int stock) {
                dialog.dismiss();
                Double luckPrice = product.getLuckPrice();
                startActivity(new Intent(WareDetailActivity.this, OrderConfirmActivity.class)
                        .putExtra("pid", productId)
                        .putExtra("orderType", orderType)
                        .putExtra("pNum", quantity)
                        .putExtra("sid", skuId)
                        .putExtra("max_value", (long) stock)
                        .putExtra("limit_value", maxQuantity())
                        .putExtra("specialId", specialId)
                        .putExtra("actType", actType)
                        .putExtra("rightOrderType", product.getRightOrderType())
                        .putExtra("luckPrice", luckPrice == null ? 0 : luckPrice));
            }

            @Override
            public void onQuantityChanged(int number) {
                quantity = number;
            }
        });
        dialog.show();
    }

    private void openShop() {
        if (wareDetail != null && wareDetail.getProductShopInfo() != null) {
            startActivity(new Intent(this, MyStoreActivity.class).putExtra("shopId", wareDetail.getProductShopInfo().getShopId()));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (paramSubscription != null) {
            paramSubscription.unsubscribe();
        }
        ptvCcPurchaseItem.cancel();
        luckProductDetailTime.cancel();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @NBSInstrumented
    private static class LocationClick implements View.OnClickListener {
        final WareDetailActivity wareDetailActivity;

        LocationClick(WareDetailActivity wareDetailActivity) {
            this.wareDetailActivity = wareDetailActivity;
        }

        @Override
        public void onClick(View view) {
            // Enter and exit bracket handleClick; if handleClick throws, onClickEventExit is not
            // reached.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.wareDetailActivity.handleClick();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
